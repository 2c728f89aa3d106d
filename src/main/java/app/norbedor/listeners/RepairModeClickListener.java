/*
 * Handles the repair button by putting the erase view into repair mode. In that mode
 * CircleSizeSeekListener still applies brush spacing, and the brush panels show a repair caption.
 */
package app.norbedor.listeners;

import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.activity.GPS_EraseActivity;

import app.norbedor.view.EraseView;

public class RepairModeClickListener implements View.OnClickListener {
    public final GPS_EraseActivity activity;

    public RepairModeClickListener(GPS_EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The mode is set before the panels change, matching the order used by the eraser button.
        this.activity.eraseView.setMode(EraseView.MODE_REPAIR);
        // The layout is the same one the eraser button sets.
        this.activity.titleText.setVisibility(View.GONE);
        this.activity.headerLayout.setVisibility(View.VISIBLE);
        this.activity.autoEraseLayout.setVisibility(View.GONE);
        this.activity.eraseOptionsLayout.setVisibility(View.VISIBLE);
        // The caption is the only visible difference from erase mode.
        this.activity.eraseSizeMessageText.setText("Repair Brush Size :");
    }
}
