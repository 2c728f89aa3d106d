/*
 * Scales the loaded source bitmap to the screen width, or to the measured layout height if that is
 * smaller. It then builds an EraseView around the bitmap covering the full view area, centers it
 * in the main layout and lets the activity set up its erase controls. sourceBitmap and
 * layoutHeight must already be set, as EraseLayoutListener does.
 */
package app.norbedor.listeners;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.belvavik.norbedor.mensuitphotoeditor.activity.GPS_EraseActivity;

import app.norbedor.view.EraseView;

public class ImageFitRunnable implements Runnable {
    public final GPS_EraseActivity activity;

    public ImageFitRunnable(GPS_EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        activity.viewWidth = metrics.widthPixels;
        activity.viewHeight = activity.layoutHeight;
        int screenWidth = (Resources.getSystem().getDisplayMetrics()).widthPixels;
        // Height the bitmap would have at full screen width, in integer math. Example: a 1000x1500
        // bitmap on a 1080-wide screen gives 1500*1080/1000 = 1620.
        int fullWidthHeight = activity.sourceBitmap.getHeight() * screenWidth / activity.sourceBitmap.getWidth();

        // If that height fits the layout it is used; otherwise the layout height caps it and the
        // width shrinks to match. Example: with a 1400-tall layout, 1620 exceeds it, so the height
        // is 1400 and the width is ceil(1400*1000/1500) = ceil(933.3) = 934.
        if (fullWidthHeight <= activity.layoutHeight)
            GPS_EraseActivity.imageHeight = fullWidthHeight;
        else
            GPS_EraseActivity.imageHeight = activity.layoutHeight;

        float ratio = (float) GPS_EraseActivity.imageHeight * activity.sourceBitmap.getWidth() / activity.sourceBitmap.getHeight();
        activity.imageWidth = (int) Math.ceil(ratio);
        // Filter false scales without bilinear filtering; the scaled copy replaces sourceBitmap.
        activity.sourceBitmap = Bitmap.createScaledBitmap(activity.sourceBitmap, activity.imageWidth, GPS_EraseActivity.imageHeight, false);

        activity.eraseView = new EraseView(activity
                , activity.sourceBitmap
                , activity.imageWidth
                , GPS_EraseActivity.imageHeight
                , activity.viewWidth
                , activity.viewHeight);

        // The EraseView spans the whole view width and the layout height rather than just the
        // image size, and is centered in its parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(activity.viewWidth
                , activity.viewHeight);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        activity.eraseView.setLayoutParams(params);
        activity.mainLayout.addView(activity.eraseView);
        activity.eraseView.setMode(EraseView.DEFAULT_MODE);
        activity.eraseView.setCircleSpace(20);

        // Runs last, after eraseView is created, sized and added to the layout.
        activity.setupEraseControls();

    }

}
