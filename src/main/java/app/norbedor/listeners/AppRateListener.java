/*
 * Opens the Google Play listing for an entry of MainActivity.services when the SkipAdapter reports
 * a tap, starting it from the activity held by the PersistingHandlerCallback that created this
 * listener.
 */
package app.norbedor.listeners;

import android.content.Intent;
import android.net.Uri;

import com.belvavik.norbedor.mensuitphotoeditor.activity.MainActivity;

import app.ui.adapter.SkipAdapter;

public class AppRateListener implements SkipAdapter.SkipCallback {

    public final PersistingHandlerCallback parent;

    public AppRateListener(PersistingHandlerCallback parent) {
        this.parent = parent;

    }


    @Override
    public void openStore(int position) {
        try {
            // The position indexes MainActivity.services directly, and any exception thrown here
            // is caught and ignored. This includes an out-of-range position or no app able to open
            // the link, so the tap then does nothing.
            Uri uri =Uri.parse("https://play.google.com/store/apps/details?id="+MainActivity.services.get(position).packageName);
            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
            parent.activity.startActivity(myAppLinkToMarket);
        }catch (Exception e)
        {

        }
    }
}
