/*
 * Connects ClientActivity to its layout. Each bound field is looked up by id in the source view
 * and cast to its declared type, and the back and search views forward their clicks to the
 * activity's View method. unbind reverses this by nulling the fields and detaching the listeners.
 */
package com.solvovio.client.module.mine.client;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ClientActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ClientActivity target;

  private View viewLeftIcon;

  private View viewIvSearch;

  public ClientActivity_ViewBinding(ClientActivity target) {
    // When only the activity is given, the window's decor view serves as the root for every
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ClientActivity_ViewBinding(final ClientActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so the layout and these fields must change together.
    target.ordinaryClientNum = Utils.findRequiredViewAsType(source, R.id.ordinaryClientNum, "field 'ordinaryClientNum'", TextView.class);
    target.vipClientNum = Utils.findRequiredViewAsType(source, R.id.vipClientNum, "field 'vipClientNum'", TextView.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.left_icon, "method 'View'");
    viewLeftIcon = view;
    // The debouncing listener drops repeat clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.View(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSearch, "method 'View'");
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.View(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClientActivity target = this.target;
    // A second unbind fails here instead of running on cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ordinaryClientNum = null;
    target.vipClientNum = null;
    target.magic_indicator = null;
    target.viewpager = null;

    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;

    super.unbind();
  }
}
