/*
 * Gives subclass screens three ad calls: a banner loaded with a default request, an AdMob
 * interstitial built, loaded and shown when it arrives, and the in-house ad, a separate
 * InterstitialActivity started over the current screen.
 */
package com.Syrator.MultiPictureCamera.baseclass;

import android.app.Activity;
import android.content.Intent;

import com.Syrator.MultiPictureCamera.ui.InterstitialActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Base of every screen: the AdMob banner and interstitial, and the in-house ad.
 */
public class BaseActivity extends Activity {

    public void loadAd(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows AdMob's interstitial once it has loaded.
     */
    public void showInterstitialAd() {
        // Each call builds a new ad object, and the listener captures it, so it can show itself
        // from the load callback without a field.
        final InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showHomeAds() {
        startActivity(new Intent(this, InterstitialActivity.class));
    }
}
