/*
 * Wires TeacherMineFragment to its layout. It fills the fragment's view fields and attaches a
 * click listener to each of ten views, and every listener forwards to the fragment's single
 * onClick. The clicked views are kept in fields so unbind can detach their listeners and drop the
 * references along with the fragment's fields.
 */
package com.solvovio.client.module.mine.teacher;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class TeacherMineFragment_ViewBinding implements Unbinder {
  private TeacherMineFragment target;

  /**
   * View references kept only so unbind can remove the listeners set in the constructor.
   */
  private View viewMsgCount;

  private View viewUserInfo;

  private View viewId;

  private View viewAddress;

  private View viewWallet;

  private View viewGift;

  private View viewEvaluate;

  private View viewMsg;

  private View viewKefu;

  private View viewSettings;

  @UiThread
  public TeacherMineFragment_ViewBinding(final TeacherMineFragment target, View source) {
    this.target = target;

    View view;
    // The findRequiredView calls and their typed variants throw when the id is missing under
    // source, so a layout lacking one of these views fails at bind time.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    // tv_msg_count is both a bound field and a click source, so it is looked up once and then cast
    // to TextView.
    view = Utils.findRequiredView(source, R.id.tv_msg_count, "field 'tvMsgCount' and method 'onClick'");
    target.tvMsgCount = Utils.castView(view, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
    viewMsgCount = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself after a
    // handled click, so one quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    // The button views are only click sources; the string names the method for the error raised if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_user_info, "method 'onClick'");
    viewUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_id, "method 'onClick'");
    viewId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_address, "method 'onClick'");
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wallet, "method 'onClick'");
    viewWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gift, "method 'onClick'");
    viewGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_evaluate, "method 'onClick'");
    viewEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_msg, "method 'onClick'");
    viewMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kefu, "method 'onClick'");
    viewKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_settings, "method 'onClick'");
    viewSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called at most once: the target is cleared first, so a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    TeacherMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment does not keep the destroyed view hierarchy reachable.
    target.ivAvatar = null;
    target.tvMsgCount = null;
    target.tvAuthor = null;
    target.tvEdit = null;
    target.tvId = null;

    // Listeners are removed before the references are dropped so the views no longer call back
    // into the fragment.
    viewMsgCount.setOnClickListener(null);
    viewMsgCount = null;
    viewUserInfo.setOnClickListener(null);
    viewUserInfo = null;
    viewId.setOnClickListener(null);
    viewId = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewWallet.setOnClickListener(null);
    viewWallet = null;
    viewGift.setOnClickListener(null);
    viewGift = null;
    viewEvaluate.setOnClickListener(null);
    viewEvaluate = null;
    viewMsg.setOnClickListener(null);
    viewMsg = null;
    viewKefu.setOnClickListener(null);
    viewKefu = null;
    viewSettings.setOnClickListener(null);
    viewSettings = null;
  }
}
