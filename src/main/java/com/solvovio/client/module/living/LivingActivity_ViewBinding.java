/*
 * Finds LivingActivity's views in the given root by id and stores them in the activity's fields.
 * Clicks go to target.onClick and check changes go to target.onChecked. Each view that gets a
 * listener is also kept in a field of this class. The constructor runs once when the activity
 * binds; unbind() later nulls the activity's fields, detaches every listener it set, and can run
 * only once. A required id that is absent from the layout makes the lookup throw, so the layout
 * and this class must change together.
 */
package com.solvovio.client.module.living;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.view.SurfaceView;
import android.widget.TextView;
import android.widget.CompoundButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

/**
 * Binds LivingActivity's views and click handlers from the layout; unbind() undoes every assignment made here.
 */
public class LivingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind(); that null is how a second unbind() is detected.
   */
  private LivingActivity target;

  /**
   * Views that got a listener are held here, apart from the activity's fields, so unbind() can
   * detach listeners even from views the activity keeps no field for (btn_left, btn_gift,
   * cb_barrage_isshow).
   */
  private View tvLivingDefinitionView;

  private View tvLivingDefinitionTitleView;

  private View tvOpenKeyBoardView;

  private View iv_open_key_board_sendView;

  private View ivShareView;

  private View flContentView;

  private View viewBtnLeft;

  private View llLivingPayView;

  private View viewBtnGift;

  private View viewCbBarrageIsshow;

  /**
   * Held as a plain View; unbind() casts it back to CompoundButton to clear its check listener.
   */
  private View cb_living_lockView;

  @UiThread
  public LivingActivity_ViewBinding(LivingActivity target) {
    // Binds against the window's decor view, so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivingActivity_ViewBinding(final LivingActivity target, View source) {
    // The base binding runs first, with the same target and root.
    super(target, source);

    this.target = target;

    // Reused for each view that needs both a field and a listener, so a single lookup serves both.
    View view;
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'mSurfaceView'", SurfaceView.class);
    // The description names the field and the method; the lookup puts it in the exception it
    // throws when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_living_definition, "field 'tvLivingDefinition' and method 'onClick'");
    // castView throws if the view is not a TextView, and it does so before any listener is
    // attached.
    target.tvLivingDefinition = Utils.castView(view, R.id.tv_living_definition, "field 'tvLivingDefinition'", TextView.class);
    tvLivingDefinitionView = view;
    // Clicks pass through DebouncingOnClickListener, which drops a click that comes right after
    // another. One onClick(View) serves every clickable view here, so it must tell them apart by
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_living_definition_title, "field 'tvLivingDefinitionTitle' and method 'onClick'");
    target.tvLivingDefinitionTitle = Utils.castView(view, R.id.tv_living_definition_title, "field 'tvLivingDefinitionTitle'", TextView.class);
    tvLivingDefinitionTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llTitleContent = Utils.findRequiredViewAsType(source, R.id.ll_title_content, "field 'llTitleContent'", LinearLayout.class);
    target.recyclerViewGift = Utils.findRequiredViewAsType(source, R.id.recyclerView_gift, "field 'recyclerViewGift'", RecyclerView.class);
    target.rv_barrage = Utils.findRequiredViewAsType(source, R.id.rv_barrage, "field 'rv_barrage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_open_key_board, "field 'tvOpenKeyBoard' and method 'onClick'");
    target.tvOpenKeyBoard = Utils.castView(view, R.id.tv_open_key_board, "field 'tvOpenKeyBoard'", TextView.class);
    tvOpenKeyBoardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_open_key_board = Utils.findRequiredViewAsType(source, R.id.et_open_key_board, "field 'et_open_key_board'", EditText.class);
    // The lock box reports check changes, not clicks. The same onChecked(CompoundButton, boolean)
    // also receives cb_barrage_isshow, so it must tell the two apart by the button passed.
    view = Utils.findRequiredView(source, R.id.cb_living_lock, "field 'cb_living_lock' and method 'onChecked'");
    target.cb_living_lock = Utils.castView(view, R.id.cb_living_lock, "field 'cb_living_lock'", CheckBox.class);
    cb_living_lockView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onChecked(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_key_board_send, "field 'iv_open_key_board_send' and method 'onClick'");
    target.iv_open_key_board_send = Utils.castView(view, R.id.iv_open_key_board_send, "field 'iv_open_key_board_send'", ImageView.class);
    iv_open_key_board_sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlInteraction = Utils.findRequiredViewAsType(source, R.id.rl_interaction, "field 'rlInteraction'", RelativeLayout.class);
    target.rlOpenKeyBoard = Utils.findRequiredViewAsType(source, R.id.rl_open_key_board, "field 'rlOpenKeyBoard'", RelativeLayout.class);
    target.llToolBar = Utils.findRequiredViewAsType(source, R.id.ll_tool_bar, "field 'llToolBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.rootBottomBar = Utils.findRequiredViewAsType(source, R.id.root_bottomBar, "field 'rootBottomBar'", LinearLayout.class);
    target.activityLiving = Utils.findRequiredViewAsType(source, R.id.activity_living, "field 'activityLiving'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_content, "field 'flContent' and method 'onClick'");
    target.flContent = Utils.castView(view, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    flContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_living_pay, "field 'llLivingPay' and method 'onClick'");
    target.llLivingPay = Utils.castView(view, R.id.ll_living_pay, "field 'llLivingPay'", LinearLayout.class);
    llLivingPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_live_status = Utils.findRequiredViewAsType(source, R.id.ll_live_status, "field 'll_live_status'", LinearLayout.class);
    target.iv_live_load = Utils.findRequiredViewAsType(source, R.id.iv_live_load, "field 'iv_live_load'", ImageView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    // btn_left, btn_gift and cb_barrage_isshow have no field in the activity; only their listeners
    // are bound, and the view is kept here for unbind().
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'onClick'");
    viewBtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gift, "method 'onClick'");
    viewBtnGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view must be a CompoundButton in the layout; the cast that follows fails with
    // ClassCastException otherwise.
    view = Utils.findRequiredView(source, R.id.cb_barrage_isshow, "method 'onChecked'");
    viewCbBarrageIsshow = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onChecked(p0, p1);
      }
    });
  }

  @Override
  @UiThread
  public void unbind() {
    LivingActivity target = this.target;
    // A second call throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled first, so any code that reads them after unbind sees null
    // rather than a detached view.
    target.mSurfaceView = null;
    target.tvLivingDefinition = null;
    target.tvLivingDefinitionTitle = null;
    target.llTitleContent = null;
    target.recyclerViewGift = null;
    target.rv_barrage = null;
    target.tvOpenKeyBoard = null;
    target.et_open_key_board = null;
    target.cb_living_lock = null;
    target.iv_open_key_board_send = null;
    target.rlInteraction = null;
    target.rlOpenKeyBoard = null;
    target.llToolBar = null;
    target.ivShare = null;
    target.iv_bg = null;
    target.rootBottomBar = null;
    target.activityLiving = null;
    target.flContent = null;
    target.llLivingPay = null;
    target.ll_live_status = null;
    target.iv_live_load = null;
    target.tv_hint = null;

    // Each listener is removed so the view no longer holds the anonymous listener, which refers to
    // the activity.
    tvLivingDefinitionView.setOnClickListener(null);
    tvLivingDefinitionView = null;

    tvLivingDefinitionTitleView.setOnClickListener(null);
    tvLivingDefinitionTitleView = null;

    tvOpenKeyBoardView.setOnClickListener(null);
    tvOpenKeyBoardView = null;

    iv_open_key_board_sendView.setOnClickListener(null);
    iv_open_key_board_sendView = null;

    ivShareView.setOnClickListener(null);
    ivShareView = null;

    flContentView.setOnClickListener(null);
    flContentView = null;

    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;

    llLivingPayView.setOnClickListener(null);
    llLivingPayView = null;

    viewBtnGift.setOnClickListener(null);
    viewBtnGift = null;

    ((CompoundButton) viewCbBarrageIsshow).setOnCheckedChangeListener(null);
    viewCbBarrageIsshow = null;

    ((CompoundButton) cb_living_lockView).setOnCheckedChangeListener(null);
    cb_living_lockView = null;

    // The base class's unbind runs last, after this class has done its own clearing.
    super.unbind();
  }
}
