package app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belvavik.norbedor.mensuitphotoeditor.view.SquareFrameLayout;

import java.util.ArrayList;

/**
 * A ViewPager adapter whose pages are SquareFrameLayout views, one for each image path.
 */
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

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager destroy and recreate every page on
        // notifyDataSetChanged, so changes to the path list show up.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        // Remove the page view from the ViewPager
        ((ViewPager) container).removeView((SquareFrameLayout) object);

    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast assumes every page object is a SquareFrameLayout; any other type throws
        // ClassCastException.
        return view == ((SquareFrameLayout) object);
    }
}
