/*
 * No button of the editor's exit dialog: it only closes the dialog, leaving the editor open.
 */
package app.norbedor.listeners;

import android.app.Dialog;
import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.activity.ImageActivity;

public class ImageExitNoListener implements View.OnClickListener {
    public final Dialog dialog;

    public ImageExitNoListener(ImageActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
