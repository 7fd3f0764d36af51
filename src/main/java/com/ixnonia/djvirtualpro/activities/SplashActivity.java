/*
 * Shows a splash screen: Glide loads the background and logo, and the label shows the package's
 * version name. The Hawk value KEY_SPLASH, which reads as true when absent, picks one of two ways
 * on. If true, the start button is shown and leads to MainActivity. If false, a five-second
 * countdown leads there. Both paths finish the splash. A screen-dim wake lock is taken at the end
 * of onCreate and released in onDestroy, which keeps the screen on while this activity exists.
 */
package com.ixnonia.djvirtualpro.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixnonia.djvirtualpro.R;
import com.orhanobut.hawk.Hawk;

public class SplashActivity extends AppCompatActivity
{

    @BindView(R.id.iv_bg_splash)
    ImageView ivBgSplash;
    @BindView(R.id.iv_logo_splash)
    ImageView ivLogoSplash;
    @BindView(R.id.btn_start)
    Button btnStart;
    @BindView(R.id.tv_version_splash)
    TextView tvVersionSplash;

    /**
     * Acquired once in onCreate and released in onDestroy. Each instance must pair these calls
     * exactly.
     */
    protected PowerManager.WakeLock wakeLock;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        Glide.with(this).load(R.drawable.bg_splash).into(ivBgSplash);
        Glide.with(this).load(R.drawable.logo_splash).into(ivLogoSplash);
        try
        {
            // Flags 0 request no extra package details. If the package lookup fails, the exception
            // is only logged and the label keeps its layout text.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            tvVersionSplash.setText(version);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        // Either wait for the start button or move on to the main screen after five seconds
        if (Hawk.get("KEY_SPLASH", true))
        {
            Hawk.put("KEY_SPLASH", true);
            btnStart.setVisibility(View.VISIBLE);
            btnStart.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Finishing after the start leaves the splash off the back stack, so Back from
                    // MainActivity does not return here.
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    finish();
                }
            });
        }
        else
        {
            Hawk.put("KEY_SPLASH", false);
            btnStart.setVisibility(View.INVISIBLE);
            // Runs for 5000 ms and ticks every 1000 ms. onTick is empty, so only onFinish acts,
            // about five seconds after this point.
            CountDownTimer timer = new CountDownTimer(5000, 1000)
            {
                @Override
                public void onTick(long millisUntilFinished)
                {
                }
                @Override
                public void onFinish()
                {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    finish();
                }
            };
            timer.start();
        }
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        // The dim lock keeps the screen on, though the screen may dim. The tag labels the lock in
        // system diagnostics. acquire without a timeout holds the lock until release is called.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "SplashActivity");
        wakeLock.acquire();
    }

    @Override
    public void onDestroy()
    {
        // Releases the lock acquired in onCreate before the superclass finishes tearing the
        // activity down.
        wakeLock.release();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }
}
