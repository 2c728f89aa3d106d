package app.ui.adapter;

import android.graphics.Typeface;
import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.activity.TextActivity;

/**
 * Applies the font at one adapter position to the shared text editor of TextActivity.
 */
public class FontClickListener implements View.OnClickListener {

    public final FontStyleAdapter fontAdapter;
    public final int position;

    public FontClickListener(FontStyleAdapter fontAdapter, int position) {
        this.fontAdapter = fontAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Loads the typeface from the asset path again on each click; a path that is not in assets
        // makes createFromAsset throw.
        TextActivity.fontTypeface = Typeface.createFromAsset(fontAdapter.context.getAssets(), fontAdapter.fontPaths[position]);

        // The static textEditor must already exist, or this call throws.
        TextActivity.textEditor.setTypeface(TextActivity.fontTypeface);

    }
}
