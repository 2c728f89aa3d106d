/*
 * Undoes one erase step, then enables the undo button at full opacity or disables it at 0.3
 * opacity, depending on whether the EraseView can still undo. Afterwards it calls the activity's
 * refresh for both buttons.
 */
package app.norbedor.listeners;

import android.util.Log;
import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.activity.GPS_EraseActivity;

public class UndoClickListener implements View.OnClickListener {
    public final GPS_EraseActivity activity;

    public UndoClickListener(GPS_EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.e("TAG", "onClickUndo");
        activity.eraseView.undo();
        if (activity.eraseView.canUndo()) {
            Log.e("TAG", "if");
            activity.undoButton.setEnabled(true);
            activity.undoButton.setAlpha(1.0f);
        } else {
            Log.e("TAG", "else");
            activity.undoButton.setEnabled(false);
            activity.undoButton.setAlpha(0.3f);
        }

        // These refreshes run after the direct changes above, so whatever updateUndoButton sets is
        // the state that remains.
        activity.updateUndoButton();
        activity.updateRedoButton();
    }

}
