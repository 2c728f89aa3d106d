/*
 * Shares a plain-text invitation made of the app's name and a store link built from the app's own
 * package name.
 */
package app.norbedor.listeners;

import android.content.Intent;
import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.R;
import com.belvavik.norbedor.mensuitphotoeditor.activity.StartActivity;

public class ShareAppClickListener implements View.OnClickListener {
    public final StartActivity activity;

    public ShareAppClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String storeLink = "https://play.google.com/store/apps/details?id=" + this.activity.getPackageName();
        String app_name = this.activity.getString(R.string.app_name);
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        // The wildcard text type lets any app that accepts text appear as a target.
        sharingIntent.setType("text/*");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, app_name + "\nDownload at : " + storeLink);
        // FLAG_ACTIVITY_NEW_TASK makes the receiving app start in a task of its own rather than in
        // this app's task.
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.activity.startActivity(sharingIntent);
    }
}
