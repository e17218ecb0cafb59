/*
 * Connects PiacticeFinishActivity's annotated fields and click handler to the views in its layout,
 * and detaches them again. The constructor looks up each required view by id, casts it into the
 * matching activity field, and routes clicks on the four star buttons, the home button and the
 * add-comment button through a DebouncingOnClickListener to the activity's single onClick. unbind
 * reverses all of this, clearing fields and listeners, and may run only once.
 */
package com.solvovio.client.module.practice.play;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class PiacticeFinishActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind, where null marks bindings that are already cleared.
   */
  private PiacticeFinishActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners, including tv_home and
   * tv_add_comment, which have no field in the activity.
   */
  private View viewStar2;

  private View viewStar3;

  private View viewStar4;

  private View viewStar5;

  private View viewHome;

  private View viewAddComment;

  public PiacticeFinishActivity_ViewBinding(PiacticeFinishActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the window or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public PiacticeFinishActivity_ViewBinding(final PiacticeFinishActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, with a
    // message naming the field.
    target.rv_tags = Utils.findRequiredViewAsType(source, R.id.rv_tags, "field 'rv_tags'", RecyclerView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_star2, "field 'tv_star2' and method 'onClick'");
    target.tv_star2 = Utils.castView(view, R.id.tv_star2, "field 'tv_star2'", TextView.class);
    viewStar2 = view;
    // The debouncing listener suppresses clicks that arrive in quick succession before calling
    // doClick; the activity's doubleClick check applies on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_star3, "field 'tv_star3' and method 'onClick'");
    target.tv_star3 = Utils.castView(view, R.id.tv_star3, "field 'tv_star3'", TextView.class);
    viewStar3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_star4, "field 'tv_star4' and method 'onClick'");
    target.tv_star4 = Utils.castView(view, R.id.tv_star4, "field 'tv_star4'", TextView.class);
    viewStar4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_star5, "field 'tv_star5' and method 'onClick'");
    target.tv_star5 = Utils.castView(view, R.id.tv_star5, "field 'tv_star5'", TextView.class);
    viewStar5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    target.tv_comment_desc = Utils.findRequiredViewAsType(source, R.id.tv_comment_desc, "field 'tv_comment_desc'", TextView.class);
    target.cb_anonymous = Utils.findRequiredViewAsType(source, R.id.cb_anonymous, "field 'cb_anonymous'", CheckBox.class);
    target.ibtn_share = Utils.findRequiredViewAsType(source, R.id.ibtn_share, "field 'ibtn_share'", ImageButton.class);
    target.rv_recommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rv_recommend'", RecyclerView.class);
    target.ll_course = Utils.findRequiredViewAsType(source, R.id.ll_course, "field 'll_course'", LinearLayout.class);
    target.rv_course = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rv_course'", RecyclerView.class);
    // tv_home is looked up only to attach its click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_home, "method 'onClick'");
    viewHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_comment, "method 'onClick'");
    viewAddComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PiacticeFinishActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_tags = null;
    target.et_content = null;
    target.tv_star2 = null;
    target.tv_star3 = null;
    target.tv_star4 = null;
    target.tv_star5 = null;
    target.ll_comment = null;
    target.tv_comment_desc = null;
    target.cb_anonymous = null;
    target.ibtn_share = null;
    target.rv_recommend = null;
    target.ll_course = null;
    target.rv_course = null;

    // Removing the listeners means the views no longer reference the activity through this
    // binding.
    viewStar2.setOnClickListener(null);
    viewStar2 = null;
    viewStar3.setOnClickListener(null);
    viewStar3 = null;
    viewStar4.setOnClickListener(null);
    viewStar4 = null;
    viewStar5.setOnClickListener(null);
    viewStar5 = null;
    viewHome.setOnClickListener(null);
    viewHome = null;
    viewAddComment.setOnClickListener(null);
    viewAddComment = null;

    // The parent's bindings are cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
