/*
 * Binds CategoryDetailActivity's views from a view tree. Plain views go straight into the
 * activity's fields. Each clickable view is also kept in a private field of this binding and given
 * a debounced listener that calls the activity's one onClick. It implements Unbinder directly with
 * no base binding, so unbind ends after detaching the listeners. Each required lookup throws when
 * the id is missing or the type differs, so the layout must carry all of these ids; only the view
 * looked up by raw number is optional.
 */
package com.solvovio.client.module.college_v2;

import androidx.annotation.UiThread;
import android.view.View;
import androidx.appcompat.widget.AppCompatSeekBar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.RelativeLayout;
import com.solvovio.client.view.stickyscroll.StickyScrollView;
import com.google.android.material.tabs.TabLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

/**
 * Binds CategoryDetailActivity's views and click handlers from the layout; unbind() undoes every assignment made here.
 */
public class CategoryDetailActivity_ViewBinding implements Unbinder {
  private CategoryDetailActivity target;

  /**
   * Click sources are kept here apart from the activity's fields, because unbind nulls the
   * activity's fields before it detaches the listeners.
   */
  private View btn_footerView;

  /**
   * Views bound only for clicks (btn_full, ibtn_back, iv_load_back, tv_share, btn_small) have no
   * activity field; this binding holds the only reference to them.
   */
  private View viewBtnFull;

  private View btn_playView;

  private View btn_play_landView;

  private View viewIbtnBack;

  private View viewIvLoadBack;

  private View ll_teacherView;

  private View ll_vipView;

  /**
   * Null when no view in the tree has that id; unbind checks for this before detaching.
   */
  private View view2131297419;

  private View tv_chatView;

  private View tv_collectView;

  private View tv_comment_moreView;

  private View tv_info_moreView;

  private View tv_msgView;

  private View tv_playView;

  private View tv_send_commentView;

  private View viewTvShare;

  private View viewBtnSmall;

  @UiThread
  public CategoryDetailActivity_ViewBinding(CategoryDetailActivity target) {
    // Binds against the window decor view, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryDetailActivity_ViewBinding(final CategoryDetailActivity target, View source) {
    // There is no base binding to call, so every lookup below starts from source directly.
    this.target = target;

    // Reused for each click-bound view: it is filled by findRequiredView, cast into the activity's
    // field where there is one, copied into this binding's own field, and then given its listener.
    View view;
    target.anim_loading = Utils.findRequiredViewAsType(source, R.id.anim_loading, "field 'anim_loading'", ImageView.class);
    // The description names both the field and the method, so a failed lookup reports which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.btn_footer, "field 'btn_footer' and method 'onClick'");
    target.btn_footer = Utils.castView(view, R.id.btn_footer, "field 'btn_footer'", Button.class);
    btn_footerView = view;
    // Rapid repeat clicks are dropped by DebouncingOnClickListener before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All click targets share one handler; the clicked view is passed in, so the handler can
        // tell them apart by id.
        target.onClick(v);
      }
    });
    // btn_living is stored on the activity but gets no listener from this binding.
    target.btn_living = Utils.findRequiredViewAsType(source, R.id.btn_living, "field 'btn_living'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'btn_play' and method 'onClick'");
    target.btn_play = Utils.castView(view, R.id.btn_play, "field 'btn_play'", ImageView.class);
    btn_playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play_land, "field 'btn_play_land' and method 'onClick'");
    target.btn_play_land = Utils.castView(view, R.id.btn_play_land, "field 'btn_play_land'", ImageView.class);
    btn_play_landView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // et_comment is bound as an EditText field only, with no listener.
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    target.fl_detail = Utils.findRequiredViewAsType(source, R.id.fl_detail, "field 'fl_detail'", FrameLayout.class);
    // The field ivBg reads the layout id iv_bg; the field name and the id also differ for
    // mVideoView, which reads videoView.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.iv_avatar1 = Utils.findRequiredViewAsType(source, R.id.iv_avatar1, "field 'iv_avatar1'", ImageView.class);
    target.iv_vip_tag = Utils.findRequiredViewAsType(source, R.id.iv_vip_tag, "field 'iv_vip_tag'", ImageView.class);
    target.ll_activity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'll_activity'", LinearLayout.class);
    target.ll_classmate = Utils.findRequiredViewAsType(source, R.id.ll_classmate, "field 'll_classmate'", LinearLayout.class);
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    target.ll_correlated_class = Utils.findRequiredViewAsType(source, R.id.ll_correlated_class, "field 'll_correlated_class'", LinearLayout.class);
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    // ll_loading is checked as a FrameLayout, so the view under that id must be one, whatever its
    // name says.
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", FrameLayout.class);
    target.ll_not_video = Utils.findRequiredViewAsType(source, R.id.ll_not_video, "field 'll_not_video'", LinearLayout.class);
    target.ll_progress_bar = Utils.findRequiredViewAsType(source, R.id.ll_progress_bar, "field 'll_progress_bar'", LinearLayout.class);
    target.ll_tags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'll_tags'", LinearLayout.class);
    // Layouts are click targets too: ll_teacher and ll_vip get the same debounced listener as the
    // buttons.
    view = Utils.findRequiredView(source, R.id.ll_teacher, "field 'll_teacher' and method 'onClick'");
    target.ll_teacher = Utils.castView(view, R.id.ll_teacher, "field 'll_teacher'", LinearLayout.class);
    ll_teacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_timetable = Utils.findRequiredViewAsType(source, R.id.ll_timetable, "field 'll_timetable'", LinearLayout.class);
    target.ll_video_loading = Utils.findRequiredViewAsType(source, R.id.ll_video_loading, "field 'll_video_loading'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_vip, "field 'll_vip' and method 'onClick'");
    target.ll_vip = Utils.castView(view, R.id.ll_vip, "field 'll_vip'", LinearLayout.class);
    ll_vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The video surface must be a PLVideoTextureView from the player library; the lookup fails if
    // the layout uses another view type.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", PLVideoTextureView.class);
    target.nsv_info = Utils.findRequiredViewAsType(source, R.id.nsv_info, "field 'nsv_info'", StickyScrollView.class);
    // progress_bar and progress_bar_land are both checked as AppCompatSeekBar.
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", AppCompatSeekBar.class);
    target.progress_bar_land = Utils.findRequiredViewAsType(source, R.id.progress_bar_land, "field 'progress_bar_land'", AppCompatSeekBar.class);
    target.rcy_classmate = Utils.findRequiredViewAsType(source, R.id.rcy_classmate, "field 'rcy_classmate'", RecyclerView.class);
    target.rcy_comment = Utils.findRequiredViewAsType(source, R.id.rcy_comment, "field 'rcy_comment'", RecyclerView.class);
    target.rcy_correlated_class = Utils.findRequiredViewAsType(source, R.id.rcy_correlated_class, "field 'rcy_correlated_class'", RecyclerView.class);
    target.rcy_episode = Utils.findRequiredViewAsType(source, R.id.rcy_episode, "field 'rcy_episode'", RecyclerView.class);
    target.rcy_info = Utils.findRequiredViewAsType(source, R.id.rcy_info, "field 'rcy_info'", RecyclerView.class);
    target.rcy_timetable = Utils.findRequiredViewAsType(source, R.id.rcy_timetable, "field 'rcy_timetable'", RecyclerView.class);
    target.rl_episode = Utils.findRequiredViewAsType(source, R.id.rl_episode, "field 'rl_episode'", RelativeLayout.class);
    target.rl_footer = Utils.findRequiredViewAsType(source, R.id.rl_footer, "field 'rl_footer'", RelativeLayout.class);
    target.rl_footer_comment = Utils.findRequiredViewAsType(source, R.id.rl_footer_comment, "field 'rl_footer_comment'", RelativeLayout.class);
    target.rl_teacher = Utils.findRequiredViewAsType(source, R.id.rl_teacher, "field 'rl_teacher'", RelativeLayout.class);
    target.root_control = Utils.findRequiredViewAsType(source, R.id.root_control, "field 'root_control'", FrameLayout.class);
    target.root_control_land = Utils.findRequiredViewAsType(source, R.id.root_control_land, "field 'root_control_land'", FrameLayout.class);
    target.root_video = Utils.findRequiredViewAsType(source, R.id.root_video, "field 'root_video'", FrameLayout.class);
    target.rv_activity = Utils.findRequiredViewAsType(source, R.id.rv_activity, "field 'rv_activity'", RecyclerView.class);
    // Two TabLayouts, tabLayout and tabLayout2, are bound, and both ids must be present in the
    // layout.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.tabLayout2 = Utils.findRequiredViewAsType(source, R.id.tabLayout2, "field 'tabLayout2'", TabLayout.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // tv_chat, tv_collect, tv_comment_more, tv_info_more, tv_msg, tv_play and tv_send_comment are
    // each both a field and a click target, bound in the same steps as btn_footer.
    view = Utils.findRequiredView(source, R.id.tv_chat, "field 'tv_chat' and method 'onClick'");
    target.tv_chat = Utils.castView(view, R.id.tv_chat, "field 'tv_chat'", TextView.class);
    tv_chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tv_collect' and method 'onClick'");
    target.tv_collect = Utils.castView(view, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    tv_collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_more, "field 'tv_comment_more' and method 'onClick'");
    target.tv_comment_more = Utils.castView(view, R.id.tv_comment_more, "field 'tv_comment_more'", TextView.class);
    tv_comment_moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_goods_unit = Utils.findRequiredViewAsType(source, R.id.tv_goods_unit, "field 'tv_goods_unit'", TextView.class);
    target.tv_hot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tv_hot'", TextView.class);
    target.tv_index_teacher = Utils.findRequiredViewAsType(source, R.id.tv_index_teacher, "field 'tv_index_teacher'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_info_more, "field 'tv_info_more' and method 'onClick'");
    target.tv_info_more = Utils.castView(view, R.id.tv_info_more, "field 'tv_info_more'", TextView.class);
    tv_info_moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg, "field 'tv_msg' and method 'onClick'");
    target.tv_msg = Utils.castView(view, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    tv_msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_old_price = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tv_old_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_play, "field 'tv_play' and method 'onClick'");
    target.tv_play = Utils.castView(view, R.id.tv_play, "field 'tv_play'", TextView.class);
    tv_playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_price2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tv_price2'", TextView.class);
    target.tv_sale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tv_sale'", TextView.class);
    target.tv_schedule = Utils.findRequiredViewAsType(source, R.id.tv_schedule, "field 'tv_schedule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_comment, "field 'tv_send_comment' and method 'onClick'");
    target.tv_send_comment = Utils.castView(view, R.id.tv_send_comment, "field 'tv_send_comment'", TextView.class);
    tv_send_commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_teacher_info = Utils.findRequiredViewAsType(source, R.id.tv_teacher_info, "field 'tv_teacher_info'", TextView.class);
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_time2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tv_time2'", TextView.class);
    target.tv_time2_land = Utils.findRequiredViewAsType(source, R.id.tv_time2_land, "field 'tv_time2_land'", TextView.class);
    target.tv_time_land = Utils.findRequiredViewAsType(source, R.id.tv_time_land, "field 'tv_time_land'", TextView.class);
    target.tv_timetable_count = Utils.findRequiredViewAsType(source, R.id.tv_timetable_count, "field 'tv_timetable_count'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_vip_price = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tv_vip_price'", TextView.class);
    target.tv_vip_title1 = Utils.findRequiredViewAsType(source, R.id.tv_vip_title1, "field 'tv_vip_title1'", TextView.class);
    target.tv_vip_title2 = Utils.findRequiredViewAsType(source, R.id.tv_vip_title2, "field 'tv_vip_title2'", TextView.class);
    // From here on, views are bound for clicks only: findRequiredView returns a plain View and no
    // cast is made, because the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.btn_full, "method 'onClick'");
    viewBtnFull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onClick'");
    viewIbtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_load_back, "method 'onClick'");
    viewIvLoadBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A numeric id that no view of this build's layouts carries: bound only where a view has it.
    view = source.findViewById(2131297419);
    // This is the one lookup made with findViewById instead of a required lookup, so a missing
    // view is skipped rather than throwing.
    if (view != null) {
      view2131297419 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_small, "method 'onClick'");
    viewBtnSmall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @UiThread
  public void unbind() {
    CategoryDetailActivity target = this.target;
    // The target is cleared first, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the activity holds no views after
    // unbinding.
    target.anim_loading = null;
    target.btn_footer = null;
    target.btn_living = null;
    target.btn_play = null;
    target.btn_play_land = null;
    target.et_comment = null;
    target.fl_detail = null;
    target.ivBg = null;
    target.iv_avatar = null;
    target.iv_avatar1 = null;
    target.iv_vip_tag = null;
    target.ll_activity = null;
    target.ll_classmate = null;
    target.ll_comment = null;
    target.ll_correlated_class = null;
    target.ll_header = null;
    target.ll_info = null;
    target.ll_loading = null;
    target.ll_not_video = null;
    target.ll_progress_bar = null;
    target.ll_tags = null;
    target.ll_teacher = null;
    target.ll_timetable = null;
    target.ll_video_loading = null;
    target.ll_vip = null;
    target.mVideoView = null;
    target.nsv_info = null;
    target.progress_bar = null;
    target.progress_bar_land = null;
    target.rcy_classmate = null;
    target.rcy_comment = null;
    target.rcy_correlated_class = null;
    target.rcy_episode = null;
    target.rcy_info = null;
    target.rcy_timetable = null;
    target.rl_episode = null;
    target.rl_footer = null;
    target.rl_footer_comment = null;
    target.rl_teacher = null;
    target.root_control = null;
    target.root_control_land = null;
    target.root_video = null;
    target.rv_activity = null;
    target.tabLayout = null;
    target.tabLayout2 = null;
    target.tv_address = null;
    target.tv_chat = null;
    target.tv_collect = null;
    target.tv_comment_count = null;
    target.tv_comment_more = null;
    target.tv_date = null;
    target.tv_goods_unit = null;
    target.tv_hot = null;
    target.tv_index_teacher = null;
    target.tv_info_more = null;
    target.tv_msg = null;
    target.tv_old_price = null;
    target.tv_play = null;
    target.tv_price = null;
    target.tv_price2 = null;
    target.tv_sale = null;
    target.tv_schedule = null;
    target.tv_send_comment = null;
    target.tv_teacher_info = null;
    target.tv_teacher_name = null;
    target.tv_time = null;
    target.tv_time2 = null;
    target.tv_time2_land = null;
    target.tv_time_land = null;
    target.tv_timetable_count = null;
    target.tv_title = null;
    target.tv_vip_price = null;
    target.tv_vip_title1 = null;
    target.tv_vip_title2 = null;

    // Listeners are detached through this binding's own references, since the activity's fields
    // are already null; this also drops each listener's hold on the captured activity.
    btn_footerView.setOnClickListener(null);
    btn_footerView = null;

    viewBtnFull.setOnClickListener(null);
    viewBtnFull = null;

    btn_playView.setOnClickListener(null);
    btn_playView = null;

    btn_play_landView.setOnClickListener(null);
    btn_play_landView = null;

    viewIbtnBack.setOnClickListener(null);
    viewIbtnBack = null;

    viewIvLoadBack.setOnClickListener(null);
    viewIvLoadBack = null;

    ll_teacherView.setOnClickListener(null);
    ll_teacherView = null;

    ll_vipView.setOnClickListener(null);
    ll_vipView = null;

    // Only this view may be absent, so it alone is null-checked; the field is nulled either way.
    if (view2131297419 != null) view2131297419.setOnClickListener(null);
    view2131297419 = null;

    tv_chatView.setOnClickListener(null);
    tv_chatView = null;

    tv_collectView.setOnClickListener(null);
    tv_collectView = null;

    tv_comment_moreView.setOnClickListener(null);
    tv_comment_moreView = null;

    tv_info_moreView.setOnClickListener(null);
    tv_info_moreView = null;

    tv_msgView.setOnClickListener(null);
    tv_msgView = null;

    tv_playView.setOnClickListener(null);
    tv_playView = null;

    tv_send_commentView.setOnClickListener(null);
    tv_send_commentView = null;

    viewTvShare.setOnClickListener(null);
    viewTvShare = null;

    viewBtnSmall.setOnClickListener(null);
    // This is the last step; no base binding follows, and the activity is left with every bound
    // field null and no listeners from this binding.
    viewBtnSmall = null;
  }
}
