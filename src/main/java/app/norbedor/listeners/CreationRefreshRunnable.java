/*
 * When run, calls MyCreationActivity's static triggerBannerAd for the held activity, which stays
 * referenced until the runnable executes.
 */
package app.norbedor.listeners;

import com.belvavik.norbedor.mensuitphotoeditor.activity.MyCreationActivity;

public class CreationRefreshRunnable implements Runnable {
    public final MyCreationActivity activity;

    public CreationRefreshRunnable(MyCreationActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        MyCreationActivity.triggerBannerAd(activity);
    }
}
