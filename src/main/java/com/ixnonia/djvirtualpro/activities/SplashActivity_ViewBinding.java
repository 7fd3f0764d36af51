/*
 * Finds SplashActivity's four views by id in the given root, checks each against its expected
 * class and assigns it to the matching field. No listeners are attached, so unbind only has to
 * null those fields. unbind works once and throws IllegalStateException on any later call.
 */
package com.ixnonia.djvirtualpro.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnonia.djvirtualpro.R;

public class SplashActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind. The null check there turns a second unbind into an exception.
   */
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.ivBgSplash = Utils.findRequiredViewAsType(source, R.id.iv_bg_splash, "field 'ivBgSplash'", ImageView.class);
    target.ivLogoSplash = Utils.findRequiredViewAsType(source, R.id.iv_logo_splash, "field 'ivLogoSplash'", ImageView.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btnStart'", Button.class);
    target.tvVersionSplash = Utils.findRequiredViewAsType(source, R.id.tv_version_splash, "field 'tvVersionSplash'", TextView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBgSplash = null;
    target.ivLogoSplash = null;
    target.btnStart = null;
    target.tvVersionSplash = null;
  }
}
