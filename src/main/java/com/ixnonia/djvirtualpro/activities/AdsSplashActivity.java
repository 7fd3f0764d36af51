package com.ixnonia.djvirtualpro.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixnonia.djvirtualpro.R;

/**
 * Full-screen ad splash. The back key does nothing while backAllowed is false.
 */
public class AdsSplashActivity extends AppCompatActivity {

    @BindView(R.id.iv_bg_ads_splash) ImageView ivBgAdsSplash;
    @BindView(R.id.iv_close_ads_splash) ImageView ivCloseAdsSplash;
    @BindView(R.id.tv_time_ads_splash) TextView tvTimeAdsSplash;
    @BindView(R.id.rl_ads_splash) RelativeLayout rlAdsSplash;

    private int countdownSeconds = 6;
    private boolean backAllowed = false;

    @Override
    public void onCreate (@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_splash);
        ButterKnife.bind(this);
        Glide.with(AdsSplashActivity.this).load(R.drawable.bg_ads).into(ivBgAdsSplash);
    }

    @Override
    public void onBackPressed () {
        // backAllowed starts false, so back presses are dropped and the activity stays open until
        // the flag is set.
        if (backAllowed) {
            super.onBackPressed();
        }
    }
}
