/*
 * On click, requests the permissions listed on ImageActivity, with a PermissionCallback that
 * reaches back to this listener's activity for the result.
 */
package app.norbedor.listeners;

import android.view.View;

import app.permissions.PermissionRequester;

import com.belvavik.norbedor.mensuitphotoeditor.activity.ImageActivity;

public class ImagePermissionClickListener implements View.OnClickListener {
    public final ImageActivity activity;

    public ImagePermissionClickListener(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PermissionRequester.request(activity, activity.permissions, null, null, new PermissionCallback(this));
    }
}
