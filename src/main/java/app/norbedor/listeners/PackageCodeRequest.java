/*
 * A Volley string request whose form parameters are the app's package name and a hex MD5 digest of
 * a fixed string. Volley reads getParams when it builds the body of a POST or PUT request, so
 * these values go into the body as form fields.
 */
package app.norbedor.listeners;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.belvavik.norbedor.mensuitphotoeditor.activity.MainActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class PackageCodeRequest extends StringRequest {

    public final MainActivity activity;

    public PackageCodeRequest(MainActivity activity, int method, String url,
                              Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }


    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("package", activity.getPackageName());
        String codeNew="";
        try {
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            // getBytes encodes with the platform default charset.
            digest.update("API_SECRET".getBytes());
            byte messageDigest[] = digest.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(Integer.toHexString(0xFF & messageDigest[i]));
            codeNew=hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        map.put("code",codeNew);
        return map;
    }
}
