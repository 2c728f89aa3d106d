/*
 * Opens Grid_SingleView_Activity for a tapped item in the creations grid, passing the item's
 * position as the int extra "id".
 */
package app.norbedor.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belvavik.norbedor.mensuitphotoeditor.activity.Grid_SingleView_Activity;
import com.belvavik.norbedor.mensuitphotoeditor.activity.MyCreationActivity;

public class CreationItemClickListener implements AdapterView.OnItemClickListener {
    public final MyCreationActivity activity;

    public CreationItemClickListener(MyCreationActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View layout, int position,
                            long id) {
        // The extra is the adapter position, not the id argument, so the receiving screen has to
        // read the list in the same order the grid shows. The application context only builds the
        // intent, while the activity starts it.
        Intent grid_singleview = new Intent(activity.getApplicationContext(), Grid_SingleView_Activity.class);
        grid_singleview.putExtra("id",position);
        activity.startActivity(grid_singleview);
    }

}
