/*
 * Handles the outcome of the pick-image permission request. A grant opens the gallery picker for
 * external images, and a denial shows a short toast.
 */
package app.norbedor.listeners;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.Toast;

import com.belvavik.norbedor.mensuitphotoeditor.activity.StartActivity;

import java.util.ArrayList;

import app.permissions.PermissionResultHandler;

public class PickImagePermissionCallback extends PermissionResultHandler {
    public final PickImageClickListener host;

    public PickImagePermissionCallback(PickImageClickListener host) {
        this.host = host;
    }

    // Permissions granted: open the gallery picker
    @Override
    public void onGranted() {
        // Starting this for a result sends the chosen image back to the activity's
        // onActivityResult, tagged with StartActivity.pickImageRequestCode so the picker reply can
        // be recognised there.
        this.host.activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), StartActivity.pickImageRequestCode);
    }

    @Override
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
        Toast.makeText(this.host.activity, "Allow Permission First !", Toast.LENGTH_SHORT).show();
    }
}
