/*
 * Seek bar listener that sends the raw progress to the erase view as the smoothing amount and
 * shows half of it in smoothCountText.
 */
package app.norbedor.listeners;

import android.widget.SeekBar;

import com.belvavik.norbedor.mensuitphotoeditor.activity.GPS_EraseActivity;

public class EraseSmoothSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final GPS_EraseActivity activity;

    public EraseSmoothSeekListener(GPS_EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The value is halved with integer division for display only. For example, progress 9
        // shows "04" while setEraseSmooth gets 9.
        this.activity.smoothCountText.setText(String.format("%02d", progress / 2));
        this.activity.eraseView.setEraseSmooth(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
