/*
 * Shared base for the app's screens. onCreate gets an analytics instance, sets up the object held
 * in remoteConfig and opens the "Settings" preferences, which subclasses use through settings.
 * Subclasses call initAds after setContentView: it adds a banner to the layout's banner_container
 * and creates an interstitial only when the "admob_interstitial_percent" value is above zero.
 * showInterstitialAd then shows the preloaded interstitial on a random share of calls after a
 * one-second "Loading ..." dialog, and closing an ad requests the next one. logEvent turns one
 * string parameter into an analytics event.
 */
package com.alraren.funnyjoke;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import carbon.c.c;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.a.f;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.alraren.db.NetworkUtils;
import com.alraren.db.PrefsHelper;

import java.util.Random;

public class BaseActivity extends AppCompatActivity {
    protected PrefsHelper settings;
    /**
     * Created on the first interstitial that passes the percentage draw, then reused by later
     * calls.
     */
    protected c progressDialog;
    private FirebaseAnalytics analytics;
    private com.google.firebase.a.a remoteConfig;
    /**
     * Stays null unless loadInterstitialAd read a positive percentage, so every use checks for
     * null first.
     */
    private InterstitialAd interstitialAd = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics = FirebaseAnalytics.getInstance(this);
        // This must run before any subclass calls initAds, because loadInterstitialAd reads
        // remoteConfig without a null check. Subclasses call super.onCreate first, which keeps
        // that order.
        setupRemoteConfig();
        settings = new PrefsHelper(getSharedPreferences("Settings", MODE_PRIVATE));
    }

    private void loadBannerAd() {
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // A layout with no banner_container gets no banner and no error.
        if (adContainer == null) return;
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

        // Initiate a generic request to load it with an ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adContainer.addView(adView);
    }

    /**
     * Call this only after setContentView, since loadBannerAd looks the container up in the
     * current layout.
     */
    protected void initAds() {
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        loadBannerAd();
        loadInterstitialAd();
    }

    protected void loadInterstitialAd() {
        // A value of zero or less means no InterstitialAd is ever built, so showInterstitialAd
        // does nothing for the rest of this screen's life.
        if (remoteConfig.a("admob_interstitial_percent") > 0) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Reloading on close keeps one ad loaded ahead for the next showInterstitialAd
                    // call.
                    requestInterstitialAd();
                }
            });
            requestInterstitialAd();
        }
    }

    private void requestInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * The event carries one bundle entry, param mapped to value. Calls made before onCreate sets
     * analytics are dropped.
     */
    public void logEvent(String event, String param, String value) {
        if (analytics == null) return;
        Bundle bundle = new Bundle();
        bundle.putString(param, value);
        analytics.logEvent(event, bundle);
    }

    public void showInterstitialAd() {
        if (NetworkUtils.isOnline(this) && interstitialAd != null && interstitialAd.isLoaded()) {
            // nextInt(100) gives 0 to 99 and the ad shows only when the draw is below percent. For
            // example, percent 30 shows on draws 0 to 29, about 30 calls in 100, and a percent of
            // 100 or more shows on every call.
            long random_video = new Random().nextInt(100);
            long percent = remoteConfig.a("admob_interstitial_percent");
            if (random_video < percent) {
                if (progressDialog == null) {
                    progressDialog = new c(this);
                    progressDialog.setTitle("Loading ...");
                }
                // The dialog shows at once and the ad waits 1000 ms on the main looper. The
                // delayed run checks isShowing and isLoaded again rather than relying on the
                // checks made before the delay.
                Handler handler = new Handler(Looper.getMainLooper());
                progressDialog.show();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        if (interstitialAd != null && interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    }
                }, 1000);
            }
        }
    }

    private void setupRemoteConfig() {
        remoteConfig = com.google.firebase.a.a.a();
        f configSettings = new f.a().a();
        remoteConfig.a(configSettings);
        remoteConfig.a(R.xml.remote_config_defaults);

        // That is 21600 seconds, the value used unless the check below sets it to 0.
        long cacheExpiration = 3600 * 6; // 6hr in seconds.
        // If developer mode is enabled reduce cacheExpiration to 0 so that each fetch goes to the
        // server.
        if (remoteConfig.c().a().a()) {
            cacheExpiration = 0;
        }
        remoteConfig.a(cacheExpiration).a(new com.google.android.gms.b.a<Void>() {
            @Override
            public void a(com.google.android.gms.b.b<Void> task) {
                if (task.a()) {
                    remoteConfig.b();
                }
            }
        });
    }
}
