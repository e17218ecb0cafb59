/*
 * Connects a SearchTextActivity's views to its fields and sends clicks on three of them to its
 * onClick method, then undoes this on unbind. The constructor looks up each id in a source view,
 * which is the window's decor view unless one is passed in. It assigns the fields and keeps the
 * three clicked views so unbind can remove their listeners later. Bind once for each target, and
 * call unbind at most once, because a second call throws.
 */
package com.solvovio.client.module.record.teacher;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class SearchTextActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; a null value afterwards marks the bindings as cleared.
   */
  private SearchTextActivity target;
  /**
   * Clicked views are kept here, apart from the activity's fields, so unbind can still remove
   * their listeners after those fields are set to null.
   */
  private View btnLeftView;
  private View btnClearView;
  private View btnRightView;

  @UiThread
  public SearchTextActivity_ViewBinding(SearchTextActivity target) {
    // Searches the whole window, so it must run after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchTextActivity_ViewBinding(SearchTextActivity target, View source) {
    this.target = target;

    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", ImageView.class);
    View view;
    // A required lookup fails with the quoted description if the layout lacks this id, so a
    // missing view shows up at bind time and not as a later null.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onClick'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", LinearLayout.class);
    btnLeftView = view;
    // The debouncing listener drops a second click that arrives before handling of the first has
    // been reset, so one tap cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onClick'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", ImageView.class);
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rootEdit = Utils.findRequiredViewAsType(source, R.id.root_edit, "field 'rootEdit'", LinearLayout.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", LinearLayout.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rootEmpty = Utils.findRequiredViewAsType(source, R.id.root_empty, "field 'rootEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTextActivity target = this.target;
    // Reading and clearing the target first makes a repeated unbind fail at once instead of
    // clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftIcon = null;
    target.btnLeft = null;
    target.etSearch = null;
    target.btnClear = null;
    target.rootEdit = null;
    target.rightText = null;
    target.btnRight = null;
    target.linearLayout = null;
    target.recyclerView = null;
    target.rootEmpty = null;

    // Removing the listeners drops their captured reference to the activity, which the views would
    // otherwise keep.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
