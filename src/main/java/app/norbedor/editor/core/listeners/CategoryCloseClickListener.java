package app.norbedor.editor.core.listeners;

import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.activity.StickerActivity;

/**
 * Closes the category panel the way back does when a panel is open.
 */
public class CategoryCloseClickListener implements View.OnClickListener {
    public final StickerActivity activity;

    public CategoryCloseClickListener(StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // All three panels are hidden together, since any one of them may be open.
        activity.categoryLayout.setVisibility(View.GONE);
        activity.itemsFrame.setVisibility(View.GONE);
        activity.bgImgLayout.setVisibility(View.GONE);
        // Left true, back would still take a panel as open.
        activity.panelOpen = false;
    }
}
