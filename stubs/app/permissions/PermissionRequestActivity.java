/*
 * Stand-in for the runtime-permission helper library (not served): the screen-less activity
 * that shows the system permission dialog.
 */
package app.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Asks the system for the permissions in its intent, reports the answer to the pending handler
 * and finishes.
 */
public class PermissionRequestActivity extends Activity {

    static final String EXTRA_PERMISSIONS = "permissions";

    /** Handler of the request in progress, set by PermissionRequester. */
    static PermissionResultHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity is still waiting for the first dialog's answer.
        if (savedInstanceState == null) {
            requestPermissions(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        String[] asked = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < asked.length; i++) {
            // An interrupted request answers with empty arrays: then nothing was granted.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(asked[i]);
            }
        }
        PermissionResultHandler result = handler;
        handler = null;
        if (denied.isEmpty()) {
            result.onGranted();
        } else {
            result.onDenied(this, denied);
        }
        finish();
    }
}
