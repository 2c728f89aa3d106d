/*
 * Rotates a clip-art sticker by dragging its rotate handle around the sticker's center. On
 * ACTION_DOWN it stores the current rotation, the center (layout margins plus half the size) and
 * the touch offset from that center with y pointing up. Each ACTION_MOVE turns the current touch
 * point into an angle and rotates the frame by its difference from the starting angle. All of this
 * state lives in public fields of the ClipArtView, which its drag listener also writes.
 */
package app.norbedor.listeners;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class ClipArtRotateListener implements View.OnTouchListener {
    public final ClipArtView clipArt;

    public ClipArtRotateListener(ClipArtView clipArt) {
        this.clipArt = clipArt;
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A locked sticker consumes the touch by returning true and is not rotated.
        if (clipArt.locked) return clipArt.locked;

        clipArt.layoutParams = (FrameLayout.LayoutParams) clipArt.frame.getLayoutParams();
        clipArt.parentFrame = (FrameLayout) clipArt.getParent();
        int[] pos = new int[2];
        // Raw screen coordinates are shifted by the parent's on-screen origin so they share a
        // space with the layout margins used for the center.
        clipArt.parentFrame.getLocationOnScreen(pos);

        // Touch point relative to the parent frame.
        int rx = ((int) event.getRawX()) - pos[0];
        int ry = ((int) event.getRawY()) - pos[1];

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {

                clipArt.frame.invalidate();
                // Record starting angle.
                clipArt.startRotation = clipArt.frame.getRotation();

                // Record rotation center point.
                clipArt.centerX = clipArt.layoutParams.leftMargin + clipArt.getWidth() / 2;
                clipArt.centerY = clipArt.layoutParams.topMargin + clipArt.getHeight() / 2;

                // Cache the offset of the touch point from the center.
                clipArt.touchOffsetX = rx - clipArt.centerX;
                // Y is flipped (center minus touch) so that atan2 measures angles
                // counterclockwise, as on a y-up plane.
                clipArt.touchOffsetY = clipArt.centerY - ry;
            }
            break;

            // Example: the touch starts right of the center (offset 100,0, angle 0°) and moves
            // straight above it (offset 0,100, angle 90°). Then 0 − 90 = −90 becomes 270 after
            // normalising, and a clockwise rotation of 270° turns the view a quarter turn
            // counterclockwise with the finger. The angle is truncated to whole degrees.
            case MotionEvent.ACTION_MOVE: {
                // Calculate rotation angle.
                // Current angle less original angle = angular change.
                int angle =
                        (int)
                                (Math.toDegrees(Math.atan2(clipArt.touchOffsetY, clipArt.touchOffsetX))
                                        - Math.toDegrees(Math.atan2(clipArt.centerY - ry, rx - clipArt.centerX)));

                // Normalise.
                if (angle < 0) angle += 360;

                // Rotate.
                clipArt.frame.setRotation((clipArt.startRotation + angle) % 360);
            }
            break;

            default:
                // no-op
                break;
        }
        // Returning true on ACTION_DOWN keeps later MOVE events coming to this handle.
        return true;
    }
}
