/*
 * Lists font files as RecyclerView rows, each previewing "Abc" in its own font, with the paths
 * read as asset-relative through the given context's AssetManager. Binding a row builds the
 * typeface, writes it to the static TextActivity.fontTypeface and attaches a FontClickListener
 * carrying the row's index, which applies that font to the text editor on tap. The previewText and
 * fontItem fields are shared by the adapter and every holder, so they only point at the views of
 * whichever holder was last built or bound.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvavik.norbedor.mensuitphotoeditor.R;
import com.belvavik.norbedor.mensuitphotoeditor.activity.TextActivity;

public class FontStyleAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Asset paths for the fonts; the row count equals its length, so it must not be null.
     */
    public String[] fontPaths;
    public TextView previewText;
    public LinearLayout fontItem;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.text_fontstyle, viewGroup, false);
        return new FontViewHolder(view);
    }

    public FontStyleAdapter(Context context, String[] fontPaths) {
        this.context = context;
        this.fontPaths = fontPaths;
    }

    @Override
    public int getItemCount() {
        return fontPaths.length;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // use the views of the holder being bound, not of the last created one
        previewText = (TextView) viewHolder.itemView.findViewById(R.id.txt_fontStyle);
        fontItem = (LinearLayout) viewHolder.itemView.findViewById(R.id.font_lyout);
        TextActivity.fontTypeface = Typeface.createFromAsset(context.getAssets(), fontPaths[i]);
        previewText.setText("Abc");
        previewText.setTypeface(TextActivity.fontTypeface);

        fontItem.setOnClickListener(new FontClickListener(this, i));

    }

    public class FontViewHolder extends RecyclerView.ViewHolder {

        public FontViewHolder(@NonNull View view) {
            super(view);
            previewText = (TextView) view.findViewById(R.id.txt_fontStyle);
            previewText.setTypeface(TextActivity.fontTypeface);
            fontItem = (LinearLayout) view.findViewById(R.id.font_lyout);
        }
    }

}
