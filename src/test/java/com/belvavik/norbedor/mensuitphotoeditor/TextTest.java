/*
 * Drives the text entry screen, whose text, font, colour and size live in static fields of
 * TextActivity that StickerActivity reads afterwards. The before-hook resets those fields so that
 * one test's style cannot leak into another. The styled run picks a font from the list, a colour
 * by tapping the colour wheel in the dialog, and a size from the slider. It then expects done to
 * return RESULT_OK with the text. An empty text is expected to show a toast and keep the screen
 * open.
 */
package com.belvavik.norbedor.mensuitphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.belvavik.norbedor.mensuitphotoeditor.activity.TextActivity;
import com.flask.colorpicker.ColorPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Text screen: font, colour dialog and size bar style the text; done returns it, or refuses none.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextTest {

    @Before
    public void clearCarriedStyle() {
        // TextActivity keeps its style in static fields that outlive one test.
        TextActivity.textColor = 0;
        TextActivity.textSize = 0;
        TextActivity.fontTypeface = null;
        TextActivity.enteredText = null;
    }

    private static TextActivity open() {
        // Idling after setup runs the work posted during creation before a test touches the views.
        TextActivity activity = Robolectric.buildActivity(TextActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search of the view tree that returns the first colour wheel, or null if there is
     * none.
     */
    private static ColorPickerView findWheel(View view) {
        if (view instanceof ColorPickerView) {
            return (ColorPickerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ColorPickerView wheel = findWheel(((ViewGroup) view).getChildAt(i));
                if (wheel != null) {
                    return wheel;
                }
            }
        }
        return null;
    }

    @Test
    public void styledTextIsReturned() {
        TextActivity activity = open();
        EditText editor = activity.findViewById(R.id.text_edt);
        editor.setText("Hello suit");

        RecyclerView fonts = activity.findViewById(R.id.recyclerView);
        // Position 2 is picked so the chosen font differs from the default typeface, which the
        // next check requires.
        fonts.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.font_lyout).performClick();
        assertEquals(TextActivity.fontTypeface, editor.getTypeface());
        assertNotEquals(Typeface.DEFAULT, editor.getTypeface());

        activity.findViewById(R.id.font_color_but).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ColorPickerView wheel = findWheel(dialog.getWindow().getDecorView());
        // The wheel is drawn into a bitmap so the test can find an opaque pixel to tap and know
        // its colour.
        Bitmap drawn = Bitmap.createBitmap(wheel.getWidth(), wheel.getHeight(), Bitmap.Config.ARGB_8888);
        wheel.draw(new Canvas(drawn));
        // Tap a few pixels inside the rightmost dot on the middle line.
        int y = wheel.getHeight() / 2;
        int x = wheel.getWidth() - 1;
        // Steps left from the right edge along the middle row until it reaches a fully opaque
        // pixel, the outer edge of the rightmost dot; on a 600 px wide wheel the scan starts at x
        // = 599.
        while (Color.alpha(drawn.getPixel(x, y)) < 255) {
            x--;
        }
        // Moving 4 px further in keeps the tap inside the dot rather than on its partly
        // transparent edge.
        x -= 4;
        int tapped = drawn.getPixel(x, y);
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(tapped, editor.getCurrentTextColor());
        // Neither black nor white, so the check shows that a real colour was picked.
        assertNotEquals(Color.BLACK, tapped);
        assertNotEquals(Color.WHITE, tapped);

        activity.findViewById(R.id.font_size_but).performClick();
        ((SeekBar) activity.findViewById(R.id.fontScaleSlider)).setProgress(30);
        // Progress is read as sp, so progress 30 must give a text size of 30 sp converted to
        // pixels with the display metrics, within 0.01.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30,
                activity.getResources().getDisplayMetrics()), editor.getTextSize(), 0.01f);

        activity.findViewById(R.id.text_done_but).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // The entered text is left in the static field that the sticker screen reads on return.
        assertEquals("Hello suit", TextActivity.enteredText);
    }

    @Test
    public void emptyTextIsRefused() {
        TextActivity activity = open();
        ((EditText) activity.findViewById(R.id.text_edt)).setText("");
        activity.findViewById(R.id.text_done_but).performClick();
        idle();
        assertEquals("Please Enter Some Message", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
