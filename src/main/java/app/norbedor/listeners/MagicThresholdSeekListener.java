/*
 * Seek bar listener that stores a new threshold in the erase view, reruns the pass that matches
 * the current mode, and redraws.
 */
package app.norbedor.listeners;

import android.widget.SeekBar;

import com.belvavik.norbedor.mensuitphotoeditor.activity.GPS_EraseActivity;

import app.norbedor.view.EraseView;

public class MagicThresholdSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final GPS_EraseActivity activity;

    public MagicThresholdSeekListener(GPS_EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This reads seekBar.getProgress() and does not divide it. For example, progress 7 shows
        // "07", unlike the halved or quartered values shown by the other sliders.
        this.activity.autoEraseCountText.setText(String.format("%02d", seekBar.getProgress()));
        this.activity.eraseView.setMagicThreshold(seekBar.getProgress());
        // Only erase and magic modes rerun a pass. In repair or zoom mode the threshold is stored
        // and the view is only refreshed.
        if (this.activity.eraseView.getMode() == EraseView.MODE_ERASE) {
            this.activity.eraseView.startErase();
        } else if (this.activity.eraseView.getMode() == EraseView.MODE_MAGIC) {
            this.activity.eraseView.startMagic();
        }
        // The refresh runs in every mode, after any pass has been started.
        this.activity.eraseView.refresh();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
