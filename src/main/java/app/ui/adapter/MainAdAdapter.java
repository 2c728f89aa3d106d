/*
 * Shows a list of AppInfo entries as rows with name text and an icon loaded by Glide from its URL,
 * and hands taps back to the owner through the callback. Row backgrounds cycle through five
 * drawables by position. The click listeners carry the bound position, so the owner looks up the
 * tapped item itself.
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

public class MainAdAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<AppInfo> items;
    public MainCallback callback;

    /**
     * Declares no methods; the click listeners cast the callback to StoreLinkItemListener, so
     * whatever is passed in must implement that too or a tap throws ClassCastException.
     */
    public interface MainCallback {

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        MainAdViewHolder holder = (MainAdViewHolder) viewHolder;
        holder.nameText.setText(this.items.get(i).getName());
        Glide.with(context).load(this.items.get(i).getIconUrl()).into(holder.icon);
        // The drawable repeats every five rows: position 7 gives 7 % 5 = 2 and so dd_buttonthree,
        // the same as position 2.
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

            holder.itemView.setOnClickListener(new MainButtonClickListener(this, i));
        }
        // Set on every bind, so a recycled row always reports the position it was last bound to.
        holder.itemView.setOnClickListener(new MainItemClickListener(this, i));
    }


    public class MainAdViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView icon;
        public LinearLayout background;

        public MainAdViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imgIcon);
            nameText = itemView.findViewById(R.id.txtName);
            background = itemView.findViewById(R.id.background);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.main_ad_lyout, viewGroup, false);
        return new MainAdViewHolder(view);
    }

    public MainAdAdapter(Context context, ArrayList<AppInfo> items, MainCallback callback) {
        this.items = items;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
