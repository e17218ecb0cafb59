/*
 * Connects PostFinanceActivity's annotated fields to views in its layout. It routes clicks on the
 * two date fields, the add button and the submit button to the activity's onClick. The constructor
 * looks up each id under a source view and assigns the typed view to the target. unbind reverses
 * that, nulling the fields and listeners so the views no longer reach the activity. Bindings must
 * exist before the activity touches its fields, and unbind may run only once.
 */
package com.solvovio.client.module.finance.teacher;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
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
import com.google.android.flexbox.FlexboxLayout;
import com.zcw.togglebutton.ToggleButton;

public class PostFinanceActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private PostFinanceActivity target;

  /**
   * These clickable views are kept separately so unbind can detach their listeners after the
   * target's fields are nulled.
   */
  private View tvTimeView;
  private View tvEmsTimeView;
  private View btnAddView;
  private View btnSubmitView;

  @UiThread
  public PostFinanceActivity_ViewBinding(PostFinanceActivity target) {
    // Searches the whole window from its decor view, so the activity's content view must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostFinanceActivity_ViewBinding(final PostFinanceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    // A required lookup throws an exception naming the field when the id is missing or of the
    // wrong type, rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    // The debouncing listener forwards to onClick, which also runs its own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btnAddress = Utils.findRequiredViewAsType(source, R.id.btn_address, "field 'btnAddress'", ToggleButton.class);
    target.etEmsMoney = Utils.findRequiredViewAsType(source, R.id.et_ems_money, "field 'etEmsMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ems_time, "field 'tvEmsTime' and method 'onClick'");
    target.tvEmsTime = Utils.castView(view, R.id.tv_ems_time, "field 'tvEmsTime'", TextView.class);
    tvEmsTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etInfo = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'etInfo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", ImageView.class);
    btnAddView = view;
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
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", LinearLayout.class);
    target.flexbox = Utils.findRequiredViewAsType(source, R.id.flexbox, "field 'flexbox'", FlexboxLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.rootEms = Utils.findRequiredViewAsType(source, R.id.root_ems, "field 'rootEms'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PostFinanceActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.etMoney = null;
    target.tvTime = null;
    target.btnAddress = null;
    target.etEmsMoney = null;
    target.tvEmsTime = null;
    target.etInfo = null;
    target.btnAdd = null;
    target.btnSubmit = null;
    target.contentView = null;
    target.flexbox = null;
    target.scrollView = null;
    target.rootEms = null;

    // Listeners are removed so the views stop referencing the target through these anonymous
    // classes.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    tvEmsTimeView.setOnClickListener(null);
    tvEmsTimeView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    // Parent bindings are released last, after this class's own fields.
    super.unbind();
  }
}
