/*
 * Shows a full-screen splash image for three seconds, then opens StartActivity and finishes.
 * Before waiting, it asks the application for an ad check when the network is online, and that
 * callback can switch MultiPhotoApp.adCheck off. The delayed task reads that flag to show either
 * home ads or an interstitial.
 */
package com.Syrator.MultiPictureCamera.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.Syrator.MultiPictureCamera.MultiPhotoApp;
import com.Syrator.MultiPictureCamera.R;
import com.Syrator.MultiPictureCamera.Utility.ICallBack;
import com.Syrator.MultiPictureCamera.baseclass.BaseActivity;

public class SplashActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView splashImg = new ImageView(this);
        splashImg.setImageResource(R.mipmap.splash);
        splashImg.setScaleType(ImageView.ScaleType.CENTER_CROP);

        loadInhouseInterstitial();
        setContentView(splashImg);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // isDestroyed exists only from API 17, so older devices skip the check and always
                // proceed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (isDestroyed()) {
                        return;
                    }
                }
                startActivity(new Intent(SplashActivity.this, StartActivity.class));
                finish();
                if (MultiPhotoApp.adCheck.getAd())
                    showHomeAds();
                 else

                    showInterstitialAd();
            }
        }, 3000);
    }

    private void loadInhouseInterstitial() {
        MultiPhotoApp application = (MultiPhotoApp) getApplication();
        boolean isNetworkOnline = application.isNetworkOnline(this);
        // When offline, no callback is registered and adCheck keeps its current value.
        if (isNetworkOnline)
            application.setAdCheck(new ICallBack() {
                @Override
                public void onComplete(Object data) {
                    if (SplashActivity.this == null) {
                        return;
                    }
                    // The data must be a Boolean. A false result turns the shared ad flag off,
                    // while true leaves it unchanged.
                    boolean received = (boolean) data;
                    if (!received) {
                        MultiPhotoApp.adCheck.setAd(false);
                    }
                }
            });
    }
}
