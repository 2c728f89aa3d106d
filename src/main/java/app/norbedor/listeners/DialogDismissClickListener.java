/*
 * View click handler that dismisses the dialog given at construction. Of the constructor's
 * arguments, only the dialog is kept.
 */
package app.norbedor.listeners;

import android.app.Dialog;
import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.activity.StartActivity;

public class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissClickListener(StartActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
