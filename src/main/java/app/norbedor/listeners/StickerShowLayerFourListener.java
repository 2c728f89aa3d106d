/*
 * Applies the current stickers, then shows capSubLayout and itemsFrame while hiding the hair,
 * glass and tatto sub-layouts. categoryLayout, bgImgLayout and panelOpen are left unchanged.
 */
package app.norbedor.listeners;

import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.activity.StickerActivity;

public class StickerShowLayerFourListener implements View.OnClickListener {
    public final StickerActivity activity;

    public StickerShowLayerFourListener(StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.applyStickers();
        activity.hairSubLayout.setVisibility(View.GONE);
        activity.capSubLayout.setVisibility(View.VISIBLE);
        activity.glassSubLayout.setVisibility(View.GONE);
        activity.tattoSubLayout.setVisibility(View.GONE);
        activity.itemsFrame.setVisibility(View.VISIBLE);
    }
}
