/*
 * Connects MineFragment's eight view fields and seventeen clickable views to the fragment. Unlike
 * the activity bindings, it implements Unbinder directly and has only the two-argument
 * constructor, so the caller supplies the inflated root view. Every click listener forwards the
 * clicked view to the fragment's one onClick. Each clickable view is held in its own private field
 * so that unbind can remove its listener. After unbind the target reference is null and the
 * binding cannot be used again.
 */
package com.solvovio.client.module.mine;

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
 * Binds MineFragment's views and click handlers from the layout; unbind() undoes every assignment made here.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks a binding that has already
   * been released.
   */
  private MineFragment target;

  /**
   * The fields that hold click sources exist only so unbind can reach those views again; nothing
   * else in this class reads them.
   */
  private View viewLlShare;

  private View btn_artistView;

  private View viewBtnOrder;

  private View viewBtnFavorite;

  private View viewBtnWallet;

  private View viewBtnCards;

  private View viewBtnClient;

  private View viewBtnDownload;

  private View viewBtnSettlement;

  private View viewIbtnSettings;

  private View viewBtnUserInfo;

  private View viewBtnSwitch;

  private View viewTvmember;

  private View viewTvinvite;

  private View ll_vipView;

  private View viewTvFollow;

  private View viewBtnData;

  /**
   * source must be the fragment's inflated layout root, because every id below is looked up inside
   * it. Binding before inflation, or against another layout, throws.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent or the view has another class.
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.iv_avatar_vip = Utils.findRequiredViewAsType(source, R.id.iv_avatar_vip, "field 'iv_avatar_vip'", ImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    // The field btn_artist and its click source both come from the view with id btn_score. The
    // message strings name btn_artist, so a failure here reports that name rather than the id.
    view = Utils.findRequiredView(source, R.id.btn_score, "field 'btn_artist' and method 'onClick'");
    target.btn_artist = Utils.castView(view, R.id.btn_score, "field 'btn_artist'", TextView.class);
    btn_artistView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before it
    // passes the view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view itself is passed so that onClick can branch on its id; all seventeen listeners
        // share that one method.
        target.onClick(v);
      }
    });
    target.tv_vip_status = Utils.findRequiredViewAsType(source, R.id.tv_vip_status, "field 'tv_vip_status'", TextView.class);
    target.ll_toolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'll_toolbar'", LinearLayout.class);
    // ll_vip is both a field and a click source. It is found once and stored twice: cast into the
    // fragment, and kept as ll_vipView for unbind.
    view = Utils.findRequiredView(source, R.id.ll_vip, "field 'll_vip' and method 'onClick'");
    target.ll_vip = Utils.castView(view, R.id.ll_vip, "field 'll_vip'", LinearLayout.class);
    ll_vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_romote is a field only and gets no listener.
    target.ll_romote = Utils.findRequiredViewAsType(source, R.id.ll_romote, "field 'll_romote'", LinearLayout.class);
    // From here on the views are click sources only, and the fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    viewLlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order, "method 'onClick'");
    viewBtnOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_favorite, "method 'onClick'");
    viewBtnFavorite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wallet, "method 'onClick'");
    viewBtnWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cards, "method 'onClick'");
    viewBtnCards = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_client, "method 'onClick'");
    viewBtnClient = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download, "method 'onClick'");
    viewBtnDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_settlement, "method 'onClick'");
    viewBtnSettlement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_settings, "method 'onClick'");
    viewIbtnSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_info, "method 'onClick'");
    viewBtnUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_switch, "method 'onClick'");
    viewBtnSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMember, "method 'onClick'");
    viewTvmember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInvite, "method 'onClick'");
    viewTvinvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow, "method 'onClick'");
    viewTvFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is the last of the seventeen listeners; a new clickable view needs a field here, a
    // listener here and a matching removal in unbind.
    view = Utils.findRequiredView(source, R.id.btn_data, "method 'onClick'");
    viewBtnData = view;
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
    // Unlike the activity bindings, this method ends without a super call, because there is no
    // base binding to release.
    MineFragment target = this.target;
    // A second call throws instead of reaching listener fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are nulled first, so the fragment keeps no view after its view
    // hierarchy is gone.
    target.iv_avatar = null;
    target.iv_avatar_vip = null;
    target.tv_username = null;
    target.btn_artist = null;
    target.tv_vip_status = null;
    target.ll_toolbar = null;
    target.ll_vip = null;
    target.ll_romote = null;

    // Each listener is removed before its field is dropped, so the views stop referencing the
    // fragment through the anonymous listeners.
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;

    btn_artistView.setOnClickListener(null);
    btn_artistView = null;

    viewBtnOrder.setOnClickListener(null);
    viewBtnOrder = null;

    viewBtnFavorite.setOnClickListener(null);
    viewBtnFavorite = null;

    viewBtnWallet.setOnClickListener(null);
    viewBtnWallet = null;

    viewBtnCards.setOnClickListener(null);
    viewBtnCards = null;

    viewBtnClient.setOnClickListener(null);
    viewBtnClient = null;

    viewBtnDownload.setOnClickListener(null);
    viewBtnDownload = null;

    viewBtnSettlement.setOnClickListener(null);
    viewBtnSettlement = null;

    viewIbtnSettings.setOnClickListener(null);
    viewIbtnSettings = null;

    viewBtnUserInfo.setOnClickListener(null);
    viewBtnUserInfo = null;

    viewBtnSwitch.setOnClickListener(null);
    viewBtnSwitch = null;

    viewTvmember.setOnClickListener(null);
    viewTvmember = null;

    viewTvinvite.setOnClickListener(null);
    viewTvinvite = null;

    ll_vipView.setOnClickListener(null);
    ll_vipView = null;

    viewTvFollow.setOnClickListener(null);
    viewTvFollow = null;

    viewBtnData.setOnClickListener(null);
    viewBtnData = null;
  }
}
