/*
 * Drives the photo editor, ImageActivity, through its controls under Robolectric. Each test starts
 * from a fresh activity opened on a solid green 200 by 200 PNG. Many checks read static fields of
 * ImageActivity such as suitImage, currentBitmap, savedBitmap and colorPanelVisible, so setup
 * resets the ones whose values carry over before building the activity. Activity starts are caught
 * through the shadow activity and answered with receiveResult. Background AsyncTask work goes to a
 * paused executor that the test runs explicitly, and the main looper is idled so that posted work
 * lands before asserting.
 */
package com.belvavik.norbedor.mensuitphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvavik.norbedor.mensuitphotoeditor.activity.GPS_EraseActivity;
import com.belvavik.norbedor.mensuitphotoeditor.activity.ImageActivity;
import com.belvavik.norbedor.mensuitphotoeditor.activity.SelectSuit;
import com.belvavik.norbedor.mensuitphotoeditor.activity.StickerActivity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import app.permissions.PermissionRequestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Editor screen, started as StartActivity starts it (the cropped photo's Uri as data): suit, flip,
 * colour panel, new photo, save and drag.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /**
     * The save test looks for PHOTO in the capture, and the picker test expects NEW_PHOTO at the
     * centre of the replaced image; the two colours differ, so a replacement is visible.
     */
    private static final int PHOTO = Color.rgb(20, 200, 40);
    private static final int NEW_PHOTO = Color.rgb(30, 40, 220);
    private final Application app = RuntimeEnvironment.getApplication();
    private ImageActivity activity;

    @Before
    public void open() throws Exception {
        // Static state carried over from an earlier test.
        ImageActivity.colorPanelVisible = false;
        ImageActivity.savedBitmap = null;
        Intent intent = new Intent(app, ImageActivity.class).setData(writePng("photo.png", PHOTO));
        // setup runs the activity up to resumed and visible, so its views exist; idle then runs
        // whatever the activity posted.
        activity = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        idle();
    }

    /**
     * Writes a solid 200 by 200 square PNG into the cache directory and returns its file Uri; an
     * existing file of that name is overwritten.
     */
    private Uri writePng(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Samples every second pixel in both directions, a quarter of the pixels, which is enough for
     * the large solid areas the tests look for. A pixel counts only on an exact ARGB match, so
     * blended edge pixels never count.
     */
    private static boolean contains(Bitmap bitmap, int color) {
        for (int y = 0; y < bitmap.getHeight(); y += 2) {
            for (int x = 0; x < bitmap.getWidth(); x += 2) {
                if (bitmap.getPixel(x, y) == color) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Expects the view to hold a BitmapDrawable; any other drawable type throws
     * ClassCastException.
     */
    private static Bitmap bitmapOf(android.widget.ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void suitTapChangesSuitAndClearsTint() {
        // A full red tint is set first, so the null filter at the end proves that choosing a suit
        // clears it.
        activity.redBar.setProgress(100);
        assertNotNull(ImageActivity.suitImage.getColorFilter());

        activity.suitLayout.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectSuit.class.getName(), started.getComponent().getClassName());
        SelectSuit suit = Robolectric.buildActivity(SelectSuit.class, started).setup().get();
        idle();
        // Position 1, the second row, is the one whose image is later compared with the psuit2
        // drawable; the row must already be laid out, or findViewHolderForAdapterPosition returns
        // null.
        RecyclerView.ViewHolder row = suit.suitRecycler.findViewHolderForAdapterPosition(1);
        row.itemView.findViewById(R.id.imageView).performClick();

        // sameAs compares size, config and pixels, so the suit view must hold exactly the decoded
        // resource.
        assertTrue(bitmapOf(ImageActivity.suitImage).sameAs(
                BitmapFactory.decodeResource(activity.getResources(), R.drawable.psuit2)));
        assertNull(ImageActivity.suitImage.getColorFilter());
        assertTrue(suit.isFinishing());
    }

    @Test
    public void flipMirrorsAndRestoresAndNeedsPhoto() {
        // Flip toggles the sign of scaleX: 1 becomes -1, then -1 becomes 1 again.
        activity.flipLayout.performClick();
        assertEquals(-1f, activity.mainImage.getScaleX(), 0f);
        activity.flipLayout.performClick();
        assertEquals(1f, activity.mainImage.getScaleX(), 0f);

        // With no drawable, the flip is refused with a toast and scaleX stays at 1.
        activity.mainImage.setImageDrawable(null);
        activity.flipLayout.performClick();
        assertEquals("Please Select Image...", ShadowToast.getTextOfLatestToast());
        assertEquals(1f, activity.mainImage.getScaleX(), 0f);
    }

    @Test
    public void colourPanelTintsDoneKeepsCancelDropsBackClosesFirst() {
        // The panel's open state is kept both in the layout's visibility and in the static
        // colorPanelVisible, and the test checks both after every step.
        activity.colorLayout.performClick();
        assertEquals(View.VISIBLE, activity.colorEffectLayout.getVisibility());
        assertTrue(ImageActivity.colorPanelVisible);
        activity.greenBar.setProgress(50);
        assertNotNull(ImageActivity.suitImage.getColorFilter());
        // Done closes the panel and keeps the tint. Cancel below also closes it but removes every
        // tint, including the green one kept earlier by done.
        activity.doneFilterButton.performClick();
        assertEquals(View.GONE, activity.colorEffectLayout.getVisibility());
        assertFalse(ImageActivity.colorPanelVisible);
        assertNotNull(ImageActivity.suitImage.getColorFilter());

        activity.colorLayout.performClick();
        activity.blueBar.setProgress(10);
        activity.cancelFilterButton.performClick();
        assertEquals(View.GONE, activity.colorEffectLayout.getVisibility());
        assertFalse(ImageActivity.colorPanelVisible);
        assertNull(ImageActivity.suitImage.getColorFilter());

        // Back closes an open panel without asking to exit.
        activity.colorLayout.performClick();
        activity.onBackPressed();
        assertEquals(View.GONE, activity.colorEffectLayout.getVisibility());
        assertFalse(ImageActivity.colorPanelVisible);
        // No dialog has been shown earlier in this test, so a null latest dialog proves that back
        // did not ask.
        assertNull(ShadowDialog.getLatestDialog());

        // With the panel closed it asks; no keeps the screen, yes closes it.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void imageButtonPicksCropsAndReplacesPhoto() throws Exception {
        // The image button starts a gallery pick for a result under pickRequestCode. Its answer is
        // not shown directly; it leads on to the crop screen.
        activity.imageLayout.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        assertEquals(ImageActivity.pickRequestCode, pick.requestCode);

        Uri picked = writePng("picked.png", NEW_PHOTO);
        // receiveResult delivers the pick to onActivityResult, which must answer by starting the
        // cropper under the cropper's own request code.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, crop.requestCode);

        Uri cropped = writePng("cropped.png", NEW_PHOTO);
        // The crop result carries its Uri inside a CropImage.ActivityResult extra. The new photo
        // is then both shown and stored in the static currentBitmap, and each is checked at its
        // centre pixel.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(cropped)));
        assertEquals(NEW_PHOTO, bitmapOf(activity.mainImage).getPixel(100, 100));
        assertEquals(NEW_PHOTO, ImageActivity.currentBitmap.getPixel(100, 100));
    }

    @Test
    public void saveGrantedCapturesPhotoAndSuitThenOpensStickers() {
        // The executor is paused, so the save task's background work runs only at runAll, after
        // its main-thread start.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        // Granting the activity's permissions up front sends the save straight to capture, instead
        // of to the permission screen as in saveDeniedShowsToast.
        shadowOf(app).grantPermissions(activity.permissions);
        Bitmap suit = BitmapFactory.decodeResource(activity.getResources(), R.drawable.psuit1);
        // The suit is a shape on a transparent ground: take its colour low in the middle.
        int suitColor = suit.getPixel(suit.getWidth() / 2, suit.getHeight() * 9 / 10);
        // The sample must be fully opaque, so finding that exact colour in the capture shows that
        // the suit itself was drawn there unblended.
        assertEquals(0xFF, Color.alpha(suitColor));
        // A one-element array, because the anonymous view below must set a flag but can only
        // capture effectively final locals.
        boolean[] drawnOffMain = {false};
        // A 10 by 10 probe view inside the captured frame notes whether it was ever drawn on a
        // thread other than the main one.
        activity.frameContainer.addView(new View(activity) {
            @Override
            public void draw(Canvas canvas) {
                drawnOffMain[0] |= Looper.myLooper() != Looper.getMainLooper();
                super.draw(canvas);
            }
        }, 10, 10);
        // Idle lets the probe be laid out before the save starts.
        idle();

        activity.saveButton.performClick();
        background.runAll();
        // The interstitial loaded at start shows first; its close goes on to the sticker screen.
        idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(StickerActivity.class.getName(), started.getComponent().getClassName());
        // Both the green photo and the opaque suit colour must appear in one capture, so it holds
        // the photo and the suit together.
        assertTrue(contains(ImageActivity.savedBitmap, PHOTO));
        assertTrue(contains(ImageActivity.savedBitmap, suitColor));
        // The static progress dialog must be closed once the save has finished.
        assertFalse(ImageActivity.progressDialog.isShowing());
        // The views belong to the main thread, so the capture must not draw them from the task's.
        assertFalse(drawnOffMain[0]);
    }

    @Test
    public void saveDeniedShowsToast() {
        // Without granted permissions, the save opens PermissionRequestActivity instead of
        // capturing.
        activity.saveButton.performClick();
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionRequestActivity.class.getName(), ask.getComponent().getClassName());
        PermissionRequestActivity request = Robolectric.buildActivity(PermissionRequestActivity.class, ask)
                .setup().get();
        String[] asked = activity.permissions;
        int[] denied = new int[asked.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Each asked permission is answered as denied, which must end in the toast.
        request.onRequestPermissionsResult(1, asked, denied);
        idle();

        assertEquals("Allow Permission First !", ShadowToast.getTextOfLatestToast());
        // savedBitmap was cleared in setup, so null here shows that no capture ran.
        assertNull(ImageActivity.savedBitmap);
    }

    @Test
    public void dragMovesAndPinchZoomsPhoto() {
        View photo = activity.mainImage;
        long t = SystemClock.uptimeMillis();
        // One-finger path: down at (50, 50), then a move to (80, 110), adds 80 - 50 = 30 and 110 -
        // 50 = 60 to a translation that starts at 0.
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 110, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 80, 110, 0));
        assertEquals(30f, photo.getTranslationX(), 0.01f);
        assertEquals(60f, photo.getTranslationY(), 0.01f);

        // Two fingers moving from 100 to 200 px apart double the size; a mirrored photo stays mirrored.
        activity.flipLayout.performClick();
        // A fresh down sets the listener's last position and clears its restart flag before the
        // pinch.
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Pointer down at spacing 100 with scale 1 gives startDistance 100 and startScale 1. The
        // move at spacing 200 gives 1 * 200 / 100 = 2, and scaleX keeps the minus sign from the
        // flip, giving -2.
        photo.dispatchTouchEvent(pinch(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100));
        photo.dispatchTouchEvent(pinch(t, MotionEvent.ACTION_MOVE, 200));
        assertEquals(-2f, photo.getScaleX(), 0.01f);
        assertEquals(2f, photo.getScaleY(), 0.01f);
    }

    /**
     * Builds a two-pointer event with ids 0 and 1, both at y 100 and at x 100 and 100 + spacing,
     * so the fingers are exactly spacing apart.
     */
    private static MotionEvent pinch(long t, int action, float spacing) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 100 + i * spacing;
            coords[i].y = 100;
        }
        return MotionEvent.obtain(t, t + 10, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void eraserOpensTheEraseScreenAndItsResultReplacesThePhoto() {
        // The eraser opens GPS_EraseActivity for a result under request code 107.
        activity.eraserLayout.performClick();
        ShadowActivity.IntentForResult erase = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GPS_EraseActivity.class.getName(), erase.intent.getComponent().getClassName());
        assertEquals(107, erase.requestCode);

        // The erase screen hands its bitmap back through the static currentBitmap. A known 50 by
        // 30 bitmap is put there, and the very same object must be in the photo view after a
        // RESULT_OK that carries no data.
        ImageActivity.currentBitmap = Bitmap.createBitmap(50, 30, Bitmap.Config.ARGB_8888);
        shadowOf(activity).receiveResult(erase.intent, Activity.RESULT_OK, null);
        assertSame(ImageActivity.currentBitmap, bitmapOf(activity.mainImage));
    }
}
