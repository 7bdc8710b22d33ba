/*
 * Stand-in for the Google Mobile Ads SDK, an ad service: a plain replacement with no ad server and
 * only the members that the app calls.
 * The adapter class whose extras a request carries.
 */
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
