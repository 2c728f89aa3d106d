/*
 * Supplies a Gallery with one image per drawable resource id, building a new ImageView on each
 * getView call and ignoring convertView. Each image is 100 px wide with content height.
 * backgroundResource stays 0, which clears the background, unless assigned from outside.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public class SmallGalleryAdapter extends BaseAdapter {

    public Context context;
    /**
     * Drawable resource ids; the item count is their number.
     */
    public Integer[] images;
    public int backgroundResource;

    public SmallGalleryAdapter(Context context, Integer[] images) {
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
        imageView.getLayoutParams().width = 100;
        imageView.setBackgroundResource(backgroundResource);
        return imageView;
    }
}
