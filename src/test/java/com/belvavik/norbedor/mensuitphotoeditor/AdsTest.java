/*
 * Builds three of the app's screens under Robolectric with native graphics and checks what each
 * does with its ad. The creations screen shows or hides its banner area depending on whether loads
 * fail. The start screen puts the native ad's headline into its placeholder. The editor, after its
 * save task runs, goes on to the sticker screen with a capture the size of its frame. Each test
 * drains the main looper after setup so posted callbacks have run before asserting, and the static
 * failLoads flag is the only state the tests share.
 */
package com.belvavik.norbedor.mensuitphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belvavik.norbedor.mensuitphotoeditor.activity.ImageActivity;
import com.belvavik.norbedor.mensuitphotoeditor.activity.MyCreationActivity;
import com.belvavik.norbedor.mensuitphotoeditor.activity.StartActivity;
import com.belvavik.norbedor.mensuitphotoeditor.activity.StickerActivity;
import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Ads through the app's screens: the banner area, the start screen's native ad, and the editor's
 * interstitial whose close opens the sticker screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdsTest {

    /**
     * failLoads is static and outlives the test instance, so it is cleared after every test;
     * otherwise the failing-load test would make later tests' loads fail too.
     */
    @After
    public void resetAds() {
        MobileAds.failLoads = false;
    }

    /**
     * Runs every task queued on the paused main looper, which is where load callbacks and view
     * updates land; without it the assertions would see the views as they were before those
     * callbacks.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerLoadShowsTheAdArea() {
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        idle();
        // A successful load leaves the placement visible and the loading indicator gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dAdPlacement).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.dLoading).getVisibility());
    }

    @Test
    public void failedBannerLoadHidesTheAdArea() {
        // Set before the activity is built, so the banner request made during setup already fails.
        MobileAds.failLoads = true;
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.dAdPlacement).getVisibility());
        // The loading indicator ends up hidden whether the load succeeds or fails.
        assertEquals(View.GONE, activity.findViewById(R.id.dLoading).getVisibility());
    }

    @Test
    public void nativeAdHeadlineReachesTheStartScreen() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle();
        // The headline is looked up inside the placeholder frame, so this also checks that the ad
        // view was placed into it.
        TextView headline = activity.findViewById(R.id.fl_adplaceholder).findViewById(R.id.ad_headline);
        assertEquals("Ad placeholder", headline.getText().toString());
    }

    @Test
    public void interstitialCloseInTheEditorOpensStickersWithTheCapturedPicture() throws Exception {
        // A 200 by 100 PNG in the cache directory becomes the photo the editor opens from its
        // Intent data.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class).setData(Uri.fromFile(photo));
        ImageActivity activity = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        idle();
        // The interstitial must be loaded during setup and the frame laid out with a nonzero
        // width, or the size checks at the end would compare against zero.
        assertTrue(activity.interstitialAd.isLoaded());
        assertTrue(activity.frameContainer.getWidth() > 0);

        // AsyncTask work goes to a paused executor, so the background save runs only at runAll and
        // its main-thread follow-ups only at the idle after it.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        // Cleared first, so the non-null check below proves this save produced the bitmap and not
        // an earlier test through the static field.
        ImageActivity.savedBitmap = null;
        ImageActivity.triggerSave(activity);
        background.runAll();
        idle();

        // The closed interstitial is what leads to the sticker screen, and the captured bitmap
        // must match the frame container's size exactly.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StickerActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(ImageActivity.savedBitmap);
        assertEquals(activity.frameContainer.getWidth(), ImageActivity.savedBitmap.getWidth());
        assertEquals(activity.frameContainer.getHeight(), ImageActivity.savedBitmap.getHeight());
    }
}
