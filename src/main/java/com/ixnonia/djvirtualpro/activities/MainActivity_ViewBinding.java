/*
 * Wires MainActivity's views out of an inflated layout and later removes that wiring again. The
 * constructor looks up each id in the given source view and assigns the result directly into a
 * field of the activity. For 26 of those views it also installs a debouncing click listener that
 * passes the clicked view to the activity's single onViewClicked method. Those 26 views are also
 * kept in this object's own fields so that unbind can detach their listeners. unbind is meant to
 * follow the constructor exactly once: it nulls the activity's view fields, detaches the listeners
 * and drops the held views, and a second call throws.
 */
package com.ixnonia.djvirtualpro.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnonia.djvirtualpro.R;
import com.ixnonia.djvirtualpro.views.HorizontalView;
import com.ixnonia.djvirtualpro.views.SeekBarEqualizerView;
import com.ixnonia.djvirtualpro.views.SeekBarMusic;
import com.ixnonia.djvirtualpro.views.SeekBarTwoValueVolume;
import com.ixnonia.djvirtualpro.views.TouchEffectView;
import com.ixnonia.djvirtualpro.views.visualizer.BarVisualizerView;
import com.ixnonia.djvirtualpro.views.waveforms.WaveFormView;

/**
 * Implements Unbinder, so the owner can hold this object through that interface and release every
 * binding with one call. Its useful life runs from the constructor to the first successful unbind.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from the constructor until unbind, and unbind also
   * uses it as the flag that separates a first call from a repeated one.
   */
  private MainActivity target;

  /**
   * This field and the View fields after it hold only the views that received a click listener.
   * They use the plain View type returned by findRequiredView, so unbind can still reach them
   * after the activity's typed fields are cleared. Each is set once in the constructor and nulled
   * in unbind.
   */
  private View rlAddMusicLeftView;

  private View tvNameMusicLeftView;

  private View ivSettingView;

  private View rlAddMusicRightView;

  private View tvNameMusicRightView;

  private View ivPrevEffectLeftView;

  private View ivNextEffectLeftView;

  private View ivPrevSampleLeftView;

  private View ivNextSampleLeftView;

  private View rlEqualizerView;

  private View ivPrevSampleRightView;

  private View ivNextSampleRightView;

  private View btnEffectLeftView;

  private View btnSampleLeftView;

  private View btnResetLeftView;

  private View btnResetRightView;

  private View btnSampleRightView;

  private View btnEffectRightView;

  private View ivPrevEffectRightView;

  private View ivNextEffectRightView;

  private View btnPermissionView;

  private View ivPpLeftView;

  private View ivPpRightView;

  private View llSyncLeftView;

  private View llSyncRightView;

  private View ivTriggerView;

  /**
   * Annotated to run on the UI thread, since it reads the view tree and sets listeners. source is
   * the root searched for every id; the activity does no lookups itself. Every lookup is required:
   * if an id is missing from the layout, or is found with an incompatible class, Butter Knife
   * throws at once and the later fields stay unassigned. The layout and this field list therefore
   * have to change together.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Non-clickable views go through findRequiredViewAsType, which finds and casts in one step.
    // The quoted text only names the field in the exception message if that step fails.
    target.ivBgMain = Utils.findRequiredViewAsType(source, R.id.iv_bg_main, "field 'ivBgMain'", ImageView.class);
    // view is reused as scratch for each clickable view. It carries the found view from the lookup
    // to the cast, then to the held field and the listener.
    View view;
    // Clickable views are first found untyped, so the same reference can be cast into the
    // activity's field and also kept here as a plain View. The description names both the field
    // and onViewClicked, so a failed lookup points at both.
    view = Utils.findRequiredView(source, R.id.rl_add_music_left, "field 'rlAddMusicLeft' and method 'onViewClicked'");
    // castView checks that the found view is a RelativeLayout or a subclass before assigning it. A
    // type mismatch in the layout fails here instead of on first use in the activity.
    target.rlAddMusicLeft = Utils.castView(view, R.id.rl_add_music_left, "field 'rlAddMusicLeft'", RelativeLayout.class);
    // Keeping the view here is what lets unbind clear this listener. A new clickable view needs
    // its own field, this store and a matching pair of lines in unbind.
    rlAddMusicLeftView = view;
    // Clicks arrive through doClick rather than onClick, and every clickable view in this
    // class uses the same listener type.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        // The clicked view is passed through unchanged, so onViewClicked receives the same object
        // the activity holds in rlAddMusicLeft. It has to tell all 26 sources apart from that
        // argument alone.
        target.onViewClicked(clicked);
      }
    });
    // A tap on the left track-name text reaches the same onViewClicked as the add-music layout
    // above. Any difference in how the two behave lies in that method.
    view = Utils.findRequiredView(source, R.id.tv_name_music_left, "field 'tvNameMusicLeft' and method 'onViewClicked'");
    target.tvNameMusicLeft = Utils.castView(view, R.id.tv_name_music_left, "field 'tvNameMusicLeft'", TextView.class);
    tvNameMusicLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The duration text is only bound, not made clickable. It has no held field here, so unbind
    // only nulls the activity's field for it.
    target.tvDurationLeft = Utils.findRequiredViewAsType(source, R.id.tv_duration_left, "field 'tvDurationLeft'", TextView.class);
    // Each id is searched independently in source, so the order of these lookups does not change
    // the resulting fields. It only decides which missing view is reported first when several are
    // absent.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The right deck repeats the left deck's pattern: the add-music layout and track name get
    // listeners, and the duration text does not.
    view = Utils.findRequiredView(source, R.id.rl_add_music_right, "field 'rlAddMusicRight' and method 'onViewClicked'");
    target.rlAddMusicRight = Utils.castView(view, R.id.rl_add_music_right, "field 'rlAddMusicRight'", RelativeLayout.class);
    rlAddMusicRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name_music_right, "field 'tvNameMusicRight' and method 'onViewClicked'");
    target.tvNameMusicRight = Utils.castView(view, R.id.tv_name_music_right, "field 'tvNameMusicRight'", TextView.class);
    tvNameMusicRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvDurationRight = Utils.findRequiredViewAsType(source, R.id.tv_duration_right, "field 'tvDurationRight'", TextView.class);
    // Effect and sample selectors come as prev/next image pairs around a name text. Only the arrow
    // images get listeners; the name text and its enclosing layout are plain bindings.
    view = Utils.findRequiredView(source, R.id.iv_prev_effect_left, "field 'ivPrevEffectLeft' and method 'onViewClicked'");
    target.ivPrevEffectLeft = Utils.castView(view, R.id.iv_prev_effect_left, "field 'ivPrevEffectLeft'", ImageView.class);
    ivPrevEffectLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvNameEffectLeft = Utils.findRequiredViewAsType(source, R.id.tv_name_effect_left, "field 'tvNameEffectLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_next_effect_left, "field 'ivNextEffectLeft' and method 'onViewClicked'");
    target.ivNextEffectLeft = Utils.castView(view, R.id.iv_next_effect_left, "field 'ivNextEffectLeft'", ImageView.class);
    ivNextEffectLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rlEffectLeft is bound without a listener, so taps on the area around the arrows reach
    // onViewClicked only through the arrows themselves.
    target.rlEffectLeft = Utils.findRequiredViewAsType(source, R.id.rl_effect_left, "field 'rlEffectLeft'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_prev_sample_left, "field 'ivPrevSampleLeft' and method 'onViewClicked'");
    target.ivPrevSampleLeft = Utils.castView(view, R.id.iv_prev_sample_left, "field 'ivPrevSampleLeft'", ImageView.class);
    ivPrevSampleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvNameSampleLeft = Utils.findRequiredViewAsType(source, R.id.tv_name_sample_left, "field 'tvNameSampleLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_next_sample_left, "field 'ivNextSampleLeft' and method 'onViewClicked'");
    target.ivNextSampleLeft = Utils.castView(view, R.id.iv_next_sample_left, "field 'ivNextSampleLeft'", ImageView.class);
    ivNextSampleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlSampleLeft = Utils.findRequiredViewAsType(source, R.id.rl_sample_left, "field 'rlSampleLeft'", RelativeLayout.class);
    // The left equalizer layout, like the right one below, is a plain binding. The sideless
    // rlEqualizer bound next is the clickable one.
    target.rlEqualizerLeft = Utils.findRequiredViewAsType(source, R.id.rl_equalizer_left, "field 'rlEqualizerLeft'", RelativeLayout.class);
    // rlEqualizer has no left or right counterpart, and its taps go to the same onViewClicked as
    // the deck controls.
    view = Utils.findRequiredView(source, R.id.rl_equalizer, "field 'rlEqualizer' and method 'onViewClicked'");
    target.rlEqualizer = Utils.castView(view, R.id.rl_equalizer, "field 'rlEqualizer'", RelativeLayout.class);
    rlEqualizerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The right deck's effect arrows are bound after rlEqualizer, while the left deck's were bound
    // before it. The activity's fields end up the same either way.
    view = Utils.findRequiredView(source, R.id.iv_prev_effect_right, "field 'ivPrevEffectRight' and method 'onViewClicked'");
    target.ivPrevEffectRight = Utils.castView(view, R.id.iv_prev_effect_right, "field 'ivPrevEffectRight'", ImageView.class);
    ivPrevEffectRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvNameEffectRight = Utils.findRequiredViewAsType(source, R.id.tv_name_effect_right, "field 'tvNameEffectRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_next_effect_right, "field 'ivNextEffectRight' and method 'onViewClicked'");
    target.ivNextEffectRight = Utils.castView(view, R.id.iv_next_effect_right, "field 'ivNextEffectRight'", ImageView.class);
    ivNextEffectRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlEffectRight = Utils.findRequiredViewAsType(source, R.id.rl_effect_right, "field 'rlEffectRight'", RelativeLayout.class);
    // The right sample arrows follow the same shape as the left ones. Each gets its own held
    // field, so each needs its own cleanup line in unbind.
    view = Utils.findRequiredView(source, R.id.iv_prev_sample_right, "field 'ivPrevSampleRight' and method 'onViewClicked'");
    target.ivPrevSampleRight = Utils.castView(view, R.id.iv_prev_sample_right, "field 'ivPrevSampleRight'", ImageView.class);
    ivPrevSampleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvNameSampleRight = Utils.findRequiredViewAsType(source, R.id.tv_name_sample_right, "field 'tvNameSampleRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_next_sample_right, "field 'ivNextSampleRight' and method 'onViewClicked'");
    target.ivNextSampleRight = Utils.castView(view, R.id.iv_next_sample_right, "field 'ivNextSampleRight'", ImageView.class);
    ivNextSampleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlSampleRight = Utils.findRequiredViewAsType(source, R.id.rl_sample_right, "field 'rlSampleRight'", RelativeLayout.class);
    target.rlEqualizerRight = Utils.findRequiredViewAsType(source, R.id.rl_equalizer_right, "field 'rlEqualizerRight'", RelativeLayout.class);
    // The button row binds effect, cue, sample and reset for each side. Every one of them is cast
    // to RelativeLayout.
    view = Utils.findRequiredView(source, R.id.btn_effect_left, "field 'btnEffectLeft' and method 'onViewClicked'");
    target.btnEffectLeft = Utils.castView(view, R.id.btn_effect_left, "field 'btnEffectLeft'", RelativeLayout.class);
    btnEffectLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // btnCueLeft and btnCueRight are the only buttons in this row without a listener here. A tap
    // on them never reaches onViewClicked through this class.
    target.btnCueLeft = Utils.findRequiredViewAsType(source, R.id.btn_cue_left, "field 'btnCueLeft'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_sample_left, "field 'btnSampleLeft' and method 'onViewClicked'");
    target.btnSampleLeft = Utils.castView(view, R.id.btn_sample_left, "field 'btnSampleLeft'", RelativeLayout.class);
    btnSampleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The reset buttons for both sides are bound together, left then right. Both forward to the
    // shared handler.
    view = Utils.findRequiredView(source, R.id.btn_reset_left, "field 'btnResetLeft' and method 'onViewClicked'");
    target.btnResetLeft = Utils.castView(view, R.id.btn_reset_left, "field 'btnResetLeft'", RelativeLayout.class);
    btnResetLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_right, "field 'btnResetRight' and method 'onViewClicked'");
    target.btnResetRight = Utils.castView(view, R.id.btn_reset_right, "field 'btnResetRight'", RelativeLayout.class);
    btnResetRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sample_right, "field 'btnSampleRight' and method 'onViewClicked'");
    target.btnSampleRight = Utils.castView(view, R.id.btn_sample_right, "field 'btnSampleRight'", RelativeLayout.class);
    btnSampleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.btnCueRight = Utils.findRequiredViewAsType(source, R.id.btn_cue_right, "field 'btnCueRight'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_effect_right, "field 'btnEffectRight' and method 'onViewClicked'");
    target.btnEffectRight = Utils.castView(view, R.id.btn_effect_right, "field 'btnEffectRight'", RelativeLayout.class);
    btnEffectRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The plain bindings from here cover labels, containers and custom views. None of them is
    // stored in this object, so unbind only needs to null their activity fields.
    target.rlMusicRight = Utils.findRequiredViewAsType(source, R.id.rl_music_right, "field 'rlMusicRight'", RelativeLayout.class);
    target.tvEqualizerLow = Utils.findRequiredViewAsType(source, R.id.tv_equalizer_low, "field 'tvEqualizerLow'", TextView.class);
    target.tvEqualizerMedium = Utils.findRequiredViewAsType(source, R.id.tv_equalizer_medium, "field 'tvEqualizerMedium'", TextView.class);
    target.tvEqualizerHigh = Utils.findRequiredViewAsType(source, R.id.tv_equalizer_high, "field 'tvEqualizerHigh'", TextView.class);
    target.rlDiscLeft = Utils.findRequiredViewAsType(source, R.id.rl_disc_left, "field 'rlDiscLeft'", RelativeLayout.class);
    target.rlDiscRight = Utils.findRequiredViewAsType(source, R.id.rl_disc_right, "field 'rlDiscRight'", RelativeLayout.class);
    target.ivLogoMain = Utils.findRequiredViewAsType(source, R.id.iv_logo_main, "field 'ivLogoMain'", ImageView.class);
    target.tvNameRecord = Utils.findRequiredViewAsType(source, R.id.tv_name_record, "field 'tvNameRecord'", TextView.class);
    target.tvDurationRecord = Utils.findRequiredViewAsType(source, R.id.tv_duration_record, "field 'tvDurationRecord'", TextView.class);
    target.llNameMain = Utils.findRequiredViewAsType(source, R.id.ll_name_main, "field 'llNameMain'", LinearLayout.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.tvPermission = Utils.findRequiredViewAsType(source, R.id.tv_permission, "field 'tvPermission'", TextView.class);
    // btnPermission is cast to TextView, not RelativeLayout like the other buttons. The layout
    // must therefore declare it as a TextView or a subclass.
    view = Utils.findRequiredView(source, R.id.btn_permission, "field 'btnPermission' and method 'onViewClicked'");
    target.btnPermission = Utils.castView(view, R.id.btn_permission, "field 'btnPermission'", TextView.class);
    btnPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlPermission = Utils.findRequiredViewAsType(source, R.id.rl_permission, "field 'rlPermission'", RelativeLayout.class);
    // ivPpLeft and ivPpRight are clickable, while the ivIconPp images bound just after them are
    // not.
    view = Utils.findRequiredView(source, R.id.iv_pp_left, "field 'ivPpLeft' and method 'onViewClicked'");
    target.ivPpLeft = Utils.castView(view, R.id.iv_pp_left, "field 'ivPpLeft'", ImageView.class);
    ivPpLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pp_right, "field 'ivPpRight' and method 'onViewClicked'");
    target.ivPpRight = Utils.castView(view, R.id.iv_pp_right, "field 'ivPpRight'", ImageView.class);
    ivPpRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivIconPpLeft = Utils.findRequiredViewAsType(source, R.id.iv_icon_pp_left, "field 'ivIconPpLeft'", ImageView.class);
    target.ivIconPpRight = Utils.findRequiredViewAsType(source, R.id.iv_icon_pp_right, "field 'ivIconPpRight'", ImageView.class);
    // The custom view classes named here must match the classes declared in the layout. An id that
    // resolves to an unrelated view class would fail the cast and abort the constructor.
    target.waveformLeft = Utils.findRequiredViewAsType(source, R.id.waveform_left, "field 'waveformLeft'", WaveFormView.class);
    target.waveformRight = Utils.findRequiredViewAsType(source, R.id.waveform_right, "field 'waveformRight'", WaveFormView.class);
    target.ivDiscLeft = Utils.findRequiredViewAsType(source, R.id.iv_disc_left, "field 'ivDiscLeft'", ImageView.class);
    target.ivDiscRight = Utils.findRequiredViewAsType(source, R.id.iv_disc_right, "field 'ivDiscRight'", ImageView.class);
    // The left duration bar must be a SeekBarMusic, but the right one only has to be a SeekBar.
    // The activity's two fields can therefore hold different classes.
    target.seekbarDurationLeft = Utils.findRequiredViewAsType(source, R.id.seekbar_duration_left, "field 'seekbarDurationLeft'", SeekBarMusic.class);
    target.seekbarDurationRight = Utils.findRequiredViewAsType(source, R.id.seekbar_duration_right, "field 'seekbarDurationRight'", SeekBar.class);
    target.rlDurationLeft = Utils.findRequiredViewAsType(source, R.id.rl_duration_left, "field 'rlDurationLeft'", RelativeLayout.class);
    target.rlDurationRight = Utils.findRequiredViewAsType(source, R.id.rl_duration_right, "field 'rlDurationRight'", RelativeLayout.class);
    target.frameSeekbarLeft = Utils.findRequiredViewAsType(source, R.id.frame_seekbar_left, "field 'frameSeekbarLeft'", FrameLayout.class);
    target.frameSeekbarRight = Utils.findRequiredViewAsType(source, R.id.frame_seekbar_right, "field 'frameSeekbarRight'", FrameLayout.class);
    target.tvSyncLeft = Utils.findRequiredViewAsType(source, R.id.tv_sync_left, "field 'tvSyncLeft'", TextView.class);
    target.tvSyncRight = Utils.findRequiredViewAsType(source, R.id.tv_sync_right, "field 'tvSyncRight'", TextView.class);
    target.tvBmpLeft = Utils.findRequiredViewAsType(source, R.id.tv_bmp_left, "field 'tvBmpLeft'", TextView.class);
    target.tvBmpRight = Utils.findRequiredViewAsType(source, R.id.tv_bmp_right, "field 'tvBmpRight'", TextView.class);
    target.rlCenter = Utils.findRequiredViewAsType(source, R.id.rl_center, "field 'rlCenter'", RelativeLayout.class);
    target.visualizerLeft = Utils.findRequiredViewAsType(source, R.id.visualizer_left, "field 'visualizerLeft'", BarVisualizerView.class);
    target.visualizerRight = Utils.findRequiredViewAsType(source, R.id.visualizer_right, "field 'visualizerRight'", BarVisualizerView.class);
    target.llWaveformLeft = Utils.findRequiredViewAsType(source, R.id.ll_waveform_left, "field 'llWaveformLeft'", LinearLayout.class);
    target.horizontalLeft = Utils.findRequiredViewAsType(source, R.id.horizontal_left, "field 'horizontalLeft'", HorizontalView.class);
    target.llWaveformRight = Utils.findRequiredViewAsType(source, R.id.ll_waveform_right, "field 'llWaveformRight'", LinearLayout.class);
    target.horizontalRight = Utils.findRequiredViewAsType(source, R.id.horizontal_right, "field 'horizontalRight'", HorizontalView.class);
    // seekbarCenterTop is a single SeekBarTwoValueVolume between the decks, not one per side.
    target.seekbarCenterTop = Utils.findRequiredViewAsType(source, R.id.seekbar_center_top, "field 'seekbarCenterTop'", SeekBarTwoValueVolume.class);
    target.frameVolumeLeft = Utils.findRequiredViewAsType(source, R.id.frame_volume_left, "field 'frameVolumeLeft'", FrameLayout.class);
    target.frameVolumeRight = Utils.findRequiredViewAsType(source, R.id.frame_volume_right, "field 'frameVolumeRight'", FrameLayout.class);
    // Three equalizer bars per side (low, medium and high) are bound left side first. All six
    // share the SeekBarEqualizerView type.
    target.seekbarEqualizerLowLeft = Utils.findRequiredViewAsType(source, R.id.seekbar_equalizer_low_left, "field 'seekbarEqualizerLowLeft'", SeekBarEqualizerView.class);
    target.seekbarEqualizerMediumLeft = Utils.findRequiredViewAsType(source, R.id.seekbar_equalizer_medium_left, "field 'seekbarEqualizerMediumLeft'", SeekBarEqualizerView.class);
    target.seekbarEqualizerHighLeft = Utils.findRequiredViewAsType(source, R.id.seekbar_equalizer_high_left, "field 'seekbarEqualizerHighLeft'", SeekBarEqualizerView.class);
    target.seekbarEqualizerLowRight = Utils.findRequiredViewAsType(source, R.id.seekbar_equalizer_low_right, "field 'seekbarEqualizerLowRight'", SeekBarEqualizerView.class);
    target.seekbarEqualizerMediumRight = Utils.findRequiredViewAsType(source, R.id.seekbar_equalizer_medium_right, "field 'seekbarEqualizerMediumRight'", SeekBarEqualizerView.class);
    target.seekbarEqualizerHighRight = Utils.findRequiredViewAsType(source, R.id.seekbar_equalizer_high_right, "field 'seekbarEqualizerHighRight'", SeekBarEqualizerView.class);
    // The touch-effect views are bound without listeners here, so any touch handling on them is
    // not routed through onViewClicked.
    target.touchEffectLeft = Utils.findRequiredViewAsType(source, R.id.touch_effect_left, "field 'touchEffectLeft'", TouchEffectView.class);
    target.touchEffectRight = Utils.findRequiredViewAsType(source, R.id.touch_effect_right, "field 'touchEffectRight'", TouchEffectView.class);
    target.rlVolumeLeft = Utils.findRequiredViewAsType(source, R.id.rl_volume_left, "field 'rlVolumeLeft'", RelativeLayout.class);
    target.rlVolumeRight = Utils.findRequiredViewAsType(source, R.id.rl_volume_right, "field 'rlVolumeRight'", RelativeLayout.class);
    target.tvSyncCenterLeft = Utils.findRequiredViewAsType(source, R.id.tv_sync_center_left, "field 'tvSyncCenterLeft'", TextView.class);
    // llSyncLeft is a clickable LinearLayout, while the tvSyncCenterLeft text bound just before it
    // is not.
    view = Utils.findRequiredView(source, R.id.ll_sync_left, "field 'llSyncLeft' and method 'onViewClicked'");
    target.llSyncLeft = Utils.castView(view, R.id.ll_sync_left, "field 'llSyncLeft'", LinearLayout.class);
    llSyncLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSyncCenterRight = Utils.findRequiredViewAsType(source, R.id.tv_sync_center_right, "field 'tvSyncCenterRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sync_right, "field 'llSyncRight' and method 'onViewClicked'");
    target.llSyncRight = Utils.castView(view, R.id.ll_sync_right, "field 'llSyncRight'", LinearLayout.class);
    llSyncRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // vpSamperLeft and vpSamperRight are support-library ViewPagers. Binding them attaches no
    // adapter.
    target.vpSamperLeft = Utils.findRequiredViewAsType(source, R.id.vp_samper_left, "field 'vpSamperLeft'", ViewPager.class);
    target.vpSamperRight = Utils.findRequiredViewAsType(source, R.id.vp_samper_right, "field 'vpSamperRight'", ViewPager.class);
    // ivTrigger is the last clickable view and the last lookup. Reaching this point means every
    // earlier id resolved to a compatible class.
    view = Utils.findRequiredView(source, R.id.iv_trigger, "field 'ivTrigger' and method 'onViewClicked'");
    target.ivTrigger = Utils.castView(view, R.id.iv_trigger, "field 'ivTrigger'", ImageView.class);
    ivTriggerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Releases the bindings made by the constructor. It is final and succeeds only once. Once it
   * returns, the activity's bound fields are null, and any later use of them through those fields
   * throws NullPointerException.
   */
  @Override
  @CallSuper
  public final void unbind() {
    // The target is copied into a local because the field itself is cleared before the activity's
    // fields are reset.
    MainActivity target = this.target;
    // A null target means unbind already ran. Throwing here keeps a second call from reaching the
    // listener cleanup below, where the held views are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before any other work means a call that fails partway still counts as
    // done and cannot be repeated.
    this.target = null;

    // The activity's view fields are reset whether or not they got a listener, so the activity
    // stops referring to these views after unbind.
    target.ivBgMain = null;
    target.rlAddMusicLeft = null;
    target.tvNameMusicLeft = null;
    target.tvDurationLeft = null;
    target.ivSetting = null;
    target.rlAddMusicRight = null;
    target.tvNameMusicRight = null;
    target.tvDurationRight = null;
    target.ivPrevEffectLeft = null;
    target.tvNameEffectLeft = null;
    target.ivNextEffectLeft = null;
    target.rlEffectLeft = null;
    target.ivPrevSampleLeft = null;
    target.tvNameSampleLeft = null;
    target.ivNextSampleLeft = null;
    target.rlSampleLeft = null;
    target.rlEqualizerLeft = null;
    target.rlEqualizer = null;
    target.ivPrevEffectRight = null;
    target.tvNameEffectRight = null;
    target.ivNextEffectRight = null;
    target.rlEffectRight = null;
    target.ivPrevSampleRight = null;
    target.tvNameSampleRight = null;
    target.ivNextSampleRight = null;
    target.rlSampleRight = null;
    target.rlEqualizerRight = null;
    target.btnEffectLeft = null;
    target.btnCueLeft = null;
    target.btnSampleLeft = null;
    target.btnResetLeft = null;
    target.btnResetRight = null;
    target.btnSampleRight = null;
    target.btnCueRight = null;
    target.btnEffectRight = null;
    target.rlMusicRight = null;
    target.tvEqualizerLow = null;
    target.tvEqualizerMedium = null;
    target.tvEqualizerHigh = null;
    target.rlDiscLeft = null;
    target.rlDiscRight = null;
    target.ivLogoMain = null;
    target.tvNameRecord = null;
    target.tvDurationRecord = null;
    target.llNameMain = null;
    target.rlMain = null;
    target.tvPermission = null;
    target.btnPermission = null;
    target.rlPermission = null;
    target.ivPpLeft = null;
    target.ivPpRight = null;
    target.ivIconPpLeft = null;
    target.ivIconPpRight = null;
    target.waveformLeft = null;
    target.waveformRight = null;
    target.ivDiscLeft = null;
    target.ivDiscRight = null;
    target.seekbarDurationLeft = null;
    target.seekbarDurationRight = null;
    target.rlDurationLeft = null;
    target.rlDurationRight = null;
    target.frameSeekbarLeft = null;
    target.frameSeekbarRight = null;
    target.tvSyncLeft = null;
    target.tvSyncRight = null;
    target.tvBmpLeft = null;
    target.tvBmpRight = null;
    target.rlCenter = null;
    target.visualizerLeft = null;
    target.visualizerRight = null;
    target.llWaveformLeft = null;
    target.horizontalLeft = null;
    target.llWaveformRight = null;
    target.horizontalRight = null;
    target.seekbarCenterTop = null;
    target.frameVolumeLeft = null;
    target.frameVolumeRight = null;
    target.seekbarEqualizerLowLeft = null;
    target.seekbarEqualizerMediumLeft = null;
    target.seekbarEqualizerHighLeft = null;
    target.seekbarEqualizerLowRight = null;
    target.seekbarEqualizerMediumRight = null;
    target.seekbarEqualizerHighRight = null;
    target.touchEffectLeft = null;
    target.touchEffectRight = null;
    target.rlVolumeLeft = null;
    target.rlVolumeRight = null;
    target.tvSyncCenterLeft = null;
    target.llSyncLeft = null;
    target.tvSyncCenterRight = null;
    target.llSyncRight = null;
    target.vpSamperLeft = null;
    target.vpSamperRight = null;
    target.ivTrigger = null;

    // Listeners are removed because each anonymous listener captures the activity. A view
    // outliving the activity would otherwise keep it reachable. The held view is then dropped from
    // this object.
    rlAddMusicLeftView.setOnClickListener(null);
    rlAddMusicLeftView = null;
    tvNameMusicLeftView.setOnClickListener(null);
    tvNameMusicLeftView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    rlAddMusicRightView.setOnClickListener(null);
    rlAddMusicRightView = null;
    tvNameMusicRightView.setOnClickListener(null);
    tvNameMusicRightView = null;
    ivPrevEffectLeftView.setOnClickListener(null);
    ivPrevEffectLeftView = null;
    ivNextEffectLeftView.setOnClickListener(null);
    ivNextEffectLeftView = null;
    ivPrevSampleLeftView.setOnClickListener(null);
    ivPrevSampleLeftView = null;
    ivNextSampleLeftView.setOnClickListener(null);
    ivNextSampleLeftView = null;
    rlEqualizerView.setOnClickListener(null);
    rlEqualizerView = null;
    ivPrevSampleRightView.setOnClickListener(null);
    ivPrevSampleRightView = null;
    ivNextSampleRightView.setOnClickListener(null);
    ivNextSampleRightView = null;
    btnEffectLeftView.setOnClickListener(null);
    btnEffectLeftView = null;
    btnSampleLeftView.setOnClickListener(null);
    btnSampleLeftView = null;
    btnResetLeftView.setOnClickListener(null);
    btnResetLeftView = null;
    btnResetRightView.setOnClickListener(null);
    btnResetRightView = null;
    btnSampleRightView.setOnClickListener(null);
    btnSampleRightView = null;
    btnEffectRightView.setOnClickListener(null);
    btnEffectRightView = null;
    ivPrevEffectRightView.setOnClickListener(null);
    ivPrevEffectRightView = null;
    ivNextEffectRightView.setOnClickListener(null);
    ivNextEffectRightView = null;
    btnPermissionView.setOnClickListener(null);
    btnPermissionView = null;
    ivPpLeftView.setOnClickListener(null);
    ivPpLeftView = null;
    ivPpRightView.setOnClickListener(null);
    ivPpRightView = null;
    llSyncLeftView.setOnClickListener(null);
    llSyncLeftView = null;
    llSyncRightView.setOnClickListener(null);
    llSyncRightView = null;
    // ivTrigger is the last of the 26 held views. A view added to the constructor's click list
    // needs a matching pair of lines here, or its listener stays attached.
    ivTriggerView.setOnClickListener(null);
    ivTriggerView = null;
  }
}
