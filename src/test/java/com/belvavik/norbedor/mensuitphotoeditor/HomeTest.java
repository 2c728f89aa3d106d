/*
 * Exercises the home screen, StartActivity, and the screens it hands work to, under Robolectric.
 * start builds the activity, runs the main looper and can grant the activity's permissions, so
 * each test picks the permission case it needs. Outgoing intents are read from the shadow activity
 * and answered with receiveResult. The crop test builds the real cropper and drags on its frame
 * view, so the cropped file handed to the editor has a known size. Other tests seed shared
 * preferences or the static MainActivity.promotions list before building the activity.
 */
package com.belvavik.norbedor.mensuitphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.norbedor.model.PromoItem;
import app.permissions.PermissionRequestActivity;

import com.belvavik.norbedor.mensuitphotoeditor.activity.ImageActivity;
import com.belvavik.norbedor.mensuitphotoeditor.activity.MainActivity;
import com.belvavik.norbedor.mensuitphotoeditor.activity.MyCreationActivity;
import com.belvavik.norbedor.mensuitphotoeditor.activity.StartActivity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Home screen: start (permissions, pick, crop, editor), my creations (permissions, creations), the
 * cached services list, share and the exit dialog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    /**
     * Permissions are granted only after setup and idle, so they affect only what the activity
     * checks afterwards, such as the taps in each test.
     */
    private StartActivity start(boolean granted) {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle();
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(activity.permissions);
        }
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each event uses the current uptime as both its down time and its event time, with no meta
     * state.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * A three-event gesture whose single move jumps straight to the end point.
     */
    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    @Test
    public void startPicksCropsAndOpensTheEditorWithTheCroppedPicture() throws Exception {
        StartActivity activity = start(true);
        activity.findViewById(R.id.lin_start).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File photo = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // The crop request must carry its options under the bundle extra.
        assertNotNull(crop.getBundleExtra("bundle"));

        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        idle();
        ViewGroup screen = (ViewGroup) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0);
        View frameView = screen.getChildAt(0);
        // Fits the 200 by 100 picture into the frame view and centres it. For a 1000 by 800 view,
        // scale = min(5, 8) = 5, left = 0 and top = (800 - 500) / 2 = 150, so picture point x maps
        // to view point left + x * scale.
        float scale = Math.min(frameView.getWidth() / 200f, frameView.getHeight() / 100f);
        float left = (frameView.getWidth() - 200 * scale) / 2;
        float top = (frameView.getHeight() - 100 * scale) / 2;
        // Size: the left-top corner goes 40 picture pixels right and 20 down. Move: the frame goes
        // 30 picture pixels left, which changes its place, not its size.
        drag(frameView, left, top, left + 40 * scale, top + 20 * scale);
        // After the resize the frame spans 40 to 200 across and 20 to 100 down, so its middle is
        // (120, 60) in picture pixels. The 30-pixel move keeps the 160 by 80 size checked at the
        // end.
        float middleX = left + 120 * scale;
        float middleY = top + 60 * scale;
        drag(frameView, middleX, middleY, middleX - 30 * scale, middleY);
        // The second child of the cropper's screen acts as the confirm button: clicking it must
        // set RESULT_OK with the cropped Uri.
        screen.getChildAt(1).performClick();
        ShadowActivity cropperShadow = shadowOf(cropper);
        assertEquals(Activity.RESULT_OK, cropperShadow.getResultCode());
        Intent cropResult = cropperShadow.getResultIntent();
        CropImage.ActivityResult result = cropResult.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_RESULT);
        Uri cropped = result.getUri();

        // The cropper's actual result intent is fed back, so the editor must receive exactly that
        // Uri as its data.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, cropResult);
        idle();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(cropped, editor.getData());
        Bitmap picture;
        try (InputStream in = activity.getContentResolver().openInputStream(editor.getData())) {
            picture = BitmapFactory.decodeStream(in);
        }
        // A delta of 1 allows for rounding when view coordinates map back to picture pixels.
        assertEquals(160, picture.getWidth(), 1);
        assertEquals(80, picture.getHeight(), 1);
    }

    @Test
    public void pickerResultWithoutUriShowsAnError() {
        StartActivity activity = start(true);
        activity.findViewById(R.id.lin_start).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // An OK result whose intent has no data must report an error instead of starting the
        // cropper.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent());
        idle();
        assertEquals("Error on selected image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void creationsWithPermissionsDeniedShowsAToast() {
        StartActivity activity = start(false);
        activity.findViewById(R.id.lin_cre).performClick();
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionRequestActivity.class.getName(), ask.getComponent().getClassName());
        PermissionRequestActivity requester =
                Robolectric.buildActivity(PermissionRequestActivity.class, ask).setup().get();
        int[] results = new int[activity.permissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        // Denying each asked permission must end in the toast rather than opening the creations
        // screen.
        requester.onRequestPermissionsResult(1, activity.permissions, results);
        idle();
        assertEquals("Allow Permission First !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void creationsWithPermissionsGrantedOpensMyCreations() {
        StartActivity activity = start(true);
        activity.findViewById(R.id.lin_cre).performClick();
        Intent creations = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyCreationActivity.class.getName(), creations.getComponent().getClassName());
    }

    @Test
    public void cachedServicesShowInTheListAndATapOpensTheStore() {
        // The service list is cached as JSON in the service preference before the activity is
        // built; its one entry must give the adapter exactly one item.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("service",
                "[{\"name\":\"Beard Editor\",\"icon\":\"i\",\"packageName\":\"com.example.beardeditor\"}]").commit();
        StartActivity activity = start(false);
        RecyclerView list = activity.findViewById(R.id.m_recAds);
        assertEquals(1, list.getAdapter().getItemCount());
        // The list gets no layout pass here, so it is measured and laid out by hand at 1080 by 400
        // to create the row that is clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        list.getChildAt(0).performClick();
        // A tap opens the store page for the entry's packageName.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.beardeditor",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void nothingCachedLeavesTheListEmpty() {
        // With nothing cached, no adapter is set at all, rather than an empty one.
        assertNull(((RecyclerView) start(false).findViewById(R.id.m_recAds)).getAdapter());
    }

    @Test
    public void shareAppSendsTheStoreLink() {
        StartActivity activity = start(false);
        activity.findViewById(R.id.img_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // endsWith allows other words before the link; the link is built from the app's own
        // package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
    }

    @Test
    public void exitDialogShowsAPromotionThatOpensItsStorePageAndNoDismisses() {
        PromoItem promo = new PromoItem();
        promo.title = "Beard Editor";
        promo.packageName = "com.example.beardeditor";
        // promotions is static, so it is cleared here and again below, leaving no promotion for
        // other tests.
        MainActivity.promotions.clear();
        MainActivity.promotions.add(promo);
        StartActivity activity = start(false);
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Beard Editor", ((TextView) dialog.findViewById(R.id.dAppTitle)).getText().toString());
        // Tapping the promotion opens its store page, and no then dismisses the dialog.
        dialog.findViewById(R.id.dAdLayout).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.beardeditor",
                shadowOf(activity).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        // With the list emptied, back still shows the exit dialog, and yes finishes the activity.
        MainActivity.promotions.clear();
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(activity.isFinishing());
    }
}
