/*
 * Wires ArtWorksDetailActivity to its layout. The constructor looks up each view by id and casts
 * it into the matching activity field. For the ten clickable ids it installs a
 * DebouncingOnClickListener that forwards to target.onClick, and it keeps those views in private
 * fields. unbind clears the activity's fields, detaches those listeners and then calls the base
 * unbind. It may run only once.
 */
package com.solvovio.client.mvp.activity.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;
import com.solvovio.client.view.video.JzvdStdPL;
import com.google.android.material.tabs.TabLayout;
import com.wapchief.likestarlibrary.like.TCHeartLayout;

public class ArtWorksDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind and nulled there, which is how a second unbind is detected.
   */
  private ArtWorksDetailActivity target;

  /**
   * Each of these fields keeps a clicked view so that unbind can remove its listener. The
   * left_icon, tvComment, tvShare, frame, thumb, iv_center and tv_multi views have no activity
   * field and are kept only here.
   */
  private View btnMakeView;

  private View tvHeartView;

  private View rlMultiView;

  private View leftIconView;

  private View tvCommentView;

  private View tvShareView;

  private View frameView;

  private View thumbView;

  private View ivCenterView;

  private View tvMultiView;

  public ArtWorksDetailActivity_ViewBinding(ArtWorksDetailActivity target) {
    // Binds against the window's decor view, so every id is searched for in the activity's whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ArtWorksDetailActivity_ViewBinding(final ArtWorksDetailActivity target, View source) {
    // The base binding runs first, then this class fills the activity's own fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.jzvdstdPl = Utils.findRequiredViewAsType(source, R.id.jzvdstd_pl, "field 'jzvdstdPl'", JzvdStdPL.class);
    target.ivFace = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'ivFace'", ImageView.class);
    target.tv_ticket = Utils.findRequiredViewAsType(source, R.id.tv_ticket, "field 'tv_ticket'", TextView.class);
    View view;
    // A view that is both a field and a click target is found once, cast into the field, kept
    // locally and then given its listener.
    view = Utils.findRequiredView(source, R.id.btn_make, "field 'btnMake' and method 'onClick'");
    target.btnMake = Utils.castView(view, R.id.btn_make, "field 'btnMake'", Button.class);
    btnMakeView = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a rapid double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tvOne, "field 'tvOne'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.heart_layout = Utils.findRequiredViewAsType(source, R.id.heart_layout, "field 'heart_layout'", TCHeartLayout.class);
    view = Utils.findRequiredView(source, R.id.tvHeart, "field 'tvHeart' and method 'onClick'");
    target.tvHeart = Utils.castView(view, R.id.tvHeart, "field 'tvHeart'", TextView.class);
    tvHeartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout2, "field 'tabLayout'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.iv_thumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'iv_thumb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_multi, "field 'rl_multi' and method 'onClick'");
    target.rl_multi = Utils.castView(view, R.id.rl_multi, "field 'rl_multi'", RelativeLayout.class);
    rlMultiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views used only for clicks are looked up but neither cast nor stored on the activity.
    view = Utils.findRequiredView(source, R.id.left_icon, "method 'onClick'");
    leftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvComment, "method 'onClick'");
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShare, "method 'onClick'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame, "method 'onClick'");
    frameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.thumb, "method 'onClick'");
    thumbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_center, "method 'onClick'");
    ivCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_multi, "method 'onClick'");
    tvMultiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ArtWorksDetailActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later access from the activity sees
    // null.
    target.jzvdstdPl = null;
    target.ivFace = null;
    target.tv_ticket = null;
    target.btnMake = null;
    target.tvOne = null;
    target.tvName = null;
    target.tvAuthor = null;
    target.heart_layout = null;
    target.tvHeart = null;
    target.tabLayout = null;
    target.vp = null;
    target.iv_thumb = null;
    target.rl_multi = null;

    // Removing the listeners stops these views from holding references back to the target.
    btnMakeView.setOnClickListener(null);
    btnMakeView = null;
    tvHeartView.setOnClickListener(null);
    tvHeartView = null;
    rlMultiView.setOnClickListener(null);
    rlMultiView = null;
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    frameView.setOnClickListener(null);
    frameView = null;
    thumbView.setOnClickListener(null);
    thumbView = null;
    ivCenterView.setOnClickListener(null);
    ivCenterView = null;
    tvMultiView.setOnClickListener(null);
    tvMultiView = null;

    // The base bindings are released last, after this class has cleared its own.
    super.unbind();
  }
}
