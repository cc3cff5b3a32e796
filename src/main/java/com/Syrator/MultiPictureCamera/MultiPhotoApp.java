package com.Syrator.MultiPictureCamera;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;

import com.Syrator.MultiPictureCamera.Utility.ICallBack;
import com.Syrator.MultiPictureCamera.api.AdsApi;
import com.Syrator.MultiPictureCamera.model.AdCheck;
import com.Syrator.MultiPictureCamera.model.InterAds;
import com.Syrator.MultiPictureCamera.model.PhotoApi1;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.MobileAds;

import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutionException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MultiPhotoApp extends Application {
    AdsApi apiService1;
    public static AdCheck adCheck;
    int adsLength;
    public static List<InterAds> allData1;
    int currentAdPosition;

    @Override
    public void onCreate() {
        super.onCreate();
        this.adsLength = 0;
        this.currentAdPosition = 0;
        MobileAds.initialize(this, getString(R.string.admobAdId));
        // Sets a default so readers of adCheck never see null; a reply with no body leaves it.
        adCheck = new AdCheck(false);
        apiService1 = PhotoApi1.getClient().create(AdsApi.class);
        // With no active connection, no ad request is sent and allData1 stays null.
        if (isNetworkOnline(this)) {
            setData1(new ICallBack() {
                @Override
                public void onComplete(Object result) {
                    Boolean status = (Boolean) result;
                    if (status) {
                        setCurrentAdPosition();
                        // Preloading starts only on success. On failure, currentAdPosition stays 0
                        // and nothing is cached.
                        new PreloadAdImages().execute();
                    }
                }
            });
        }
    }

    /**
     * Returns false for a null context and when the connectivity lookup throws.
     */
    public boolean isNetworkOnline(Context context) {
        boolean networkConnected = false;
        try {
            if (context == null) {
                networkConnected = false;
            } else {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                if (activeNetwork != null && activeNetwork.isConnected()) {
                    networkConnected = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return networkConnected;
    }

    public void setAdCheck(final ICallBack callback){
        getAdCheckResponse().enqueue(new Callback<AdCheck>() {
            @Override
            public void onResponse(Call<AdCheck> call, Response<AdCheck> response) {
                if(getApplicationContext() == null){
                    return;
                }
                // An error status has no body: reported false like a failure, adCheck left as it was.
                if (response.body() == null) {
                    callback.onComplete(false);
                    return;
                }
                // Replaces the default with the server reply.
                adCheck = response.body();
                callback.onComplete(true);
            }

            @Override
            public void onFailure(Call<AdCheck> call, Throwable t) {
                // Reports false on network or parse failure and leaves adCheck as it was.
                callback.onComplete(false);
            }
        });
    }

    public Call<AdCheck> getAdCheckResponse(){
        return apiService1.getAdCheck();
    }

    public Call<List<InterAds>> photoApiResponseCall1() {
        return apiService1.getHomeAds();
    }

    public void setCurrentAdPosition() {
        // Picks a value from 0 to adsLength inclusive, since nextInt's bound is exclusive. With 5
        // ads, adsLength is 4, so nextInt(5) gives 0..4. Callers call it only once ads arrived, as
        // with none adsLength is -1, the bound becomes 0 and nextInt throws.
        this.currentAdPosition = new Random().nextInt(this.adsLength + 1);
    }

    public void setAdsLength(int ads_length) {
        this.adsLength = ads_length;
    }

    public int getCurrentAdPosition() {
        return this.currentAdPosition;
    }

    public void setData1(final ICallBack callback) {
        photoApiResponseCall1().enqueue(new Callback<List<InterAds>>() {
            public void onResponse(Call<List<InterAds>> call, Response<List<InterAds>> response) {
                if (MultiPhotoApp.this.getApplicationContext() == null) {
                    return;
                }
                // An error status has no body: reported false like a failure, the old list kept.
                if (response.body() == null) {
                    callback.onComplete(false);
                    return;
                }
                // The old list is emptied before the static field is pointed at the new response
                // body, so nobody still holding the old list sees stale ads.
                if (allData1 != null && allData1.size() > 0) {
                    allData1.clear();
                }
                allData1 = response.body();
                // Stores the last valid index, not the count: a list of 5 gives 4. An empty list
                // reports false, so no caller picks a position among no ads.
                setAdsLength(allData1.size() - 1);
                callback.onComplete(allData1.size() > 0);
            }

            public void onFailure(Call<List<InterAds>> call, Throwable t) {
                callback.onComplete(false);
            }
        });
    }

    // Preloads every ad image into Glide's disk cache.
    private class PreloadAdImages extends AsyncTask<Void, Void, Void> {

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Void doInBackground(Void... arg0) {
            // Runs only after setData1 succeeds, so allData1 holds the latest response. Each image
            // is fetched one at a time by blocking on get().
            for (InterAds dd : allData1) {
                FutureTarget<Drawable> futureTarget = Glide.with(MultiPhotoApp.this).load(Uri.parse(dd.getLink())).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).submit();
                try {
                    // Blocking is fine on this background thread. A failed load is printed and the
                    // loop moves on to the next ad.
                    futureTarget.get();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                }
            }
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

        }
    }
}
