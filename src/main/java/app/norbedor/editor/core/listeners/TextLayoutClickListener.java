/*
 * Click handler for the sticker screen's text button, launching the text editor for a result so
 * its answer returns to this activity.
 */
package app.norbedor.editor.core.listeners;

import android.content.Intent;
import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.activity.StickerActivity;
import com.belvavik.norbedor.mensuitphotoeditor.activity.TextActivity;

/**
 * Opens the text screen; its result (1) adds the text as a sticker.
 */
public class TextLayoutClickListener implements View.OnClickListener {
    public final StickerActivity activity;

    public TextLayoutClickListener(StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Changing 1 here needs the same change where the activity reads results.
        activity.startActivityForResult(new Intent(activity, TextActivity.class), 1);
    }
}
