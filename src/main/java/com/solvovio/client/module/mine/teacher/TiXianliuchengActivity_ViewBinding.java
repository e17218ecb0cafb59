/*
 * Binds TiXianliuchengActivity's container, list and button to its fields, routes button clicks to
 * back(), and clears everything in unbind(). The button is both a field and a click target, so it
 * is looked up once and that one view serves both roles.
 */
package com.solvovio.client.module.mine.teacher;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class TiXianliuchengActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TiXianliuchengActivity target;

  private View addButtonView;
  @UiThread
  public TiXianliuchengActivity_ViewBinding(TiXianliuchengActivity target) {
    this(target, target.getWindow().getDecorView());
  }
  @UiThread
  public TiXianliuchengActivity_ViewBinding(final TiXianliuchengActivity target, View source) {
    super(target, source);
    this.target = target;
    // The recyclerView field is filled from the swipe_target id, so the field name and the id
    // differ.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    View btn_add = Utils.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'back'");
    // castView checks that the already-found view is a Button and throws with the given message if
    // not, which avoids a second lookup.
    target.btn_add = Utils.castView(btn_add, R.id.btn_add, "field 'btn_add'", Button.class);
    addButtonView = btn_add;
    btn_add.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }
  @Override
  public void unbind() {
    TiXianliuchengActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind() fail at the check above.
    this.target = null;
    target.ll = null;
    target.recyclerView = null;
    target.btn_add = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;
    super.unbind();
  }
}
