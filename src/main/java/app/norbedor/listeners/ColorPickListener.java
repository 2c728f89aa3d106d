/*
 * Applies a color chosen in the color picker dialog to the static TextActivity.textEditor and
 * stores it in the static textColor. The constructor keeps nothing, so all state used here is
 * static.
 */
package app.norbedor.listeners;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;

import com.belvavik.norbedor.mensuitphotoeditor.activity.TextActivity;

public class ColorPickListener implements ColorPickerClickListener {

    public ColorPickListener(TextActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int color, Integer[] allColors) {
        TextActivity.textColor = color;
        TextActivity.textEditor.setTextColor(color);
    }


}
