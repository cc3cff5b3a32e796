/*
 * Stand-in for Google's AdMob SDK, which no registry here serves: it serves no ad. It holds only
 * the members that the app calls.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
