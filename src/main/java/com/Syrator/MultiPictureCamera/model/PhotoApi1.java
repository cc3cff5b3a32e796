package com.Syrator.MultiPictureCamera.model;

import android.os.Handler;
import android.os.Looper;

import com.Syrator.MultiPictureCamera.api.AdsApi;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the ads server, whose callbacks run on the main thread.
 */
public class PhotoApi1 {
    /**
     * System property that points the client at another ads server than AdsApi.ROOT_URL.
     */
    public static final String BASE_URL_PROPERTY = "ads.url";

    public static Retrofit getClient() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, AdsApi.ROOT_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .build();
    }
}
