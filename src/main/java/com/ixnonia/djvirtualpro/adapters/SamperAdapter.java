/*
 * Adapts a list of SamperItem pads to a RecyclerView, one row per item, showing the item's name. A
 * tap asks clickListener to play the sample at the row's current adapter position, then swaps the
 * pad background to the active image and back after one second. The owner must assign
 * clickListener before the first tap, since onClick calls it without a null check.
 */
package com.ixnonia.djvirtualpro.adapters;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnonia.djvirtualpro.R;

import java.util.ArrayList;

import unnamed.SamperItem;
import unnamed.SamperListener;

public final class SamperAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read the owner's list
     * directly.
     */
    private ArrayList<SamperItem> samplers;
    private Context context;
    public SamperListener clickListener;

    public SamperAdapter(Context context, ArrayList<SamperItem> samplers) {
        this.context = context;
        this.samplers = samplers;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_item_samper, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holders, final int position) {
        final ViewHolder holder = (ViewHolder) holders;
        SamperItem item = samplers.get(position);
        holder.tvSamper.setText(item.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The position is read at tap time rather than captured from onBindViewHolder, so
                // the index matches the list even if rows moved after binding.
                clickListener.playSample(holder.getAdapterPosition());
                // Highlight the pad for a second after it is tapped.
                holder.tvSamper.setBackgroundResource(R.drawable.img_tap_active);
                // new Handler() attaches to the thread running onClick, the UI thread, so the
                // reset also runs there, 1000 ms later.
                new Handler().postDelayed(() -> resetBackground(holder), 1000);
            }
            private void resetBackground(@NonNull SamperAdapter.ViewHolder holder) {
                holder.tvSamper.setBackgroundResource(R.drawable.img_tap_none);
            }
        });
    }
    @Override
    public final int getItemCount() {
        return samplers.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_samper)
        TextView tvSamper;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills tvSamper through the matching ViewBinding class, once per inflated row.
            ButterKnife.bind(this, itemView);
        }
    }
}
