// Stand-in for the Google Mobile Ads SDK (not served by any registry here): fetches nothing.
package com.google.android.gms.ads;

/**
 * A request for an ad. The stand-in answers each request LOAD_MILLIS later, on the main thread,
 * as the real SDK reports a fetched ad.
 */
public class AdRequest {
    static final long LOAD_MILLIS = 1000;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
