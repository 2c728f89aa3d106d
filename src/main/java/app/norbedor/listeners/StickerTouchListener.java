/*
 * Moves, scales and rotates a sticker ImageView with one or two fingers by setting its image
 * matrix. The gesture state lives on StickerActivity: matrix holds the transform at gesture start,
 * savedMatrix holds the one shown, and touchMode, startPoint, midPoint, startDistance and
 * startRotation hold the starting values. Each move rebuilds savedMatrix from matrix, so changes
 * are measured from the gesture start instead of piling up between events.
 */
package app.norbedor.listeners;

import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.belvavik.norbedor.mensuitphotoeditor.activity.StickerActivity;

public class StickerTouchListener implements View.OnTouchListener {
    public final StickerActivity activity;

    public StickerTouchListener(StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(final View v, MotionEvent event) {
        final ImageView view = (ImageView) v;
        view.setScaleType(ImageView.ScaleType.MATRIX);
        // These names for the masked action codes are used only to build the debug log line.
        String[] touchEvents = new String[]{
                "DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE",
                "POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?"
        };
        StringBuilder sb = new StringBuilder();
        int eventAction = event.getAction();
        int eventCode = eventAction & MotionEvent.ACTION_MASK;
        sb.append("event ACTION_").append(touchEvents[eventCode]);
        switch (eventAction & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                sb.append("(pid ").append(eventAction >> MotionEvent.ACTION_POINTER_ID_SHIFT);
                sb.append(")");
                break;
        }
        sb.append("[");
        for (int i = 0; i < event.getPointerCount(); i++) {
            sb.append("#").append(i);
            sb.append("(pid ").append(event.getPointerId(i));
            sb.append(")=").append((int) event.getX(i));
            sb.append(",").append((int) event.getY(i));
            if (i + 1 < event.getPointerCount()) {
                sb.append(";");
            }
        }
        sb.append("]");
        Log.d("Touch", sb.toString());
        // touchMode: 0 = none, 1 = drag, 2 = zoom and rotate
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                activity.matrix.set(activity.savedMatrix);
                activity.startPoint.set(event.getX(), event.getY());
                Log.d("Touch", "mode=DRAG");
                activity.touchMode = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                activity.startDistance = getPointerDistance(event);
                // Pinching begins only when the fingers are more than 10 px apart; otherwise
                // touchMode keeps its value and the base matrix is not taken again.
                if (activity.startDistance > 10f) {
                    activity.matrix.set(activity.savedMatrix);
                    PointF midPoint = activity.midPoint;
                    float x = event.getX(0);
                    float x2 = event.getX(1);
                    float y = event.getY(0);
                    float y2 = event.getY(1);
                    midPoint.set((x + x2) / 2f, (y + y2) / 2f);
                    activity.touchMode = 2;
                }
                // This is set even when no pinch began; the move code only tests pinchPoints for
                // null before rotating.
                activity.pinchPoints = new float[4];
                activity.pinchPoints[0] = event.getX(0);
                activity.pinchPoints[1] = event.getX(1);
                activity.pinchPoints[2] = event.getY(0);
                activity.pinchPoints[3] = event.getY(1);
                activity.startRotation = getRotationAngle(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one finger of a pinch stops all movement until a new DOWN or another
                // second finger, so the remaining finger does not drag.
                activity.touchMode = 0;
                Log.d("Touch", "mode=NONE");
                break;
            case MotionEvent.ACTION_MOVE:
                switch (activity.touchMode) {
                    case 1:
                        // For a drag, the image is the base transform plus the offset from the
                        // touch-down point; a finger 40 px right of where it landed shifts the
                        // image 40 px right.
                        activity.savedMatrix.set(activity.matrix);
                        activity.savedMatrix.postTranslate(event.getX() - activity.startPoint.x,
                                event.getY() - activity.startPoint.y);
                        break;
                    case 2:
                        // With three or more fingers down, moves are ignored, and the last
                        // transform stays shown.
                        if (event.getPointerCount() == 2) {
                            float newDistance = getPointerDistance(event);
                            activity.savedMatrix.set(activity.matrix);
                            if (newDistance > 10f) {
                                // The scale is relative to the start: fingers 100 px apart at
                                // start and 150 px now give 1.5, applied about the midpoint fixed
                                // at POINTER_DOWN.
                                float tempScale = newDistance / activity.startDistance;
                                activity.savedMatrix.postScale(tempScale, tempScale,
                                        activity.midPoint.x, activity.midPoint.y);
                            }
                            if (activity.pinchPoints != null) {
                                // With pointer 0 at (200,100) and pointer 1 at (100,100), the
                                // angle is 0°; moving pointer 0 to (100,200) gives 90°, so the
                                // image turns 90° from its start.
                                activity.currentRotation = getRotationAngle(event);
                                // The rotation pivots on the view centre, not on the midpoint.
                                activity.savedMatrix.postRotate(activity.currentRotation - activity.startRotation,
                                        view.getMeasuredWidth() / 2, view.getMeasuredHeight() / 2);
                            }
                        }
                        break;
                }
                break;
            case MotionEvent.ACTION_UP:
                activity.touchMode = 0;
                Log.d("Touch", "mode=NONE");
                break;
        }
        // The matrix is applied on every event, even events that change nothing, so the view
        // always shows savedMatrix.
        view.setImageMatrix(activity.savedMatrix);
        return true;
    }

    /**
     * Returns the angle in degrees of the line from pointer 1 to pointer 0, between -180 and 180.
     * It needs at least two pointers.
     */
    public final float getRotationAngle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2((event.getY(0) - event.getY(1)), (event.getX(0) - event.getX(1))));
    }

    /**
     * Returns the straight-line distance between pointers 0 and 1, so the event must carry at
     * least two pointers.
     */
    public final float getPointerDistance(MotionEvent event) {
        float diffX = event.getX(0) - event.getX(1);
        float diffY = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(diffX * diffX + diffY * diffY);
    }
}
