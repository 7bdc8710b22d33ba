/*
 * Stand-in for the Google Mobile Ads SDK, an ad service: a plain replacement with no ad server and
 * only the members that the app calls.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
