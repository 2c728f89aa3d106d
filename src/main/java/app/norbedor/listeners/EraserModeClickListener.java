package app.norbedor.listeners;

import android.annotation.SuppressLint;
import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.activity.GPS_EraseActivity;

/**
 * Switches the erase view to mode 0 and shows the erase brush controls.
 */
public class EraserModeClickListener implements View.OnClickListener {
    public final GPS_EraseActivity activity;

    public EraserModeClickListener(GPS_EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        // Mode 0 is the value the seek listeners treat as the erase-brush mode.
        this.activity.eraseView.setMode(0);
        // Values 8 and 0 match View.GONE and View.VISIBLE, which the lint suppression allows.
        this.activity.titleText.setVisibility(8);
        this.activity.headerLayout.setVisibility(0);
        this.activity.autoEraseLayout.setVisibility(8);
        this.activity.eraseOptionsLayout.setVisibility(0);
        this.activity.eraseSizeMessageText.setText("Eraser Brush Size :");
    }
}
