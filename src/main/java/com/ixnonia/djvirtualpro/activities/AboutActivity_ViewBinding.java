/*
 * Connects an AboutActivity to its inflated layout: the constructor looks up each required view in
 * source, casts it into the matching activity field, and attaches click listeners that forward to
 * onViewClicked; unbind undoes all of this. The two clickable views are also held here so unbind
 * can detach their listeners after the activity's fields are cleared. The activity fields must be
 * non-private for this class to assign them.
 */
package com.ixnonia.djvirtualpro.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnonia.djvirtualpro.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity activity;

    private View closeView;
    private View checkUpdateView;

    @UiThread
    public AboutActivity_ViewBinding (final AboutActivity target, View source) {
        activity = target;
        target.ivBgAbout = Utils.findRequiredViewAsType(source, R.id.iv_bg_about, "field 'ivBgAbout'", ImageView.class);
        // Fails with this description if the id is missing from source; the same View is then cast
        // and kept in closeView.
        View view = Utils.findRequiredView(source, R.id.iv_close_about, "field 'ivCloseAbout' and method 'onViewClicked'");
        target.ivCloseAbout = Utils.castView(view, R.id.iv_close_about, "field 'ivCloseAbout'", ImageView.class);
        closeView = view;
        // target is final so the anonymous listener can capture it. Clicks go through
        // DebouncingOnClickListener rather than a plain OnClickListener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick (View v) {
                target.onViewClicked(v);
            }
        });
        target.ivLogoAbout = Utils.findRequiredViewAsType(source, R.id.iv_logo_about, "field 'ivLogoAbout'", ImageView.class);
        target.tvVersionAbout = Utils.findRequiredViewAsType(source, R.id.tv_version_about, "field 'tvVersionAbout'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_check_update, "field 'btnCheckUpdate' and method 'onViewClicked'");
        target.btnCheckUpdate = Utils.castView(view, R.id.btn_check_update, "field 'btnCheckUpdate'", Button.class);
        checkUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick (View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public final void unbind () {
        AboutActivity target = activity;
        // A second unbind, or one after the target was cleared, throws instead of silently doing
        // nothing; activity is nulled first so this check holds on the next call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;
        target.ivBgAbout = null;
        target.ivCloseAbout = null;
        target.ivLogoAbout = null;
        target.tvVersionAbout = null;
        target.btnCheckUpdate = null;

        // Removing the listeners means the views no longer keep the anonymous classes, and through
        // them the target, reachable.
        closeView.setOnClickListener(null);
        closeView = null;
        checkUpdateView.setOnClickListener(null);
        checkUpdateView = null;
    }
}
