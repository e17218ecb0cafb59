/*
 * Links TicketModuleFragmentNew's three view fields to views in an inflated layout and later
 * releases them. The constructor finds each id under the source view, requiring it to exist with
 * the expected class, and stores it in the fragment. unbind clears those fields and may be called
 * only once per binding.
 */
package com.solvovio.client.module.organization_v2;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.solvovio.client.R;

public class TicketModuleFragmentNew_ViewBinding implements Unbinder {
  private TicketModuleFragmentNew target;

  @UiThread
  public TicketModuleFragmentNew_ViewBinding(TicketModuleFragmentNew target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view has another
    // type.
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SwipeRefreshLayout.class);
    target.rv_hot_recommend = Utils.findRequiredViewAsType(source, R.id.rv_hot_recommend, "field 'rv_hot_recommend'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketModuleFragmentNew target = this.target;
    // A repeat unbind sees target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so a second call always hits the check above.
    this.target = null;

    target.srl_refresh = null;
    target.rv_hot_recommend = null;
    target.banner = null;
  }
}
