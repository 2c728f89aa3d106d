/*
 * Exercises the sticker editor, which opens on the bitmap in ImageActivity.savedBitmap, so the
 * before-hook sets a 150 by 150 solid photo before building the activity. Gallery taps add
 * ClipArtView children to the image frame, and the background gallery and the text screen change
 * the picture. Save renders the frame through an AsyncTask, writes a JPEG and moves to the share
 * screen. Native graphics mode makes bitmaps really drawn, so they can be compared pixel by pixel.
 * The save tests swap the AsyncTask executor for a paused one, so the background step runs only
 * when the test calls runAll.
 */
package com.belvavik.norbedor.mensuitphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import com.belvavik.norbedor.mensuitphotoeditor.activity.ImageActivity;
import com.belvavik.norbedor.mensuitphotoeditor.activity.Share_Activity;
import com.belvavik.norbedor.mensuitphotoeditor.activity.StickerActivity;
import com.belvavik.norbedor.mensuitphotoeditor.activity.TextActivity;

import app.norbedor.listeners.ClipArtView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Sticker screen, started as the editor starts it (after ImageActivity.savedBitmap is set):
 * galleries, delete, background, text, save and back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTest {
    /**
     * Rebuilt before every test from the photo set in open.
     */
    private StickerActivity activity;

    @Before
    public void open() {
        Bitmap photo = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        // A solid, non-white colour gives the saved picture real content to compare against.
        photo.eraseColor(Color.rgb(200, 60, 20));
        ImageActivity.savedBitmap = photo;
        activity = Robolectric.buildActivity(StickerActivity.class).setup().get();
        // Runs the work the activity posted during setup before any test step.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ClipArtView lastSticker() {
        // The newest sticker is the last child, and this returns null when the last child is not a
        // sticker, as before any is added.
        View last = activity.imageFrame.getChildAt(activity.imageFrame.getChildCount() - 1);
        return last instanceof ClipArtView ? (ClipArtView) last : null;
    }

    private static Bitmap bitmapOf(ImageView view) {
        // Assumes the view holds a BitmapDrawable, which the stickers and the background here are
        // expected to hold.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void galleryTapsAddStickersAndDeleteRemovesOne() {
        Gallery[] galleries = {activity.hairGallery, activity.capGallery, activity.glassGallery, activity.tattoGallery};
        // Each gallery is paired by index with the resource array it is expected to draw from.
        Integer[][] items = {activity.hairItems, activity.carItems, activity.funnyItems, activity.tattooItems};
        int children = activity.imageFrame.getChildCount();
        for (int g = 0; g < galleries.length; g++) {
            // Each tap at position 2 adds one sticker, so after gallery g the frame has g+1 more
            // children than at start; the four taps raise the count by four.
            galleries[g].performItemClick(null, 2, 2);
            assertEquals(children + g + 1, activity.imageFrame.getChildCount());
            // The sticker's image is compared pixel for pixel with the resource at index 2 of the
            // matching array.
            assertTrue(bitmapOf(lastSticker().clipArtImage).sameAs(
                    BitmapFactory.decodeResource(activity.getResources(), items[g][2])));
        }

        ClipArtView sticker = lastSticker();
        // Deleting the sticker from the fourth gallery detaches it from the frame and leaves three
        // added children.
        sticker.findViewById(R.id.del).performClick();
        assertEquals(children + 3, activity.imageFrame.getChildCount());
        assertNull(sticker.getParent());
    }

    @Test
    public void backgroundTapSetsBackground() {
        // Position 4 of the background gallery is expected to map to drawable b05.
        activity.bgGallery.performItemClick(null, 4, 4);
        assertTrue(bitmapOf(activity.bgImage).sameAs(
                BitmapFactory.decodeResource(activity.getResources(), R.drawable.b05)));
    }

    @Test
    public void textReturnAddsTextSticker() {
        activity.textLayout.performClick();
        ShadowActivity.IntentForResult text = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TextActivity.class.getName(), text.intent.getComponent().getClassName());
        // The text screen is expected to be started for result with request code 1.
        assertEquals(1, text.requestCode);

        // As TextActivity leaves them when done.
        TextActivity.enteredText = "Hello";
        // The result intent sent back is empty, so the sticker can only come from these static
        // fields.
        TextActivity.fontTypeface = Typeface.DEFAULT_BOLD;
        TextActivity.textSize = 60;
        TextActivity.textColor = Color.BLUE;
        shadowOf(activity).receiveResult(text.intent, Activity.RESULT_OK, new Intent());

        // The sticker must match a bitmap rendered by the activity's own helper with the same
        // text, size, colour and font.
        assertTrue(bitmapOf(lastSticker().clipArtImage).sameAs(
                activity.createTextBitmap("Hello", 60, Color.BLUE, Typeface.DEFAULT_BOLD)));
    }

    @Test
    public void saveWritesFramePictureAndOpensShare() {
        // A paused executor holds the save task's background work until runAll, so the test
        // controls when it runs.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        activity.hairGallery.performItemClick(null, 0, 0);
        boolean[] drawnOffMain = {false};
        // A plain 10 by 10 view added to the frame records whether its draw ever runs off the main
        // looper.
        activity.imageFrame.addView(new View(activity) {
            @Override
            public void draw(Canvas canvas) {
                drawnOffMain[0] |= Looper.myLooper() != Looper.getMainLooper();
                super.draw(canvas);
            }
        }, 10, 10);
        // Lets the added views lay out before the frame is saved.
        idle();

        activity.saveButton.performClick();
        background.runAll();
        // The interstitial loaded at start shows first; its close goes on to the share screen.
        idle();

        assertEquals(Share_Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The saved path is published in a static field for the share screen.
        File file = new File(StickerActivity.savedImagePath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Men Suit Photo"), file.getParentFile());
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        // The frame is captured again on the test thread for comparison with the written file.
        Bitmap frame = StickerActivity.captureLayout(activity);
        assertEquals(frame.getWidth(), saved.getWidth());
        assertEquals(frame.getHeight(), saved.getHeight());
        // Samples every eighth pixel in both directions, starting 4 in (x = 4, 12, 20 and so on),
        // rather than checking each one.
        for (int y = 4; y < frame.getHeight(); y += 8) {
            for (int x = 4; x < frame.getWidth(); x += 8) {
                int a = frame.getPixel(x, y);
                int b = saved.getPixel(x, y);
                // JPEG is lossy: each channel within a few steps.
                assertTrue(Math.abs(Color.red(a) - Color.red(b)) < 24
                        && Math.abs(Color.green(a) - Color.green(b)) < 24
                        && Math.abs(Color.blue(a) - Color.blue(b)) < 24);
            }
        }
        // The progress dialog must be dismissed once saving ends, whether the save succeeded or
        // failed.
        assertFalse(StickerActivity.progressDialog.isShowing());
        // The views belong to the main thread, so the capture must not draw them from the task's.
        assertFalse(drawnOffMain[0]);
    }

    @Test
    public void aFailedSaveStaysAndSaysSo() throws Exception {
        // A file where the folder should be: nothing can be written.
        new File(Environment.getExternalStorageDirectory(), "Men Suit Photo").createNewFile();
        // With the folder's path taken by a plain file, creating the folder and writing the
        // picture both fail.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);

        activity.saveButton.performClick();
        background.runAll();
        idle();

        // A failed save must start no activity and show a toast instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertFalse(StickerActivity.progressDialog.isShowing());
    }

    @Test
    public void resizeHandleResizesARotatedStickerAlongItsOwnAxes() {
        activity.hairGallery.performItemClick(null, 0, 0);
        idle();
        ClipArtView sticker = lastSticker();
        // The 90-degree turn swaps which screen axis the drag maps to.
        sticker.setRotation(90);
        int width = sticker.getWidth();
        int height = sticker.getHeight();

        // Turned a quarter, the frame's height lies across the screen: a drag 40 px to the right
        // takes 40 px off each side of the height and leaves the width.
        View handle = sticker.findViewById(R.id.sacle);
        // Both events share one down time, and the move comes 10 ms later, 40 px to the right of
        // the down point.
        long t = SystemClock.uptimeMillis();
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 140, 100, 0));
        // The result is read from the sticker's layout params, with no layout pass after the move;
        // a sticker 200 px tall would end at 120 px.
        assertEquals(width, sticker.layoutParams.width);
        assertEquals(height - 80, sticker.layoutParams.height);
    }

    @Test
    public void backAndCloseShutAnOpenPanelFirst() {
        // Opening the sticker panel sets panelOpen, and the close button must then hide both the
        // category list and the items frame.
        activity.stickerLayout.performClick();
        assertTrue(activity.panelOpen);
        activity.closeCategoryLayout.performClick();
        assertFalse(activity.panelOpen);
        assertEquals(View.GONE, activity.categoryLayout.getVisibility());
        assertEquals(View.GONE, activity.itemsFrame.getVisibility());

        activity.bgLayout.performClick();
        assertTrue(activity.panelOpen);
        // With a panel open, back closes it and shows no dialog, and only a second back press
        // opens the exit dialog.
        activity.onBackPressed();
        assertFalse(activity.panelOpen);
        assertEquals(View.GONE, activity.bgImgLayout.getVisibility());
        assertEquals(View.GONE, activity.itemsFrame.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        activity.onBackPressed();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
