/*
 * Binds the class-playback activity's views and click handling by ID from a root view, so the
 * activity can use typed fields instead of looking views up itself. The main constructor fills the
 * activity's fields and attaches a debouncing click listener to nineteen views, all routed to the
 * activity's single onClick method. Each clickable view is also kept in a field here so that
 * unbind can detach its listener. unbind must run at most once: it clears every field it set,
 * detaches every listener and then lets the base class release its own bindings.
 */
package com.solvovio.client.module.classroom;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * Extends the base binding so that views shared by every BaseActivity subclass are bound by the
 * superclass and only this screen's views are handled here.
 */
public class PlayClassActivityNew_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null only between construction and unbind; unbind uses a null value to detect a second
     * call.
     */
    private PlayClassActivityNew target;
    /**
     * Each of these nineteen fields holds a view that has a click listener, kept as a plain View
     * so unbind can call setOnClickListener(null) on exactly the views that were given one.
     */
    private View viewIbtnClassBack;
    private View viewVideo;
    private View viewRootVideo;
    private View viewRootControl;
    private View viewProgressBar;
    private View viewBtnFull;
    private View viewBtnPlay;
    private View viewBtnPlayLand;
    private View viewTvPlay;
    private View viewTvInfoMore;
    private View viewRlTeacher;
    private View viewTvCommentMore;
    private View viewRlFooter;
    private View viewBtnFooter;
    private View viewTvCollect;
    private View viewBtnSmall;
    private View viewLlFooterOpen;
    private View viewTvChat;
    private View viewTvShare;

    /**
     * Uses the window's decor view as the search root, so every ID below must be present somewhere
     * in the activity's inflated layout.
     */
    public PlayClassActivityNew_ViewBinding(PlayClassActivityNew target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The target parameter is final because each anonymous listener below captures it and calls
     * back into the activity.
     */
    public PlayClassActivityNew_ViewBinding(final PlayClassActivityNew target, View source) {
        // Runs first so the base class binds its fields before this class fills the subclass
        // fields.
        super(target, source);
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the quoted field if the ID is
        // missing or the view is not of the given class, so a layout change surfaces here at bind
        // time.
        target.toolbar1 = Utils.findRequiredViewAsType(source, R.id.toolbar1, "field 'toolbar1'", Toolbar.class);
        target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
        target.app_bar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
        target.ibtn_back = Utils.findRequiredViewAsType(source, R.id.ibtn_back, "field 'ibtn_back'", ImageButton.class);
        // Clickable views are found as plain Views first and only then cast, because the uncast
        // reference is what is stored for the listener and for unbind; the description string
        // names both the field and the method for the error message.
        viewIbtnClassBack = Utils.findRequiredView(source, R.id.ibtn_class_back, "field 'ibtn_class_back' and method 'onClick'");
        target.ibtn_class_back = Utils.castView(viewIbtnClassBack, R.id.ibtn_class_back, "field 'ibtn_class_back'", ImageButton.class);
        // Butterknife's DebouncingOnClickListener drops a click that arrives while an earlier
        // click is still being handled, so rapid double taps reach onClick once.
        viewIbtnClassBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this class calls the same onClick, so the activity must tell
                // the source apart by the passed view, for example by its ID.
                target.onClick(v);
            }
        });
        // The layout ID is videoView but the activity field is mVideoView; the ID and field name
        // do not have to match, only the ID must exist in the layout.
        viewVideo = Utils.findRequiredView(source, R.id.videoView, "field 'mVideoView' and method 'onClick'");
        target.mVideoView = Utils.castView(viewVideo, R.id.videoView, "field 'mVideoView'", PLVideoTextureView.class);
        viewVideo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The container around the player is clickable on its own, separate from the player view
        // inside it.
        viewRootVideo = Utils.findRequiredView(source, R.id.root_video, "field 'root_video' and method 'onClick'");
        target.root_video = Utils.castView(viewRootVideo, R.id.root_video, "field 'root_video'", FrameLayout.class);
        viewRootVideo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Display-only views: bound to fields but given no listener, so taps on them are not
        // delivered to onClick.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_original_price = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tv_original_price'", TextView.class);
        target.tv_goods_unit = Utils.findRequiredViewAsType(source, R.id.tv_goods_unit, "field 'tv_goods_unit'", TextView.class);
        target.ll_star = Utils.findRequiredViewAsType(source, R.id.ll_star, "field 'll_star'", LinearLayout.class);
        target.tv_sale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tv_sale'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.ll_tags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'll_tags'", LinearLayout.class);
        target.ll_discount_tags = Utils.findRequiredViewAsType(source, R.id.ll_discount_tags, "field 'll_discount_tags'", LinearLayout.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.ll_not_video = Utils.findRequiredViewAsType(source, R.id.ll_not_video, "field 'll_not_video'", LinearLayout.class);
        // The landscape control container is bound without a listener, while the root_control
        // container just below gets one, so only the latter forwards taps.
        target.root_control_land = Utils.findRequiredViewAsType(source, R.id.root_control_land, "field 'root_control_land'", FrameLayout.class);
        viewRootControl = Utils.findRequiredView(source, R.id.root_control, "field 'root_control' and method 'onClick'");
        target.root_control = Utils.castView(viewRootControl, R.id.root_control, "field 'root_control'", FrameLayout.class);
        viewRootControl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_progress_bar = Utils.findRequiredViewAsType(source, R.id.ll_progress_bar, "field 'll_progress_bar'", LinearLayout.class);
        // The seek bar receives a click listener in addition to its own drag handling, so a tap on
        // it also reaches onClick.
        viewProgressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progress_bar' and method 'onClick'");
        target.progress_bar = Utils.castView(viewProgressBar, R.id.progress_bar, "field 'progress_bar'", AppCompatSeekBar.class);
        viewProgressBar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The full-screen toggle is an ImageView, not a Button, so its pressed look comes from the
        // layout rather than from the widget type.
        viewBtnFull = Utils.findRequiredView(source, R.id.btn_full, "field 'btn_full' and method 'onClick'");
        target.btn_full = Utils.castView(viewBtnFull, R.id.btn_full, "field 'btn_full'", ImageView.class);
        viewBtnFull.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The landscape seek bar has no click listener, unlike progress_bar above.
        target.progress_bar_land = Utils.findRequiredViewAsType(source, R.id.progress_bar_land, "field 'progress_bar_land'", AppCompatSeekBar.class);
        // Portrait and landscape play buttons are separate views with separate listeners, and both
        // forward to the same onClick.
        viewBtnPlay = Utils.findRequiredView(source, R.id.btn_play, "field 'btn_play' and method 'onClick'");
        target.btn_play = Utils.castView(viewBtnPlay, R.id.btn_play, "field 'btn_play'", ImageView.class);
        viewBtnPlay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewBtnPlayLand = Utils.findRequiredView(source, R.id.btn_play_land, "field 'btn_play_land' and method 'onClick'");
        target.btn_play_land = Utils.castView(viewBtnPlayLand, R.id.btn_play_land, "field 'btn_play_land'", ImageView.class);
        viewBtnPlayLand.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Two time labels per orientation, each bound to its own field; none of them is clickable.
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_time2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tv_time2'", TextView.class);
        target.tv_time_land = Utils.findRequiredViewAsType(source, R.id.tv_time_land, "field 'tv_time_land'", TextView.class);
        target.tv_time2_land = Utils.findRequiredViewAsType(source, R.id.tv_time2_land, "field 'tv_time2_land'", TextView.class);
        // A text view that also acts as a play control and is wired to onClick like the buttons.
        viewTvPlay = Utils.findRequiredView(source, R.id.tv_play, "field 'tv_play' and method 'onClick'");
        target.tv_play = Utils.castView(viewTvPlay, R.id.tv_play, "field 'tv_play'", TextView.class);
        viewTvPlay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Scroll container, lists and section layouts for the info area; the RecyclerViews are
        // bound here but have no layout manager or adapter set, so the activity must configure
        // them.
        target.nsv_info = Utils.findRequiredViewAsType(source, R.id.nsv_info, "field 'nsv_info'", NestedScrollView.class);
        target.rl_episode = Utils.findRequiredViewAsType(source, R.id.rl_episode, "field 'rl_episode'", RelativeLayout.class);
        target.rcy_episode = Utils.findRequiredViewAsType(source, R.id.rcy_episode, "field 'rcy_episode'", RecyclerView.class);
        target.rcy_timetable = Utils.findRequiredViewAsType(source, R.id.rcy_timetable, "field 'rcy_timetable'", RecyclerView.class);
        target.rcy_comment = Utils.findRequiredViewAsType(source, R.id.rcy_comment, "field 'rcy_comment'", RecyclerView.class);
        target.rcy_tips = Utils.findRequiredViewAsType(source, R.id.rcy_tips, "field 'rcy_tips'", RecyclerView.class);
        target.rcy_info = Utils.findRequiredViewAsType(source, R.id.rcy_info, "field 'rcy_info'", RecyclerView.class);
        target.ll_teacher = Utils.findRequiredViewAsType(source, R.id.ll_teacher, "field 'll_teacher'", LinearLayout.class);
        target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
        target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
        target.tv_index_teacher = Utils.findRequiredViewAsType(source, R.id.tv_index_teacher, "field 'tv_index_teacher'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        // "More" link for the info section, routed to onClick.
        viewTvInfoMore = Utils.findRequiredView(source, R.id.tv_info_more, "field 'tv_info_more' and method 'onClick'");
        target.tv_info_more = Utils.castView(viewTvInfoMore, R.id.tv_info_more, "field 'tv_info_more'", TextView.class);
        viewTvInfoMore.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The teacher row as a whole is clickable, while its avatar, name, stars and info text
        // bound just below are not.
        viewRlTeacher = Utils.findRequiredView(source, R.id.rl_teacher, "field 'rl_teacher' and method 'onClick'");
        target.rl_teacher = Utils.castView(viewRlTeacher, R.id.rl_teacher, "field 'rl_teacher'", RelativeLayout.class);
        viewRlTeacher.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
        target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
        target.ll_teacher_star = Utils.findRequiredViewAsType(source, R.id.ll_teacher_star, "field 'll_teacher_star'", LinearLayout.class);
        target.tv_teacher_info = Utils.findRequiredViewAsType(source, R.id.tv_teacher_info, "field 'tv_teacher_info'", TextView.class);
        target.ll_timetable = Utils.findRequiredViewAsType(source, R.id.ll_timetable, "field 'll_timetable'", LinearLayout.class);
        target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
        // "More" link for the comments section, routed to onClick.
        viewTvCommentMore = Utils.findRequiredView(source, R.id.tv_comment_more, "field 'tv_comment_more' and method 'onClick'");
        target.tv_comment_more = Utils.castView(viewTvCommentMore, R.id.tv_comment_more, "field 'tv_comment_more'", TextView.class);
        viewTvCommentMore.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_timetable_count = Utils.findRequiredViewAsType(source, R.id.tv_timetable_count, "field 'tv_timetable_count'", TextView.class);
        // Both the footer layout and the footer button get their own listener, so either one
        // forwards its taps to onClick.
        viewRlFooter = Utils.findRequiredView(source, R.id.rl_footer, "field 'rl_footer' and method 'onClick'");
        target.rl_footer = Utils.castView(viewRlFooter, R.id.rl_footer, "field 'rl_footer'", RelativeLayout.class);
        viewRlFooter.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewBtnFooter = Utils.findRequiredView(source, R.id.btn_footer, "field 'btn_footer' and method 'onClick'");
        target.btn_footer = Utils.castView(viewBtnFooter, R.id.btn_footer, "field 'btn_footer'", Button.class);
        viewBtnFooter.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Collect control, wired to onClick like the other footer controls.
        viewTvCollect = Utils.findRequiredView(source, R.id.tv_collect, "field 'tv_collect' and method 'onClick'");
        target.tv_collect = Utils.castView(viewTvCollect, R.id.tv_collect, "field 'tv_collect'", TextView.class);
        viewTvCollect.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Footer parts bound only as fields; btn_footer_teacher and btn_living are Buttons but get
        // no listener here.
        target.ll_footer_teacher = Utils.findRequiredViewAsType(source, R.id.ll_footer_teacher, "field 'll_footer_teacher'", LinearLayout.class);
        target.ll_footer_btn = Utils.findRequiredViewAsType(source, R.id.ll_footer_btn, "field 'll_footer_btn'", LinearLayout.class);
        target.rl_footer_btn = Utils.findRequiredViewAsType(source, R.id.rl_footer_btn, "field 'rl_footer_btn'", RelativeLayout.class);
        target.iv_footer_open = Utils.findRequiredViewAsType(source, R.id.iv_footer_open, "field 'iv_footer_open'", ImageView.class);
        target.tv_class_status = Utils.findRequiredViewAsType(source, R.id.tv_class_status, "field 'tv_class_status'", TextView.class);
        target.btn_footer_teacher = Utils.findRequiredViewAsType(source, R.id.btn_footer_teacher, "field 'btn_footer_teacher'", Button.class);
        target.btn_living = Utils.findRequiredViewAsType(source, R.id.btn_living, "field 'btn_living'", Button.class);
        // The description names only the method, so this view is found and given a listener but
        // never stored in an activity field; the same holds for the three views after it.
        viewBtnSmall = Utils.findRequiredView(source, R.id.btn_small, "method 'onClick'");
        viewBtnSmall.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The footer-open row is the clickable view, while the arrow image iv_footer_open bound
        // above it is display only.
        viewLlFooterOpen = Utils.findRequiredView(source, R.id.ll_footer_open, "method 'onClick'");
        viewLlFooterOpen.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Chat control, bound only for its click.
        viewTvChat = Utils.findRequiredView(source, R.id.tv_chat, "method 'onClick'");
        viewTvChat.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Share control, bound only for its click; this is the last of the nineteen listeners.
        viewTvShare = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
        viewTvShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Releases the bindings; it must be called at most once, and a second call throws instead of
     * silently doing nothing.
     */
    @Override
    public void unbind() {
        PlayClassActivityNew target = this.target;
        // Checked before anything is cleared, so a repeated call fails without touching the
        // activity or the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so this binding no longer refers to the activity, even if a later step
        // throws.
        this.target = null;

        // Nulling the activity's fields drops its references to the view tree, so stale views
        // cannot be used through these fields after unbind.
        target.toolbar1 = null;
        target.tv_toolbar_title = null;
        target.app_bar = null;
        target.ibtn_back = null;
        target.ibtn_class_back = null;
        target.mVideoView = null;
        target.root_video = null;
        target.tv_title = null;
        target.tv_price = null;
        target.tv_original_price = null;
        target.tv_goods_unit = null;
        target.ll_star = null;
        target.tv_sale = null;
        target.tv_address = null;
        target.ll_tags = null;
        target.ll_discount_tags = null;
        target.ivBg = null;
        target.ll_not_video = null;
        target.root_control_land = null;
        target.root_control = null;
        target.ll_progress_bar = null;
        target.progress_bar = null;
        target.btn_full = null;
        target.progress_bar_land = null;
        target.btn_play = null;
        target.btn_play_land = null;
        target.tv_time = null;
        target.tv_time2 = null;
        target.tv_time_land = null;
        target.tv_time2_land = null;
        target.tv_play = null;
        target.nsv_info = null;
        target.rl_episode = null;
        target.rcy_episode = null;
        target.rcy_timetable = null;
        target.rcy_comment = null;
        target.rcy_tips = null;
        target.rcy_info = null;
        target.ll_teacher = null;
        target.ll_info = null;
        target.ll_comment = null;
        target.tv_index_teacher = null;
        target.tabLayout = null;
        target.tv_info_more = null;
        target.rl_teacher = null;
        target.iv_avatar = null;
        target.tv_teacher_name = null;
        target.ll_teacher_star = null;
        target.tv_teacher_info = null;
        target.ll_timetable = null;
        target.tv_comment_count = null;
        target.tv_comment_more = null;
        target.tv_timetable_count = null;
        target.rl_footer = null;
        target.btn_footer = null;
        target.tv_collect = null;
        target.ll_footer_teacher = null;
        target.ll_footer_btn = null;
        target.rl_footer_btn = null;
        target.iv_footer_open = null;
        target.tv_class_status = null;
        target.btn_footer_teacher = null;
        target.btn_living = null;

        // Each listener captured the activity; removing it stops a view that outlives the activity
        // from calling onClick and from keeping the activity reachable.
        viewIbtnClassBack.setOnClickListener(null);
        viewIbtnClassBack = null;
        viewVideo.setOnClickListener(null);
        viewVideo = null;
        viewRootVideo.setOnClickListener(null);
        viewRootVideo = null;
        viewRootControl.setOnClickListener(null);
        viewRootControl = null;
        viewProgressBar.setOnClickListener(null);
        viewProgressBar = null;
        viewBtnFull.setOnClickListener(null);
        viewBtnFull = null;
        viewBtnPlay.setOnClickListener(null);
        viewBtnPlay = null;
        viewBtnPlayLand.setOnClickListener(null);
        viewBtnPlayLand = null;
        viewTvPlay.setOnClickListener(null);
        viewTvPlay = null;
        viewTvInfoMore.setOnClickListener(null);
        viewTvInfoMore = null;
        viewRlTeacher.setOnClickListener(null);
        viewRlTeacher = null;
        viewTvCommentMore.setOnClickListener(null);
        viewTvCommentMore = null;
        viewRlFooter.setOnClickListener(null);
        viewRlFooter = null;
        viewBtnFooter.setOnClickListener(null);
        viewBtnFooter = null;
        viewTvCollect.setOnClickListener(null);
        viewTvCollect = null;
        viewBtnSmall.setOnClickListener(null);
        viewBtnSmall = null;
        viewLlFooterOpen.setOnClickListener(null);
        viewLlFooterOpen = null;
        viewTvChat.setOnClickListener(null);
        viewTvChat = null;
        viewTvShare.setOnClickListener(null);
        viewTvShare = null;

        // Called last, so the base class clears its own fields only after this subclass has
        // finished with the shared views.
        super.unbind();
    }
}
