/*
 * Connects AmbassadorActivity's views and its join button, following ButterKnife's binding
 * pattern. The constructor assigns six required views to the activity's fields, a WebView and five
 * text views. It then attaches a debouncing listener to the join button that forwards to OnClick.
 * unbind clears those fields and the listener and may run only once; a second call throws
 * IllegalStateException.
 */
package com.solvovio.client.module.mine.vip;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class AmbassadorActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AmbassadorActivity target;

  /**
   * Holds the btnImmediatelyJoin view so unbind can remove its listener.
   */
  private View btnJoinView;

  public AmbassadorActivity_ViewBinding(AmbassadorActivity target) {
    // Searches the whole window content by using the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public AmbassadorActivity_ViewBinding(final AmbassadorActivity target, View source) {
    super(target, source);

    this.target = target;

    // If a view is missing or has the wrong type, this raises an error whose message includes the
    // quoted description.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tvOriginalPrice, "field 'tvOriginalPrice'", TextView.class);
    target.tvTips2 = Utils.findRequiredViewAsType(source, R.id.tvTips2, "field 'tvTips2'", TextView.class);
    target.tvTips3 = Utils.findRequiredViewAsType(source, R.id.tvTips3, "field 'tvTips3'", TextView.class);
    target.tvTips4 = Utils.findRequiredViewAsType(source, R.id.tvTips4, "field 'tvTips4'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnImmediatelyJoin, "method 'OnClick'");
    btnJoinView = view;
    // Filters quick repeated taps, so one join tap is less likely to start two purchase requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AmbassadorActivity target = this.target;
    // A null target means this binding has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.tvPrice = null;
    target.tvOriginalPrice = null;
    target.tvTips2 = null;
    target.tvTips3 = null;
    target.tvTips4 = null;

    // The listener is removed before the reference is dropped, so the button cannot call into the
    // released activity.
    btnJoinView.setOnClickListener(null);
    btnJoinView = null;

    // Releases the base class bindings after this class has released its own.
    super.unbind();
  }
}
