package app.norbedor.editor.core.listeners;

import com.belvavik.norbedor.mensuitphotoeditor.activity.StartActivity;

import com.google.android.gms.ads.AdListener;

/**
 * The start screen's native ad loader listener. The ad itself arrives through
 * NativeAdLoadedListener, and a failed load leaves the placeholder empty, so no callback needs
 * more than the AdListener defaults.
 */
public class AdLoadListener extends AdListener {
    /**
     * Held for the start screen; none of the inherited default callbacks reads it.
     */
    public final StartActivity activity;

    public AdLoadListener(StartActivity activity) {
        this.activity = activity;
    }
}
