/*
 * Routes the click to the sticker screen's onBackPressed, the same method the system back key
 * calls.
 */
package app.norbedor.listeners;

import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.activity.StickerActivity;

public class StickerBackClickListener implements View.OnClickListener {
    public final StickerActivity activity;

    public StickerBackClickListener(StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
