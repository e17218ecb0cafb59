/*
 * Connects OrderActivity's @BindView fields and its two @OnClick targets to the inflated views,
 * and undoes that on unbind. The constructor looks up each view by id and fails if one is missing
 * or has another type. tv_sale and btn_submit get debouncing listeners that forward to
 * OrderActivity.onClick, and their views are kept so unbind can remove those listeners.
 */
package com.solvovio.client.module.classroom;

import androidx.annotation.UiThread;
import androidx.gridlayout.widget.GridLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class OrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  private OrderActivity target;

  /**
   * Kept only so unbind can detach the submit button's listener.
   */
  private View btnSubmitView;

  private View tvSaleView;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    // The activity's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvTeacherType = Utils.findRequiredViewAsType(source, R.id.tv_teacher_type, "field 'tvTeacherType'", TextView.class);
    target.tvPriceOnline = Utils.findRequiredViewAsType(source, R.id.tv_price_online, "field 'tvPriceOnline'", TextView.class);
    target.rootTeacher = Utils.findRequiredViewAsType(source, R.id.root_teacher, "field 'rootTeacher'", LinearLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvClassType = Utils.findRequiredViewAsType(source, R.id.tv_class_type, "field 'tvClassType'", TextView.class);
    target.tvPriceOffline = Utils.findRequiredViewAsType(source, R.id.tv_price_offline, "field 'tvPriceOffline'", TextView.class);
    target.rootClass = Utils.findRequiredViewAsType(source, R.id.root_class, "field 'rootClass'", LinearLayout.class);
    target.rootMsg = Utils.findRequiredViewAsType(source, R.id.root_msg, "field 'rootMsg'", LinearLayout.class);
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
    // tv_sale is both a field and a click source, so it is found as a plain View for the listener
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_sale, "field 'tvSale' and method 'onClick'");
    target.tvSale = Utils.castView(view, R.id.tv_sale, "field 'tvSale'", TextView.class);
    tvSaleView = view;
    // The debouncing listener ignores a click that follows another in quick succession, then
    // passes the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvActual = Utils.findRequiredViewAsType(source, R.id.tv_actual, "field 'tvActual'", TextView.class);
    // Handled like tv_sale: found once, cast for the field, and kept for the listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rootTime = Utils.findRequiredViewAsType(source, R.id.root_time, "field 'rootTime'", GridLayout.class);
  }

  @Override
  public void unbind() {
    OrderActivity target = this.target;
    // Prevents unbinding twice, since target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views from the activity.
    target.ivAvatar = null;
    target.tvAuthor = null;
    target.tvTeacherType = null;
    target.tvPriceOnline = null;
    target.rootTeacher = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvClassType = null;
    target.tvPriceOffline = null;
    target.rootClass = null;
    target.rootMsg = null;
    target.etMsg = null;
    target.tvSum = null;
    target.tvSale = null;
    target.tvActual = null;
    target.btn_submit = null;
    target.rootTime = null;

    // Listeners are removed so the views no longer reference the activity through target.
    tvSaleView.setOnClickListener(null);
    tvSaleView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    // The base binding clears its own bindings last.
    super.unbind();
  }
}
