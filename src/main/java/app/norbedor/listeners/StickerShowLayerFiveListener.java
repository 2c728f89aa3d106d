/*
 * Applies the current stickers, then shows glassSubLayout and itemsFrame while hiding the hair,
 * cap and tatto sub-layouts. categoryLayout, bgImgLayout and panelOpen are left as they are.
 */
package app.norbedor.listeners;

import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.activity.StickerActivity;

public class StickerShowLayerFiveListener implements View.OnClickListener {
    public final StickerActivity activity;

    public StickerShowLayerFiveListener(StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.applyStickers();
        activity.hairSubLayout.setVisibility(View.GONE);
        activity.capSubLayout.setVisibility(View.GONE);
        activity.glassSubLayout.setVisibility(View.VISIBLE);
        activity.tattoSubLayout.setVisibility(View.GONE);
        activity.itemsFrame.setVisibility(View.VISIBLE);
    }
}
