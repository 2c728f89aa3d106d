/*
 * On click, starts the sticker screen's save-in-cache work, which runs in
 * StickerActivity.runSaveInCache.
 */
package app.norbedor.listeners;

import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.activity.StickerActivity;

public class StickerActivityClickListener implements View.OnClickListener {
    public final StickerActivity activity;

    public StickerActivityClickListener(StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StickerActivity.runSaveInCache(activity);
    }
}
