/*
 * Applies the current stickers, then hides hairSubLayout, capSubLayout and glassSubLayout and
 * shows tattoSubLayout inside the visible itemsFrame, so only that one list shows.
 */
package app.norbedor.listeners;

import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.activity.StickerActivity;

public class StickerToggleListener implements View.OnClickListener {

   public final StickerActivity activity;

    public StickerToggleListener(StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.applyStickers();
        activity.hairSubLayout.setVisibility(View.GONE);
        activity.capSubLayout.setVisibility(View.GONE);
        activity.glassSubLayout.setVisibility(View.GONE);
        activity.tattoSubLayout.setVisibility(View.VISIBLE);
        activity.itemsFrame.setVisibility(View.VISIBLE);
    }
}
