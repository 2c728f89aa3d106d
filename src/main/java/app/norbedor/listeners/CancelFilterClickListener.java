/*
 * Cancel button of the editor's colour panel, undoing the tint and the panel state together.
 */
package app.norbedor.listeners;

import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.activity.ImageActivity;

/**
 * Closes the colour panel and drops the tint from the suit.
 */
public class CancelFilterClickListener implements View.OnClickListener {
    public final ImageActivity activity;

    public CancelFilterClickListener(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // suitImage and colorPanelVisible are static on ImageActivity, so they are shared rather
        // than read through the held activity.
        ImageActivity.suitImage.setColorFilter(null);
        activity.colorEffectLayout.setVisibility(View.GONE);
        ImageActivity.colorPanelVisible = false;
    }
}
