/*
 * Connects FinanceOrderActivity's annotated fields and click handler to its layout. The
 * constructor finds each view by id, casts it to the field's type and gives the minus, plus,
 * address and submit views debouncing listeners that forward to target.onClick. Those four views
 * are also kept in fields so that unbind can detach their listeners. unbind clears every bound
 * field on the activity and works only once; a second call throws.
 */
package com.solvovio.client.module.finance;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class FinanceOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FinanceOrderActivity target;

  private View btnSmallView;
  private View btnBigView;
  private View rootAddressView;
  private View btnSubmitView;

  @UiThread
  public FinanceOrderActivity_ViewBinding(FinanceOrderActivity target) {
    // Searches the window's decor view, so it must run after setContentView has installed the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinanceOrderActivity_ViewBinding(final FinanceOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field when the id is absent or the
    // view has another type.
    target.rootEmpty = Utils.findRequiredViewAsType(source, R.id.root_empty, "field 'rootEmpty'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // Clickable views are found once with findRequiredView and then cast, so one lookup serves
    // both the field and the listener.
    view = Utils.findRequiredView(source, R.id.btn_small, "field 'btnSmall' and method 'onClick'");
    target.btnSmall = Utils.castView(view, R.id.btn_small, "field 'btnSmall'", TextView.class);
    btnSmallView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself;
    // onClick's isFastClick check is a second filter on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_big, "field 'btnBig' and method 'onClick'");
    target.btnBig = Utils.castView(view, R.id.btn_big, "field 'btnBig'", TextView.class);
    btnBigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMoneySum = Utils.findRequiredViewAsType(source, R.id.tv_money_sum, "field 'tvMoneySum'", TextView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.tvMoneyEms = Utils.findRequiredViewAsType(source, R.id.tv_money_ems, "field 'tvMoneyEms'", TextView.class);
    target.tvMoneySumAll = Utils.findRequiredViewAsType(source, R.id.tv_money_sum_all, "field 'tvMoneySumAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.root_address, "field 'rootAddress' and method 'onClick'");
    target.rootAddress = Utils.castView(view, R.id.root_address, "field 'rootAddress'", RelativeLayout.class);
    rootAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FinanceOrderActivity target = this.target;
    // Guards against a second unbind, since the target reference is needed to clear its fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootEmpty = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.btnSmall = null;
    target.btnBig = null;
    target.etNum = null;
    target.tvMoney = null;
    target.tvMoneySum = null;
    target.etDesc = null;
    target.tvMoneyEms = null;
    target.tvMoneySumAll = null;
    target.rootAddress = null;
    target.btnSubmit = null;

    // Detaching listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    btnSmallView.setOnClickListener(null);
    btnSmallView = null;
    btnBigView.setOnClickListener(null);
    btnBigView = null;
    rootAddressView.setOnClickListener(null);
    rootAddressView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    // The superclass unbinds its own bindings last, after this class has cleared its fields.
    super.unbind();
  }
}
