/*
 * Shares a plain-text message holding the app's name and its Play Store link, built from the
 * running package name, with any app that accepts ACTION_SEND.
 */
package app.norbedor.listeners;

import android.content.Intent;
import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.R;
import com.belvavik.norbedor.mensuitphotoeditor.activity.MainActivity;

public class ShareAppListener implements View.OnClickListener {
    public final MainActivity activity;

    public ShareAppListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String app_url = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        String app_name = activity.getString(R.string.app_name);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/*");
        // For an app named "X", the text is "X", a newline, then "Download at : " followed by the
        // link.
        String body = app_name + "\nDownload at : " + app_url;
        share.putExtra(Intent.EXTRA_TEXT, body);
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(share);
    }
}
