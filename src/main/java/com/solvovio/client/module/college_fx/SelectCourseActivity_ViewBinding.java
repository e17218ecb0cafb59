/*
 * Binds the views of SelectCourseActivity. It fills recyclerView, tv_selected_count, tv_price,
 * ibtn_show_selected and ll_footer on the activity. It also attaches debouncing listeners to
 * ibtn_show_selected and btn_pay, both forwarding to the activity's onClick. unbind nulls those
 * fields, detaches both listeners and then defers to the parent binding; a second call throws.
 */
package com.solvovio.client.module.college_fx;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class SelectCourseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SelectCourseActivity target;

  private View viewIbtnShowSelected;

  private View viewBtnPay;

  @UiThread
  public SelectCourseActivity_ViewBinding(SelectCourseActivity target) {
    // Uses the decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCourseActivity_ViewBinding(SelectCourseActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_selected_count = Utils.findRequiredViewAsType(source, R.id.tv_selected_count, "field 'tv_selected_count'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    View view;
    // ibtn_show_selected is both a field and a click target, so the view is found once, cast to
    // ImageButton for the field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.ibtn_show_selected, "field 'ibtn_show_selected' and method 'onClick'");
    target.ibtn_show_selected = Utils.castView(view, R.id.ibtn_show_selected, "field 'ibtn_show_selected'", ImageButton.class);
    viewIbtnShowSelected = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_footer is the anchor that showSelectedPopup passes to showAbove.
    target.ll_footer = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'll_footer'", LinearLayout.class);
    // btn_pay has no field on the activity; only its view is kept here, in viewBtnPay, for unbind.
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
    viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local so the activity's fields can still be cleared after this.target
    // is nulled.
    SelectCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_selected_count = null;
    target.tv_price = null;
    target.ibtn_show_selected = null;
    target.ll_footer = null;

    // Detaching the listeners drops their reference to the activity, so the views stop calling
    // onClick.
    viewIbtnShowSelected.setOnClickListener(null);
    viewIbtnShowSelected = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;

    super.unbind();
  }
}
