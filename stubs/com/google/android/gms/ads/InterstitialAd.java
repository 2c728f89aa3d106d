// Stand-in for the Google Mobile Ads SDK (offline, placeholder ads): not the real library.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad: a load answers later on the main looper (loaded, or error 3 when
 * MobileAds.failLoads is set); show() reports opened, then closed, and uses the ad up.
 */
public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        // Offline there are no ad units: every unit gets the same placeholder.
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        handler.post(() -> {
            if (MobileAds.failLoads) {
                adListener.onAdFailedToLoad(3);
                return;
            }
            loaded = true;
            adListener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        // Opens even when no ad is loaded, unlike the SDK, which shows nothing then.
        loaded = false;
        adListener.onAdOpened();
        handler.post(adListener::onAdClosed);
    }
}
