/*
 * Listener shared by the three colour bars; it ignores which bar moved and its value, leaving the
 * activity to read all three.
 */
package app.norbedor.listeners;

import android.widget.SeekBar;

import com.belvavik.norbedor.mensuitphotoeditor.activity.ImageActivity;

/**
 * Re-tints the suit from the three colour bars whenever one of them moves.
 */
public class ColorSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ImageActivity activity;

    public ColorSeekBarListener(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so moving a bar from code also re-tints.
        activity.applyColorFilter();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
