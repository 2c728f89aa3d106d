package app.norbedor.listeners;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.belvavik.norbedor.mensuitphotoeditor.activity.GPS_EraseActivity;

import app.norbedor.view.EraseView;

/**
 * Scales the bitmap to fit the screen width and the layout height, then builds the erase view.
 */
public class ImageFitRunnable implements Runnable {
    public final GPS_EraseActivity activity;

    public ImageFitRunnable(GPS_EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        activity.redoDepth = metrics.widthPixels;
        activity.undoDepth = activity.eraseStepCount;
        int resized = (Resources.getSystem().getDisplayMetrics()).widthPixels;
        // Height the bitmap would have at full screen width, e.g. 1000x2000 on 1080 width gives
        // 2160.
        int oldHeightChanged = activity.sourceBitmap.getHeight() * resized / activity.sourceBitmap.getWidth();

        // Height is capped to the layout height so the image never overflows vertically.
        if (oldHeightChanged <= activity.eraseStepCount)
            GPS_EraseActivity.eraseStatus = oldHeightChanged;
        else
            GPS_EraseActivity.eraseStatus = activity.eraseStepCount;

        // Width is recomputed from the capped height while keeping the aspect ratio: a cap of 1800
        // gives 900. It is rounded up, so it is never narrower.
        float ratio = (float) GPS_EraseActivity.eraseStatus * activity.sourceBitmap.getWidth() / activity.sourceBitmap.getHeight();
        activity.pendingEraseIndex = (int) Math.ceil(ratio);
        activity.sourceBitmap = Bitmap.createScaledBitmap(activity.sourceBitmap, activity.pendingEraseIndex, GPS_EraseActivity.eraseStatus, false);

        activity.eraseView = new EraseView(activity
                , activity.sourceBitmap
                , activity.pendingEraseIndex
                , GPS_EraseActivity.eraseStatus
                , activity.redoDepth
                , activity.undoDepth);

        // The view fills screen width by layout height, and the bitmap is centred inside it.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(activity.redoDepth
                , activity.undoDepth);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        activity.eraseView.setLayoutParams(params);
        activity.mainLayout.addView(activity.eraseView);
        activity.eraseView.setMode(EraseView.DEFAULT_MODE);
        activity.eraseView.setCircleSpace(20);

        activity.setupEraseControls();

    }

}
