package app.norbedor.listeners;

import android.content.Intent;
import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.activity.GPS_EraseActivity;
import com.belvavik.norbedor.mensuitphotoeditor.activity.ImageActivity;

/**
 * Opens the eraser on the current photo; its result (107) puts the erased photo back.
 */
public class EraserClickListener implements View.OnClickListener {
    public final ImageActivity activity;

    public EraserClickListener(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No extras are sent; 107 must match the code onActivityResult checks to put the erased
        // photo back.
        activity.startActivityForResult(new Intent(activity, GPS_EraseActivity.class), 107);
    }
}
