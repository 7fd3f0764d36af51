/*
 * Binds the RecyclerView with id rv_samper from the fragment's view into its rvSamper field, and
 * sets it back to null on unbind. The lookup is optional, so a layout without that id leaves the
 * field null instead of failing here. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.ixnonia.djvirtualpro.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnonia.djvirtualpro.R;

public class FragmentSamper_ViewBinding implements Unbinder {
  private FragmentSamper target;

  @UiThread
  public FragmentSamper_ViewBinding(FragmentSamper target, View source) {
    this.target = target;

    target.rvSamper = Utils.findOptionalViewAsType(source, R.id.rv_samper, "field 'rvSamper'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    FragmentSamper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSamper = null;
  }
}
