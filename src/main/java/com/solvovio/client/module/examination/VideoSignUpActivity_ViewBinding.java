/*
 * Uses ButterKnife helpers to bind the video sign-up activity's views to its fields and to send
 * taps on the submit and left buttons to its onViewClicked method. The two-argument constructor
 * looks up each view by id under the given root. The one-argument form uses the activity window's
 * decor view as that root. The two button views are kept in fields so that unbind can detach their
 * listeners. unbind nulls the activity's fields, clears both listeners and then lets the base
 * binding release its own.
 */
package com.solvovio.client.module.examination;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;
import com.solvovio.client.view.video.JzvdStdPL;

public class VideoSignUpActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VideoSignUpActivity target;

  private View viewBtnSubmit;

  private View viewBtnLeft;

  public VideoSignUpActivity_ViewBinding(VideoSignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoSignUpActivity_ViewBinding(final VideoSignUpActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rvSignUp = Utils.findRequiredViewAsType(source, R.id.rv_sign_up, "field 'rvSignUp'", RecyclerView.class);
    target.tvSignUpName = Utils.findRequiredViewAsType(source, R.id.tv_sign_up_name, "field 'tvSignUpName'", TextView.class);
    target.rvPublic = Utils.findRequiredViewAsType(source, R.id.rv_public, "field 'rvPublic'", RecyclerView.class);
    target.jzvdstd_pl = Utils.findRequiredViewAsType(source, R.id.jzvdstd_pl, "field 'jzvdstd_pl'", JzvdStdPL.class);
    // findRequiredView throws if the id is absent from the root, and the quoted text names the
    // bound method in that error.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'onViewClicked'");
    viewBtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VideoSignUpActivity target = this.target;
    // A second unbind stops here, before it can dereference the button fields that the first call
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSignUp = null;
    target.tvSignUpName = null;
    target.rvPublic = null;
    target.jzvdstd_pl = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;

    super.unbind();
  }
}
