/*
 * When run, calls GPS_EraseActivity's static loadAd for the held activity, which stays referenced
 * until the runnable executes.
 */
package app.norbedor.listeners;

import com.belvavik.norbedor.mensuitphotoeditor.activity.GPS_EraseActivity;

public class EraseSetupRunnable implements Runnable {

    public final GPS_EraseActivity activity;

    public EraseSetupRunnable(GPS_EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GPS_EraseActivity.loadAd(activity);

    }

}
