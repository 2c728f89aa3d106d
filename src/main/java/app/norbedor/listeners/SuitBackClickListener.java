/*
 * Click handler that gives a view the same effect as the back key by calling onBackPressed on the
 * SelectSuit screen.
 */
package app.norbedor.listeners;

import android.view.View;

import com.belvavik.norbedor.mensuitphotoeditor.activity.SelectSuit;

public class SuitBackClickListener implements View.OnClickListener {
    public final SelectSuit suit;

    public SuitBackClickListener(SelectSuit suit) {
        this.suit = suit;
    }

    @Override
    public void onClick(View v) {
        suit.onBackPressed();
    }
}
