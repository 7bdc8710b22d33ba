/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: a plain replacement with
 * no ad server and only the members that the app calls, under the names it calls them.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
