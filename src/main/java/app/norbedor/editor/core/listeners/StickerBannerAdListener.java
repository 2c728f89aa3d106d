package app.norbedor.editor.core.listeners;

import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.R;
import com.belvavik.norbedor.mensuitphotoeditor.activity.StickerActivity;

import com.google.android.gms.ads.AdListener;

/**
 * Fills or hides the ad area on the sticker screen as the banner load ends.
 */
public class StickerBannerAdListener extends AdListener {
    public final StickerActivity activity;

    public StickerBannerAdListener(StickerActivity activity) {
        this.activity = activity;
    }

    // Hides the ad area together with its loading indicator
    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Both ids must exist in the sticker layout, or findViewById returns null and this throws.
        activity.findViewById(R.id.dAdPlacement).setVisibility(View.GONE);
        activity.findViewById(R.id.dLoading).setVisibility(View.GONE);
    }

    // Shows the ad area and hides its loading indicator
    @Override
    public void onAdLoaded() {
        // Loading is hidden in both outcomes, so the indicator never outlasts the load.
        activity.findViewById(R.id.dAdPlacement).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.dLoading).setVisibility(View.GONE);
    }
}
