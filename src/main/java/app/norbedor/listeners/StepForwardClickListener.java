/*
 * Calls stepForward on the activity's EraseView, then refreshes the undo and redo buttons in that
 * order. It logs the same message as the redo listener.
 */
package app.norbedor.listeners;

import android.util.Log;
import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.activity.GPS_EraseActivity;

public class StepForwardClickListener implements View.OnClickListener {

    public final GPS_EraseActivity activity;

    public StepForwardClickListener(GPS_EraseActivity activity) {
       this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.e("TAG", "onClickRedo");
        activity.eraseView.stepForward();
        activity.updateUndoButton();
        activity.updateRedoButton();

    }
}
