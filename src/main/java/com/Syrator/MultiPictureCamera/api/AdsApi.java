/*
 * Retrofit interface for two GET endpoints; MultiPhotoApp builds it from PhotoApi1's client and
 * enqueues both asynchronously.
 */
package com.Syrator.MultiPictureCamera.api;

import com.Syrator.MultiPictureCamera.model.AdCheck;
import com.Syrator.MultiPictureCamera.model.InterAds;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface AdsApi {
    public static final String ROOT_URL = "http://ads-host.example/";

    /**
     * Returns the ad list whose images MultiPhotoApp preloads.
     */
    @GET("api.php")
    Call<List<InterAds>> getHomeAds();

    @GET("adCheck.php")
    Call<AdCheck> getAdCheck();

}
