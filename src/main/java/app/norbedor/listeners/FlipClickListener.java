/*
 * Mirrors the loaded photo horizontally on each click, switching between scaleX -1 and 1 through
 * an unflipped flag kept on ImageActivity.
 */
package app.norbedor.listeners;

import android.view.View;
import android.widget.Toast;

import com.belvavik.norbedor.mensuitphotoeditor.activity.ImageActivity;

public class FlipClickListener implements View.OnClickListener {
    public final ImageActivity activity;

    public FlipClickListener(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The colour effect panel is hidden on every click, even when no photo is loaded.
        activity.colorEffectLayout.setVisibility(View.GONE);
        // With no drawable, only a toast is shown and the flag keeps its value.
        if (activity.mainImage.getDrawable() == null){
            Toast.makeText(activity, "Please Select Image...", Toast.LENGTH_SHORT).show();
        }else {
            // While the photo is unflipped this click mirrors it with scaleX -1; otherwise it
            // restores scaleX 1.
            if (ImageActivity.isUnflipped(activity)) {
                activity.mainImage.setScaleX(-1);
                ImageActivity.setUnflipped(activity, false);
            } else {
                activity.mainImage.setScaleX(1);
                ImageActivity.setUnflipped(activity, true);
            }
        }
    }
}
