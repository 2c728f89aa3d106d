package app.norbedor.listeners;

import com.belvavik.norbedor.mensuitphotoeditor.activity.ImageActivity;

/**
 * Posts a banner ad load for the editor screen.
 */
public class AdContainerPostRunnable implements Runnable {
    public final ImageActivity activity;

    public AdContainerPostRunnable(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs when the view or handler it was posted to reaches it.
        ImageActivity.triggerBannerAd(activity);
    }
}
