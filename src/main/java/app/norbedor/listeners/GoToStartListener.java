/*
 * Opens StartActivity and finishes the current MainActivity.
 */
package app.norbedor.listeners;

import android.content.Intent;
import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.activity.MainActivity;
import com.belvavik.norbedor.mensuitphotoeditor.activity.StartActivity;

public class GoToStartListener implements View.OnClickListener {
    public final MainActivity activity;

    public GoToStartListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, StartActivity.class);
        // If a StartActivity already sits in this task, CLEAR_TOP closes the activities above it
        // instead of stacking a second copy.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(i);
        activity.finish();
    }
}
