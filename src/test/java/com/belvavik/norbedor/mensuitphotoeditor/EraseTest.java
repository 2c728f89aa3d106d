/*
 * Checks the eraser screen, GPS_EraseActivity, which reads its photo from the static
 * ImageActivity.currentBitmap and writes its result back there. Each test opens it on an opaque
 * red 200 by 100 bitmap with the brush offset set to 40 and takes the erase view's result bitmap.
 * It then drives that view with synthetic drags placed in view coordinates from the centred
 * bitmap's position. Done runs its work as an AsyncTask through a paused executor, and the
 * executor override is reset after every test.
 */
package com.belvavik.norbedor.mensuitphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.belvavik.norbedor.mensuitphotoeditor.activity.GPS_EraseActivity;
import com.belvavik.norbedor.mensuitphotoeditor.activity.ImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Eraser screen: a drag erases, undo and redo follow it, repair paints the photo back, done hands
 * the cropped photo to the editor and cancel leaves it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraseTest {
    private static final int OFFSET = 40;
    private Bitmap photo;
    private GPS_EraseActivity activity;
    private Bitmap result;

    /** Opens the eraser on an opaque red photo, as the editor does, with the brush 40 px above the finger. */
    @Before
    public void open() {
        photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        ImageActivity.currentBitmap = photo;
        activity = Robolectric.buildActivity(GPS_EraseActivity.class).setup().get();
        idle();
        assertNotNull("layout pass built the erase view", activity.eraseView);
        // Set before any drag, since drag adds the same 40 to the finger's y so that the brush
        // lands on the wanted row.
        activity.offsetSeek.setProgress(OFFSET);
        // The bitmap that strokes change; alphaAt and the pixel checks read it directly.
        result = activity.eraseView.getResultBitmap();
    }

    @After
    public void clear() {
        // Undoes the overrideExecutor call made in the done test, so later tests run AsyncTasks
        // normally.
        ShadowPausedAsyncTask.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags along a row of the bitmap from x0 to x1; the finger is OFFSET below the brush. */
    private void drag(float x0, float x1, float y) {
        // Treats the result bitmap as drawn centred at its own size in the view. For example, a
        // 1000 wide view and a 200 wide bitmap give left = 400, so bitmap x 50 becomes view x 450.
        float left = (activity.viewWidth - result.getWidth()) / 2f;
        float top = (activity.viewHeight - result.getHeight()) / 2f + OFFSET;
        long t = SystemClock.uptimeMillis();
        // Down, a move to the midpoint, a move to the end, then up, 10 ms apart, so the stroke
        // covers the whole path; the idle afterwards lets work posted by the view run before the
        // checks.
        activity.eraseView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, left + x0, top + y, 0));
        activity.eraseView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, left + (x0 + x1) / 2, top + y, 0));
        activity.eraseView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, left + x1, top + y, 0));
        activity.eraseView.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, left + x1, top + y, 0));
        idle();
    }

    private int alphaAt(int x, int y) {
        return Color.alpha(result.getPixel(x, y));
    }

    @Test
    public void dragErasesAndUndoRedoFollow() {
        int w = result.getWidth();
        int h = result.getHeight();
        assertFalse(activity.undoButton.isEnabled());
        assertFalse(activity.redoButton.isEnabled());

        // A stroke across the middle half of the centre row makes the centre fully transparent.
        // The top row and a pixel 2 from the left edge stay opaque, so the brush does not reach
        // the top row and the erased area stops short of the left edge.
        drag(w / 4f, w * 3 / 4f, h / 2f);
        assertEquals(0, alphaAt(w / 2, h / 2));
        assertEquals(255, alphaAt(w / 2, 0));
        assertEquals(255, alphaAt(2, h / 2));
        // One stroke enables only undo. Undo then restores the exact red and swaps which button is
        // enabled, and redo swaps them back.
        assertTrue(activity.undoButton.isEnabled());
        assertFalse(activity.redoButton.isEnabled());

        activity.undoButton.performClick();
        assertEquals(Color.RED, result.getPixel(w / 2, h / 2));
        assertFalse(activity.undoButton.isEnabled());
        assertTrue(activity.redoButton.isEnabled());

        activity.redoButton.performClick();
        assertEquals(0, alphaAt(w / 2, h / 2));
        assertTrue(activity.undoButton.isEnabled());
        assertFalse(activity.redoButton.isEnabled());
    }

    @Test
    public void repairPaintsThePhotoBack() {
        int w = result.getWidth();
        int h = result.getHeight();
        drag(w / 4f, w * 3 / 4f, h / 2f);
        assertEquals(0, alphaAt(w / 2, h / 2));

        // Repair switches the brush mode, so the same stroke now paints the red photo back where
        // it was erased.
        activity.repairLayout.performClick();
        drag(w / 4f, w * 3 / 4f, h / 2f);
        assertEquals(Color.RED, result.getPixel(w / 2, h / 2));
    }

    @Test
    public void doneReturnsThePhotoCroppedToWhatIsLeft() {
        int w = result.getWidth();
        int h = result.getHeight();
        // A stroke along the top edge, wider than the photo, erases its top rows.
        drag(-60, w + 60, 0);
        assertEquals(0, alphaAt(w / 2, 0));

        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        // The checks below expect the erased top rows to be gone: the full width is kept, the
        // height lies between half and all of the original, and the pixels are exactly the bottom
        // rows of the result bitmap.
        activity.doneButton.performClick();
        background.runAll();
        idle();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        Bitmap cropped = ImageActivity.currentBitmap;
        assertEquals(w, cropped.getWidth());
        assertTrue(cropped.getHeight() < h && cropped.getHeight() > h / 2);
        // Comparing against the bottom rows of the result fixes which rows were kept: the crop
        // starts at y = h - height.
        assertTrue(cropped.sameAs(Bitmap.createBitmap(result, 0, h - cropped.getHeight(), w, cropped.getHeight())));
        // The new top row is not fully transparent, so no erased row is left above the photo.
        assertTrue(Color.alpha(cropped.getPixel(w / 2, 0)) > 0);
    }

    @Test
    public void cancelLeavesThePhoto() {
        // A full-width stroke changes the erase view's bitmap, yet after cancel the original photo
        // object and its red centre must be unchanged, so the stroke never painted into the
        // caller's bitmap.
        drag(0, result.getWidth(), result.getHeight() / 2f);
        activity.backButton.performClick();
        idle();

        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertSame(photo, ImageActivity.currentBitmap);
        assertEquals(Color.RED, photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2));
    }
}
