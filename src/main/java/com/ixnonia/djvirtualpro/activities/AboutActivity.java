/*
 * Shows an about screen with a background, a logo and the app's version name, and either closes
 * itself or sends the user to the app's store listing. ButterKnife fills the view fields and
 * routes taps on the close icon and the check-update button to onViewClicked, which dispatches by
 * view id. openStoreListing is static and package-visible, so other activities in this package can
 * reuse it with their own Activity.
 */
package com.ixnonia.djvirtualpro.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixnonia.djvirtualpro.R;

public class AboutActivity extends AppCompatActivity {

    @BindView(R.id.iv_bg_about) ImageView ivBgAbout;
    @BindView(R.id.iv_close_about) ImageView ivCloseAbout;
    @BindView(R.id.iv_logo_about) ImageView ivLogoAbout;
    @BindView(R.id.tv_version_about) TextView tvVersionAbout;
    @BindView(R.id.btn_check_update) Button btnCheckUpdate;

    @Override
    public void onCreate (@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Must follow setContentView, since binding looks up the annotated ids in the inflated
        // layout; the Glide calls below use the bound image views.
        ButterKnife.bind(this);
        Glide.with(AboutActivity.this).load(R.drawable.bg_splash).into(ivBgAbout);
        Glide.with(AboutActivity.this).load(R.drawable.logo_splash).into(ivLogoAbout);

        try {
            // Flags 0 asks for no extra package data, and only versionName is read. If the lookup
            // throws, the stack trace is logged and the text view keeps its layout text.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            tvVersionAbout.setText(versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick({ R.id.btn_check_update, R.id.iv_close_about })
    public void onViewClicked (View view) {
        int i = view.getId();
        // Both ids share one handler; any other id does nothing.
        if (i == R.id.btn_check_update) {
            openStoreListing(this);
        }
        else if (i == R.id.iv_close_about) {
            finish();
        }
    }

    /**
     * Opens this app's store listing, or its page in a browser when no store app is installed.
     */
    static void openStoreListing(Activity activity) {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // FLAG_ACTIVITY_NEW_DOCUMENT exists only from API 21, so older devices get just the
        // no-history and multiple-task flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        }
        else {
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        }
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // No store app installed: open the store page in a browser instead
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    @Override
    public void onConfigurationChanged (Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
