/*
 * Adapter callback that opens the store page of the entry at a given index. Unlike the
 * AppStoreOpen listeners, it reads StartActivity.adList rather than MainActivity.promotions.
 */
package app.norbedor.listeners;

import android.content.Intent;
import android.net.Uri;

import app.ui.adapter.MainAdAdapter;

import com.belvavik.norbedor.mensuitphotoeditor.activity.StartActivity;

public class StoreLinkItemListener implements MainAdAdapter.MainCallback {
    public final StartActivity activity;

    public StoreLinkItemListener(StartActivity activity) {
        this.activity = activity;
    }

    public void openStoreListing(int index) {
        try {
            // Any exception from the lookup or launch is caught and ignored, leaving the screen
            // unchanged.
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + this.activity.adList.get(index).packageName)));
        } catch (Exception e) {
        }
    }
}
