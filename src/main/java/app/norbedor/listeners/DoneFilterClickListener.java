package app.norbedor.listeners;

import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.activity.ImageActivity;

/**
 * Closes the colour panel and keeps the tint on the suit.
 */
public class DoneFilterClickListener implements View.OnClickListener {
    public final ImageActivity activity;

    public DoneFilterClickListener(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Unlike cancel, the suit's colour filter stays, keeping the tint.
        activity.colorEffectLayout.setVisibility(View.GONE);
        // Reset so back no longer closes the panel.
        ImageActivity.colorPanelVisible = false;
    }
}
