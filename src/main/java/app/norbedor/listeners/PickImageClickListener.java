/*
 * Handles the image pick button by requesting StartActivity's permission list. The result goes to
 * a PickImagePermissionCallback, which reaches the activity through this listener.
 */
package app.norbedor.listeners;

import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.activity.StartActivity;

import app.permissions.PermissionRequester;

public class PickImageClickListener implements View.OnClickListener {
    /**
     * PickImagePermissionCallback reads this to launch the picker or show a toast.
     */
    public final StartActivity activity;

    public PickImageClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Ask for the needed permissions, then pick an image
        PermissionRequester.request(activity, activity.permissions, null, null, new PickImagePermissionCallback(this));
    }
}
