package app.norbedor.listeners;

import com.belvavik.norbedor.mensuitphotoeditor.activity.TextActivity;

/**
 * Callback that accepts the value and ignores it.
 */
public class TextSizeNoopListener implements b.c.a.g {

    public TextSizeNoopListener(TextActivity activity) {
    }
    @Override
    public void a(int i) {

    }

}
