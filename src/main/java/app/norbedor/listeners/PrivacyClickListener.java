/*
 * Click handler usable from any screen, since it holds a plain Activity.
 */
package app.norbedor.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.R;

/**
 * Opens the privacy policy page.
 */
public class PrivacyClickListener implements View.OnClickListener {
    public final Activity activity;

    public PrivacyClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The address comes from the privacy_url string resource; ACTION_VIEW lets the system pick
        // an app to show it.
        Uri uri = Uri.parse(activity.getString(R.string.privacy_url));
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
