/*
 * Sets up a rating screen: onCreate inflates the layout, binds the views by id with ButterKnife
 * and loads the background and logo drawables with Glide. One click handler serves both the close
 * icon and the rate button and picks its branch by the clicked view's id.
 */
package com.ixnonia.djvirtualpro.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixnonia.djvirtualpro.R;
import com.willy.ratingbar.ScaleRatingBar;

/**
 * Rate screen. Four stars or more open this app's store listing; fewer open the feedback form
 * with the stars given. Either way the screen then finishes.
 */
public class RateActivity extends AppCompatActivity {

    @BindView(R.id.iv_bg_rate) ImageView ivBgRate;
    @BindView(R.id.iv_logo_rate) ImageView ivLogoRate;
    @BindView(R.id.iv_close_rate) ImageView ivCloseRate;
    @BindView(R.id.rating_bar) ScaleRatingBar ratingBar;
    @BindView(R.id.btn_rate) Button btnRate;

    @Override
    public void onCreate (@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate);
        // ButterKnife looks the bound views up in the inflated layout, so this call has to follow
        // setContentView.
        ButterKnife.bind(this);
        Glide.with(RateActivity.this).load(R.drawable.bg_feedback).into(ivBgRate);
        Glide.with(RateActivity.this).load(R.drawable.img_feedback).into(ivLogoRate);
    }

    @OnClick({ R.id.iv_close_rate, R.id.btn_rate })
    public void onViewClicked (View view) {
        int i = view.getId();
        if (i == R.id.btn_rate) {
            // The rating is a float, so partial stars count. For example, 3.5 is below 4 and goes
            // to feedback, while exactly 4.0 goes to the store. The feedback screen receives the
            // value as a float extra under "KEY_STAR".
            float rating = ratingBar.getRating();
            if (rating >= 4) {
                AboutActivity.openStoreListing(this);
            }
            else {
                Intent intent = new Intent(this, FeedbackActivity.class);
                intent.putExtra("KEY_STAR", rating);
                startActivity(intent);
            }
            // Finishing after either branch keeps this screen off the back stack behind whatever
            // was just opened.
            finish();
        }
        else if (i == R.id.iv_close_rate) {
            finish();
        }
    }

    @Override
    public void onConfigurationChanged (Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
