/*
 * Connects SettingActivity's layout to its fields. For each of seven clickable views it finds the
 * required view by id, casts it into the activity's field, keeps its own reference, and attaches a
 * debouncing listener that forwards the click to onViewClicked. The background-play switch and its
 * row are only looked up and assigned. unbind undoes all of this exactly once: it clears the
 * target, nulls the activity's fields and detaches every listener. A second call throws. The
 * constructor needs the root view of an already inflated layout.
 */
package com.ixnonia.djvirtualpro.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnonia.djvirtualpro.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here to detect a repeated call.
   */
  private SettingActivity target;

  /**
   * Stored separately from the activity's fields, so that unbind can still reach these views to
   * detach their listeners after those fields have been nulled.
   */
  private View closeSettingView;

  private View aboutView;

  private View feedbackView;

  private View privacyPolicyView;

  private View rateView;

  private View shareView;

  private View recordLocationView;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source. The description string names the
    // field and the method, so the error says which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_close_setting, "field 'ivCloseSetting' and method 'onViewClicked'");
    target.ivCloseSetting = Utils.castView(view, R.id.iv_close_setting, "field 'ivCloseSetting'", ImageView.class);
    closeSettingView = view;
    // The debouncing listener ignores a click that arrives before it has re-enabled itself after
    // the previous one. A quick double tap therefore runs onViewClicked only once. The anonymous
    // listener captures target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy_policy, "field 'llPrivacyPolicy' and method 'onViewClicked'");
    target.llPrivacyPolicy = Utils.castView(view, R.id.ll_privacy_policy, "field 'llPrivacyPolicy'", LinearLayout.class);
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rate, "field 'llRate' and method 'onViewClicked'");
    target.llRate = Utils.castView(view, R.id.ll_rate, "field 'llRate'", LinearLayout.class);
    rateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onViewClicked'");
    target.llFeedback = Utils.castView(view, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'onViewClicked'");
    target.llAbout = Utils.castView(view, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_record_location, "field 'rlRecordLocation' and method 'onViewClicked'");
    target.rlRecordLocation = Utils.castView(view, R.id.rl_record_location, "field 'rlRecordLocation'", RelativeLayout.class);
    recordLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These two views get no click listener. findRequiredViewAsType both finds each view and
    // checks that it is of the stated class.
    target.switchPlayBackground = Utils.findRequiredViewAsType(source, R.id.switch_play_background, "field 'switchPlayBackground'", SwitchCompat.class);
    target.rlSwitchPlayBackground = Utils.findRequiredViewAsType(source, R.id.rl_switch_play_background, "field 'rlSwitchPlayBackground'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    SettingActivity target = this.target;
    // A repeated unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCloseSetting = null;
    target.llPrivacyPolicy = null;
    target.llShare = null;
    target.llRate = null;
    target.llFeedback = null;
    target.llAbout = null;
    target.rlRecordLocation = null;
    target.switchPlayBackground = null;
    target.rlSwitchPlayBackground = null;

    // Removing the listeners drops the references they hold to the activity, so a view kept alive
    // elsewhere cannot keep the finished activity in memory.
    closeSettingView.setOnClickListener(null);
    closeSettingView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    rateView.setOnClickListener(null);
    rateView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    recordLocationView.setOnClickListener(null);
    recordLocationView = null;
  }
}
