package app.norbedor.listeners;

import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.activity.StartActivity;

import b.f.a.a.b_2;

/**
 * Opens the gallery picker only after the permissions in the activity's list are granted.
 */
public class PickImageClickListener implements View.OnClickListener {
    public final StartActivity activity;

    public PickImageClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Ask for the needed permissions, then pick an image
        b_2.a(activity, activity.permissions, null, null, new PickImagePermissionCallback(this));
    }
}
