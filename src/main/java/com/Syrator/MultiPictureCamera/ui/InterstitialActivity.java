/*
 * Shows a full-screen in-house ad image taken from MultiPhotoApp.allData1 and sends a tap on it to
 * that app's Play Store listing. onCreate wires the image and the close button, then calls
 * setAppLayout. setAppLayout loads the ad at the application's current ad position, first fetching
 * the list through setData1 if it is empty, or closes the screen at once when offline. interAds
 * stays null until an ad is chosen, so taps on the image before then do nothing.
 */
package com.Syrator.MultiPictureCamera.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.Syrator.MultiPictureCamera.MultiPhotoApp;
import com.Syrator.MultiPictureCamera.R;
import com.Syrator.MultiPictureCamera.Utility.ICallBack;
import com.Syrator.MultiPictureCamera.baseclass.BaseActivity;
import com.Syrator.MultiPictureCamera.model.InterAds;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class InterstitialActivity extends BaseActivity implements View.OnClickListener {

    InterAds interAds;
    ImageView cross , imageView;
    ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slide animation for opening; onPause applies the same pair when the screen closes.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        setContentView(R.layout.ad_activity);
        imageView = findViewById(R.id.imageView);
        cross = findViewById(R.id.cross);
        progressBar = findViewById(R.id.progressBar);
        imageView.setOnClickListener(this);
        cross.setOnClickListener(this);
        progressBar.setVisibility(View.VISIBLE);
        setAppLayout();
    }

    private void setAppLayout() {
        // With no network, the screen is closed at once through onBackPressed rather than left
        // showing the spinner.
        if (((MultiPhotoApp) getApplication()).isNetworkOnline(this)) {
            if (MultiPhotoApp.allData1 != null && MultiPhotoApp.allData1.size() > 0) {
                ((MultiPhotoApp) getApplication()).setCurrentAdPosition();
                // setCurrentAdPosition is called just before this read, so the ad shown is the one
                // at the position that call set.
                interAds = MultiPhotoApp.allData1.get(((MultiPhotoApp) getApplication()).getCurrentAdPosition());
                // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded image, so a
                // repeated ad can load without downloading again.
                Glide.with(this)
                        .load(Uri.parse(interAds.getLink()))
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(imageView);
            } else {
                ((MultiPhotoApp) getApplication()).setData1(new ICallBack() {
                    @Override
                    public void onComplete(Object result) {
                        // Only a true result loads an ad; false leaves the image empty and the
                        // spinner still visible.
                        if ((boolean) result) {
                            ((MultiPhotoApp) getApplication()).setCurrentAdPosition();
                            interAds = MultiPhotoApp.allData1.get(((MultiPhotoApp) getApplication()).getCurrentAdPosition());
                            Glide.with(InterstitialActivity.this)
                                    .load(Uri.parse(interAds.getLink()))
                                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                                    .into(imageView);
                        }
                    }
                });
            }
        } else {
            onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Applies only when the activity is actually closing, not when it is merely paused behind
        // another screen.
        if (isFinishing()) {
            overridePendingTransition(android.R.anim.slide_in_left,
                    android.R.anim.slide_out_right);
        }
    }

    public void showAppInPlayStore(Context context, String packageName) {
        // The market URI opens the store app. If no app handles it, startActivity throws
        // ActivityNotFoundException and the web store page is opened instead.
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(rateAppIntent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + packageName)));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView:
                if (interAds != null) {
                    // The package name is trimmed so stray spaces in the ad data don't break the
                    // store lookup, and then the ad screen closes.
                    showAppInPlayStore(InterstitialActivity.this, interAds.getPackageName().trim());
                    onBackPressed();
                }
                break;
            case R.id.cross:
                onBackPressed();
                break;
        }
    }
}
