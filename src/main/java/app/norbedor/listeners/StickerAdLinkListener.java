/*
 * Opens the Play Store details page for the package of the entry at the given index in
 * MainActivity.apps.
 */
package app.norbedor.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.activity.MainActivity;
import com.belvavik.norbedor.mensuitphotoeditor.activity.StickerActivity;

public class StickerAdLinkListener implements View.OnClickListener {
    public final int index;
    public final StickerActivity activity;

    public StickerAdLinkListener(StickerActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // An out-of-range index or a missing handler for the link throws here; the exception is
        // swallowed, and the click does nothing.
        try {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="
                    + MainActivity.apps.get(index).packageName);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(goToMarket);
        } catch (Exception ignored) {
        }
    }
}
