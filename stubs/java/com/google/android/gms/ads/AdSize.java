/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: a plain replacement with
 * no ad server and only the members that the app calls, under the names it calls them.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    /** The adaptive banner size for a width in dp. */
    public static AdSize a(Context context, int widthDp) {
        return new AdSize();
    }
}
