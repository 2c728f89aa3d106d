/*
 * Redoes an erase step on the activity's EraseView, then asks the activity to refresh the undo
 * button and then the redo button.
 */
package app.norbedor.listeners;

import android.util.Log;
import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.activity.GPS_EraseActivity;

public class RedoClickListener implements View.OnClickListener {


    public final GPS_EraseActivity activity;

    public RedoClickListener(GPS_EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.e("TAG", "onClickRedo");
        activity.eraseView.redo();
        activity.updateUndoButton();
        activity.updateRedoButton();


    }

}
