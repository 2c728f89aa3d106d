/*
 * Makes the tapped suit drawable the image in ImageActivity's static suitImage, clears its color
 * filter so the drawable shows unfiltered, and finishes the SelectSuit activity held by the
 * adapter.
 */
package app.ui.adapter;

import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.activity.ImageActivity;

public class ImageClickListener implements View.OnClickListener {

    public final SuitAdapter holder;
    public final int position;

    public ImageClickListener(SuitAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ImageActivity.suitImage.setImageResource(holder.suitImages[position]);
        ImageActivity.suitImage.setColorFilter(null);
        holder.activity.finish();
    }
}
