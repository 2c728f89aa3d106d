// Stand-in for the Google Mobile Ads SDK (offline, placeholder ads): not the real library.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A banner size in dp: the width asked for and the standard banner height of 50 dp.
 */
public final class AdSize {
    final int width;
    /**
     * Fixed at 50, unlike the SDK's adaptive size, whose height depends on the width.
     */
    final int height = 50;

    private AdSize(int width) {
        this.width = width;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width);
    }
}
