// Stand-in for an unknown outside library that MainActivity calls last in onCreate: nothing in the
// project tells what it does, so this does nothing.
package org.a.a;

import android.app.Activity;

public class a {
    public static void a(Activity activity) {
    }
}
