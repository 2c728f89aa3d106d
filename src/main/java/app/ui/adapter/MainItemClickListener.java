/*
 * Forwards a tap on a MainAdAdapter row to the callback's openStoreListing with the row position
 * captured at bind time; the callback must be a StoreLinkItemListener.
 */
package app.ui.adapter;

import android.view.View;

import app.norbedor.listeners.StoreLinkItemListener;

public class MainItemClickListener implements View.OnClickListener {

    public final MainAdAdapter adapter;
    public final int position;

    public MainItemClickListener(MainAdAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ((StoreLinkItemListener) adapter.callback).openStoreListing(position);
    }
}
