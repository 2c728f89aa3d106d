package app.suit.editor.core.touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * One finger moves the touched view, two fingers zoom it. The sign of scaleX is kept, so a
 * mirrored photo stays mirrored.
 */
public class ImageTouchListener implements View.OnTouchListener {
    /**
     * lastX and lastY hold the last raw position. startDistance and startScale are taken when a
     * second finger lands and stay fixed for the rest of that pinch.
     */
    public float lastX, lastY, startDistance, startScale;
    /**
     * Set when a finger of a pinch lifts; the next move only takes the remaining finger as start.
     */
    public boolean restart;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                restart = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = distance(v, event);
                // The scale at the start of the pinch is read from scaleY because scaleX carries
                // the mirror sign.
                startScale = Math.abs(v.getScaleY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                restart = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    // Zoom is relative to the start of the pinch. For example, at 1x scale,
                    // fingers going from 100 to 200 px apart give 2x. The floor of 1 keeps two
                    // coinciding fingers from dividing by zero.
                    float scale = startScale * distance(v, event) / Math.max(startDistance, 1f);
                    v.setScaleX(Math.signum(v.getScaleX()) * scale);
                    v.setScaleY(scale);
                } else if (!restart) {
                    // Raw coordinates are screen-based, so moving the view does not change the
                    // next delta.
                    v.setTranslationX(v.getTranslationX() + event.getRawX() - lastX);
                    v.setTranslationY(v.getTranslationY() + event.getRawY() - lastY);
                }
                // Updated after every move, including pinch moves, so that a single-finger drag
                // after a pinch starts from the finger that remains.
                lastX = event.getRawX();
                lastY = event.getRawY();
                restart = false;
                break;
        }
        // Consuming ACTION_DOWN is what makes the view receive the moves and pointer events that
        // follow.
        return true;
    }

    /**
     * Finger spacing on screen: the event's points are in the view's scaled space, so the spacing
     * is multiplied back by the view's scale.
     */
    public final float distance(View v, MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy) * Math.abs(v.getScaleY());
    }
}
