/*
 * Page change listener for the single-view pager. All three callbacks are empty, so scrolling and
 * page selection trigger nothing through this listener.
 */
package app.norbedor.listeners;

import androidx.viewpager.widget.ViewPager;

import com.belvavik.norbedor.mensuitphotoeditor.activity.Grid_SingleView_Activity;

public class GridPageChangeListener implements ViewPager.OnPageChangeListener {
    public final Grid_SingleView_Activity activity;

    public GridPageChangeListener(Grid_SingleView_Activity activity) {
        this.activity = activity;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
    }
}
