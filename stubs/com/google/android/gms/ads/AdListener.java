// Stand-in for the Google Mobile Ads SDK (not served by any registry here): fetches nothing.
package com.google.android.gms.ads;

/**
 * Hears what happens to an ad; every callback does nothing unless overridden.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
