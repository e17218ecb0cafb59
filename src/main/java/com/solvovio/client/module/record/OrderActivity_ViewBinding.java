/*
 * Binds OrderActivity's annotated view fields by id from a source view and sends clicks on tv_sale
 * and btn_submit to its onClick. The one-argument constructor searches the activity's decor view.
 * unbind nulls every field and listener set here and refuses a second call.
 */
package com.solvovio.client.module.record;

import androidx.annotation.UiThread;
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
  private OrderActivity target;

  private View saleView;

  private View submitView;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    // The whole window is searched, so the content view must be set before binding; OrderActivity
    // calls setContentView first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is absent or the view has another type.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvClassType = Utils.findRequiredViewAsType(source, R.id.tv_class_type, "field 'tvClassType'", TextView.class);
    target.tvPriceOffline = Utils.findRequiredViewAsType(source, R.id.tv_price_offline, "field 'tvPriceOffline'", TextView.class);
    target.rootClass = Utils.findRequiredViewAsType(source, R.id.root_class, "field 'rootClass'", LinearLayout.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
    // tv_sale is both a field and a click target. It is looked up once, cast, and kept in saleView
    // so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_sale, "field 'tvSale' and method 'onClick'");
    target.tvSale = Utils.castView(view, R.id.tv_sale, "field 'tvSale'", TextView.class);
    saleView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvActual = Utils.findRequiredViewAsType(source, R.id.tv_actual, "field 'tvActual'", TextView.class);
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
    target.rootMsg = Utils.findRequiredViewAsType(source, R.id.root_msg, "field 'rootMsg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvClassType = null;
    target.tvPriceOffline = null;
    target.rootClass = null;
    target.tvSum = null;
    target.tvSale = null;
    target.tvActual = null;
    target.etMsg = null;
    target.rootMsg = null;
    target.btnSubmit = null;

    // Listeners are removed so the views no longer reference the activity.
    saleView.setOnClickListener(null);
    saleView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
