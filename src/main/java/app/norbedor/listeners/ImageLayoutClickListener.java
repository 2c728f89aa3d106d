/*
 * Click handler on the editor that lets the user swap the photo for one chosen from the device's
 * images.
 */
package app.norbedor.listeners;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.activity.ImageActivity;

/**
 * Opens the gallery picker for a new photo; onActivityResult crops and shows it.
 */
public class ImageLayoutClickListener implements View.OnClickListener {
    public final ImageActivity activity;

    public ImageLayoutClickListener(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The reply comes back to onActivityResult under ImageActivity.pickRequestCode, so both
        // sides share that one constant.
        activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), ImageActivity.pickRequestCode);
    }
}
