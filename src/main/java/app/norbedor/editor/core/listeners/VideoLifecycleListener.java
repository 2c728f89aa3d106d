package app.norbedor.editor.core.listeners;

import com.belvavik.norbedor.mensuitphotoeditor.activity.StartActivity;

import com.google.android.gms.ads.VideoController;

/**
 * Follows the video of the start screen's native ad. Nothing happens when it ends, so the
 * callback defaults serve.
 */
public class VideoLifecycleListener extends VideoController.VideoLifecycleCallbacks {
    public final StartActivity activity;

    public VideoLifecycleListener(StartActivity activity) {
        this.activity = activity;
    }
}
