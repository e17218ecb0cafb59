/*
 * Connects TiXianActivity to its layout. The constructor looks up iv_bank, tv_bank, tv_allmoney
 * and et_money by id and stores them in the activity's fields. It then gives tv_change and
 * btn_tixian debounced click listeners that call the activity's change() and tiXian(). unbind()
 * reverses all of this so the views and activity can be released, and it may run only once per
 * binding.
 */
package com.solvovio.client.module.mine.teacher;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class TiXianActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TiXianActivity target;

  private View changeView;
  private View tiXianView;
  @UiThread
  public TiXianActivity_ViewBinding(TiXianActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }
  @UiThread
  public TiXianActivity_ViewBinding(final TiXianActivity target, View source) {
    super(target, source);
    this.target = target;
    target.iv_bank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'iv_bank'", ImageView.class);
    target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
    target.tv_allmoney = Utils.findRequiredViewAsType(source, R.id.tv_allmoney, "field 'tv_allmoney'", TextView.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    // findRequiredView throws if the id is absent, and the quoted text names the member in that
    // error. The view is kept in changeView only so unbind() can remove its listener later.
    View tv_change = Utils.findRequiredView(source, R.id.tv_change, "method 'change'");
    changeView = tv_change;
    tv_change.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change();
      }
    });
    View btn_tixian = Utils.findRequiredView(source, R.id.btn_tixian, "method 'tiXian'");
    tiXianView = btn_tixian;
    btn_tixian.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tiXian();
      }
    });
  }
  @Override
  public void unbind() {
    TiXianActivity target = this.target;
    // A second unbind() call finds target already null and fails here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.iv_bank = null;
    target.tv_bank = null;
    target.tv_allmoney = null;
    target.et_money = null;
    changeView.setOnClickListener(null);
    changeView = null;
    tiXianView.setOnClickListener(null);
    tiXianView = null;
    // The base binding is released after this class's own views, the reverse of the constructor,
    // where super runs first.
    super.unbind();
  }
}
