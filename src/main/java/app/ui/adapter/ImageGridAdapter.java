/*
 * Feeds an AdapterView with square thumbnails, loading each path or URL with Glide into a reused
 * cell. A GridViewHolder is stored as the tag of every newly inflated cell, so a recycled
 * convertView skips both inflation and the findViewById lookup. The count follows
 * imagePaths.size(), so the list passed in is read live.
 */
package app.ui.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import com.belvavik.norbedor.mensuitphotoeditor.R;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {

    public Activity activity;
    public ArrayList<String> imagePaths = new ArrayList<>();


    public ImageGridAdapter(Activity activity, ArrayList<String> imagePaths) {
        this.activity = activity;
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the path; callers wanting the path read imagePaths.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        DisplayMetrics displaymetrics = activity.getResources().getDisplayMetrics();
        int widthPixels = displaymetrics.widthPixels;
        // Each cell is a square half the screen width, e.g. 1080 px wide gives 540 x 540; it is
        // applied only when a cell is first inflated, so recycled cells keep the size they were
        // made with.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(widthPixels / 2, widthPixels / 2);

        // bind the data efficiently with the holder
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.grid_item, null);
            holder = new GridViewHolder();

            // Padding is in raw pixels, not dp.
            convertView.setPadding(8, 8, 8, 8);
            holder.imageView = (ImageView) convertView.findViewById(R.id.grid_item);
            holder.imageView.setLayoutParams(layoutParams);

            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }

        // load the image into the cell
        Glide.with(activity).load(imagePaths.get(position)).into(holder.imageView);

        System.gc();


        return convertView;
    }

    public class GridViewHolder {
        public ImageView imageView;

    }
}
