/*
 * Lists suit drawable resources as image rows. Tapping one, through ImageClickListener, makes it
 * the suit shown in ImageActivity and closes the SelectSuit screen that owns this adapter.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvavik.norbedor.mensuitphotoeditor.R;
import com.belvavik.norbedor.mensuitphotoeditor.activity.SelectSuit;

public class SuitAdapter extends RecyclerView.Adapter {
    /**
     * Drawable ids; the row count is its length, and positions index it directly.
     */
    public Integer[] suitImages;
    public SelectSuit activity;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        SuitViewHolder holder = (SuitViewHolder) viewHolder;
        holder.imageView.setImageResource(suitImages[i]);
        // Fixed height in raw pixels, set on each bind so recycled rows get it too; the width is
        // left as the layout gives it.
        holder.imageView.getLayoutParams().height = 670;

        // A new listener per bind keeps a recycled view's tap tied to the position it now shows.
        holder.imageView.setOnClickListener(new ImageClickListener(this, i));

    }


    public class SuitViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public SuitViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_item, viewGroup, false);
        return new SuitViewHolder(view);
    }

    public SuitAdapter(Context context, Integer[] suitImages, SelectSuit activity) {
        this.suitImages = suitImages;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return suitImages.length;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
    }
}
