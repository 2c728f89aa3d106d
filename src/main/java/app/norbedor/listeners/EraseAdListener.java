/*
 * Ad listener for the erase screen that updates two views found by id once an ad request ends. In
 * both outcomes the loading indicator is hidden; only whether the ad placement is shown differs.
 */
package app.norbedor.listeners;

import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.R;
import com.belvavik.norbedor.mensuitphotoeditor.activity.GPS_EraseActivity;

import com.google.android.gms.ads.AdListener;

public class EraseAdListener extends AdListener {
    public final GPS_EraseActivity activity;

    public EraseAdListener(GPS_EraseActivity activity) {
        this.activity = activity;
    }

    // Hides the ad area together with its loading indicator
    @Override
    public void onAdFailedToLoad(int errorCode) {
        // If either view is absent from the current layout, findViewById returns null. The
        // exception this causes is printed here rather than thrown out of the callback.
        try {
            activity.findViewById(R.id.dAdPlacement).setVisibility(View.GONE);
            activity.findViewById(R.id.dLoading).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shows the ad area and hides its loading indicator
    @Override
    public void onAdLoaded() {
        // The same catch applies here, so an ad that loads after the layout has changed cannot
        // crash the screen.
        try {
            activity.findViewById(R.id.dAdPlacement).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.dLoading).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
