/*
 * Connects a PopComplaint's six view fields and its onClick handler for the cancel and confirm
 * views. Every lookup is required, so a missing id fails at bind time. The two click views are
 * kept so unbind can detach their listeners, and unbind can run only once.
 */
package com.solvovio.client.view.pop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopComplaint_ViewBinding implements Unbinder {
  private PopComplaint target;

  private View cancelView;

  private View confirmView;

  public PopComplaint_ViewBinding(final PopComplaint target, View source) {
    this.target = target;

    target.iv_complain_img = Utils.findRequiredViewAsType(source, R.id.iv_complain_img, "field 'iv_complain_img'", ImageView.class);
    target.rv_complain = Utils.findRequiredViewAsType(source, R.id.rv_complain, "field 'rv_complain'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.et_reason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'et_reason'", EditText.class);
    // view_split is declared as a plain View, so it is found without a type cast.
    target.view_split = Utils.findRequiredView(source, R.id.view_split, "field 'view_split'");
    View view;
    // The message names the method, so a missing tv_cancel reports which handler needed it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    // Held so unbind can remove this listener; the popup has no field for this view.
    cancelView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not send two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PopComplaint target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_complain_img = null;
    target.rv_complain = null;
    target.tv_title = null;
    target.tv_content = null;
    target.et_reason = null;
    target.view_split = null;

    // Clearing the listeners stops the views from calling back into a popup whose fields are now
    // null.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
