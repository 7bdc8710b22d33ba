/*
 * Stand-in for the Google Mobile Ads SDK, an ad service: a plain replacement with no ad server and
 * only the members that the app calls.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    /** The adaptive banner size for a width in dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        return new AdSize();
    }
}
