package app.norbedor.editor.core.listeners;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import com.belvavik.norbedor.mensuitphotoeditor.activity.StickerActivity;

/**
 * Adds a sticker from funnyItems for the tapped gallery position, after applying the pending ones.
 */
public class GlassItemClickListener implements AdapterView.OnItemClickListener {

    public final StickerActivity activity;

    public GlassItemClickListener(StickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Runs before the add, so the new sticker is not among the ones applied here; position
        // must index funnyItems in gallery order.
        activity.applyStickers();
        // add a new sticker
        activity.addStickerView(activity,
                BitmapFactory.decodeResource(activity.getResources(), activity.funnyItems[position]));

    }

}
