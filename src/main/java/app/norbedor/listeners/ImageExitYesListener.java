/*
 * Yes button of the editor's exit dialog, holding the editor so it can end it.
 */
package app.norbedor.listeners;

import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.activity.ImageActivity;

/**
 * Finishing the activity closes the image screen.
 */
public class ImageExitYesListener implements View.OnClickListener {
    public final ImageActivity activity;

    public ImageExitYesListener(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any screen below it on the back stack then comes forward.
        activity.finish();
    }
}
