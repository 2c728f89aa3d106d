package app.norbedor.editor.core.listeners;

import com.belvavik.norbedor.mensuitphotoeditor.activity.StartActivity;

import com.google.android.gms.ads.VideoController;

/**
 * Follows the video of the start screen's native ad. Nothing needs to happen on its events, so
 * it overrides no callback.
 */
public class VideoLifecycleListener extends VideoController.VideoLifecycleCallbacks {
    /**
     * Held for the start screen; no callback is overridden, so nothing here reads it.
     */
    public final StartActivity activity;

    public VideoLifecycleListener(StartActivity activity) {
        this.activity = activity;
    }
}
