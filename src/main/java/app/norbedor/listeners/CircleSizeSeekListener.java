/*
 * Keeps the brush offset label in step with the seek bar and forwards the raw progress to the
 * erase view as circle spacing.
 */
package app.norbedor.listeners;

import android.util.Log;
import android.widget.SeekBar;

import com.belvavik.norbedor.mensuitphotoeditor.activity.GPS_EraseActivity;

import app.norbedor.view.EraseView;

/**
 * Sets the brush circle spacing from the seek bar, but only in erase or repair mode.
 */
public class CircleSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final GPS_EraseActivity activity;

    public CircleSizeSeekListener(GPS_EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The label shows progress divided by 4 with integer division, padded to two digits. For
        // example, progress 37 shows "09" and progress 3 shows "00".
        this.activity.offsetCountText.setText(String.format("%02d", progress / 4));
        // In any other mode, such as zoom or magic, only the label changes and the view's spacing
        // keeps its old value.
        if (this.activity.eraseView.getMode() == EraseView.MODE_ERASE || EraseView.MODE_REPAIR == this.activity.eraseView.getMode()) {
            this.activity.eraseView.setCircleSpace(progress);
            Log.e("OFFSET", "" + progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
