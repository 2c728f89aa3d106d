/*
 * Reports RESULT_CANCELED to whichever screen started GPS_EraseActivity and then finishes it.
 * setResult must come before finish for the result to be delivered.
 */
package app.norbedor.listeners;

import android.app.Activity;
import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.activity.GPS_EraseActivity;

public class CancelClickListener implements View.OnClickListener {
    public final GPS_EraseActivity activity;

    public CancelClickListener(GPS_EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

}
