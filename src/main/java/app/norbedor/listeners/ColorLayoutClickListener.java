/*
 * Click handler that opens the editor's colour panel, using an animation supplied by the caller.
 */
package app.norbedor.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.belvavik.norbedor.mensuitphotoeditor.activity.ImageActivity;

/**
 * Slides the colour panel in and marks it open, so back closes it first.
 */
public class ColorLayoutClickListener implements View.OnClickListener {
    public final ImageActivity activity;
    /**
     * Reused on every click; startAnimation restarts it from its first frame each time.
     */
    public final Animation animation;

    public ColorLayoutClickListener(ImageActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void onClick(View v) {
        // The layout is made visible before the animation starts, since an animation on a GONE
        // view is not seen.
        activity.colorEffectLayout.setVisibility(View.VISIBLE);
        activity.colorEffectLayout.startAnimation(animation);
        ImageActivity.colorPanelVisible = true;
    }
}
