// Stand-in for the Google Mobile Ads SDK (offline, placeholder ads): not the real library.
package com.google.android.gms.ads;

/**
 * Hears how an ad load ends and when an interstitial opens and closes; every callback does
 * nothing unless overridden.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
