package app.norbedor.editor.core.listeners;

import android.widget.FrameLayout;

import com.belvavik.norbedor.mensuitphotoeditor.R;
import com.belvavik.norbedor.mensuitphotoeditor.activity.StartActivity;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Keeps the loaded native ad, binds it to a new ad_unified view and puts that view into the start
 * screen's ad placeholder.
 */
public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final StartActivity activity;

    public NativeAdLoadedListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        // Kept on the activity so the ad stays reachable after this callback.
        activity.nativeAd = ad;
        FrameLayout placeholder = (FrameLayout) activity.findViewById(R.id.fl_adplaceholder);
        // The placeholder is passed only for layout params; false leaves the view detached until
        // it is added.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.ad_unified, placeholder, false);
        activity.bindNativeAd(ad, adView);
        // A second load replaces the previous ad view instead of stacking on it.
        placeholder.removeAllViews();
        placeholder.addView(adView);
    }
}
