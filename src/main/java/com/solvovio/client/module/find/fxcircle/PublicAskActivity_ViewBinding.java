/*
 * Binds PublicAskActivity's views and click handlers to the inflated layout, and clears them
 * again. The constructor looks up each required view by id and assigns the matching field.
 * ll_music and the five image buttons get debouncing listeners that all forward to the activity's
 * single onClick switch. unbind may run once: it nulls target to reject a second call, clears
 * every field and listener, and then hands off to the base binding.
 */
package com.solvovio.client.module.find.fxcircle;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;
import com.suke.widget.SwitchButton;

public class PublicAskActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PublicAskActivity target;

  /**
   * Listener-bearing views are kept here so that unbind can detach their listeners after the
   * target fields are gone.
   */
  private View viewLlMusic;

  private View viewIbtnReward;

  private View viewIbtnCamera;

  private View viewIbtnPhoto;

  private View viewIbtnRecord;

  private View viewIbtnClose;

  public PublicAskActivity_ViewBinding(PublicAskActivity target) {
    // Uses the window's decor view as the source, so the whole activity hierarchy is searched.
    this(target, target.getWindow().getDecorView());
  }

  public PublicAskActivity_ViewBinding(final PublicAskActivity target, View source) {
    // The base binding runs first, so inherited fields are bound before these.
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws an exception that names the field, so layout
    // and field declarations must agree.
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.ll_record = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'll_record'", LinearLayout.class);
    target.rl_record_item = Utils.findRequiredViewAsType(source, R.id.rl_record_item, "field 'rl_record_item'", RelativeLayout.class);
    target.ll_record_voice = Utils.findRequiredViewAsType(source, R.id.ll_record_voice, "field 'll_record_voice'", LinearLayout.class);
    target.ll_cancel_record = Utils.findRequiredViewAsType(source, R.id.ll_cancel_record, "field 'll_cancel_record'", LinearLayout.class);
    // The ripple is bound as a plain View with no cast.
    target.view_record_ripple = Utils.findRequiredView(source, R.id.view_record_ripple, "field 'view_record_ripple'");
    target.tv_time_length = Utils.findRequiredViewAsType(source, R.id.tv_time_length, "field 'tv_time_length'", TextView.class);
    target.btn_anonymous = Utils.findRequiredViewAsType(source, R.id.btn_anonymous, "field 'btn_anonymous'", SwitchButton.class);
    // ll_music is both a field and a click target, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.ll_music, "field 'll_music' and method 'onClick'");
    target.ll_music = Utils.castView(view, R.id.ll_music, "field 'll_music'", LinearLayout.class);
    viewLlMusic = view;
    // ButterKnife debouncing drops a click that comes before the previous click's reset is posted,
    // across all of these listeners. The activity's doubleClick check is a further guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_reward = Utils.findRequiredViewAsType(source, R.id.ll_reward, "field 'll_reward'", LinearLayout.class);
    target.et_reward_value = Utils.findRequiredViewAsType(source, R.id.et_reward_value, "field 'et_reward_value'", EditText.class);
    target.rv_public = Utils.findRequiredViewAsType(source, R.id.rv_public, "field 'rv_public'", RecyclerView.class);
    // The image buttons are bound only for onClick and have no fields.
    view = Utils.findRequiredView(source, R.id.ibtn_reward, "method 'onClick'");
    viewIbtnReward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_camera, "method 'onClick'");
    viewIbtnCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_photo, "method 'onClick'");
    viewIbtnPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_record, "method 'onClick'");
    viewIbtnRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_close, "method 'onClick'");
    viewIbtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublicAskActivity target = this.target;
    // A second unbind fails fast instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_title = null;
    target.et_content = null;
    target.tv_tip = null;
    target.ll_record = null;
    target.rl_record_item = null;
    target.ll_record_voice = null;
    target.ll_cancel_record = null;
    target.view_record_ripple = null;
    target.tv_time_length = null;
    target.btn_anonymous = null;
    target.ll_music = null;
    target.ll_reward = null;
    target.et_reward_value = null;
    target.rv_public = null;

    // Removing the listeners stops these views from holding the activity through their callbacks.
    viewLlMusic.setOnClickListener(null);
    viewLlMusic = null;
    viewIbtnReward.setOnClickListener(null);
    viewIbtnReward = null;
    viewIbtnCamera.setOnClickListener(null);
    viewIbtnCamera = null;
    viewIbtnPhoto.setOnClickListener(null);
    viewIbtnPhoto = null;
    viewIbtnRecord.setOnClickListener(null);
    viewIbtnRecord = null;
    viewIbtnClose.setOnClickListener(null);
    viewIbtnClose = null;

    // The base bindings are cleared last, after this class's own.
    super.unbind();
  }
}
