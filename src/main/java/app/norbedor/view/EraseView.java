package app.norbedor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.activity.GPS_EraseActivity;

import java.util.ArrayList;

/**
 * The eraser canvas: shows the photo centred, erases it to transparent along the finger (repair
 * paints the original back), erases the tapped colour (magic), zooms and moves, and keeps each
 * finished step so it can be undone and redone.
 */
public class EraseView extends View {
    /**
     * Any value other than zoom or magic draws repair, since only MODE_ERASE gets the clearing
     * paint.
     */
    public static final int MODE_ERASE = 0;
    public static final int MODE_REPAIR = 1;
    public static final int MODE_ZOOM = 2;
    public static final int MODE_MAGIC = 3;
    public static final int DEFAULT_MODE = MODE_ERASE;

    /** The photo as it came in: repair paints it back, and every rebuild starts from it. */
    private final Bitmap original;
    /** The edited photo, transparent where erased. */
    private final Bitmap result;
    private final Canvas resultCanvas;
    /** Maps bitmap to view coordinates: centred at first, then zoomed and moved. */
    private final Matrix matrix = new Matrix();
    /** Finished steps; the first {@code applied} are in the result, the rest can be redone. */
    private final ArrayList<Step> steps = new ArrayList<>();
    /**
     * Ranges from 0 to steps.size(); undo and redo require canUndo and canRedo to hold.
     */
    private int applied;
    /** The stroke under the finger, shown live and kept as a step when the finger lifts. */
    private Step stroke;
    private int mode = DEFAULT_MODE;
    private int circleSpace;
    private int eraseSize;
    private int eraseSmooth;
    private int magicThreshold;
    private float lastX, lastY, lastDistance;
    private int lastPointers;

    /** A brush stroke (path and paint in bitmap coordinates) or, without a path, a magic erase. */
    private static final class Step {
        Path path;
        Paint paint;
        int color, threshold;
    }

    public EraseView(Context context, Bitmap bitmap, int bitmapWidth, int bitmapHeight, int viewWidth, int viewHeight) {
        super(context);
        original = bitmap;
        // A mutable ARGB_8888 copy, so it can be drawn on and hold alpha.
        result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        resultCanvas = new Canvas(result);
        // The sizes should match the bitmap; e.g. 800x600 in a 1080x1920 view starts at 140, 660.
        matrix.setTranslate((viewWidth - bitmapWidth) / 2f, (viewHeight - bitmapHeight) / 2f);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /** Distance in screen pixels from the finger up to the brush, so the finger does not hide it. */
    public void setCircleSpace(int circleSpace) {
        this.circleSpace = circleSpace;
    }

    /** Brush diameter in screen pixels. */
    public void setEraseOffset(int eraseSize) {
        this.eraseSize = eraseSize;
    }

    /** Blur radius of the brush edge in screen pixels; 0 gives a hard edge. */
    public void setEraseSmooth(int eraseSmooth) {
        this.eraseSmooth = eraseSmooth;
    }

    /** Largest difference per colour channel (0-255) that magic erase still takes as the tapped colour. */
    public void setMagicThreshold(int magicThreshold) {
        this.magicThreshold = magicThreshold;
    }

    /** Rebuilds the result from the original and the applied steps. */
    public void startErase() {
        // Cleared first so pixels the original leaves transparent do not keep old edits.
        result.eraseColor(Color.TRANSPARENT);
        resultCanvas.drawBitmap(original, 0, 0, null);
        // Order matters: magic works on what earlier strokes left, and repair can bring back what
        // magic took.
        for (int i = 0; i < applied; i++) {
            apply(steps.get(i));
        }
    }

    /** When the last step is a magic erase, runs it again with the current threshold. */
    public void startMagic() {
        if (applied > 0 && steps.get(applied - 1).path == null) {
            steps.get(applied - 1).threshold = magicThreshold;
            startErase();
        }
    }

    public void refresh() {
        invalidate();
    }

    public void undo() {
        applied--;
        // Strokes cannot be taken back, so rebuild from the original.
        startErase();
        invalidate();
    }

    public void redo() {
        // Applies only the next step on the current result; addStep relies on this.
        apply(steps.get(applied++));
        invalidate();
    }

    public boolean canUndo() {
        return applied > 0;
    }

    public boolean canRedo() {
        return applied < steps.size();
    }

    /** The reset button: puts the original back and forgets every step, so nothing is left to undo or redo. */
    public void stepForward() {
        steps.clear();
        applied = 0;
        startErase();
        invalidate();
    }

    /** The edited photo, transparent where erased. */
    public Bitmap getResultBitmap() {
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The live stroke erases inside a layer, so the view behind shows through.
        canvas.saveLayer(null, null);
        canvas.concat(matrix);
        canvas.drawBitmap(result, 0, 0, null);
        if (stroke != null) {
            // Drawn after concat because its path and width are in bitmap units; it reaches result
            // only on lift.
            canvas.drawPath(stroke.path, stroke.paint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == MODE_ZOOM) {
            zoom(event);
            return true;
        }
        // The brush sits circleSpace above the finger; magic takes the colour right under it.
        float[] point = {event.getX(), event.getY() - (mode == MODE_MAGIC ? 0 : circleSpace)};
        // Touch points go through the inverse into bitmap pixels, so steps land right at any zoom.
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        inverse.mapPoints(point);
        // getAction holds a pointer index for a second finger's down or up, so those codes match
        // nothing here.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mode == MODE_MAGIC) {
                    magic((int) point[0], (int) point[1]);
                } else {
                    startStroke(point[0], point[1]);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (stroke != null) {
                    stroke.path.lineTo(point[0], point[1]);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (stroke != null) {
                    addStep(stroke);
                }
                stroke = null;
                break;
        }
        invalidate();
        return true;
    }

    /** Starts an erase or repair stroke; size and blur are turned from screen to bitmap pixels. */
    private void startStroke(float x, float y) {
        // mapRadius(1) gives the zoom; e.g. at zoom 2 a 40 px brush becomes 20 bitmap pixels.
        float scale = matrix.mapRadius(1);
        stroke = new Step();
        stroke.path = new Path();
        // The zero-length line draws a round dot, so a tap alone also erases.
        stroke.path.moveTo(x, y);
        stroke.path.lineTo(x, y);
        stroke.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        stroke.paint.setStyle(Paint.Style.STROKE);
        stroke.paint.setStrokeCap(Paint.Cap.ROUND);
        stroke.paint.setStrokeJoin(Paint.Join.ROUND);
        stroke.paint.setStrokeWidth(eraseSize / scale);
        if (eraseSmooth > 0) {
            // BlurMaskFilter needs a radius above 0, hence the check.
            stroke.paint.setMaskFilter(new BlurMaskFilter(eraseSmooth / scale, BlurMaskFilter.Blur.NORMAL));
        }
        if (mode == MODE_ERASE) {
            stroke.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        } else {
            // The shader shares bitmap coordinates, so repair restores the original's pixels in
            // place.
            stroke.paint.setShader(new BitmapShader(original, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
    }

    /** Erases the original's colour at x, y within the threshold; a tap beside the photo does nothing. */
    private void magic(int x, int y) {
        if (x >= 0 && y >= 0 && x < original.getWidth() && y < original.getHeight()) {
            Step step = new Step();
            // Read from the original, so tapping an erased spot still picks the photo's colour.
            step.color = original.getPixel(x, y);
            step.threshold = magicThreshold;
            addStep(step);
        }
    }

    /** Drops the steps that could be redone, applies the new one and updates the activity's buttons. */
    private void addStep(Step step) {
        steps.subList(applied, steps.size()).clear();
        steps.add(step);
        redo();
        // Buttons update only when the context is the eraser activity itself, not a wrapper.
        if (getContext() instanceof GPS_EraseActivity) {
            ((GPS_EraseActivity) getContext()).updateUndoButton();
            ((GPS_EraseActivity) getContext()).updateRedoButton();
        }
    }

    private void apply(Step step) {
        if (step.path != null) {
            resultCanvas.drawPath(step.path, step.paint);
            return;
        }
        int width = result.getWidth();
        int height = result.getHeight();
        // One int per pixel; e.g. 1000x800 takes 800,000 ints, about 3.2 MB.
        int[] pixels = new int[width * height];
        result.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            // Alpha is not compared. E.g. threshold 30 and tapped (200,100,50) take (225,80,50)
            // but not (231,100,50).
            if (Math.abs(Color.red(pixels[i]) - Color.red(step.color)) <= step.threshold
                    && Math.abs(Color.green(pixels[i]) - Color.green(step.color)) <= step.threshold
                    && Math.abs(Color.blue(pixels[i]) - Color.blue(step.color)) <= step.threshold) {
                pixels[i] = Color.TRANSPARENT;
            }
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /** One finger moves the photo; two fingers also zoom it about their midpoint. */
    private void zoom(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        float distance = 0;
        int pointers = event.getPointerCount();
        if (pointers > 1) {
            x = (x + event.getX(1)) / 2;
            y = (y + event.getY(1)) / 2;
            distance = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
        }
        // A finger coming or going changes the count, and the next move starts from the new spot.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && pointers == lastPointers) {
            matrix.postTranslate(x - lastX, y - lastY);
            if (pointers > 1) {
                // Spread ratio; e.g. fingers going from 200 to 300 px apart scale by 1.5.
                matrix.postScale(distance / lastDistance, distance / lastDistance, x, y);
            }
        }
        lastX = x;
        lastY = y;
        lastDistance = distance;
        lastPointers = pointers;
        invalidate();
    }
}
