/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: a plain replacement with
 * no ad server and only the members that the app calls, under the names it calls them.
 * The adapter class whose extras a request carries.
 */
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
