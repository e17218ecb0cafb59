/*
 * Binds PopStudyCalendar to its layout. Seven views are stored into the target's fields, and the
 * two arrows plus view_dismiss send clicks to target.onClick through debouncing listeners that
 * ignore rapid repeat taps. The arrows are both fields and click targets, so each is looked up
 * once and cast. unbind nulls every field, removes the three listeners and throws on a second
 * call.
 */
package com.solvovio.client.view.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopStudyCalendar_ViewBinding implements Unbinder {
  private PopStudyCalendar target;

  /**
   * Click views are held here so unbind can detach their listeners; view_dismiss has no field on
   * the target.
   */
  private View ivDateLastView;

  private View ivDateNextView;

  private View viewDismissView;

  public PopStudyCalendar_ViewBinding(final PopStudyCalendar target, View source) {
    this.target = target;

    View view;
    target.rv_date = Utils.findRequiredViewAsType(source, R.id.rv_date, "field 'rv_date'", RecyclerView.class);
    // One lookup serves both roles; castView checks that the found view is an ImageView before it
    // is stored.
    view = Utils.findRequiredView(source, R.id.iv_date_last, "field 'iv_date_last' and method 'onClick'");
    target.iv_date_last = Utils.castView(view, R.id.iv_date_last, "field 'iv_date_last'", ImageView.class);
    ivDateLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_date_next, "field 'iv_date_next' and method 'onClick'");
    target.iv_date_next = Utils.castView(view, R.id.iv_date_next, "field 'iv_date_next'", ImageView.class);
    ivDateNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_tips_text = Utils.findRequiredViewAsType(source, R.id.tv_tips_text, "field 'tv_tips_text'", TextView.class);
    target.tv_star_text = Utils.findRequiredViewAsType(source, R.id.tv_star_text, "field 'tv_star_text'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // view_dismiss is needed only for its click, so it is neither cast nor stored on the target.
    view = Utils.findRequiredView(source, R.id.view_dismiss, "method 'onClick'");
    viewDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PopStudyCalendar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_date = null;
    target.iv_date_last = null;
    target.iv_date_next = null;
    target.tv_date = null;
    target.tv_tips_text = null;
    target.tv_star_text = null;
    target.tv_title = null;

    // Listeners are removed as well as fields nulled, since each anonymous listener captures the
    // target.
    ivDateLastView.setOnClickListener(null);
    ivDateLastView = null;
    ivDateNextView.setOnClickListener(null);
    ivDateNextView = null;
    viewDismissView.setOnClickListener(null);
    viewDismissView = null;
  }
}
