/*
 * Opens the background image panel. It applies the current stickers, shows itemsFrame, plays the
 * given animation on bgImgLayout and shows it. It then hides categoryLayout and all four
 * sub-layouts and sets panelOpen, the reverse of what the layer-one listener shows.
 */
package app.norbedor.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.belvavik.norbedor.mensuitphotoeditor.activity.StickerActivity;

public class StickerShowLayerTwoListener implements View.OnClickListener {
    public final StickerActivity activity;
    public final Animation animation;

    public StickerShowLayerTwoListener(StickerActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void onClick(View v) {
        activity.applyStickers();
        activity.itemsFrame.setVisibility(View.VISIBLE);
        activity.bgImgLayout.startAnimation(animation);
        activity.bgImgLayout.setVisibility(View.VISIBLE);
        activity.categoryLayout.setVisibility(View.GONE);
        activity.hairSubLayout.setVisibility(View.GONE);
        activity.capSubLayout.setVisibility(View.GONE);
        activity.glassSubLayout.setVisibility(View.GONE);
        activity.tattoSubLayout.setVisibility(View.GONE);
        activity.panelOpen = true;
    }
}
