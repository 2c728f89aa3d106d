// Stand-in for the Google Mobile Ads SDK (offline, placeholder ads): not the real library.
package com.google.android.gms.ads;

/**
 * The video of a native ad. Placeholder ads have none, so there is never anything to play or
 * to report to the callbacks.
 */
public class VideoController {
    public boolean hasVideoContent() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    /** Callbacks for a video's events; placeholder ads have no video, so none is ever called. */
    public abstract static class VideoLifecycleCallbacks {
    }
}
