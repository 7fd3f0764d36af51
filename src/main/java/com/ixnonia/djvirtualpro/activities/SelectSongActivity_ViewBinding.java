/*
 * Binds a SelectSongActivity's close icon, song list, no-data layout and refresh layout from
 * source, and routes close-icon taps to onViewClicked, which here takes no argument since only one
 * view is clickable. closeView is kept so unbind can remove that listener; unbind also nulls the
 * four fields and throws if the bindings were already cleared.
 */
package com.ixnonia.djvirtualpro.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnonia.djvirtualpro.R;

public class SelectSongActivity_ViewBinding implements Unbinder {
    private SelectSongActivity activity;

    private View closeView;

    @UiThread
    public SelectSongActivity_ViewBinding (final SelectSongActivity target, View source) {
        activity = target;
        View view = Utils.findRequiredView(source, R.id.iv_close_select_song,
            "field 'ivCloseSelectSong' and method 'onViewClicked'");
        target.ivCloseSelectSong = Utils.castView(view, R.id.iv_close_select_song,
            "field 'ivCloseSelectSong'", ImageView.class);
        closeView = view;
        // The listener ignores the tapped view and just calls the no-argument handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick (View v) {
                target.onViewClicked();
            }
        });
        // These three views have no click handler, so they are only found and cast.
        target.rvSong = Utils.findRequiredViewAsType(source, R.id.rv_song, "field 'rvSong'", RecyclerView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
        target.refreshSong = Utils.findRequiredViewAsType(source, R.id.refresh_song, "field 'refreshSong'",
            SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public final void unbind () {
        SelectSongActivity target = activity;
        // activity becomes null below, so a repeated unbind lands here and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;
        target.ivCloseSelectSong = null;
        target.rvSong = null;
        target.rlNoData = null;
        target.refreshSong = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
