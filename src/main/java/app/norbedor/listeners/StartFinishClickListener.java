/*
 * Click handler that ends the StartActivity it was built with by calling finish on it.
 */
package app.norbedor.listeners;

import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.activity.StartActivity;

public class StartFinishClickListener implements View.OnClickListener {
    public final StartActivity activity;

    public StartFinishClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
