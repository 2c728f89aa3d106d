/*
 * Drives the landing activity under Robolectric against a local HTTP server that serves an app
 * list from a JSON file. The tests check that a successful fetch fills the grid and the static
 * services, promotions and apps lists, and that a refused request or an offline start behaves as
 * expected. They also check that the buttons and the exit dialog start the right intents. Each
 * test points the activity at a URL through the default shared preference "app_list_url" before
 * building it, so pointAt must run first. The static lists are shared across tests and cleared in
 * setup, and replies are pumped onto the main looper by waitFor or idle.
 */
package com.belvavik.norbedor.mensuitphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.norbedor.listeners.AdListParser;
import app.norbedor.listeners.ServiceResponseListener;
import app.norbedor.model.PromoItem;

import com.belvavik.norbedor.mensuitphotoeditor.activity.MainActivity;
import com.belvavik.norbedor.mensuitphotoeditor.activity.StartActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import appserver.AppListServer;

/** Jobs 1-3: the landing screen against the app-list server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Started fresh before each test and stopped after it.
     */
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and pointAt reads the real one back from the
        // server's address.
        server = AppListServer.start(0, Paths.get("stubs/applist-server/apps.json"));
        // The three lists are static, so entries left by an earlier test would otherwise inflate
        // the size checks.
        MainActivity.services.clear();
        MainActivity.promotions.clear();
        MainActivity.apps.clear();
    }

    @After
    public void stopServer() {
        // A delay of 0 closes the server at once, so the next test's server starts cleanly.
        server.stop(0);
    }

    private void pointAt(String path) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("app_list_url", "http://127.0.0.1:" + server.getAddress().getPort() + path).commit();
    }

    /**
     * Polls a condition up to 100 times, sleeping 50 ms and then running queued main-looper work
     * each round, so a reply gets about five seconds to post its result. It returns silently on
     * timeout and leaves the following assertion to fail.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void onlineStartFillsTheGridSavesServicesAndATapOpensTheStore() throws Exception {
        pointAt("/api/apps/list");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The container becomes visible only once the reply has been handled, so its visibility
        // marks the end of the fetch.
        waitFor(() -> activity.topLayout.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, activity.topLayout.getVisibility());
        // The entry with this app's own package is dropped.
        assertEquals(3, MainActivity.services.size());
        assertEquals(1, MainActivity.promotions.size());
        assertEquals(1, MainActivity.apps.size());
        // The services list is expected to be saved as a string under "service", and the message
        // argument prints that value if the check fails.
        String saved = PreferenceManager.getDefaultSharedPreferences(activity).getString("service", null);
        assertTrue(saved, saved.contains("com.example.photoframes"));

        RecyclerView grid = activity.serviceRecycler;
        // A RecyclerView lays out no children until it is measured and laid out, so the test sizes
        // it by hand to a 1080 by 1920 area before counting rows.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, 1920);
        assertEquals(3, grid.getChildCount());
        // Position 1 is the second service, and its click is expected to start a view intent at
        // that package's store page.
        grid.getChildAt(1).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.beardeditor",
                store.getDataString());
    }

    @Test
    public void aRefusedRequestLeavesTheGridHidden() throws Exception {
        // The server does not serve the list at this path, so the request fails.
        pointAt("/api/apps/other");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no visible change to wait for, a fixed one-second sleep gives the failed request
        // time to finish before the queued work runs.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.topLayout.getVisibility());
        assertTrue(MainActivity.services.isEmpty());
    }

    @Test
    public void offlineStartGoesStraightToStart() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline before the activity is created.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Offline, the activity is expected to start StartActivity and finish itself during setup.
        assertEquals(StartActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aReplyWithoutMediumAdsReportsTwoAndKeepsWhatItParsed() {
        // The tests from here on drive the code directly and do not rely on whatever this URL
        // returns.
        pointAt("/none");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Integer> reports = new ArrayList<>();
        // Replacing the handler captures the message codes the listener sends, instead of letting
        // the activity act on them.
        activity.handler = new Handler(Looper.getMainLooper(), msg -> reports.add(msg.what));
        // The reply holds an applist block and a small_ad block but no medium ad block, and run()
        // parses it synchronously on this thread.
        new AdListParser(new ServiceResponseListener(activity), "{\"data\":["
                + "{\"applist\":[{\"app_name\":\"A\",\"app_icon\":\"i\",\"app_package\":\"com.example.a\",\"app_description\":\"d\"}]},"
                + "{\"small_ad\":[]},{\"other\":[]}]}").run();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one report with code 2 is expected, while the single parsed applist entry stays
        // in services and apps stays empty.
        assertEquals(List.of(2), reports);
        assertEquals(1, MainActivity.services.size());
        assertTrue(MainActivity.apps.isEmpty());
    }

    @Test
    public void startShareRateAndPrivacyStartTheirIntents() {
        pointAt("/none");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The rate and share intents are both expected to use this store URL, built from the app's
        // own package name.
        String store = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();

        activity.rateButton.performClick();
        assertEquals(store, shadowOf(activity).getNextStartedActivity().getDataString());
        activity.privacyButton.performClick();
        assertEquals(activity.getString(R.string.privacy_url),
                shadowOf(activity).getNextStartedActivity().getDataString());
        activity.shareButton.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the end of the share text is checked, so any wording before the link passes.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(store));
        activity.startButton.performClick();
        assertEquals(StartActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitDialogNoDismissesYesClosesAndAPromotionOpensItsStorePage() {
        pointAt("/none");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PromoItem promo = new PromoItem();
        promo.title = "Beard Editor";
        promo.packageName = "com.example.beardeditor";
        // Added after setup so the exit dialog finds one promotion and shows its ad block.
        MainActivity.promotions.add(promo);

        // Back is expected to open the exit dialog rather than close the activity.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dAdLayout).getVisibility());
        dialog.findViewById(R.id.dAppButton).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.beardeditor",
                shadowOf(activity).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.btn_no).performClick();
        // No closes the dialog and keeps the activity open, and a second back press opens a new
        // dialog whose yes finishes it.
        assertTrue(!dialog.isShowing() && !activity.isFinishing());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(activity.isFinishing());
    }
}
