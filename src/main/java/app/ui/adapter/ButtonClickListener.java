/*
 * Sends a fixed list position to the SkipAdapter's callback, which must also implement
 * AppRateListener, otherwise the cast fails with ClassCastException on click.
 */
package app.ui.adapter;

import android.view.View;

import app.norbedor.listeners.AppRateListener;

public class ButtonClickListener implements View.OnClickListener {

    public final SkipAdapter adapter;
    public final int position;

    public ButtonClickListener(SkipAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public final void onClick(View view) {
        ((AppRateListener) adapter.callback).openStore(position);
    }
}
