// Stand-in for the Google Mobile Ads SDK (offline, placeholder ads): not the real library.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/**
 * Holds the image asset type of native ads.
 */
public final class NativeAd {
    private NativeAd() {
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
