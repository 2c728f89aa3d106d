// Stand-in for the Google Mobile Ads SDK (offline, placeholder ads): not the real library.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Entry point of the SDK. The placeholder ads need no set-up; tests set failLoads to make every
 * load fail.
 */
public final class MobileAds {
    public static boolean failLoads;

    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
