/*
 * Resizes a ClipArtView's frame by dragging while keeping the frame's centre fixed. Touch down
 * stores the raw screen point, the size and the margins in fields on the target. Each move
 * measures the drag from that point, projects it onto the frame's own rotated axes and sets the
 * width, height and margins from those stored start values. Nothing changes while the target is
 * locked, yet every event is still consumed.
 */
package app.norbedor.listeners;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class DragRotateTouchListener implements View.OnTouchListener {
    public final ClipArtView target;

    public DragRotateTouchListener(ClipArtView target) {
        this.target = target;
    }

    @Override
    @SuppressLint("NewApi")
    public boolean onTouch(View v, MotionEvent event) {
        if (!target.locked) {
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            target.layoutParams = (FrameLayout.LayoutParams) target.frame.getLayoutParams();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    target.frame.invalidate();
                    target.touchOffsetX = x;
                    target.touchOffsetY = y;
                    target.startWidth = target.frame.getWidth();
                    target.startHeight = target.frame.getHeight();
                    target.startLeftMargin = target.layoutParams.leftMargin;
                    target.startTopMargin = target.layoutParams.topMargin;
                    break;

                case MotionEvent.ACTION_MOVE:
                    // This is the angle of the drag vector in degrees, folded from the -180 to 180
                    // range of atan2 into 0 to 360.
                    float ang = (float) Math.toDegrees(Math.atan2(y
                            - target.touchOffsetY, x - target.touchOffsetX));
                    if (ang < 0f) {
                        ang = ang + 360;
                    }
                    double distance = Math.sqrt(Math.pow(
                            x - target.touchOffsetX, 2)
                            + Math.pow(y - target.touchOffsetY, 2));

                    // Subtracting the frame rotation expresses the drag in the frame's own axes.
                    // With rotation 90, a 30 px drag to the right gives xDistance 0 and yDistance
                    // -30, so the height shrinks by 60 and the width stays the same. The int casts
                    // truncate each part.
                    double xDistance = (int) (distance * Math.cos(Math
                            .toRadians(ang - target.frame.getRotation())));
                    double yDistance = (int) (distance * Math.sin(Math
                            .toRadians(ang - target.frame.getRotation())));

                    // startWidth is the width at touch down. For example, a 200 px width with a 30
                    // px drag gives 260, and leftMargin drops by 30.
                    double width = target.startWidth + xDistance * 2;
                    double height = target.startHeight + yDistance * 2;
                    target.parentFrame = (FrameLayout) target.getParent();
                    // A size larger than the parent frame in either axis skips the whole update.
                    // Inside that limit, each axis changes only when its new size exceeds 150 px.
                    if (width <= target.parentFrame.getWidth()
                            && height <= target.parentFrame.getHeight()) {

                        if (width > 150) {
                            target.layoutParams.width = (int) width;
                            target.layoutParams.leftMargin = (int) (target.startLeftMargin - xDistance);
                        }
                        if (height > 150) {
                            target.layoutParams.height = (int) height;
                            target.layoutParams.topMargin = (int) (target.startTopMargin - yDistance);
                        }
                        target.frame.setLayoutParams(target.layoutParams);
                        target.frame.performLongClick();
                    }
                    break;
            }
        }
        return true;
    }
}
