/*
 * Stand-in for the runtime-permission helper library (not served): asks the system for runtime
 * permissions and reports the outcome to a PermissionResultHandler.
 */
package app.permissions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Runs the handler at once when every permission is already granted, else asks the system through
 * PermissionRequestActivity, which reports to the handler.
 */
public class PermissionRequester {

    /** The rationale and options are not used: the system dialog is shown as it is. */
    public static void request(Context context, String[] permissions, String rationale, Object options,
                               PermissionResultHandler handler) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                // A handler cannot travel in an Intent, so the activity takes it from a static field.
                PermissionRequestActivity.handler = handler;
                context.startActivity(new Intent(context, PermissionRequestActivity.class)
                        .putExtra(PermissionRequestActivity.EXTRA_PERMISSIONS, permissions));
                return;
            }
        }
        handler.onGranted();
    }
}
