/*
 * Looks up SheetActivity's title, icon, page text, buy button and five text views in a layout and
 * stores them in the activity's fields. It also routes clicks on the icon and the buy button to
 * the activity's onClick. The base constructor runs first, so its bindings exist before these;
 * unbind clears these fields and listeners before handing over to the base unbind.
 */
package com.solvovio.client.module.music;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class SheetActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which makes it the guard that rejects a second unbind.
   */
  private SheetActivity target;

  /**
   * Kept only so unbind can detach the click listener from this same view.
   */
  private View viewIvIcon;

  private View viewBtnBuy;

  @UiThread
  public SheetActivity_ViewBinding(SheetActivity target) {
    // Searches from the window's decor view, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SheetActivity_ViewBinding(final SheetActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // Throws if the id is absent under source; the text names the field and method for that error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onClick'");
    target.ivIcon = Utils.castView(view, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    viewIvIcon = view;
    // The debouncing listener drops repeated taps until the pending click has run, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onClick'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    viewBtnBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bookmaker = Utils.findRequiredViewAsType(source, R.id.bookmaker, "field 'bookmaker'", TextView.class);
    target.wordsAuthor = Utils.findRequiredViewAsType(source, R.id.wordsauthor, "field 'wordsAuthor'", TextView.class);
    target.musicAuthor = Utils.findRequiredViewAsType(source, R.id.musicauthor, "field 'musicAuthor'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.style = Utils.findRequiredViewAsType(source, R.id.style, "field 'style'", TextView.class);
  }

  @Override
  public void unbind() {
    SheetActivity target = this.target;
    // A second unbind lands here because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivIcon = null;
    target.tvPage = null;
    target.btnBuy = null;
    target.bookmaker = null;
    target.wordsAuthor = null;
    target.musicAuthor = null;
    target.type = null;
    target.style = null;

    // Detaching the listeners drops the views' references to the activity.
    viewIvIcon.setOnClickListener(null);
    viewIvIcon = null;
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;

    // The base bindings are released last, after this class's own.
    super.unbind();
  }
}
