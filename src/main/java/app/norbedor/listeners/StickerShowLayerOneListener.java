/*
 * Opens the category panel with the hair items. It applies the current stickers, plays the given
 * animation on categoryLayout and shows it along with hairSubLayout and itemsFrame. It then hides
 * bgImgLayout and the cap, glass and tatto sub-layouts and sets panelOpen, so this listener and
 * the layer-two one switch between the two panels.
 */
package app.norbedor.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.belvavik.norbedor.mensuitphotoeditor.activity.StickerActivity;

public class StickerShowLayerOneListener implements View.OnClickListener {
    public final StickerActivity activity;
    public final Animation animation;

    public StickerShowLayerOneListener(StickerActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void onClick(View v) {
        activity.applyStickers();
        activity.categoryLayout.startAnimation(animation);
        activity.categoryLayout.setVisibility(View.VISIBLE);
        activity.hairSubLayout.setVisibility(View.VISIBLE);
        activity.itemsFrame.setVisibility(View.VISIBLE);
        activity.bgImgLayout.setVisibility(View.GONE);
        activity.capSubLayout.setVisibility(View.GONE);
        activity.glassSubLayout.setVisibility(View.GONE);
        activity.tattoSubLayout.setVisibility(View.GONE);
        activity.panelOpen = true;
    }
}
