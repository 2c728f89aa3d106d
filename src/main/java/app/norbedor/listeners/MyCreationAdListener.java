/*
 * Shows or hides the ad container on the creations screen when a banner ad load finishes, and
 * hides the loading indicator in both cases.
 */
package app.norbedor.listeners;

import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.R;
import com.belvavik.norbedor.mensuitphotoeditor.activity.MyCreationActivity;

/**
 * Ad callbacks: on failure both the placement and the spinner are hidden; on load the
 * placement is shown.
 */
public class MyCreationAdListener extends com.google.android.gms.ads.AdListener {

    public final MyCreationActivity activity;


    public MyCreationAdListener(MyCreationActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * The error code is not examined; any failure sets the placement to GONE so it takes no layout
     * space.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Views are looked up on each callback. Any exception from a missing view is caught and
        // printed, so the ad callback does not throw.
        try {
            activity.findViewById(R.id.dAdPlacement).setVisibility(View.GONE);
            activity.findViewById(R.id.dLoading).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdLoaded() {
        try {
            activity.findViewById(R.id.dAdPlacement).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.dLoading).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
