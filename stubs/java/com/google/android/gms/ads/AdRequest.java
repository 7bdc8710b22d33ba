/*
 * Stand-in for the Google Mobile Ads SDK, an ad service: a plain replacement with no ad server and
 * only the members that the app calls.
 * A request; with no ad server, the extras for an adapter (such as npa=1) go nowhere.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public static class Builder {
        /** Adds the extras for an ad network's adapter. */
        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
