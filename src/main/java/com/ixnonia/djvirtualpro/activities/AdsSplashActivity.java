package com.ixnonia.djvirtualpro.activities;

import android.os.Bundle;
import android.os.CountDownTimer;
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
 * Full-screen ad splash. The back key and the close icon do nothing while backAllowed is false,
 * that is until the countdown of countdownSeconds has run out.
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
        ivCloseAdsSplash.setOnClickListener(v -> onBackPressed());
        // Shows the seconds left, 6 down to 1, then 0 once back is let through.
        new CountDownTimer(countdownSeconds * 1000, 1000) {
            @Override
            public void onTick (long millisUntilFinished) {
                tvTimeAdsSplash.setText(String.valueOf(countdownSeconds--));
            }

            @Override
            public void onFinish () {
                tvTimeAdsSplash.setText("0");
                backAllowed = true;
            }
        }.start();
    }

    @Override
    public void onBackPressed () {
        // backAllowed starts false, so back presses are dropped and the activity stays open until
        // the countdown sets the flag.
        if (backAllowed) {
            super.onBackPressed();
        }
    }
}
