/*
 * Connects the video upload screen to its views. et_slogen is only a field, iv_add_video and
 * iv_video_del are both fields and click targets, and btn_right is click-only. All three clicks
 * forward to target.onClick, which tells them apart by id. unbind clears the fields, detaches the
 * listeners and may run only once.
 */
package com.solvovio.client.module.teacher.mine;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class VideoUploadActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VideoUploadActivity target;

  private View ivAddVideo;

  private View ivVideoDel;

  private View btnRight;

  @UiThread
  public VideoUploadActivity_ViewBinding(VideoUploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoUploadActivity_ViewBinding(final VideoUploadActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.et_slogen = Utils.findRequiredViewAsType(source, R.id.et_slogen, "field 'et_slogen'", EditText.class);
    // The view is looked up once and then type-checked by castView, so the same instance serves as
    // the field and as the listener owner.
    view = Utils.findRequiredView(source, R.id.iv_add_video, "field 'iv_add_video' and method 'onClick'");
    target.iv_add_video = Utils.castView(view, R.id.iv_add_video, "field 'iv_add_video'", ImageView.class);
    ivAddVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_del, "field 'iv_video_del' and method 'onClick'");
    target.iv_video_del = Utils.castView(view, R.id.iv_video_del, "field 'iv_video_del'", ImageView.class);
    ivVideoDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // btn_right is not stored on this activity, so only this binding's reference can later remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.btn_right, "method 'onClick'");
    btnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    VideoUploadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_slogen = null;
    target.iv_add_video = null;
    target.iv_video_del = null;

    // The listeners capture target, so each one is cleared before its reference is dropped.
    ivAddVideo.setOnClickListener(null);
    ivAddVideo = null;
    ivVideoDel.setOnClickListener(null);
    ivVideoDel = null;
    btnRight.setOnClickListener(null);
    btnRight = null;

    super.unbind();
  }
}
