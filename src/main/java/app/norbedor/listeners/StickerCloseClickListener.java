/*
 * Finishes the sticker screen directly on click, without going through onBackPressed.
 */
package app.norbedor.listeners;

import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.activity.StickerActivity;

public class StickerCloseClickListener implements View.OnClickListener {
    public final StickerActivity activity;


    public StickerCloseClickListener(StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
