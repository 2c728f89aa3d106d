package app.norbedor.editor.core.listeners;

import com.belvavik.norbedor.mensuitphotoeditor.activity.StickerActivity;

/**
 * Posts a banner ad load for the sticker screen.
 */
public class LoadBannerAdRunnable implements Runnable {
    public final StickerActivity activity;

    public LoadBannerAdRunnable(StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs when the view or handler it was posted to reaches it.
        StickerActivity.loadBannerAdFor(activity);
    }
}
