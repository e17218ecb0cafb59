/*
 * Connects PostRecordActivity's view fields to its layout and routes four clicks to its onClick.
 * The constructor looks up each id in the source view, casts it to the field's type and stores it
 * in the activity. It also keeps the four clickable views so unbind can detach their listeners.
 * unbind reverses all of this and may run only once per binding.
 */
package com.solvovio.client.module.record.teacher;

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

public class PostRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; unbind clears it, which is how a second unbind is detected.
   */
  private PostRecordActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View timeClickView;
  private View addressClickView;
  private View addClickView;
  private View submitClickView;

  @UiThread
  public PostRecordActivity_ViewBinding(PostRecordActivity target) {
    // Uses the window's decor view as the lookup root, so every id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostRecordActivity_ViewBinding(final PostRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw, naming the field, when the id is missing or the view has a different
    // type, so the layout and these fields must stay in step.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // One lookup serves both the tvTime field and its click handler; the description names both
    // for the error message.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    timeClickView = view;
    // The debouncing listener filters rapid repeated taps, then passes the tapped view to the
    // activity's onClick, where its id picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_address, "field 'btnAddress' and method 'onClick'");
    target.btnAddress = Utils.castView(view, R.id.btn_address, "field 'btnAddress'", TextView.class);
    addressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etInfo = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'etInfo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", ImageView.class);
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flexbox = Utils.findRequiredViewAsType(source, R.id.flexbox, "field 'flexbox'", FlexboxLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    PostRecordActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released; the activity must not touch them after this.
    target.etTitle = null;
    target.etContent = null;
    target.tvTime = null;
    target.etPhone = null;
    target.etMoney = null;
    target.btnAddress = null;
    target.etAddress = null;
    target.etInfo = null;
    target.btnAdd = null;
    target.flexbox = null;
    target.btnSubmit = null;
    target.contentView = null;
    target.scrollView = null;

    // Detaching the listeners means the views no longer hold a reference to the activity.
    timeClickView.setOnClickListener(null);
    timeClickView = null;
    addressClickView.setOnClickListener(null);
    addressClickView = null;
    addClickView.setOnClickListener(null);
    addClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;

    // The base class clears its own bindings last.
    super.unbind();
  }
}
