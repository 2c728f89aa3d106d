/*
 * Click handler that ends the grid single-view screen by calling finish on its activity.
 */
package app.norbedor.listeners;

import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.activity.Grid_SingleView_Activity;

public class FinishClickListener implements View.OnClickListener {
    public final Grid_SingleView_Activity activity;

    public FinishClickListener(Grid_SingleView_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
