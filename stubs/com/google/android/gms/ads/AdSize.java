// Stand-in for Play Services ads (not served by Maven Central): a banner size.
package com.google.android.gms.ads;

public class AdSize {
    /**
     * Has no width or height, unlike the real constant.
     */
    public static final AdSize SMART_BANNER = new AdSize();
}
