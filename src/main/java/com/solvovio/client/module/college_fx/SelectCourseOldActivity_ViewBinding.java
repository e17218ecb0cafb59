/*
 * Binds the course list and search field of SelectCourseOldActivity and sends clicks on
 * ibtn_delete to its onClick, then undoes both on unbind. The one-argument constructor searches
 * from the window's decor view, so the activity's layout must already be set.
 */
package com.solvovio.client.module.college_fx;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class SelectCourseOldActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SelectCourseOldActivity target;

  private View viewDelete;

  public SelectCourseOldActivity_ViewBinding(SelectCourseOldActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectCourseOldActivity_ViewBinding(final SelectCourseOldActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Both lookups throw if the id is missing or has another view type. The quoted text names the
    // field in that error.
    target.rv_course = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rv_course'", RecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // The button is kept in viewDelete only so that unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.ibtn_delete, "method 'onClick'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectCourseOldActivity target = this.target;
    // A second unbind throws here, because target is cleared right after the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_course = null;
    target.et_search = null;

    // Detaching the listener stops the delete button from forwarding clicks to an activity whose
    // bindings are cleared.
    viewDelete.setOnClickListener(null);
    viewDelete = null;

    super.unbind();
  }
}
