/*
 * Re-runs applyStickers on the sticker screen each time the bound view is clicked.
 */
package app.norbedor.listeners;

import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.activity.StickerActivity;

public class StickerResetClickListener implements View.OnClickListener {
    public final StickerActivity activity;

    public StickerResetClickListener(StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.applyStickers();
    }
}
