/*
 * Adapts a list of SampleInfo songs to RecyclerView rows that show album art, name and formatted
 * duration. Album art comes through Glide from the media store's album art URI for the song's
 * album id, with a bundled thumbnail used when that load fails. A tap reports the row's current
 * adapter position to clickListener, which the owner must set before the first tap because onClick
 * calls it without a null check.
 */
package com.ixnonia.djvirtualpro.adapters;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnonia.djvirtualpro.R;

import java.util.ArrayList;

import unnamed.SampleInfo;
import unnamed.SongListener;
import unnamed.TimeFormatter;

public final class SongAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied; onBindViewHolder and getItemCount read the owner's list
     * directly.
     */
    private ArrayList<SampleInfo> songs;
    private Context context;
    public SongListener clickListener;

    public SongAdapter(ArrayList<SampleInfo> songs, Context context) {
        this.songs = songs;
        this.context = context;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_item_song, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holders, final int position) {
        final ViewHolder holder = (ViewHolder) holders;
        SampleInfo song = songs.get(position);
        // The album art URI ends in the album id. For example, album 42 gives a URI ending in
        // albumart/42.
        Uri uri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"),
                song.albumId);

        // Fall back to the default thumbnail when the album has no art.
        RequestBuilder<Drawable> thumbnailRequest = Glide.with(context)
                .load(R.drawable.img_thumbnails_music);
        // Glide ties the request to the target view, so when a holder is recycled for another row
        // the earlier row's image request is replaced rather than landing on the wrong song.
        Glide.with(context).load(uri).error(thumbnailRequest).into(holder.ivThumbSong);

        // The text shown comes from TimeFormatter, which decides the unit and layout of
        // song.duration.
        String duration = TimeFormatter.formatDuration(song.duration);
        holder.tvDurationSong.setText(duration);

        holder.tvNameSong.setText(song.name);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The position is read at tap time, so it matches the list even if rows moved
                // after this holder was bound.
                clickListener.onSongSelected(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public final int getItemCount() {
        return songs.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_thumb_song)
        RoundedImageView ivThumbSong;
        @BindView(R.id.tv_name_song)
        TextView tvNameSong;
        @BindView(R.id.tv_duration_song)
        TextView tvDurationSong;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
