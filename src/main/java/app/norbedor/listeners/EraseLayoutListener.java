/*
 * Runs once after the erase screen's main layout is first laid out. It records the layout's
 * measured height, loads the source bitmap into the activity, then calls measureBottomBar. The
 * bitmap is profile.png in the directory named by the "cropfile" extra when that extra is present,
 * otherwise profile.png in the app's private imageDir directory.
 */
package app.norbedor.listeners;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.ViewTreeObserver;

import com.belvavik.norbedor.mensuitphotoeditor.activity.GPS_EraseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class EraseLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final GPS_EraseActivity activity;

    public EraseLayoutListener(GPS_EraseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {

        // The listener removes itself first because global layout fires again on later layout
        // passes; without this the bitmap would be reloaded each time.
        activity.mainLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // Measured height is only valid after layout, which is why this work waits for this
        // callback.
        activity.layoutHeight = activity.mainLayout.getMeasuredHeight();
        Log.e("TAG", "relative height view tree:==>" + activity.layoutHeight);
        Log.e("TAG", "isAlive baaar");



        if (activity.getIntent().hasExtra("cropfile")) {

            // try-with-resources closes the stream. If opening or reading fails, the error is only
            // printed and sourceBitmap keeps whatever value it had, which the size logs below then
            // read.
            try (FileInputStream in = new FileInputStream(new File(activity.getIntent().getStringExtra("cropfile"), "profile.png"))) {
                activity.sourceBitmap = BitmapFactory.decodeStream(in);

            } catch (IOException e) {
                e.printStackTrace();
            }
            Log.e("TAG", "bitmap height:===>" + activity.sourceBitmap.getHeight());
            Log.e("TAG", "bitmap width:===>" + activity.sourceBitmap.getWidth());
        } else {


            ContextWrapper cw = new ContextWrapper(activity.getApplicationContext());

            // getDir creates imageDir in the app's private storage if it does not exist yet.
            File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
            try (FileInputStream in = new FileInputStream(new File(directory, "profile.png"))) {
                activity.sourceBitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        // Runs only after the bitmap load has been attempted on either path.
        activity.measureBottomBar();
    }
}
