/*
 * Removes a clip-art sticker from its parent frame when its delete button is clicked, unless the
 * sticker is locked.
 */
package app.norbedor.listeners;

import android.view.View;
import android.widget.FrameLayout;

public class ClipArtDeleteListener implements View.OnClickListener {
    public final ClipArtView clipArt;

    public ClipArtDeleteListener(ClipArtView clipArt) {
        this.clipArt = clipArt;
    }

    @Override
    public void onClick(View v) {
        if (!clipArt.locked) {
            clipArt.parentFrame = (FrameLayout) clipArt.getParent();
            clipArt.parentFrame.performClick();
            // frame is the ClipArtView itself, so this removes the whole sticker with its
            // controls, after a click has been fired on the parent.
            clipArt.parentFrame.removeView(clipArt.frame);
        }

    }

}
