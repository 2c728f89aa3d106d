/*
 * Handles the confirm button of a delete dialog. It removes the image at the position captured
 * when the dialog was built.
 */
package app.norbedor.listeners;

import android.content.DialogInterface;

import com.belvavik.norbedor.mensuitphotoeditor.activity.Grid_SingleView_Activity;

public class DeleteConfirmClickListener implements DialogInterface.OnClickListener {
    public final Grid_SingleView_Activity activity;
    public final int position;

    public DeleteConfirmClickListener(Grid_SingleView_Activity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.deleteImage(this.position);
        // Runs after deleteImage so that the adapter re-reads its data once the item is gone.
        this.activity.imageAdapter.notifyDataSetChanged();
    }
}
