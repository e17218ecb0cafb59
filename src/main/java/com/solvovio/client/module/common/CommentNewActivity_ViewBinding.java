/*
 * Binds the views of CommentNewActivity's layout to its fields with ButterKnife. Clicks on the
 * image, camera, voice and voice-content views all go to the activity's single onClick(View)
 * method. The constructor looks up every required view from the root and assigns the fields and
 * listeners. unbind reverses this by nulling the activity's fields and detaching the four
 * listeners. The constructor must run after the layout is set, and unbind may run only once,
 * because a second call throws.
 */
package com.solvovio.client.module.common;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class CommentNewActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null in unbind; a null value here means the binding has already been released.
   */
  private CommentNewActivity target;

  /**
   * These references are kept so unbind can detach each click listener from the same view after
   * the activity's matching fields have already been nulled.
   */
  private View ivImgViewId;
  private View ivCameraViewId;
  private View ivVoiceViewId;
  private View tvVoiceContentViewId;

  public CommentNewActivity_ViewBinding(CommentNewActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public CommentNewActivity_ViewBinding(final CommentNewActivity target, View rootView) {
    super(target, rootView);
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the quoted text only names the
    // field and method in that error message.
    view = Utils.findRequiredView(rootView, R.id.iv_img, "field 'iv_img' and method 'onClick'");
    target.iv_img = Utils.castView(view, R.id.iv_img, "field 'iv_img'", ImageView.class);
    ivImgViewId = view;
    // Every clickable view shares target.onClick, which must tell them apart by view id; the
    // debouncing listener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(rootView, R.id.iv_camera, "field 'iv_camera' and method 'onClick'");
    target.iv_camera = Utils.castView(view, R.id.iv_camera, "field 'iv_camera'", ImageView.class);
    ivCameraViewId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(rootView, R.id.iv_voice, "field 'iv_voice' and method 'onClick'");
    target.iv_voice = Utils.castView(view, R.id.iv_voice, "field 'iv_voice'", ImageView.class);
    ivVoiceViewId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_desc gets no listener, so it is looked up and cast in one step.
    target.tv_desc = Utils.findRequiredViewAsType(rootView, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    view = Utils.findRequiredView(rootView, R.id.tv_voice_content, "field 'tv_voice_content' and method 'onClick'");
    target.tv_voice_content = Utils.castView(view, R.id.tv_voice_content, "field 'tv_voice_content'", TextView.class);
    tvVoiceContentViewId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rv_media = Utils.findRequiredViewAsType(rootView, R.id.rv_media, "field 'rv_media'", RecyclerView.class);
    target.rl_voice_input = Utils.findRequiredViewAsType(rootView, R.id.rl_voice_input, "field 'rl_voice_input'", RelativeLayout.class);
    target.ll_record_voice = Utils.findRequiredViewAsType(rootView, R.id.ll_record_voice, "field 'll_record_voice'", LinearLayout.class);
    // Bound as a plain View, so no cast is made.
    target.view_record_ripple = Utils.findRequiredView(rootView, R.id.view_record_ripple, "field 'view_record_ripple'");
    target.tv_speak_times = Utils.findRequiredViewAsType(rootView, R.id.tv_speak_times, "field 'tv_speak_times'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(rootView, R.id.et_content, "field 'et_content'", EditText.class);
  }

  @Override
  public void unbind() {
    CommentNewActivity target = this.target;
    // A second unbind reaches this throw because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img = null;
    target.iv_camera = null;
    target.iv_voice = null;
    target.tv_desc = null;
    target.tv_voice_content = null;
    target.rv_media = null;
    target.rl_voice_input = null;
    target.ll_record_voice = null;
    target.view_record_ripple = null;
    target.tv_speak_times = null;
    target.et_content = null;

    // These stored references are still valid here even though the activity fields above are
    // already null.
    ivImgViewId.setOnClickListener(null);
    ivImgViewId = null;
    ivCameraViewId.setOnClickListener(null);
    ivCameraViewId = null;
    ivVoiceViewId.setOnClickListener(null);
    ivVoiceViewId = null;
    tvVoiceContentViewId.setOnClickListener(null);
    tvVoiceContentViewId = null;

    // The base binding releases its own bindings last.
    super.unbind();
  }
}
