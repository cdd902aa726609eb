// Stand-in for Play Services ads (not served by Maven Central): nothing to initialize here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
