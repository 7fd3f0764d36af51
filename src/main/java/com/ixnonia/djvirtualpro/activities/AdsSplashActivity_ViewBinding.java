/*
 * Fills an AdsSplashActivity's four view fields from source and clears them again on unbind. No
 * click listeners are attached here, so there are no views of its own to release; the close icon's
 * listener is set by the activity itself.
 */
package com.ixnonia.djvirtualpro.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnonia.djvirtualpro.R;

public class AdsSplashActivity_ViewBinding implements Unbinder {
    private AdsSplashActivity activity;

    @UiThread
    public AdsSplashActivity_ViewBinding (AdsSplashActivity target, View source) {
        activity = target;
        // Each lookup fails if the id is absent or the view is not of the given class.
        target.ivBgAdsSplash = Utils.findRequiredViewAsType(source, R.id.iv_bg_ads_splash, "field 'ivBgAdsSplash'", ImageView.class);
        target.ivCloseAdsSplash = Utils.findRequiredViewAsType(source, R.id.iv_close_ads_splash, "field 'ivCloseAdsSplash'", ImageView.class);
        target.tvTimeAdsSplash = Utils.findRequiredViewAsType(source, R.id.tv_time_ads_splash, "field 'tvTimeAdsSplash'", TextView.class);
        target.rlAdsSplash = Utils.findRequiredViewAsType(source, R.id.rl_ads_splash, "field 'rlAdsSplash'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public final void unbind () {
        AdsSplashActivity target = activity;
        // Throws on a second unbind; activity is set to null right after, so only the first call
        // clears the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        activity = null;

        target.ivBgAdsSplash = null;
        target.ivCloseAdsSplash = null;
        target.tvTimeAdsSplash = null;
        target.rlAdsSplash = null;
    }
}
