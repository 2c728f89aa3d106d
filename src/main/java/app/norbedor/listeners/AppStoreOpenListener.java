/*
 * Opens a promoted app's store page on click, in the same way as AppStoreOpenClickListener. The
 * package name comes from MainActivity.promotions at the index given to the constructor.
 */
package app.norbedor.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.activity.MainActivity;
import com.belvavik.norbedor.mensuitphotoeditor.activity.StartActivity;

public class AppStoreOpenListener implements View.OnClickListener {
    public final StartActivity activity;
    public final int index;

    @Override
    public void onClick(View v) {
        try {
            // Exceptions from the lookup or from startActivity are swallowed here, so a failed
            // launch shows nothing to the user.
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + MainActivity.promotions.get(this.index).packageName)));
        } catch (Exception e) {
        }
    }

    public AppStoreOpenListener(StartActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }
}
