/*
 * Applies the current stickers, shows hairSubLayout and itemsFrame, and hides the cap, glass and
 * tatto sub-layouts. Unlike the layer-one listener, it neither animates nor touches
 * categoryLayout, bgImgLayout or panelOpen.
 */
package app.norbedor.listeners;

import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.activity.StickerActivity;

public class StickerShowLayerThreeListener implements View.OnClickListener {
    public final StickerActivity activity;

    public StickerShowLayerThreeListener(StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.applyStickers();
        activity.hairSubLayout.setVisibility(View.VISIBLE);
        activity.itemsFrame.setVisibility(View.VISIBLE);
        activity.capSubLayout.setVisibility(View.GONE);
        activity.glassSubLayout.setVisibility(View.GONE);
        activity.tattoSubLayout.setVisibility(View.GONE);
    }
}
