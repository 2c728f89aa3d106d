package app.norbedor.listeners;

import android.content.Intent;

import b.d.b.a.a.b_2;
import b.d.b.a.a.d_2;
import b.d.b.a.a.i_2;

import com.belvavik.norbedor.mensuitphotoeditor.activity.ImageActivity;
import com.belvavik.norbedor.mensuitphotoeditor.activity.MyCreationActivity;
import com.belvavik.norbedor.mensuitphotoeditor.activity.StartActivity;

/**
 * Runs when the interstitial closes: reloads it, then opens the screen picked by the start
 * activity's destination.
 */
public class StartNavigationAdListener extends b_2 {
    public final StartActivity activity;

    @Override
    public void a() {
        // Reload the interstitial with a fresh request before navigating
        i_2 interstitialAd = this.activity.interstitialAd;
        // The reload comes before navigation so the next ad is already loading when the user
        // returns.
        d_2 request = new d_2.a_2().a();
        interstitialAd.a_5.a(request.a);
        Intent intent;
        // A destination of 0 opens the image editor with the picked image; 1 opens the saved
        // creations; any other value opens nothing.
        if (this.activity.destination == 0) {
            intent = new Intent(this.activity, ImageActivity.class);
            intent.setData(StartActivity.getImageUri(this.activity));
        } else if (this.activity.destination == 1) {
            intent = new Intent(this.activity, MyCreationActivity.class);
        } else {
            return;
        }
        this.activity.startActivity(intent);
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
    }

    public StartNavigationAdListener(StartActivity activity) {
        this.activity = activity;
    }
}
