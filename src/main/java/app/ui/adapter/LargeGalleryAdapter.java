/*
 * Supplies a Gallery with one image per drawable resource id. A fresh ImageView is built on every
 * getView call instead of reusing convertView. Each image is 160 px wide with content height, and
 * gets backgroundResource, which stays 0, meaning no background, unless set from outside.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public class LargeGalleryAdapter extends BaseAdapter {

    public Context context;
    /**
     * Drawable resource ids; their count is the item count.
     */
    public Integer[] images;
    public int backgroundResource;

    public LargeGalleryAdapter(Context context, Integer[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(images[position]);
        imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.getLayoutParams().width = 160;
        imageView.setBackgroundResource(backgroundResource);
        return imageView;
    }
}
