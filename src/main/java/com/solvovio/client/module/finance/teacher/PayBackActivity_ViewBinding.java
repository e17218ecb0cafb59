/*
 * Binds PayBackActivity's list, agreement toggle, terms link, agreement row and add and submit
 * buttons from its layout. Clicks on the toggle, link, add and submit views go to the activity's
 * single onClick method through debouncing listeners; the list and the agreement row get no
 * listener. Views with listeners are also kept here so unbind can detach them after nulling the
 * activity's fields. The superclass binding is set up first and released last.
 */
package com.solvovio.client.module.finance.teacher;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class PayBackActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PayBackActivity target;

  /**
   * Held only for unbind, which removes each listener before dropping the reference.
   */
  private View readView;
  private View pageView;
  private View addView;
  private View submitView;

  @UiThread
  public PayBackActivity_ViewBinding(PayBackActivity target) {
    // Without an explicit source, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayBackActivity_ViewBinding(final PayBackActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws with this description if the id is missing or the view is not
    // a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // findRequiredView throws, naming this description, if the id is absent, and castView throws
    // if the view is not of the stated class.
    view = Utils.findRequiredView(source, R.id.btn_read, "field 'btnRead' and method 'onClick'");
    target.btnRead = Utils.castView(view, R.id.btn_read, "field 'btnRead'", ImageView.class);
    readView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_page, "field 'btnPage' and method 'onClick'");
    target.btnPage = Utils.castView(view, R.id.btn_page, "field 'btnPage'", TextView.class);
    pageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The agreement row is bound as a field only, so the activity can hide it in modify mode.
    target.rootRead = Utils.findRequiredViewAsType(source, R.id.root_read, "field 'rootRead'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    PayBackActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnRead = null;
    target.btnPage = null;
    target.rootRead = null;
    target.btnAdd = null;
    target.btnSubmit = null;

    // Listeners are removed so these views no longer call into the released activity.
    readView.setOnClickListener(null);
    readView = null;
    pageView.setOnClickListener(null);
    pageView = null;
    addView.setOnClickListener(null);
    addView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    // Delegated last, after this class's fields and listeners are cleared.
    super.unbind();
  }
}
