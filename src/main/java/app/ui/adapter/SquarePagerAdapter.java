/*
 * Pages through a list of image paths in a ViewPager, each page a SquareFrameLayout whose image
 * Glide loads. The page view itself serves as the page key. That is why isViewFromObject compares
 * by identity and destroyItem casts the key back to the layout to remove it.
 */
package app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belvavik.norbedor.mensuitphotoeditor.R;
import com.bumptech.glide.Glide;

import com.belvavik.norbedor.mensuitphotoeditor.view.SquareFrameLayout;

import java.util.ArrayList;

public class SquarePagerAdapter extends PagerAdapter {

    public Activity activity;
    public ArrayList<String> imagePaths;
    public LayoutInflater inflater;

    public SquarePagerAdapter(Activity activity, ArrayList<String> imagePaths) {
        this.activity = activity;
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        return this.imagePaths.size();
    }

    /**
     * Reporting every page as gone makes notifyDataSetChanged destroy and rebuild all live pages,
     * so edits to imagePaths always show.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Inflates one square page, shows the image at that path in it and adds it to the pager.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Re-created on each call from the activity; the field just holds the latest one.
        inflater = LayoutInflater.from(activity);
        SquareFrameLayout page = (SquareFrameLayout) inflater.inflate(R.layout.pager_item, container, false);
        Glide.with(activity).load(imagePaths.get(position)).into((ImageView) page.findViewById(R.id.pager_image));
        container.addView(page);
        return page;
    }

    /**
     * The container is cast to ViewPager, so this adapter works only inside one.
     */
    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        // Remove the page view from the ViewPager
        ((ViewPager) container).removeView((SquareFrameLayout) object);

    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((SquareFrameLayout) object);
    }
}
