/*
 * Runs the settings screen. ButterKnife.bind fills the view fields and sends clicks on seven views
 * to onViewClicked, which uses the view id to pick an action: close the screen, open a web page,
 * share a text through a chooser, start the rate, feedback or about screen, or show a directory
 * chooser. The directory chooser reports back through the two listener callbacks at the bottom.
 * onSelectDirectory saves the chosen path in Hawk with a trailing separator. Both callbacks
 * dismiss the dialog that the click handler stored in recordLocationDialog.
 */
package com.ixnonia.djvirtualpro.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnonia.djvirtualpro.R;
import com.orhanobut.hawk.Hawk;

import java.io.File;

import net.rdrei.android.dirchooser.DirectoryChooserConfig;
import net.rdrei.android.dirchooser.DirectoryChooserFragment;

public class SettingActivity extends AppCompatActivity implements DirectoryChooserFragment.OnFragmentInteractionListener
{
    @BindView(R.id.iv_close_setting)
    ImageView ivCloseSetting;
    @BindView(R.id.ll_privacy_policy)
    LinearLayout llPrivacyPolicy;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.ll_rate)
    LinearLayout llRate;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.rl_record_location)
    RelativeLayout rlRecordLocation;
    @BindView(R.id.switch_play_background)
    SwitchCompat switchPlayBackground;
    @BindView(R.id.rl_switch_play_background)
    RelativeLayout rlSwitchPlayBackground;

    /**
     * Holds the chooser most recently shown so that the listener callbacks can dismiss it. It
     * stays null until the record-location row is first clicked, which is why both callbacks check
     * it for null.
     */
    private DirectoryChooserFragment recordLocationDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must come after setContentView, because binding looks views up in the layout just
        // inflated. Until this line every bound field is null and no click listener is attached.
        ButterKnife.bind(this);
    }

    /**
     * Only these ids reach this handler. The background-play switch and its row are bound to
     * fields but get no click routing here.
     */
    @OnClick({R.id.iv_close_setting, R.id.ll_privacy_policy, R.id.ll_share, R.id.ll_rate, R.id.ll_feedback, R.id.ll_about, R.id.rl_record_location})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_close_setting:
            {
                finish();
                break;
            }
            case R.id.ll_privacy_policy:
            {
                // Starting an ACTION_VIEW intent that no installed app can handle throws. The
                // catch only logs the error, so the screen stays open.
                try
                {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/policy")));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.ll_share:
            {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // Plain text with the app name as subject. createChooser makes the picker appear
                // on every tap instead of reusing a remembered default app.
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                shareIntent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application" + "\n\n" + "https://play.google.com/store/apps/details?id=the.package.id \n\n");
                startActivity(Intent.createChooser(shareIntent, "Choose One"));
                break;
            }
            case R.id.ll_rate:
            {
                startActivity(new Intent(this, RateActivity.class));
                break;
            }
            case R.id.ll_feedback:
            {
                Intent intent = new Intent(this, FeedbackActivity.class);
                // Starts the feedback screen with the KEY_STAR extra set explicitly to 0.
                intent.putExtra("KEY_STAR", 0);
                startActivity(intent);
                break;
            }
            case R.id.ll_about:
            {
                startActivity(new Intent(this, AboutActivity.class));
                break;
            }
            case R.id.rl_record_location:
            {
                try
                {
                    // Builds a new fragment on every click and overwrites the previous reference.
                    // The suggested new folder name can be edited by the user. The library
                    // delivers the result to the hosting activity, which implements
                    // OnFragmentInteractionListener.
                    recordLocationDialog = DirectoryChooserFragment.newInstance(DirectoryChooserConfig.builder().newDirectoryName("DJ Virtual Storage").allowNewDirectoryNameModification(true).build());
                    recordLocationDialog.show(getFragmentManager(), null);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public final void onSelectDirectory(@NonNull String pickerPath)
    {
        // Appends File.separator so a file name can be concatenated onto the stored value
        // directly. For example, a picked "/storage/Music" is stored as "/storage/Music/". Hawk
        // persists the value across restarts.
        Hawk.put("KEY_RECORD_LOCATION", pickerPath + File.separator);
        if (recordLocationDialog != null)
        {
            recordLocationDialog.dismiss();
        }
    }

    @Override
    public final void onCancelChooser()
    {
        // Cancelling stores nothing, so any previously saved record location stays in effect.
        if (recordLocationDialog != null)
        {
            recordLocationDialog.dismiss();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }
}
