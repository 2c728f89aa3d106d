/*
 * A dialog button listener that does nothing when clicked, leaving any dismissal to the dialog
 * itself. The activity argument is ignored.
 */
package app.norbedor.listeners;

import android.content.DialogInterface;

import com.belvavik.norbedor.mensuitphotoeditor.activity.TextActivity;

public class DialogNoopListener implements DialogInterface.OnClickListener {
    public DialogNoopListener(TextActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
