/*
 * Opens the SelectSuit screen on top of ImageActivity without finishing it, so going back returns
 * to the image screen.
 */
package app.norbedor.listeners;

import android.content.Intent;
import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.activity.ImageActivity;
import com.belvavik.norbedor.mensuitphotoeditor.activity.SelectSuit;

public class SelectSuitClickListener implements View.OnClickListener{
    public final ImageActivity activity;

    public SelectSuitClickListener(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SelectSuit.class));
    }
}
