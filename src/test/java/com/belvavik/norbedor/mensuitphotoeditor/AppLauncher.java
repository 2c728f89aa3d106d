/*
 * Launches the app the way a device would and leaves a screenshot and a text dump of the first
 * screen. It starts a local HTTP app-list server on a free port from the apps.json file and writes
 * that server's list URL into the default shared preference app_list_url. It then resolves the
 * launcher activity from the package manager and builds it. It polls the main looper until
 * MainActivity.services fills or about ten seconds pass, draws the decor view into
 * target/screen-main.png and prints every visible non-empty text, stopping the server in every
 * case.
 */
package com.belvavik.norbedor.mensuitphotoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvavik.norbedor.mensuitphotoeditor.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Paths;

import appserver.AppListServer;

/**
 * The start command (README): starts the app-list server stand-in, points the app's setting at it,
 * launches the launcher activity, lets it load, writes target/screen-main.png and prints the texts
 * on the screen. Run with: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // Port 0 lets the system pick a free port; the real port is read back from the server
        // address to build the URL below.
        HttpServer server = AppListServer.start(0, Paths.get("stubs/applist-server/apps.json"));
        try {
            Application app = RuntimeEnvironment.getApplication();
            // commit writes synchronously, unlike apply, so the setting is stored before the
            // activity is built.
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("app_list_url",
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/api/apps/list").commit();
            // The class comes from the launch intent rather than a fixed name, so whichever
            // activity the manifest marks as launcher is the one started.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                    .setup().get();
            // Up to 100 rounds of 100 ms, about 10 s. Sleeping gives the network thread time to
            // answer, and idling delivers its results to the main thread. The loop ends early once
            // services has entries.
            for (int i = 0; i < 100 && MainActivity.services.isEmpty(); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // One more pause and idle for callbacks posted after the list arrived, before the
            // screen is drawn.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size; a zero width or height here would
            // make createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen-main.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen: " + activity.getClass().getSimpleName() + " -> target/screen-main.png");
            printTexts(root);
        } finally {
            server.stop(0);
        }
    }

    /**
     * Walks the view tree depth first; a view that is not VISIBLE is skipped together with all its
     * children, so hidden texts are never printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
