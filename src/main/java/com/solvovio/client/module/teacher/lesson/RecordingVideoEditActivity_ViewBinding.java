/*
 * Connects RecordingVideoEditActivity's layout views to its fields and routes the five clickable
 * views to its onClick. The one-argument constructor binds against the window's decor view, and
 * the two-argument constructor does the lookups. unbind reverses the work by clearing the fields
 * and detaching every listener. Each clickable view is kept in its own field so that unbind can
 * detach its listener.
 */
package com.solvovio.client.module.teacher.lesson;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;
import com.zcw.togglebutton.ToggleButton;

public class RecordingVideoEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private RecordingVideoEditActivity target;

  /**
   * These references exist only so that unbind can remove the click listeners.
   */
  private View viewIvTryVideo;

  private View viewIvVideoDel;

  private View viewBtnSubmit;

  private View viewTvEmail;

  private View viewTvTips;

  public RecordingVideoEditActivity_ViewBinding(RecordingVideoEditActivity target) {
    // Uses the whole window content as the search root, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public RecordingVideoEditActivity_ViewBinding(final RecordingVideoEditActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // A required lookup throws if the id is missing from the layout or the view has a different
    // type.
    target.ll_preview_open = Utils.findRequiredViewAsType(source, R.id.ll_preview_open, "field 'll_preview_open'", LinearLayout.class);
    target.btn_preview_open = Utils.findRequiredViewAsType(source, R.id.btn_preview_open, "field 'btn_preview_open'", ToggleButton.class);
    // One local is reused for each clickable view, which is both cast into its field and given a
    // listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_try_video, "field 'iv_try_video' and method 'onClick'");
    target.iv_try_video = Utils.castView(view, R.id.iv_try_video, "field 'iv_try_video'", ImageView.class);
    viewIvTryVideo = view;
    // DebouncingOnClickListener drops rapid repeated clicks, which helps keep the submit and
    // upload actions from being triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_try_video = Utils.findRequiredViewAsType(source, R.id.ll_try_video, "field 'll_try_video'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_video_del, "field 'iv_video_del' and method 'onClick'");
    target.iv_video_del = Utils.castView(view, R.id.iv_video_del, "field 'iv_video_del'", ImageView.class);
    viewIvVideoDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_email, "field 'tv_email' and method 'onClick'");
    target.tv_email = Utils.castView(view, R.id.tv_email, "field 'tv_email'", TextView.class);
    viewTvEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_tips_content = Utils.findRequiredViewAsType(source, R.id.tv_tips_content, "field 'tv_tips_content'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // tv_tips is only a click target and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_tips, "method 'onClick'");
    viewTvTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RecordingVideoEditActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_preview_open = null;
    target.btn_preview_open = null;
    target.iv_try_video = null;
    target.ll_try_video = null;
    target.iv_video_del = null;
    target.btn_submit = null;
    target.tv_email = null;
    target.tv_tips_content = null;
    target.recyclerView = null;

    viewIvTryVideo.setOnClickListener(null);
    viewIvTryVideo = null;
    viewIvVideoDel.setOnClickListener(null);
    viewIvVideoDel = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewTvEmail.setOnClickListener(null);
    viewTvEmail = null;
    viewTvTips.setOnClickListener(null);
    viewTvTips = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
