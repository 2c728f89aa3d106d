/*
 * On click, calls openStoreListing with its stored position on the MainAdAdapter's callback cast
 * to StoreLinkItemListener; a callback not implementing it throws ClassCastException.
 */
package app.ui.adapter;

import android.view.View;

import app.norbedor.listeners.StoreLinkItemListener;

public class MainButtonClickListener implements View.OnClickListener {

    public final MainAdAdapter adapter;
    public final int position;

    public MainButtonClickListener(MainAdAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ((StoreLinkItemListener) adapter.callback).openStoreListing(position);
    }
}
