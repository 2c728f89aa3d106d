package app.norbedor.listeners;

import android.content.DialogInterface;

import com.belvavik.norbedor.mensuitphotoeditor.activity.TextActivity;

/**
 * Colour picker result: stored for later use and applied to the text view at once.
 */
public class ColorPickListener implements b.c.a.a.a_2 {

    public ColorPickListener(TextActivity activity) {
    }

    @Override
    public void a(DialogInterface dialogInterface, int color, Integer[] integers) {
        TextActivity.textColor = color;
        TextActivity.textView.setTextColor(color);
    }


}
