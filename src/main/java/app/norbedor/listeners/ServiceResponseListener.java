/*
 * Receives a Volley string response and parses it on a new thread with AdListParser, keeping the
 * parsing off the main thread where Volley delivers responses.
 */
package app.norbedor.listeners;

import com.android.volley.Response;
import com.belvavik.norbedor.mensuitphotoeditor.activity.MainActivity;

public class ServiceResponseListener implements Response.Listener {

    public final MainActivity activity;

    public ServiceResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object string) {
        new Thread(new AdListParser(this,(String) string)).start();
    }

}
