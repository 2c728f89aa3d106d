/*
 * Layout click handler that opens the store page of the promotion at index in
 * MainActivity.promotions, reading the entry only when tapped.
 */
package app.norbedor.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.activity.ImageActivity;
import com.belvavik.norbedor.mensuitphotoeditor.activity.MainActivity;

public class PromoLayoutClickListener implements View.OnClickListener {
    public final int index;
    public final ImageActivity activity;

    public PromoLayoutClickListener(ImageActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Any exception here, such as an index outside the list or no app able to open the link,
        // is caught and dropped, so the tap does nothing.
        try {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="
                    + MainActivity.promotions.get(index).packageName);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(goToMarket);
        } catch (Exception ignored) {
        }
    }
}
