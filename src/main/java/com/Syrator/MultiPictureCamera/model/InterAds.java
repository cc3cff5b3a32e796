/*
 * Carries one ad entry that Gson maps from the JSON keys id, name, packageName, link and modified,
 * plus two untagged fields, isDownloading and progress, for local download state. Objects come
 * either from Gson or from the five-argument constructor. updateValues later merges a newer copy
 * into an existing object and leaves its identifying fields as they were.
 */
package com.Syrator.MultiPictureCamera.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InterAds implements Serializable {

    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("name")
    @Expose
    public String adName;
    @SerializedName("packageName")
    @Expose
    public String packageName;
    @SerializedName("link")
    @Expose
    public String link;
    /**
     * Kept as the raw string from the JSON; nothing here parses or compares it.
     */
    @SerializedName("modified")
    @Expose
    public String modified;

    /**
     * The constructor does not set these, so a new object starts with isDownloading false and
     * progress 0 until they are set or merged in.
     */
    public boolean isDownloading;
    public int progress;

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }


    public InterAds (Integer id, String adName, String packageName, String link, String modified) {
        this.id = id;
        this.adName = adName;
        this.packageName = packageName;
        this.link = link;
        this.modified = modified;
    }

    /**
     * Copies only link, isDownloading and progress; id, adName, packageName and modified keep
     * their current values. A null argument throws NullPointerException.
     */
    public void updateValues (InterAds interAds) {
        this.link = interAds.link;
        this.isDownloading = interAds.isDownloading;
        this.progress = interAds.progress;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    public void setDownloading(boolean downloading) {
        isDownloading = downloading;
    }
}
