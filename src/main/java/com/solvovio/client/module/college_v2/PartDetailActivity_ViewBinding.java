/*
 * Connects PartDetailActivity to its layout. Each required view is looked up in the root, cast and
 * stored in an activity field, and ten views get a debounced click listener that passes the
 * clicked view to the activity's single onClick. Six of those clickable views also fill fields,
 * while tv_share, btn_small, btn_full and ibtn_back are kept only in this object's private fields.
 * unbind can run once: it nulls the activity's fields, removes every listener set here, and then
 * lets the base class clear its own bindings.
 */
package com.solvovio.client.module.college_v2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class PartDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PartDetailActivity target;

    /**
     * Clickable views kept here so unbind can remove their listeners, including the four that have
     * no field on the activity.
     */
    private View btnPlayView;
    private View btnPlayLandView;
    private View btnFooterView;
    private View tvPlayView;
    private View tvCollectView;
    private View tvChatView;
    private View shareView;
    private View smallScreenView;
    private View fullScreenView;
    private View backView;

    public PartDetailActivity_ViewBinding(PartDetailActivity target) {
        // Uses the activity window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    public PartDetailActivity_ViewBinding(final PartDetailActivity target, View source) {
        // The base class binds its views first.
        super(target, source);

        this.target = target;

        target.root_video = Utils.findRequiredViewAsType(source, R.id.root_video, "field 'root_video'", FrameLayout.class);
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", PLVideoTextureView.class);
        target.root_control_land = Utils.findRequiredViewAsType(source, R.id.root_control_land, "field 'root_control_land'", FrameLayout.class);
        target.root_control = Utils.findRequiredViewAsType(source, R.id.root_control, "field 'root_control'", FrameLayout.class);
        target.ll_progress_bar = Utils.findRequiredViewAsType(source, R.id.ll_progress_bar, "field 'll_progress_bar'", LinearLayout.class);
        target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", AppCompatSeekBar.class);
        target.progress_bar_land = Utils.findRequiredViewAsType(source, R.id.progress_bar_land, "field 'progress_bar_land'", AppCompatSeekBar.class);
        // A view that both fills a field and takes clicks is found once as a plain View and then
        // cast, so the field and the listener share the same instance. findRequiredView throws if
        // the id is absent, and castView throws if the view is not an ImageView.
        View btn_play = Utils.findRequiredView(source, R.id.btn_play, "field 'btn_play' and method 'onClick'");
        target.btn_play = Utils.castView(btn_play, R.id.btn_play, "field 'btn_play'", ImageView.class);
        btnPlayView = btn_play;
        // DebouncingOnClickListener drops rapid repeated clicks; all ten listeners call the same
        // target.onClick and pass it the clicked view.
        btn_play.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The landscape play button is wired the same way as btn_play.
        View btn_play_land = Utils.findRequiredView(source, R.id.btn_play_land, "field 'btn_play_land' and method 'onClick'");
        target.btn_play_land = Utils.castView(btn_play_land, R.id.btn_play_land, "field 'btn_play_land'", ImageView.class);
        btnPlayLandView = btn_play_land;
        btn_play_land.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // btn_footer is cast to Button, unlike the two play buttons, which are cast to ImageView.
        View btn_footer = Utils.findRequiredView(source, R.id.btn_footer, "field 'btn_footer' and method 'onClick'");
        target.btn_footer = Utils.castView(btn_footer, R.id.btn_footer, "field 'btn_footer'", Button.class);
        btnFooterView = btn_footer;
        btn_footer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_time2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tv_time2'", TextView.class);
        target.tv_time_land = Utils.findRequiredViewAsType(source, R.id.tv_time_land, "field 'tv_time_land'", TextView.class);
        target.tv_time2_land = Utils.findRequiredViewAsType(source, R.id.tv_time2_land, "field 'tv_time2_land'", TextView.class);
        // tv_play, tv_collect and tv_chat go through the same find, cast, store and listen steps
        // as the buttons.
        View tv_play = Utils.findRequiredView(source, R.id.tv_play, "field 'tv_play' and method 'onClick'");
        target.tv_play = Utils.castView(tv_play, R.id.tv_play, "field 'tv_play'", TextView.class);
        tvPlayView = tv_play;
        tv_play.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View tv_collect = Utils.findRequiredView(source, R.id.tv_collect, "field 'tv_collect' and method 'onClick'");
        target.tv_collect = Utils.castView(tv_collect, R.id.tv_collect, "field 'tv_collect'", TextView.class);
        tvCollectView = tv_collect;
        tv_collect.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View tv_chat = Utils.findRequiredView(source, R.id.tv_chat, "field 'tv_chat' and method 'onClick'");
        target.tv_chat = Utils.castView(tv_chat, R.id.tv_chat, "field 'tv_chat'", TextView.class);
        tvChatView = tv_chat;
        tv_chat.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The field name ivBg differs from the iv_bg id; the binding goes by id.
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.btn_living = Utils.findRequiredViewAsType(source, R.id.btn_living, "field 'btn_living'", Button.class);
        target.rl_footer = Utils.findRequiredViewAsType(source, R.id.rl_footer, "field 'rl_footer'", RelativeLayout.class);
        target.ll_not_video = Utils.findRequiredViewAsType(source, R.id.ll_not_video, "field 'll_not_video'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.nsv_info = Utils.findRequiredViewAsType(source, R.id.nsv_info, "field 'nsv_info'", NestedScrollView.class);
        target.ll_price = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
        target.tv_timetable_count = Utils.findRequiredViewAsType(source, R.id.tv_timetable_count, "field 'tv_timetable_count'", TextView.class);
        target.tv_hot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tv_hot'", TextView.class);
        target.tv_sale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tv_sale'", TextView.class);
        // view_line is stored as a plain View, so no cast is applied.
        target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
        target.ll_tags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'll_tags'", LinearLayout.class);
        target.rl_episode = Utils.findRequiredViewAsType(source, R.id.rl_episode, "field 'rl_episode'", RelativeLayout.class);
        target.ll_teacher = Utils.findRequiredViewAsType(source, R.id.ll_teacher, "field 'll_teacher'", LinearLayout.class);
        target.ll_correlated_class = Utils.findRequiredViewAsType(source, R.id.ll_correlated_class, "field 'll_correlated_class'", LinearLayout.class);
        target.ll_whole_comment = Utils.findRequiredViewAsType(source, R.id.ll_whole_comment, "field 'll_whole_comment'", LinearLayout.class);
        target.ll_timetable = Utils.findRequiredViewAsType(source, R.id.ll_timetable, "field 'll_timetable'", LinearLayout.class);
        target.rcy_info = Utils.findRequiredViewAsType(source, R.id.rcy_info, "field 'rcy_info'", RecyclerView.class);
        target.rcy_timetable = Utils.findRequiredViewAsType(source, R.id.rcy_timetable, "field 'rcy_timetable'", RecyclerView.class);
        target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
        target.tv_info_more = Utils.findRequiredViewAsType(source, R.id.tv_info_more, "field 'tv_info_more'", TextView.class);
        target.fl_detail = Utils.findRequiredViewAsType(source, R.id.fl_detail, "field 'fl_detail'", FrameLayout.class);
        target.tabLayout2 = Utils.findRequiredViewAsType(source, R.id.tabLayout2, "field 'tabLayout2'", TabLayout.class);
        target.rl_category = Utils.findRequiredViewAsType(source, R.id.rl_category, "field 'rl_category'", RelativeLayout.class);
        target.ll_video_loading = Utils.findRequiredViewAsType(source, R.id.ll_video_loading, "field 'll_video_loading'", LinearLayout.class);

        // These four views take clicks but have no field on the activity. The reused local only
        // holds each one until it is saved to its private field.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_small, "method 'onClick'");
        smallScreenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_full, "method 'onClick'");
        fullScreenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PartDetailActivity target = this.target;
        // Clearing target first makes a second unbind throw rather than touch the activity again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every field stops the activity from holding on to its views after unbind.
        target.root_video = null;
        target.mVideoView = null;
        target.root_control_land = null;
        target.root_control = null;
        target.ll_progress_bar = null;
        target.progress_bar = null;
        target.progress_bar_land = null;
        target.btn_play = null;
        target.btn_play_land = null;
        target.btn_footer = null;
        target.tv_time = null;
        target.tv_time2 = null;
        target.tv_time_land = null;
        target.tv_time2_land = null;
        target.tv_play = null;
        target.tv_collect = null;
        target.tv_chat = null;
        target.ivBg = null;
        target.btn_living = null;
        target.rl_footer = null;
        target.ll_not_video = null;
        target.tabLayout = null;
        target.nsv_info = null;
        target.ll_price = null;
        target.tv_date = null;
        target.tv_address = null;
        target.tv_title = null;
        target.tv_info = null;
        target.tv_timetable_count = null;
        target.tv_hot = null;
        target.tv_sale = null;
        target.view_line = null;
        target.ll_tags = null;
        target.rl_episode = null;
        target.ll_teacher = null;
        target.ll_correlated_class = null;
        target.ll_whole_comment = null;
        target.ll_timetable = null;
        target.rcy_info = null;
        target.rcy_timetable = null;
        target.ll_info = null;
        target.tv_info_more = null;
        target.fl_detail = null;
        target.tabLayout2 = null;
        target.rl_category = null;
        target.ll_video_loading = null;

        // All ten listeners set in the constructor are removed before their references are
        // dropped. A second unbind call would fail at the target check before reaching this point.
        btnPlayView.setOnClickListener(null);
        btnPlayView = null;
        btnPlayLandView.setOnClickListener(null);
        btnPlayLandView = null;
        btnFooterView.setOnClickListener(null);
        btnFooterView = null;
        tvPlayView.setOnClickListener(null);
        tvPlayView = null;
        tvCollectView.setOnClickListener(null);
        tvCollectView = null;
        tvChatView.setOnClickListener(null);
        tvChatView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        smallScreenView.setOnClickListener(null);
        smallScreenView = null;
        fullScreenView.setOnClickListener(null);
        fullScreenView = null;
        backView.setOnClickListener(null);
        backView = null;

        // The base bindings are cleared last, after this class's own.
        super.unbind();
    }
}
