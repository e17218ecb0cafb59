/*
 * Binds the video recording screen's views to the activity's fields and sends their clicks to its
 * onClick method, then undoes both on unbind. The constructor looks each view up by id under the
 * given root and stores it in the target. For the four clickable views it also keeps its own
 * reference, so unbind can remove the listeners later. The target must expose these fields and an
 * onClick(View) method, and unbind may be called only once.
 */
package com.solvovio.client.module.common;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class VideoRecordingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private VideoRecordingActivity target;

  private View viewBtnShutter;

  private View viewBtnCancel;

  private View viewBtnOk;

  private View viewBtnSwitch;

  /**
   * Uses the activity's window decor view as the root, so the layout must already be set or the
   * required lookups fail.
   */
  public VideoRecordingActivity_ViewBinding(VideoRecordingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoRecordingActivity_ViewBinding(final VideoRecordingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mCameraPreview = Utils.findRequiredViewAsType(source, R.id.camera_preview, "field 'mCameraPreview'", SurfaceView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_shutter, "field 'btn_shutter' and method 'onClick'");
    target.btn_shutter = Utils.castView(view, R.id.btn_shutter, "field 'btn_shutter'", ImageButton.class);
    viewBtnShutter = view;
    // The debouncing listener filters rapid repeat taps before forwarding to target.onClick. All
    // four buttons share that one handler, so it must branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onClick'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", ImageView.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onClick'");
    target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", ImageView.class);
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The switch button has no field on the activity and is looked up only for its click listener,
    // so this binding holds the only reference to it.
    view = Utils.findRequiredView(source, R.id.btn_switch, "method 'onClick'");
    viewBtnSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VideoRecordingActivity target = this.target;
    // A second call fails here instead of dereferencing the view references that were already
    // cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraPreview = null;
    target.btn_shutter = null;
    target.chronometer = null;
    target.btn_cancel = null;
    target.btn_ok = null;

    // Removing the listeners drops their captured reference to the activity, so the views no
    // longer keep it reachable.
    viewBtnShutter.setOnClickListener(null);
    viewBtnShutter = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewBtnSwitch.setOnClickListener(null);
    viewBtnSwitch = null;

    super.unbind();
  }
}
