/*
 * Acts on the sticker screen's ad. When the ad closes while the activity's pendingFlag is 0, it
 * dismisses the static progress dialog and opens Share_Activity. With any other flag value,
 * closing the ad does nothing, and the load and open events are ignored.
 */
package app.norbedor.listeners;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import com.belvavik.norbedor.mensuitphotoeditor.activity.Share_Activity;
import com.belvavik.norbedor.mensuitphotoeditor.activity.StickerActivity;

public class StickerShareAdCallback extends AdListener {
    public final StickerActivity activity;

    public StickerShareAdCallback(StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        if (activity.pendingFlag == 0) {
            StickerActivity.progressDialog.dismiss();
            Intent intent = new Intent(activity, Share_Activity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
    }
}
