package app.norbedor.listeners;

import android.annotation.SuppressLint;
import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.activity.GPS_EraseActivity;

import app.norbedor.view.EraseView;

/**
 * Switches the erase view to repair mode, with the same controls as the eraser but a different
 * size label.
 */
public class RepairModeClickListener implements View.OnClickListener {
    public final GPS_EraseActivity activity;

    public RepairModeClickListener(GPS_EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        this.activity.eraseView.setMode(EraseView.MODE_REPAIR);
        // Values 8 and 0 match View.GONE and View.VISIBLE; the layout is the same one the eraser
        // button sets.
        this.activity.titleText.setVisibility(8);
        this.activity.headerLayout.setVisibility(0);
        this.activity.autoEraseLayout.setVisibility(8);
        this.activity.eraseOptionsLayout.setVisibility(0);
        this.activity.eraseSizeMessageText.setText("Repair Brush Size :");
    }
}
