// Stand-in for Play Services ads (not served by Maven Central): the ad events' listener.
package com.google.android.gms.ads;

/**
 * Only onAdClosed exists here; the real class has more callbacks, such as onAdLoaded and
 * onAdFailedToLoad.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
