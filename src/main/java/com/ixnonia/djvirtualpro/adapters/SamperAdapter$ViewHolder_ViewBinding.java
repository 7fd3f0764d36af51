/*
 * Binds the TextView with id tv_samper from a pad row into the ViewHolder's tvSamper field, and
 * sets it back to null on unbind. The lookup is optional, so a layout without that id leaves the
 * field null instead of failing here. unbind works once; a second call finds target null and
 * throws IllegalStateException.
 */
package com.ixnonia.djvirtualpro.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnonia.djvirtualpro.R;

public class SamperAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SamperAdapter.ViewHolder target;

  @UiThread
  public SamperAdapter$ViewHolder_ViewBinding(SamperAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvSamper = Utils.findOptionalViewAsType(source, R.id.tv_samper, "field 'tvSamper'", TextView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    SamperAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSamper = null;
  }
}
