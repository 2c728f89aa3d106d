package app.norbedor.listeners;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import com.belvavik.norbedor.mensuitphotoeditor.activity.ImageActivity;
import com.belvavik.norbedor.mensuitphotoeditor.activity.StickerActivity;

/**
 * Runs when the editor's interstitial closes: reloads it, then opens the sticker screen with the
 * picture just saved.
 */
public class InterstitialAdListener extends AdListener {
    public final ImageActivity activity;

    public InterstitialAdListener(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Reloaded first, since a loaded interstitial shows only once.
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
        // The sticker screen opens only from this close callback.
        activity.startActivity(new Intent(activity, StickerActivity.class));
    }
}
