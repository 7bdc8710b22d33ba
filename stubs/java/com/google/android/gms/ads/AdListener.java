/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: a plain replacement with
 * no ad server and only the members that the app calls, under the names it calls them.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    /** The ad has loaded. */
    public void U() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
