/*
 * Handles the zoom button by putting the erase view into zoom mode. The title is shown with a zoom
 * caption, the header and auto-erase panel are hidden, and the options panel stays visible.
 */
package app.norbedor.listeners;

import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.activity.GPS_EraseActivity;

import app.norbedor.view.EraseView;

public class ZoomModeClickListener implements View.OnClickListener {
    public final GPS_EraseActivity activity;

    public ZoomModeClickListener(GPS_EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // In zoom mode, CircleSizeSeekListener leaves spacing alone and MagicThresholdSeekListener
        // only stores the threshold and refreshes.
        this.activity.eraseView.setMode(EraseView.MODE_ZOOM);
        this.activity.titleText.setVisibility(View.VISIBLE);
        this.activity.headerLayout.setVisibility(View.GONE);
        this.activity.autoEraseLayout.setVisibility(View.GONE);
        this.activity.eraseOptionsLayout.setVisibility(View.VISIBLE);
        this.activity.titleText.setText("Zoom & Move");
    }
}
