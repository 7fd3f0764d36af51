/*
 * Binds five view fields of a RateActivity, including a ScaleRatingBar, from source, and forwards
 * taps on the close icon and the rate button to target.onViewClicked with the tapped view.
 * RateActivity therefore needs non-private fields of these types and an onViewClicked(View)
 * method. unbind clears the fields, detaches both listeners and throws if called twice.
 */
package com.ixnonia.djvirtualpro.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnonia.djvirtualpro.R;
import com.willy.ratingbar.ScaleRatingBar;

public class RateActivity_ViewBinding implements Unbinder {
    private RateActivity activity;

    private View closeView;
    private View rateView;

    @UiThread
    public RateActivity_ViewBinding (final RateActivity target, View source) {
        activity = target;
        target.ivBgRate = Utils.findRequiredViewAsType(source, R.id.iv_bg_rate, "field 'ivBgRate'", ImageView.class);
        target.ivLogoRate = Utils.findRequiredViewAsType(source, R.id.iv_logo_rate, "field 'ivLogoRate'", ImageView.class);
        // The description names both the field and the handler, and appears in the error if the id
        // is missing from the layout.
        View view = Utils.findRequiredView(source, R.id.iv_close_rate, "field 'ivCloseRate' and method 'onViewClicked'");
        target.ivCloseRate = Utils.castView(view, R.id.iv_close_rate, "field 'ivCloseRate'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick (View v) {
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType both finds and casts, so a view that is not a ScaleRatingBar
        // fails here.
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", ScaleRatingBar.class);
        view = Utils.findRequiredView(source, R.id.btn_rate, "field 'btnRate' and method 'onViewClicked'");
        target.btnRate = Utils.castView(view, R.id.btn_rate, "field 'btnRate'", Button.class);
        rateView = view;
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
        RateActivity target = activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling activity first makes any later unbind throw at the check above.
        activity = null;
        target.ivBgRate = null;
        target.ivLogoRate = null;
        target.ivCloseRate = null;
        target.ratingBar = null;
        target.btnRate = null;

        // closeView and rateView are kept only so these listeners can be removed.
        closeView.setOnClickListener(null);
        closeView = null;
        rateView.setOnClickListener(null);
        rateView = null;
    }
}
