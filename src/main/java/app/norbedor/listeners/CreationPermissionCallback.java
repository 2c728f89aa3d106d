/*
 * Handles the outcome of a permission request made for a PermissionHost. A grant opens
 * MyCreationActivity, and a denial shows a short toast asking the user to allow the permission.
 */
package app.norbedor.listeners;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.belvavik.norbedor.mensuitphotoeditor.activity.MyCreationActivity;

import java.util.ArrayList;

import app.permissions.PermissionResultHandler;

public class CreationPermissionCallback extends PermissionResultHandler {
    /**
     * Source of the activity used both to launch the creations screen and as the toast's context.
     */
    public final PermissionHost host;

    public CreationPermissionCallback(PermissionHost host) {
        this.host = host;
    }

    // Permissions granted: open the saved creations
    @Override
    public void onGranted() {
        this.host.activity.startActivity(new Intent(this.host.activity, MyCreationActivity.class));
    }

    @Override
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
        Toast.makeText(this.host.activity, "Allow Permission First !", Toast.LENGTH_SHORT).show();
    }
}
