// Stand-in for the Google Mobile Ads SDK (offline, placeholder ads): not the real library.
package com.google.android.gms.ads;

/**
 * One ad request; the placeholder ads need nothing from it.
 */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
