package app.norbedor.listeners;

import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.activity.GPS_EraseActivity;

/**
 * Starts the save task, which stores the erased image and closes the screen.
 */
public class StartTaskClickListener implements View.OnClickListener {
    public final GPS_EraseActivity activity;

    public StartTaskClickListener(GPS_EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.new SaveImageTask().execute();
    }

}
