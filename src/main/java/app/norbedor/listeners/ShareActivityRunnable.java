/*
 * Runnable that calls Share_Activity.onShareReady with the activity it captured, so that step can
 * be passed to anything that runs a Runnable.
 */
package app.norbedor.listeners;

import com.belvavik.norbedor.mensuitphotoeditor.activity.Share_Activity;

public class ShareActivityRunnable implements Runnable {
    public final Share_Activity activity;

    public ShareActivityRunnable(Share_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Share_Activity.onShareReady(this.activity);
    }
}
