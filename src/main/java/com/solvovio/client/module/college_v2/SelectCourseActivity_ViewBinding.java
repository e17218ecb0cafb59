/*
 * Attaches SelectCourseActivity to its layout by filling five view fields and giving the
 * show-selected button a debounced click listener that calls the activity's onClick. That button
 * is both a field and a click target, so it is found once, cast for the field, and kept for
 * unbind. unbind clears every field and the listener, and a second call throws
 * IllegalStateException.
 */
package com.solvovio.client.module.college_v2;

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

  private View viewShowSelected;

  @UiThread
  public SelectCourseActivity_ViewBinding(SelectCourseActivity target) {
    // The decor view is used as the root, so any view in the window can be matched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCourseActivity_ViewBinding(final SelectCourseActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_selected_count = Utils.findRequiredViewAsType(source, R.id.tv_selected_count, "field 'tv_selected_count'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    View view;
    // The error text names both the field and the method, because this one lookup serves both
    // bindings.
    view = Utils.findRequiredView(source, R.id.ibtn_show_selected, "field 'ibtn_show_selected' and method 'onClick'");
    // castView throws if the view found is not an ImageButton, reporting the field name.
    target.ibtn_show_selected = Utils.castView(view, R.id.ibtn_show_selected, "field 'ibtn_show_selected'", ImageButton.class);
    viewShowSelected = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_footer = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'll_footer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw instead of clearing twice.
    this.target = null;

    target.recyclerView = null;
    target.tv_selected_count = null;
    target.tv_price = null;
    target.ibtn_show_selected = null;
    target.ll_footer = null;

    viewShowSelected.setOnClickListener(null);
    viewShowSelected = null;

    super.unbind();
  }
}
