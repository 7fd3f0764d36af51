/*
 * Binds the song row's three views, the RoundedImageView thumbnail and the name and duration
 * TextViews, from the item view into the ViewHolder's fields by id, and sets them back to null on
 * unbind. Each lookup is optional, so a view missing from the layout leaves its field null instead
 * of failing here. unbind works once; a second call throws IllegalStateException.
 */
package com.ixnonia.djvirtualpro.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnonia.djvirtualpro.R;

public class SongAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SongAdapter.ViewHolder target;

  @UiThread
  public SongAdapter$ViewHolder_ViewBinding(SongAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivThumbSong = Utils.findOptionalViewAsType(source, R.id.iv_thumb_song, "field 'ivThumbSong'", RoundedImageView.class);
    target.tvNameSong = Utils.findOptionalViewAsType(source, R.id.tv_name_song, "field 'tvNameSong'", TextView.class);
    target.tvDurationSong = Utils.findOptionalViewAsType(source, R.id.tv_duration_song, "field 'tvDurationSong'", TextView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    SongAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumbSong = null;
    target.tvNameSong = null;
    target.tvDurationSong = null;
  }
}
