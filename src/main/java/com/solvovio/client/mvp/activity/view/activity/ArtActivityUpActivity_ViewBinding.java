/*
 * Looks up the upload screen's views inside a root view, stores them in the activity's fields, and
 * routes clicks from eight views to the activity's single onViewClicked handler, which has to tell
 * them apart by view id. The constructor does every lookup at once and fails if any required id is
 * missing or has the wrong view type. Each clickable view is also kept in a field of this object
 * so unbind can detach its listener. unbind may run only once, and it clears the activity's fields
 * before handing over to the parent binding.
 */
package com.solvovio.client.mvp.activity.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chinalwb.are.AREditText;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;
import com.solvovio.client.view.video.JzvdStdPL;

public class ArtActivityUpActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The bound activity. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private ArtActivityUpActivity target;

  /**
   * Clickable views are held here only so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View lineCenterView;

  private View editDescView;

  private View updateWorksView;

  private View upCoverView;

  private View rlTypeView;

  private View saveWorksView;

  private View scrEditView;

  private View submitView;

  /**
   * Uses the window's decor view as the root, so every id below is searched across the whole
   * window.
   */
  public ArtActivityUpActivity_ViewBinding(ArtActivityUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArtActivityUpActivity_ViewBinding(final ArtActivityUpActivity target, View source) {
    // The parent binding binds its own views first, from the same root.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so a layout without line_center fails at bind
    // time rather than at first use. This view is both a field and a click target, so it is looked
    // up first and then cast to its type.
    view = Utils.findRequiredView(source, R.id.line_center, "field 'lineCenter' and method 'onViewClicked'");
    target.lineCenter = Utils.castView(view, R.id.line_center, "field 'lineCenter'", LinearLayout.class);
    lineCenterView = view;
    // DebouncingOnClickListener drops clicks that come before it re-enables itself on the main
    // thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.line10 = Utils.findRequiredViewAsType(source, R.id.line10, "field 'line10'", LinearLayout.class);
    target.line11 = Utils.findRequiredViewAsType(source, R.id.line11, "field 'line11'", LinearLayout.class);
    target.jzvdstdPl = Utils.findRequiredViewAsType(source, R.id.jzvdstd_pl, "field 'jzvdstdPl'", JzvdStdPL.class);
    target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_desc, "field 'editDesc' and method 'onViewClicked'");
    target.editDesc = Utils.castView(view, R.id.edit_desc, "field 'editDesc'", AREditText.class);
    editDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_tips_1 = Utils.findRequiredViewAsType(source, R.id.tv_tips_1, "field 'tv_tips_1'", TextView.class);
    target.editActor = Utils.findRequiredViewAsType(source, R.id.edit_actor, "field 'editActor'", EditText.class);
    target.editWord = Utils.findRequiredViewAsType(source, R.id.edit_word, "field 'editWord'", EditText.class);
    target.editSong = Utils.findRequiredViewAsType(source, R.id.edit_song, "field 'editSong'", EditText.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.ivPainting = Utils.findRequiredViewAsType(source, R.id.iv_painting, "field 'ivPainting'", ImageView.class);
    // The next six views only get the click listener. The activity has no field for them, so only
    // the listener holder keeps them.
    view = Utils.findRequiredView(source, R.id.tv_update_works, "method 'onViewClicked'");
    updateWorksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.up_cover, "method 'onViewClicked'");
    upCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlType, "method 'onViewClicked'");
    rlTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_works, "method 'onViewClicked'");
    saveWorksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scr_edit, "method 'onViewClicked'");
    scrEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_works_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ArtActivityUpActivity target = this.target;
    // Fails fast on a repeated unbind instead of touching the listener views, which are already
    // null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineCenter = null;
    target.line10 = null;
    target.line11 = null;
    target.jzvdstdPl = null;
    target.editTitle = null;
    target.editDesc = null;
    target.tv_tips_1 = null;
    target.editActor = null;
    target.editWord = null;
    target.editSong = null;
    target.tvType = null;
    target.ivPainting = null;

    // Detaching each listener drops that anonymous listener's reference to target, so a view that
    // outlives the activity no longer keeps the activity reachable.
    lineCenterView.setOnClickListener(null);
    lineCenterView = null;
    editDescView.setOnClickListener(null);
    editDescView = null;
    updateWorksView.setOnClickListener(null);
    updateWorksView = null;
    upCoverView.setOnClickListener(null);
    upCoverView = null;
    rlTypeView.setOnClickListener(null);
    rlTypeView = null;
    saveWorksView.setOnClickListener(null);
    saveWorksView = null;
    scrEditView.setOnClickListener(null);
    scrEditView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    // Parent cleanup runs last, after this subclass has released everything it bound.
    super.unbind();
  }
}
