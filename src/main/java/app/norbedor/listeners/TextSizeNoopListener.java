/*
 * Color selection listener for TextActivity that ignores every selected color; the activity
 * argument is not kept.
 */
package app.norbedor.listeners;

import com.flask.colorpicker.OnColorSelectedListener;
import com.belvavik.norbedor.mensuitphotoeditor.activity.TextActivity;

public class TextSizeNoopListener implements OnColorSelectedListener {

    public TextSizeNoopListener(TextActivity activity) {
    }
    @Override
    public void onColorSelected(int selectedColor) {

    }

}
