package app.norbedor.listeners;

import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.activity.StartActivity;

import app.permissions.PermissionRequester;

/**
 * Opens the saved creations only after the permissions in the activity's list are granted.
 */
public class PermissionHost implements View.OnClickListener {
    public final StartActivity activity;

    public PermissionHost(StartActivity activity) {
        this.activity = activity;
    }

    /**
     * The callback holds this host, and through it the activity, to open the creations once every
     * permission is granted.
     */
    @Override
    public void onClick(View v) {
        // Ask for the needed permissions, then open the creations
        PermissionRequester.request(activity, activity.permissions, null, null, new CreationPermissionCallback(this));
    }
}
