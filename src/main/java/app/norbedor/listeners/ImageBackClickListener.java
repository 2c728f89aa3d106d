/*
 * Handles the image screen's back button. While the static colorPanelVisible flag is set, a click
 * hides the colour effect panel and clears the flag; otherwise the click runs onBackPressed.
 */
package app.norbedor.listeners;

import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.activity.ImageActivity;

public class ImageBackClickListener implements View.OnClickListener {
    public final ImageActivity activity;

    public ImageBackClickListener(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ImageActivity.colorPanelVisible){
            activity.colorEffectLayout.setVisibility(View.GONE);
            ImageActivity.colorPanelVisible =false;
        }else if (!ImageActivity.colorPanelVisible){
            activity.onBackPressed();
        }
    }
}
