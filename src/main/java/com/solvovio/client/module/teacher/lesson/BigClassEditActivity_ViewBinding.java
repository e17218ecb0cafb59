/*
 * Binds the views of BigClassEditActivity's layout to the activity's fields and routes taps on
 * nine of them to the activity's single onClick method; unbind later undoes all of it. The
 * constructor looks up each view by resource id under the given root view. A lookup fails with its
 * quoted field description if a view is missing or has the wrong type. Views that get a click
 * listener are also kept in private fields, so unbind can detach those listeners after nulling the
 * activity's fields. The superclass binds its own views before any of these lookups and releases
 * them only after this class has cleared everything.
 */
package com.solvovio.client.module.teacher.lesson;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;
import com.zcw.togglebutton.ToggleButton;

public class BigClassEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind call is detected.
   */
  private BigClassEditActivity target;

  /**
   * Kept only so unbind can remove the click listener again; each of the view fields below does
   * the same for its own clickable view.
   */
  private View viewTvClass;

  private View viewTvLevel;

  private View viewTvType;

  private View viewTvTime;

  private View viewTvAddress;

  private View viewIvIcon;

  private View viewIvAddVideo;

  private View viewIvVideoDel;

  private View viewBtnSubmit;

  /**
   * Uses the window's decor view as the search root, so the whole activity layout is searched; the
   * activity's content view must already be set or the required lookups fail.
   */
  public BigClassEditActivity_ViewBinding(BigClassEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The base class binds its own fields first; each lookup below is required, so a layout that
   * lacks any of these ids stops binding with an exception.
   */
  public BigClassEditActivity_ViewBinding(final BigClassEditActivity target, View source) {
    super(target, source);

    this.target = target;

    // Utils throws an IllegalStateException naming this description if the id is absent or the
    // view cannot be cast to TextView.
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    // Temporary holder reused for each clickable view, so the same instance can be cast into the
    // activity field, stored for unbind and given a listener.
    View view;
    // The description names both the field and the method, so a failed lookup reports both uses of
    // the view.
    view = Utils.findRequiredView(source, R.id.tv_class, "field 'tvClass' and method 'onClick'");
    target.tvClass = Utils.castView(view, R.id.tv_class, "field 'tvClass'", TextView.class);
    viewTvClass = view;
    // The debouncing listener swallows a repeat tap that arrives before the previous debounced
    // click has settled, and it passes the tapped view on, so one onClick can serve all nine
    // views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_level, "field 'tvLevel' and method 'onClick'");
    target.tvLevel = Utils.castView(view, R.id.tv_level, "field 'tvLevel'", TextView.class);
    viewTvLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClick'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    viewTvType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are only assigned to the activity; they need no private field
    // because there is no listener to remove later.
    target.etInfo = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'etInfo'", EditText.class);
    target.etOnlinePrice = Utils.findRequiredViewAsType(source, R.id.et_online_price, "field 'etOnlinePrice'", EditText.class);
    target.etOfflinePrice = Utils.findRequiredViewAsType(source, R.id.et_offline_price, "field 'etOfflinePrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    viewTvTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_icon_desc = Utils.findRequiredViewAsType(source, R.id.tv_icon_desc, "field 'tv_icon_desc'", TextView.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    viewTvAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onClick'");
    target.ivIcon = Utils.castView(view, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    viewIvIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // The toggle comes from an external toggle library, so the layout must use exactly that class
    // or the cast fails.
    target.btn_online_switch = Utils.findRequiredViewAsType(source, R.id.btn_online_switch, "field 'btn_online_switch'", ToggleButton.class);
    target.btn_preview_open = Utils.findRequiredViewAsType(source, R.id.btn_preview_open, "field 'btn_preview_open'", ToggleButton.class);
    target.rl_class = Utils.findRequiredViewAsType(source, R.id.rl_class, "field 'rl_class'", RelativeLayout.class);
    target.rl_level = Utils.findRequiredViewAsType(source, R.id.rl_level, "field 'rl_level'", RelativeLayout.class);
    target.rl_time = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rl_time'", RelativeLayout.class);
    target.rl_type = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rl_type'", RelativeLayout.class);
    target.ll_offline_switch = Utils.findRequiredViewAsType(source, R.id.ll_offline_switch, "field 'll_offline_switch'", LinearLayout.class);
    target.rl_online_price = Utils.findRequiredViewAsType(source, R.id.rl_online_price, "field 'rl_online_price'", RelativeLayout.class);
    target.rl_offline_price = Utils.findRequiredViewAsType(source, R.id.rl_offline_price, "field 'rl_offline_price'", RelativeLayout.class);
    target.rl_num = Utils.findRequiredViewAsType(source, R.id.rl_num, "field 'rl_num'", RelativeLayout.class);
    target.rl_address = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    target.rl_address_detail = Utils.findRequiredViewAsType(source, R.id.rl_address_detail, "field 'rl_address_detail'", RelativeLayout.class);
    target.ll_preview_open = Utils.findRequiredViewAsType(source, R.id.ll_preview_open, "field 'll_preview_open'", LinearLayout.class);
    target.ll_add_video = Utils.findRequiredViewAsType(source, R.id.ll_add_video, "field 'll_add_video'", LinearLayout.class);
    target.ll_show_detail = Utils.findRequiredViewAsType(source, R.id.ll_show_detail, "field 'll_show_detail'", LinearLayout.class);
    // The add-video and delete-video images and the submit button are wired the same way as the
    // text views above, all ending in the same onClick.
    view = Utils.findRequiredView(source, R.id.iv_add_video, "field 'iv_add_video' and method 'onClick'");
    target.iv_add_video = Utils.castView(view, R.id.iv_add_video, "field 'iv_add_video'", ImageView.class);
    viewIvAddVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    // This is the last lookup; by this point every field the activity reads from this layout has
    // been assigned.
    target.rv_show_photo = Utils.findRequiredViewAsType(source, R.id.rv_show_photo, "field 'rv_show_photo'", RecyclerView.class);
  }

  /**
   * Drops every reference the binding created, so the activity and its view tree are not kept
   * alive through fields or listeners.
   */
  @Override
  public void unbind() {
    BigClassEditActivity target = this.target;
    // A second call throws here, before it could call setOnClickListener on the view fields
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding forgets the target before the fields are cleared, so the state check above trips
    // even if the clearing below fails partway.
    this.target = null;

    // Nulls each activity field assigned in the constructor; the activity must not touch these
    // views after unbind.
    target.tv_reason = null;
    target.etTitle = null;
    target.tvClass = null;
    target.tvLevel = null;
    target.tvType = null;
    target.etInfo = null;
    target.etOnlinePrice = null;
    target.etOfflinePrice = null;
    target.tvTime = null;
    target.tv_icon_desc = null;
    target.etNum = null;
    target.tvAddress = null;
    target.etAddress = null;
    target.ivIcon = null;
    target.contentView = null;
    target.scrollView = null;
    target.btn_online_switch = null;
    target.btn_preview_open = null;
    target.rl_class = null;
    target.rl_level = null;
    target.rl_time = null;
    target.rl_type = null;
    target.ll_offline_switch = null;
    target.rl_online_price = null;
    target.rl_offline_price = null;
    target.rl_num = null;
    target.rl_address = null;
    target.rl_address_detail = null;
    target.ll_preview_open = null;
    target.ll_add_video = null;
    target.ll_show_detail = null;
    target.iv_add_video = null;
    target.iv_video_del = null;
    target.btn_submit = null;
    target.rv_show_photo = null;

    // Each anonymous listener holds the captured activity, so it is detached from its view before
    // the stored reference is dropped.
    viewTvClass.setOnClickListener(null);
    viewTvClass = null;
    viewTvLevel.setOnClickListener(null);
    viewTvLevel = null;
    viewTvType.setOnClickListener(null);
    viewTvType = null;
    viewTvTime.setOnClickListener(null);
    viewTvTime = null;
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewIvIcon.setOnClickListener(null);
    viewIvIcon = null;
    viewIvAddVideo.setOnClickListener(null);
    viewIvAddVideo = null;
    viewIvVideoDel.setOnClickListener(null);
    viewIvVideoDel = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;

    // Runs last, so base-class views are released only after this class has finished clearing its
    // own.
    super.unbind();
  }
}
