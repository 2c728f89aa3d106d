/*
 * Closes the creations screen by finishing MyCreationActivity when the attached view is clicked,
 * without setting a result.
 */
package app.norbedor.listeners;

import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.activity.MyCreationActivity;

public class CloseClickListener implements View.OnClickListener {
    public final MyCreationActivity activity;

    public CloseClickListener(MyCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
