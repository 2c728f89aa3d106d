/*
 * Stand-in for the runtime-permission helper library (not served): the callback that
 * PermissionRequester reports to.
 */
package app.permissions;

import android.content.Context;

import java.util.ArrayList;

/**
 * Told whether the permissions asked through PermissionRequester were granted.
 */
public abstract class PermissionResultHandler {

    /** Every permission asked for is granted. */
    public abstract void onGranted();

    /** At least one permission was refused; deniedPermissions names the refused ones. */
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
    }
}
