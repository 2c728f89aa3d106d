/*
 * Sets the static TextActivity.textEditor's text size to the seek bar progress on every change,
 * from the user or from code. TextView reads this number in scaled pixels, so progress 0 gives
 * size 0. The start and stop tracking callbacks do nothing.
 */
package app.norbedor.listeners;

import android.widget.SeekBar;

import com.belvavik.norbedor.mensuitphotoeditor.activity.TextActivity;

public class TextSizeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public TextSizeSeekListener(TextActivity activity) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        TextActivity.textEditor.setTextSize(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
