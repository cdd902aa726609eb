// Stand-in for an outside library's throwable reporter that SwipeListener calls (not served by
// Maven Central): prints the stack trace.
package com.google.a.a.a.a.a;

public class a {
    public static void a(Throwable throwable) {
        throwable.printStackTrace();
    }
}
