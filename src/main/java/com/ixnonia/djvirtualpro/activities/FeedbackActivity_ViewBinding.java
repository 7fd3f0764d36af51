/*
 * Binds a FeedbackActivity's five view fields to the views in source and routes taps on the close
 * icon and the send button to the activity's onViewClicked, passing the tapped view so the handler
 * can tell them apart by id. closeView and sendView keep the two clickable views so unbind can
 * strip their listeners; unbind also nulls every bound field and refuses a second call.
 */
package com.ixnonia.djvirtualpro.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnonia.djvirtualpro.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity activity;

    private View closeView;
    private View sendView;

    @UiThread
    public FeedbackActivity_ViewBinding (final FeedbackActivity target, View source) {
        activity = target;
        target.ivBgFeedback = Utils.findRequiredViewAsType(source, R.id.iv_bg_feedback, "field 'ivBgFeedback'", ImageView.class);
        // findRequiredView fails with this description when the id is absent; castView then checks
        // that the view is an ImageView.
        View view = Utils.findRequiredView(source, R.id.iv_close_feedback, "field 'ivCloseFeedback' and method 'onViewClicked'");
        target.ivCloseFeedback = Utils.castView(view, R.id.iv_close_feedback, "field 'ivCloseFeedback'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick (View v) {
                target.onViewClicked(v);
            }
        });
        target.edtFeedback = Utils.findRequiredViewAsType(source, R.id.edt_feedback, "field 'edtFeedback'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
        target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick (View v) {
                target.onViewClicked(v);
            }
        });
        target.ivLogoFeedback = Utils.findRequiredViewAsType(source, R.id.iv_logo_feedback, "field 'ivLogoFeedback'", ImageView.class);
    }

    @Override
    @CallSuper
    public final void unbind () {
        FeedbackActivity target = activity;
        // Guards against a repeated unbind, which would otherwise reach a null closeView below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;
        target.ivBgFeedback = null;
        target.ivCloseFeedback = null;
        target.edtFeedback = null;
        target.btnSend = null;
        target.ivLogoFeedback = null;

        // Detaching the listeners drops their references to the target activity.
        closeView.setOnClickListener(null);
        closeView = null;
        sendView.setOnClickListener(null);
        sendView = null;
    }
}
