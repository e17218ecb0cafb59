/*
 * Binds the class-detail screen's views to fields of a ClassActivity and routes their taps and
 * keyboard actions back to it. The constructor looks up each view by id in a source view, stores
 * it on the activity, and attaches listeners: clicks go to the activity's onClick(View) and the
 * comment box's editor action goes to onEditorAction(int). unbind() reverses this by nulling the
 * activity's fields and detaching every listener it attached, then lets the base class clean up
 * its own bindings. It must run at most once, after the constructor.
 */
package com.solvovio.client.module.classroom;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

/**
 * Extends the base binding so the base class's views are bound before, and released after, the
 * ones declared here.
 */
public class ClassActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null from construction until unbind(); unbind() uses a null value to detect that it has
     * already run.
     */
    private ClassActivity target;
    /**
     * Views that got a listener are kept here only so unbind() can detach it; several of them,
     * such as the chat, share and back views, have no matching field on the activity at all.
     */
    private View viewInfoMore;
    private View viewCollect;
    private View viewComment;
    private View viewCommentMore;
    private View viewSendComment;
    private View viewDoComment;
    private View viewAction;
    private View viewChat;
    private View viewShare;
    private View viewTips;
    private View viewBack;
    private View viewSponsor;
    private View viewFooterOpen;

    /**
     * Uses the window's decor view as the root, so the id lookups search the whole activity
     * layout, including views the base class binds.
     */
    @UiThread
    public ClassActivity_ViewBinding(ClassActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassActivity_ViewBinding(final ClassActivity target, View source) {
        // Runs the base binding first, so base-class fields are already set before the lookups
        // below.
        super(target, source);

        this.target = target;

        View view;
        // Throws if no view with this id exists under source or if it has a different type; the
        // quoted text names the field in that error, so a layout change that drops an id fails at
        // bind time instead of causing a later NullPointerException.
        target.fl_bg = Utils.findRequiredViewAsType(source, R.id.fl_bg, "field 'fl_bg'", FrameLayout.class);
        target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
        target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);

        target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
        target.tv_banner_index = Utils.findRequiredViewAsType(source, R.id.tv_banner_index, "field 'tv_banner_index'", TextView.class);

        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_sold = Utils.findRequiredViewAsType(source, R.id.tv_sold, "field 'tv_sold'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);

        target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
        target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
        target.tv_sponsor_module = Utils.findRequiredViewAsType(source, R.id.tv_sponsor_module, "field 'tv_sponsor_module'", TextView.class);
        target.tv_author_info = Utils.findRequiredViewAsType(source, R.id.tv_author_info, "field 'tv_author_info'", TextView.class);
        // Looks up the view once as a plain View so the same object can take a listener; castView
        // then checks its type before it is stored on the activity.
        view = Utils.findRequiredView(source, R.id.tv_info_more, "field 'tv_info_more' and method 'onClick'");
        target.tv_info_more = Utils.castView(view, R.id.tv_info_more, "field 'tv_info_more'", TextView.class);
        viewInfoMore = view;
        // The debouncing listener drops a click that comes too soon after an earlier one, guarding
        // against double taps. All click handlers in this class call the same onClick, so the
        // activity must tell them apart by v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });


        target.rl_footer = Utils.findRequiredViewAsType(source, R.id.rl_footer, "field 'rl_footer'", RelativeLayout.class);
        target.ll_footer = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'll_footer'", LinearLayout.class);

        target.ll_footer_btn = Utils.findRequiredViewAsType(source, R.id.ll_footer_btn, "field 'll_footer_btn'", LinearLayout.class);
        target.rl_footer_btn = Utils.findRequiredViewAsType(source, R.id.rl_footer_btn, "field 'rl_footer_btn'", RelativeLayout.class);
        target.iv_footer_open = Utils.findRequiredViewAsType(source, R.id.iv_footer_open, "field 'iv_footer_open'", ImageView.class);
        target.btn_footer = Utils.findRequiredViewAsType(source, R.id.btn_footer, "field 'btn_footer'", Button.class);
        target.tv_class_status = Utils.findRequiredViewAsType(source, R.id.tv_class_status, "field 'tv_class_status'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);

        target.rl_footer_comment = Utils.findRequiredViewAsType(source, R.id.rl_footer_comment, "field 'rl_footer_comment'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tv_collect' and method 'onClick'");
        target.tv_collect = Utils.castView(view, R.id.tv_collect, "field 'tv_collect'", TextView.class);
        viewCollect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The comment input binds onEditorAction, not onClick, so pressing the keyboard's action
        // key is what reaches the activity.
        view = Utils.findRequiredView(source, R.id.et_comment, "field 'et_comment' and method 'onEditorAction'");
        target.et_comment = Utils.castView(view, R.id.et_comment, "field 'et_comment'", EditText.class);
        viewComment = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only actionId is passed on; the TextView and KeyEvent are dropped. The returned
                // boolean tells the TextView whether the action was consumed, so false lets the
                // platform's default handling run.
                return target.onEditorAction(actionId);
            }
        });

        target.rcy_comment = Utils.findRequiredViewAsType(source, R.id.rcy_comment, "field 'rcy_comment'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_comment_more, "field 'tv_comment_more' and method 'onClick'");
        target.tv_comment_more = Utils.castView(view, R.id.tv_comment_more, "field 'tv_comment_more'", TextView.class);
        viewCommentMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send_comment, "field 'tv_send_comment' and method 'onClick'");
        target.tv_send_comment = Utils.castView(view, R.id.tv_send_comment, "field 'tv_send_comment'", TextView.class);
        viewSendComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.iv_my_avatar = Utils.findRequiredViewAsType(source, R.id.iv_my_avatar, "field 'iv_my_avatar'", ImageView.class);

        target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_do_comment, "field 'tv_do_comment' and method 'onClick'");
        target.tv_do_comment = Utils.castView(view, R.id.tv_do_comment, "field 'tv_do_comment'", TextView.class);
        viewDoComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_performer = Utils.findRequiredViewAsType(source, R.id.ll_performer, "field 'll_performer'", LinearLayout.class);
        target.rcy_performer = Utils.findRequiredViewAsType(source, R.id.rcy_performer, "field 'rcy_performer'", RecyclerView.class);
        target.rcy_info = Utils.findRequiredViewAsType(source, R.id.rcy_info, "field 'rcy_info'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_action, "field 'btn_action' and method 'onClick'");
        target.btn_action = Utils.castView(view, R.id.btn_action, "field 'btn_action'", Button.class);
        viewAction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // No field is assigned here; the view is found only to take the click handler, and the
        // error text mentions only the method.
        view = Utils.findRequiredView(source, R.id.tv_chat, "method 'onClick'");
        viewChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tips, "method 'onClick'");
        viewTips = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Same click-only binding as above; the activity sees this tap as an onClick whose view
        // has the root_sponsor id.
        view = Utils.findRequiredView(source, R.id.root_sponsor, "method 'onClick'");
        viewSponsor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The footer toggle area forwards to onClick too; the iv_footer_open image bound above is
        // a separate view and has no listener of its own.
        view = Utils.findRequiredView(source, R.id.ll_footer_open, "method 'onClick'");
        viewFooterOpen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Must be called once, after the constructor; later access to the bound fields on the activity
     * will find null.
     */
    @Override
    public void unbind() {
        ClassActivity target = this.target;
        // A second call throws instead of failing on already-null listener fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field work, so a repeat call hits the guard above.
        this.target = null;

        // Releasing the activity's view references lets the views be collected with the layout;
        // code that reads these fields after unbind() must handle null.
        target.fl_bg = null;
        target.iv_bg = null;
        target.iv_img = null;

        target.fl_banner = null;
        target.banner = null;
        target.tv_banner_index = null;

        target.tv_type = null;
        target.tv_title = null;
        target.tv_time = null;
        target.tv_sold = null;
        target.tv_address = null;

        target.iv_avatar = null;
        target.tv_author = null;
        target.tv_sponsor_module = null;
        target.tv_author_info = null;
        target.tv_info_more = null;

        target.rl_footer = null;
        target.ll_footer = null;

        target.ll_footer_btn = null;
        target.rl_footer_btn = null;
        target.iv_footer_open = null;
        target.btn_footer = null;
        target.tv_class_status = null;
        target.tv_price = null;

        target.rl_footer_comment = null;
        target.tv_collect = null;

        target.et_comment = null;

        target.rcy_comment = null;
        target.tv_comment_more = null;
        target.tv_send_comment = null;
        target.iv_my_avatar = null;

        target.tv_comment_count = null;
        target.tv_do_comment = null;
        target.ll_performer = null;
        target.rcy_performer = null;
        target.rcy_info = null;
        target.btn_action = null;
        // The anonymous listeners capture the activity through the final constructor parameter, so
        // detaching them stops the views from calling into the activity once it is unbound.
        viewInfoMore.setOnClickListener(null);
        viewInfoMore = null;
        viewCollect.setOnClickListener(null);
        viewCollect = null;
        ((TextView) viewComment).setOnEditorActionListener(null);
        viewComment = null;
        viewCommentMore.setOnClickListener(null);
        viewCommentMore = null;
        viewSendComment.setOnClickListener(null);
        viewSendComment = null;
        viewDoComment.setOnClickListener(null);
        viewDoComment = null;
        viewAction.setOnClickListener(null);
        viewAction = null;
        viewChat.setOnClickListener(null);
        viewChat = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewTips.setOnClickListener(null);
        viewTips = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSponsor.setOnClickListener(null);
        viewSponsor = null;
        viewFooterOpen.setOnClickListener(null);
        viewFooterOpen = null;
        // The base class is released last, the reverse of the constructor order, so its fields
        // stay valid while this class's bindings are cleared.
        super.unbind();
    }
}
