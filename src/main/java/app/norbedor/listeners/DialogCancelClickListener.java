/*
 * Dialog button handler that only dismisses the dialog it belongs to and has no other effect.
 */
package app.norbedor.listeners;

import android.content.DialogInterface;

import com.belvavik.norbedor.mensuitphotoeditor.activity.Grid_SingleView_Activity;

public class DialogCancelClickListener implements DialogInterface.OnClickListener {
    public DialogCancelClickListener(Grid_SingleView_Activity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
