/*
 * Shares the saved creation on the current pager page. The page position indexes
 * MyCreationActivity.creationPaths, the file is exposed through a FileProvider, and a chooser
 * lists apps that accept images.
 */
package app.norbedor.listeners;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.belvavik.norbedor.mensuitphotoeditor.activity.Grid_SingleView_Activity;
import com.belvavik.norbedor.mensuitphotoeditor.activity.MyCreationActivity;

import java.io.File;

public class ShareImageClickListener implements View.OnClickListener {
    public final Grid_SingleView_Activity activity;

    public ShareImageClickListener(Grid_SingleView_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This position is used directly as an index into creationPaths, so the pager's page order
        // must match that list's order.
        int position = this.activity.pager.getCurrentItem();
        String storeLink = "https://play.google.com/store/apps/details?id=" + this.activity.getPackageName();
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/*");
        // The accompanying text pairs the app title with a store link to this package.
        sharingIntent.putExtra(Intent.EXTRA_TEXT, Grid_SingleView_Activity.getAppTitle(this.activity) + " Created By : " + storeLink);
        // getUriForFile turns the path into a content URI. The authority, the package name plus
        // ".provider", must match a provider declared in the manifest, or the call throws
        // IllegalArgumentException.
        sharingIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this.activity, this.activity.getPackageName() + ".provider", new File(MyCreationActivity.creationPaths.get(position))));
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Without this read grant, the receiving app could not open the content URI.
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        this.activity.startActivity(Intent.createChooser(sharingIntent, "Share Image using..."));
    }
}
