/*
 * Handles the eraser button. It puts the activity's erase view into erase mode, hides the title
 * and the auto-erase panel, and shows the header and the erase options panel.
 */
package app.norbedor.listeners;

import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.activity.GPS_EraseActivity;

import app.norbedor.view.EraseView;

/**
 * Switches the erase view to erase mode and shows the erase brush controls.
 */
public class EraserModeClickListener implements View.OnClickListener {
    public final GPS_EraseActivity activity;

    public EraserModeClickListener(GPS_EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The mode is set first. CircleSizeSeekListener and MagicThresholdSeekListener both read
        // it to decide what a slider change does.
        this.activity.eraseView.setMode(EraseView.MODE_ERASE);
        this.activity.titleText.setVisibility(View.GONE);
        this.activity.headerLayout.setVisibility(View.VISIBLE);
        this.activity.autoEraseLayout.setVisibility(View.GONE);
        this.activity.eraseOptionsLayout.setVisibility(View.VISIBLE);
        // Only this caption tells erase apart from repair, which shows the same panels.
        this.activity.eraseSizeMessageText.setText("Eraser Brush Size :");
    }
}
