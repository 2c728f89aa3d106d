/*
 * Receives the outcome of the permission request made by ImagePermissionClickListener and reaches
 * ImageActivity through that listener's activity field.
 */
package app.norbedor.listeners;

import android.content.Context;
import android.widget.Toast;

import app.permissions.PermissionResultHandler;

import com.belvavik.norbedor.mensuitphotoeditor.activity.ImageActivity;

import java.util.ArrayList;

public class PermissionCallback extends PermissionResultHandler {
    public final ImagePermissionClickListener owner;

    public PermissionCallback(ImagePermissionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onGranted() {
        // Once the permissions are granted, the save goes ahead through ImageActivity.triggerSave.
        ImageActivity.triggerSave(owner.activity);
    }

    @Override
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
        // On denial nothing is saved; a short toast asks the user to allow the permission.
        Toast.makeText(owner.activity, "Allow Permission First !", Toast.LENGTH_SHORT).show();
    }
}
