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
        // The color panel is hidden before any other step, even when no image is loaded.
        activity.colorEffectLayout.setVisibility(View.GONE);
        if (activity.mainImage.getDrawable() == null){
            Toast.makeText(activity, "Please Select Image...", Toast.LENGTH_SHORT).show();
        }else {
            // The ad-shown flag holds the mirror state. True means this click mirrors with scaleX
            // -1, and false means it restores scaleX 1.
            if (ImageActivity.getAdShown(activity)) {
                activity.mainImage.setScaleX(-1);
                ImageActivity.setAdShown(activity, false);
            } else {
                activity.mainImage.setScaleX(1);
                ImageActivity.setAdShown(activity, true);
            }
        }
    }
}
