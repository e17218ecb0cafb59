/*
 * Connects SelectMapActivity's annotated fields to views in its layout and sends clicks on four
 * views to onClick, in addition to whatever BaseActivity_ViewBinding binds. The constructor runs
 * the parent binding first, then looks up each id in the source view. Unbind clears this class's
 * fields and listeners before handing over to the parent, and throws if called a second time.
 */
package com.solvovio.client.module.record.teacher;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class SelectMapActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SelectMapActivity target;
  /**
   * Clicked views are kept separately because root_edit has no field on the activity, and because
   * the activity's fields are cleared before the listeners are removed.
   */
  private View leftIconView;
  private View btnRightView;
  private View btnLocView;
  private View rootEditView;

  @UiThread
  public SelectMapActivity_ViewBinding(SelectMapActivity target) {
    // Searches the decor view, so the activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectMapActivity_ViewBinding(SelectMapActivity target, View source) {
    // The parent's bindings are made first here and released last in unbind, so the two layers
    // nest.
    super(target, source);

    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    View view;
    // The click goes to left_icon, which onClick handles by finishing; btnLeft is bound only as a
    // plain field.
    view = Utils.findRequiredView(source, R.id.left_icon, "field 'leftIcon' and method 'onClick'");
    target.leftIcon = Utils.castView(view, R.id.left_icon, "field 'leftIcon'", ImageView.class);
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", LinearLayout.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'btnClear'", ImageView.class);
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
    // btn_loc clicks recentre the map on the last fix, via onClick.
    view = Utils.findRequiredView(source, R.id.btn_loc, "field 'btnLoc' and method 'onClick'");
    target.btnLoc = Utils.castView(view, R.id.btn_loc, "field 'btnLoc'", ImageView.class);
    btnLocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // root_edit is needed only for its click, which opens the search screen the same way btn_right
    // does.
    view = Utils.findRequiredView(source, R.id.root_edit, "method 'onClick'");
    rootEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectMapActivity target = this.target;
    // Fails at once on a second unbind instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.leftIcon = null;
    target.btnLeft = null;
    target.btnClear = null;
    target.rightText = null;
    target.btnRight = null;
    target.btnLoc = null;
    target.recyclerView = null;

    leftIconView.setOnClickListener(null);
    leftIconView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    btnLocView.setOnClickListener(null);
    btnLocView = null;
    rootEditView.setOnClickListener(null);
    rootEditView = null;

    // The parent unbind runs after this class's cleanup, the reverse of the constructor's order.
    super.unbind();
  }
}
