/*
 * Binds PopLivingGiftLists' tv_money and recyclerView to its layout and sends taps on tv_money to
 * its OnClick method through a debouncing listener. unbind nulls both fields and detaches the
 * listener; a second call throws.
 */
package com.solvovio.client.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopLivingGiftLists_ViewBinding implements Unbinder {
  private PopLivingGiftLists target;

  private View view2131297690;

  @UiThread
  public PopLivingGiftLists_ViewBinding(PopLivingGiftLists target, View source) {
    this.target = target;

    View view;
    // tv_money is both a field and a click source, so one lookup is cast for the field and the
    // same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_money, "field 'tv_money' and method 'OnClick'");
    target.tv_money = Utils.castView(view, R.id.tv_money, "field 'tv_money'", TextView.class);
    view2131297690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick();
      }
    });
    // Required: the layout must contain a RecyclerView with this id, or construction throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopLivingGiftLists target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_money = null;
    target.recyclerView = null;

    // Detaching the listener releases the captured target.
    view2131297690.setOnClickListener(null);
    view2131297690 = null;
  }
}
