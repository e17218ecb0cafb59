/*
 * Binds a PopTicketWay popup to its layout. The constructor finds five required views, stores the
 * two ticket option views in the popup's fields, and sends clicks on all five to the popup's
 * single onClick through separate debouncing listeners. unbind clears the two fields, detaches
 * every listener and drops the binding's own references; a second call throws.
 */
package com.solvovio.client.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopTicketWay_ViewBinding implements Unbinder {
  private PopTicketWay target;

  /**
   * Every clickable view is referenced here, including the two that are also popup fields, so
   * unbind can detach listeners after the fields are cleared.
   */
  private View ticket1View;

  private View ticket2View;

  private View tvCancelView;

  private View tvConfirmView;

  private View viewContentView;

  @UiThread
  public PopTicketWay_ViewBinding(final PopTicketWay target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_ticket_1, "field 'tv_ticket_1' and method 'onClick'");
    // One lookup serves both the field and the listener; castView checks that the view found is a
    // TextView.
    target.tv_ticket_1 = Utils.castView(view, R.id.tv_ticket_1, "field 'tv_ticket_1'", TextView.class);
    ticket1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ticket_2, "field 'tv_ticket_2' and method 'onClick'");
    target.tv_ticket_2 = Utils.castView(view, R.id.tv_ticket_2, "field 'tv_ticket_2'", TextView.class);
    ticket2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The cancel, confirm and content views have no popup field and are wired only for clicks.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_content, "method 'onClick'");
    viewContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopTicketWay target = this.target;
    // Nulling target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ticket_1 = null;
    target.tv_ticket_2 = null;

    ticket1View.setOnClickListener(null);
    ticket1View = null;
    ticket2View.setOnClickListener(null);
    ticket2View = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    viewContentView.setOnClickListener(null);
    viewContentView = null;
  }
}
