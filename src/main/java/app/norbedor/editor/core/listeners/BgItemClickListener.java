/*
 * Gallery item click handler for the sticker screen, holding that activity to reach its background
 * view and resource array.
 */
package app.norbedor.editor.core.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.belvavik.norbedor.mensuitphotoeditor.activity.StickerActivity;

/**
 * Puts the tapped background behind the photo.
 */
public class BgItemClickListener implements AdapterView.OnItemClickListener {

    public final StickerActivity activity;

    public BgItemClickListener(StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes backgroundItems directly, so the gallery's entries must match that
        // array in the same order.
        activity.bgImage.setImageResource(activity.backgroundItems[position]);
    }

}
