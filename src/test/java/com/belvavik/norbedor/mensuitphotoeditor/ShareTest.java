/*
 * Checks the share screen, the creations grid and the single picture view against files written to
 * a "Men Suit Photo" folder in external storage. The share screen reads the saved path, size and
 * bitmap from static fields of StickerActivity. The single view pages through the list that
 * MyCreationActivity builds, so those fields must be set or that screen built first. Shared files
 * are expected as content URIs from the app's FileProvider under the men_suit_photo root. An
 * after-hook clears FileProvider's static root cache because each test gets a new storage folder.
 */
package com.belvavik.norbedor.mensuitphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.belvavik.norbedor.mensuitphotoeditor.activity.Grid_SingleView_Activity;
import com.belvavik.norbedor.mensuitphotoeditor.activity.MyCreationActivity;
import com.belvavik.norbedor.mensuitphotoeditor.activity.Share_Activity;
import com.belvavik.norbedor.mensuitphotoeditor.activity.StartActivity;
import com.belvavik.norbedor.mensuitphotoeditor.activity.StickerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import androidx.appcompat.app.AlertDialog;

/** Jobs 19-21: the share screen, the creations grid and the single view. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * Authority prefix of the app's FileProvider, to which the tests append the root name and the
     * file name.
     */
    private static final String PROVIDER = "content://com.belvavik.norbedor.mensuitphotoeditor.provider/";

    /** FileProvider keeps its roots in a static cache, while each test gets a new storage folder. */
    @After
    public void clearFileProviderCache() throws Exception {
        // sCache is private, so it is reached by reflection; left uncleared, a later test would
        // resolve URIs against an earlier test's storage path.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Creates the folder if needed and returns it, and mkdirs returning false for a folder that
     * already exists is ignored.
     */
    private static File folder() {
        File folder = new File(Environment.getExternalStorageDirectory(), "Men Suit Photo");
        folder.mkdirs();
        return folder;
    }

    /**
     * Writes that many zero bytes to the named file, since only the name and length matter to the
     * screens under test.
     */
    private static File save(String name, int size) throws Exception {
        File file = new File(folder(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /**
     * A chooser wraps the real send intent in EXTRA_INTENT, so the stream URI is read from that
     * inner intent.
     */
    private static Uri streamOf(Intent chooser) {
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return shared.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void shareScreenShowsTheSavedPictureAndSharesIt() throws Exception {
        File saved = save("20260101_120000.jpeg", 2048);
        StickerActivity.savedImagePath = saved.getAbsolutePath();
        // The size is expected to be shown as given with a KB suffix, so 2048 appears as "2048
        // KB".
        StickerActivity.savedImageSize = 2048;
        StickerActivity.stickerBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        // A real dialog is provided for the share screen to use when it opens.
        StickerActivity.progressDialog = new ProgressDialog(RuntimeEnvironment.getApplication());
        Share_Activity activity = Robolectric.buildActivity(Share_Activity.class).setup().get();

        assertEquals(saved.getAbsolutePath(), ((TextView) activity.findViewById(R.id.img_path)).getText().toString());
        assertEquals("2048 KB", ((TextView) activity.findViewById(R.id.img_size)).getText().toString());

        activity.findViewById(R.id.sharebtn).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(PROVIDER + "men_suit_photo/20260101_120000.jpeg", streamOf(chooser).toString());

        // With activity checking on, an intent that no installed app resolves fails to start,
        // which leads to the missing-app toast. Checking is turned back off so the later clicks
        // start normally.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.share_wp).performClick();
        assertEquals("WhatsApp doesn't installed", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        activity.findViewById(R.id.img_home).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void creationsListNewestFirstSkippingSmallAndNonImageFiles() throws Exception {
        // Three jpeg files and a text file: the 1024-byte jpeg and the text file are expected to
        // be skipped, leaving two entries with the later name first.
        save("20260101_120000.jpeg", 2048);
        save("20260102_120000.jpeg", 2048);
        save("20260103_120000.jpeg", 1024);
        save("notes.txt", 4096);
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();

        assertEquals(2, MyCreationActivity.creationPaths.size());
        assertTrue(MyCreationActivity.creationPaths.get(0).endsWith("20260102_120000.jpeg"));
        assertTrue(MyCreationActivity.creationPaths.get(1).endsWith("20260101_120000.jpeg"));
        assertEquals(android.view.View.GONE, MyCreationActivity.emptyLayout.getVisibility());

        GridView grid = activity.findViewById(R.id.cre_grid);
        // Position 1 is the older of the two kept pictures, and its index is expected to reach the
        // single view as the "id" extra.
        grid.performItemClick(null, 1, 1);
        Intent single = shadowOf(activity).getNextStartedActivity();
        assertEquals(Grid_SingleView_Activity.class.getName(), single.getComponent().getClassName());
        assertEquals(1, single.getIntExtra("id", -1));
    }

    @Test
    public void anEmptyFolderShowsTheEmptyView() {
        // Creates the empty folder, so listing it finds nothing rather than failing.
        folder();
        Robolectric.buildActivity(MyCreationActivity.class).setup();
        assertTrue(MyCreationActivity.creationPaths.isEmpty());
        assertEquals(android.view.View.VISIBLE, MyCreationActivity.emptyLayout.getVisibility());
    }

    @Test
    public void singleViewSharesAndDeletesTheCurrentPicture() throws Exception {
        File older = save("20260101_120000.jpeg", 2048);
        File newer = save("20260102_120000.jpeg", 2048);
        // Building the creations screen fills the static path list that the single view pages
        // through.
        Robolectric.buildActivity(MyCreationActivity.class).setup();
        Grid_SingleView_Activity activity = Robolectric.buildActivity(Grid_SingleView_Activity.class,
                new Intent().putExtra("id", 1)).setup().get();
        assertEquals(1, activity.pager.getCurrentItem());

        activity.findViewById(R.id.share_btn).performClick();
        assertEquals(PROVIDER + "men_suit_photo/20260101_120000.jpeg",
                streamOf(shadowOf(activity).getNextStartedActivity()).toString());

        activity.findViewById(R.id.del_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button must leave the file in place, and idle runs any work the click
        // posts.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(older.exists());

        activity.findViewById(R.id.del_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(older.exists());
        assertEquals(1, activity.pager.getAdapter().getCount());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.del_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(newer.exists());
        assertTrue(activity.isFinishing());
    }
}
