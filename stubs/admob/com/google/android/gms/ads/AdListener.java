/*
 * Stand-in for Google's AdMob SDK, which no registry here serves: as no ad is served, no callback
 * is ever made.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
