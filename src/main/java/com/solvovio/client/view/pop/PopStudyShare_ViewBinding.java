/*
 * ButterKnife binding for PopStudyShare. The constructor assigns nine view fields from source. It
 * also wires the close, save and WeChat-share views to the target's single onClick, keeping those
 * three views so unbind can detach their listeners. unbind may run only once; afterwards the
 * target holds no bound views and no view points back to it.
 */
package com.solvovio.client.view.pop;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

/**
 * Binds PopStudyShare's views and click handlers from the layout; unbind() undoes every assignment made here.
 */
public class PopStudyShare_ViewBinding implements Unbinder {
  private PopStudyShare target;

  /**
   * Kept here because the target has no field for this view, and unbind must still remove the
   * listener set on it.
   */
  private View viewIvClose;

  private View viewTvShareSave;

  private View viewTvShareWechat;

  @UiThread
  public PopStudyShare_ViewBinding(final PopStudyShare target, View source) {
    this.target = target;

    // Reused for each of the three click views in turn.
    View view;
    target.iv_qr_code = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'iv_qr_code'", ImageView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_learn_days = Utils.findRequiredViewAsType(source, R.id.tv_learn_days, "field 'tv_learn_days'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.tv_daily_num = Utils.findRequiredViewAsType(source, R.id.tv_daily_num, "field 'tv_daily_num'", TextView.class);
    target.ll_body = Utils.findRequiredViewAsType(source, R.id.ll_body, "field 'll_body'", LinearLayout.class);
    // findRequiredView throws if the id is absent; the quoted text names the method that needed
    // the view.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewIvClose = view;
    // A debouncing listener ignores a click that comes before the previous one has been handled,
    // so a double tap calls onClick once; the clicked view is passed on so onClick can tell the
    // three apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_save, "method 'onClick'");
    viewTvShareSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_wechat, "method 'onClick'");
    viewTvShareWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @UiThread
  public void unbind() {
    PopStudyShare target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call hits the exception above.
    this.target = null;

    target.iv_qr_code = null;
    target.iv_avatar = null;
    target.tv_user_name = null;
    target.tv_text = null;
    target.tv_date = null;
    target.tv_learn_days = null;
    target.tv_complete = null;
    target.tv_daily_num = null;
    target.ll_body = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the target.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;

    viewTvShareSave.setOnClickListener(null);
    viewTvShareSave = null;

    viewTvShareWechat.setOnClickListener(null);
    viewTvShareWechat = null;
  }
}
