/*
 * Connects a MineFragmentNew to its inflated layout. The constructor looks up three display views
 * by id and stores them in the fragment's fields. It also gives nine buttons a debouncing click
 * listener, and each listener forwards to the fragment's one onClick(View) handler. unbind undoes
 * all of this: it nulls the fragment's view fields, detaches every listener and drops the button
 * references. The constructor must run against the inflated root before the fragment reads those
 * fields, and unbind may run only once.
 */
package com.solvovio.client.module.mine;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class MineFragmentNew_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null the fragment's fields; setting it to null afterwards also marks the
   * binding as cleared.
   */
  private MineFragmentNew target;

  /**
   * The button views are stored here, not on the fragment, only so unbind can detach their
   * listeners later.
   */
  private View btnWallet;
  private View btnUserInfo;
  private View btnOrder;
  private View btnComment;
  private View btnDownload;
  private View btnFavorite;
  private View btnSettings;
  private View btnSwitch;
  private View btnMessage;

  @UiThread
  public MineFragmentNew_ViewBinding(final MineFragmentNew target, View source) {
    this.target = target;

    // Each required lookup throws when the layout lacks the id, so a layout change that drops one
    // of these ids fails when binding starts rather than later with a null field; the quoted text
    // names the field in that error.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_unread_count = Utils.findRequiredViewAsType(source, R.id.tv_unread_count, "field 'tv_unread_count'", TextView.class);
    btnWallet = Utils.findRequiredView(source, R.id.btn_wallet, "method 'onClick'");
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // does not run the handler twice.
    btnWallet.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        // Every button routes to this same handler, so the fragment has to tell them apart by the
        // clicked view's id.
        target.onClick(v);
      }
    });
    btnUserInfo = Utils.findRequiredView(source, R.id.btn_user_info, "method 'onClick'");
    btnUserInfo.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    btnOrder = Utils.findRequiredView(source, R.id.btn_order, "method 'onClick'");
    btnOrder.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    btnComment = Utils.findRequiredView(source, R.id.btn_comment, "method 'onClick'");
    btnComment.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    btnDownload = Utils.findRequiredView(source, R.id.btn_download, "method 'onClick'");
    btnDownload.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    btnFavorite = Utils.findRequiredView(source, R.id.btn_favorite, "method 'onClick'");
    btnFavorite.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    btnSettings = Utils.findRequiredView(source, R.id.btn_settings, "method 'onClick'");
    btnSettings.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    btnSwitch = Utils.findRequiredView(source, R.id.btn_switch, "method 'onClick'");
    btnSwitch.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    btnMessage = Utils.findRequiredView(source, R.id.btn_message, "method 'onClick'");
    btnMessage.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragmentNew target = this.target;
    // A second unbind fails loudly instead of doing nothing, which exposes double-unbind bugs in
    // the caller.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivAvatar = null;
    target.tv_username = null;
    target.tv_unread_count = null;

    // The anonymous listeners capture the fragment, so detaching them stops the views from keeping
    // the fragment reachable after unbind.
    btnWallet.setOnClickListener(null);
    btnWallet = null;
    btnUserInfo.setOnClickListener(null);
    btnUserInfo = null;
    btnOrder.setOnClickListener(null);
    btnOrder = null;
    btnComment.setOnClickListener(null);
    btnComment = null;
    btnDownload.setOnClickListener(null);
    btnDownload = null;
    btnFavorite.setOnClickListener(null);
    btnFavorite = null;
    btnSettings.setOnClickListener(null);
    btnSettings = null;
    btnSwitch.setOnClickListener(null);
    btnSwitch = null;
    btnMessage.setOnClickListener(null);
    btnMessage = null;
  }
}
