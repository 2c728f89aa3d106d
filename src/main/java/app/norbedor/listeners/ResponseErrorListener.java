/*
 * Volley error callback that only prints the error's stack trace. The activity argument is not
 * kept, so a failed request changes nothing on screen.
 */
package app.norbedor.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belvavik.norbedor.mensuitphotoeditor.activity.MainActivity;

public class ResponseErrorListener implements Response.ErrorListener {

    public ResponseErrorListener(MainActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }

}
