/*
 * Shows AppInfo entries as RecyclerView rows with their name and a Glide-loaded icon, inflated
 * from the skip_adapter layout. Taps are forwarded to the owning callback with the row's position,
 * so the owner resolves the item from its own list.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import app.norbedor.model.AppInfo;

import com.belvavik.norbedor.mensuitphotoeditor.R;

import java.util.ArrayList;

public class SkipAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<AppInfo> items;
    public SkipCallback callback;

    /**
     * Implemented by the owner; ButtonClickListener and ItemClickListener cast the callback to
     * AppRateListener and call openStore on that, so the passed object must implement
     * AppRateListener as well.
     */
    public interface SkipCallback {
        void openStore(int position);

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        SkipViewHolder holder = (SkipViewHolder) viewHolder;
        holder.nameText.setText(this.items.get(i).getName());
        Glide.with(context).load(this.items.get(i).getIconUrl()).into(holder.icon);
        // Backgrounds cycle with period five: position 9 gives 9 % 5 = 4, dd_buttonfive, like
        // position 4.
        if (i % 5 == 0) {
            holder.background.setBackgroundResource(R.drawable.dd_buttonone);
        } else if (i % 5 == 1) {
            holder.background.setBackgroundResource(R.drawable.dd_buttontwo);
        } else if (i % 5 == 2) {
            holder.background.setBackgroundResource(R.drawable.dd_buttonthree);
        } else if (i % 5 == 3) {
            holder.background.setBackgroundResource(R.drawable.dd_buttonsix);
        } else if (i % 5 == 4) {
            holder.background.setBackgroundResource(R.drawable.dd_buttonfive);

            holder.itemView.setOnClickListener(new ButtonClickListener(this, i));
        }
        // Replaced on each bind so a reused holder's click carries its current position rather
        // than an earlier one.
        holder.itemView.setOnClickListener(new ItemClickListener(this, i));
    }


    public class SkipViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView icon;
        public LinearLayout background;

        public SkipViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imgIcon);
            nameText = itemView.findViewById(R.id.txtName);
            background = itemView.findViewById(R.id.background);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.skip_adapter, viewGroup, false);
        return new SkipViewHolder(view);
    }

    /**
     * items is kept by reference, so changes to that list show after the caller notifies the
     * adapter.
     */
    public SkipAdapter(Context context, ArrayList<AppInfo> items, SkipCallback callback) {
        this.items = items;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
