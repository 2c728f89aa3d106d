/*
 * Interstitial listener for the start screen. When the ad closes, it reloads the same interstitial
 * with a new request and then navigates according to activity.destination.
 */
package app.norbedor.listeners;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.belvavik.norbedor.mensuitphotoeditor.activity.ImageActivity;
import com.belvavik.norbedor.mensuitphotoeditor.activity.MyCreationActivity;
import com.belvavik.norbedor.mensuitphotoeditor.activity.StartActivity;

public class StartNavigationAdListener extends AdListener {
    public final StartActivity activity;

    @Override
    public void onAdClosed() {
        // Reload the interstitial with a fresh request before navigating
        InterstitialAd interstitialAd = this.activity.interstitialAd;
        // The reload runs before the branch, so a new ad starts loading even when no navigation
        // follows.
        AdRequest request = new AdRequest.Builder().build();
        interstitialAd.loadAd(request);
        Intent intent;
        // Destination 0 opens ImageActivity with the chosen image, and destination 1 opens
        // MyCreationActivity.
        if (this.activity.destination == 0) {
            intent = new Intent(this.activity, ImageActivity.class);
            // The image URI is taken from StartActivity.getImageUri at the moment the ad closes.
            intent.setData(StartActivity.getImageUri(this.activity));
        } else if (this.activity.destination == 1) {
            intent = new Intent(this.activity, MyCreationActivity.class);
        } else {
            // Any other destination value, such as 2 or -1, returns here and starts no activity.
            return;
        }
        this.activity.startActivity(intent);
    }

    /**
     * Loading and opening need no action; navigation waits for the ad to close.
     */
    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
    }

    public StartNavigationAdListener(StartActivity activity) {
        this.activity = activity;
    }
}
