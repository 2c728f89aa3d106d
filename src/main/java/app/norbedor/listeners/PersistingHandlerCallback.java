/*
 * Handles message code 1 from a Handler when MainActivity.services is not empty. It saves the list
 * as JSON in the default shared preferences under "service", shows the top layout, and gives the
 * recycler a SkipAdapter whose store callback is an AppRateListener built from this object.
 */
package app.norbedor.listeners;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.gson.Gson;
import com.belvavik.norbedor.mensuitphotoeditor.activity.MainActivity;

import app.norbedor.model.AppInfo;
import app.ui.adapter.SkipAdapter;

import java.util.ArrayList;

public class PersistingHandlerCallback implements Handler.Callback {

    public final MainActivity activity;

    public PersistingHandlerCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Any other message code, or an empty list, changes nothing.
        if (msg.what == 1 && MainActivity.services.size()>0) {
            saveList(MainActivity.services);
            activity.topLayout.setVisibility(View.VISIBLE);
            activity.serviceRecycler.setAdapter(new SkipAdapter(activity,MainActivity.services,new AppRateListener(this)));
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    private void saveList(ArrayList<AppInfo> list)
    {
        SharedPreferences.Editor pref = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        Gson gson = new Gson();
        String s = gson.toJson(list);
        pref.putString("service", s);
        // commit writes synchronously on the thread the Handler runs on.
        pref.commit();
    }
}
