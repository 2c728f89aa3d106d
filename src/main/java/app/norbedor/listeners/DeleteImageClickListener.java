/*
 * Handles a delete button click by asking for confirmation before the image on the current pager
 * page is deleted.
 */
package app.norbedor.listeners;

import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.activity.Grid_SingleView_Activity;

public class DeleteImageClickListener implements View.OnClickListener {
    public final Grid_SingleView_Activity activity;

    public DeleteImageClickListener(Grid_SingleView_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time, so the confirmation targets whichever page is
        // showing then.
        Grid_SingleView_Activity.showDeleteConfirm(this.activity, this.activity.pager.getCurrentItem());
    }
}
