/*
 * Shows a feedback form with a background, an image and a text field, closing when the close icon
 * is tapped or when send is tapped with some text entered. Views and the two click handlers are
 * bound by ButterKnife after the layout is set.
 */
package com.ixnonia.djvirtualpro.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixnonia.djvirtualpro.R;

public class FeedbackActivity extends AppCompatActivity {

    @BindView(R.id.iv_bg_feedback) ImageView ivBgFeedback;
    @BindView(R.id.iv_close_feedback) ImageView ivCloseFeedback;
    @BindView(R.id.iv_logo_feedback) ImageView ivLogoFeedback;
    @BindView(R.id.edt_feedback) EditText edtFeedback;
    @BindView(R.id.btn_send) Button btnSend;

    @Override
    public void onCreate (@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Binding must come after setContentView so the ids resolve in the inflated layout.
        ButterKnife.bind(this);
        Glide.with(FeedbackActivity.this).load(R.drawable.bg_feedback).into(ivBgFeedback);
        Glide.with(FeedbackActivity.this).load(R.drawable.img_feedback).into(ivLogoFeedback);
    }

    @OnClick({ R.id.iv_close_feedback, R.id.btn_send })
    public void onViewClicked (View view) {
        int i = view.getId();
        // Any id other than send falls to the close check; ids matching neither are ignored.
        if (i != R.id.btn_send) {
            if (i == R.id.iv_close_feedback) {
                finish();
            }
        }
        else {
            // Only an exactly empty string triggers the toast; text of just spaces counts as
            // written and closes the screen.
            if (edtFeedback.getText().toString().equals("")) {
                Toast.makeText(FeedbackActivity.this, "Please write your review ! Thank you", Toast.LENGTH_SHORT).show();
            }
            else {
                finish();
            }
        }
    }

    @Override
    public void onConfigurationChanged (Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
