/*
 * Connects ClientSearchActivity to its layout. The search field, refresh layout and list are found
 * by id in the source view. The back icon and cancel text forward clicks to onClick, which
 * finishes the activity for both. unbind clears the fields and the listeners.
 */
package com.solvovio.client.module.mine.client;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class ClientSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ClientSearchActivity target;

  private View viewLeftIcon;

  private View viewTvCancel;

  public ClientSearchActivity_ViewBinding(ClientSearchActivity target) {
    // When only the activity is given, the window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ClientSearchActivity_ViewBinding(final ClientSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the field's type.
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", EditText.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.left_icon, "method 'onClick'");
    viewLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClientSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;

    // unbind uses the kept view references to detach the listeners. Because of the null check
    // above, a second unbind throws.
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;

    super.unbind();
  }
}
