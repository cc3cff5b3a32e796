/*
 * Holds one JSON flag, ad, bound to the "ad" key through Gson annotations, next to two untagged
 * fields, isDownloading and progress, that carry in-app download state; updateValues refreshes an
 * existing instance in place from another one.
 */
package com.Syrator.MultiPictureCamera.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdCheck implements Serializable {

    @SerializedName("ad")
    @Expose
    public boolean ad;

    public boolean isDownloading;
    public int progress;

    public boolean getAd() {
        return ad;
    }

    public void setAd(final boolean ad) {
        this.ad = ad;
    }

    public AdCheck(boolean ad) {
        this.ad = ad;
    }

    /**
     * Copies all three fields, so the other object's download state overwrites this one's as well;
     * a null argument throws NullPointerException.
     */
    public void updateValues (AdCheck adCheck) {
        this.ad = adCheck.ad;
        this.isDownloading = adCheck.isDownloading;
        this.progress = adCheck.progress;
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    public void setDownloading(boolean downloading) {
        isDownloading = downloading;
    }
}
