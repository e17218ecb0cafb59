/*
 * Connects the dynamic-detail screen's layout to its activity. The constructor looks up each view
 * by id, stores it in the matching field of the activity, and attaches a debouncing click listener
 * to the nine tappable views. Every listener forwards to the activity's single onClick method,
 * which tells the views apart by id. The base class binds its own views before these, and is
 * unbound after them. unbind reverses the work exactly once: it clears the fields, detaches the
 * listeners and drops the activity reference, so a second call throws.
 */
package com.solvovio.client.module.find.fxcircle;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class DynamicDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Points to the activity whose fields are being filled. It is non-null from construction until
     * unbind, and null afterwards, which is how a repeated unbind is detected.
     */
    private DynamicDetailActivity target;

    /**
     * Each view with a listener is kept in its own field so unbind can detach the listener later.
     * Share, dispose and un-dispose have no matching activity field, so these references are the
     * only handle on them.
     */
    private View attentionView;

    private View collectionView;

    private View detailCommentView;

    private View complaintView;

    private View videoView;

    private View musicView;

    private View detailShareView;

    private View disposeView;

    private View unDisposeView;

    public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
        // Uses the window's decor view as the search root, so any id in the activity's content
        // layout can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    public DynamicDetailActivity_ViewBinding(final DynamicDetailActivity target, View source) {
        // The base binding runs first, so its views are bound before this class adds the
        // detail-screen views.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not a RecyclerView. The
        // quoted description is only used in that error message.
        target.rv_comment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rv_comment'", RecyclerView.class);
        // Looked up first as a plain View so the same reference can be cast into the activity
        // field and also receive the click listener.
        view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tv_attention' and method 'onClick'");
        target.tv_attention = Utils.castView(view, R.id.tv_attention, "field 'tv_attention'", TextView.class);
        attentionView = view;
        // The debouncing listener ignores repeated taps that arrive in quick succession. All nine
        // listeners call the same activity onClick with the tapped view, so each view's id is what
        // selects the action there.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.tv_created_at = Utils.findRequiredViewAsType(source, R.id.tv_created_at, "field 'tv_created_at'", TextView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tv_collection' and method 'onClick'");
        target.tv_collection = Utils.castView(view, R.id.tv_collection, "field 'tv_collection'", TextView.class);
        collectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_detail_comment, "field 'tv_detail_comment' and method 'onClick'");
        target.tv_detail_comment = Utils.castView(view, R.id.tv_detail_comment, "field 'tv_detail_comment'", TextView.class);
        detailCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_question_content = Utils.findRequiredViewAsType(source, R.id.tv_question_content, "field 'tv_question_content'", TextView.class);
        target.tv_question_price = Utils.findRequiredViewAsType(source, R.id.tv_question_price, "field 'tv_question_price'", TextView.class);
        target.tv_comment_title = Utils.findRequiredViewAsType(source, R.id.tv_comment_title, "field 'tv_comment_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_complaint, "field 'tv_complaint' and method 'onClick'");
        target.tv_complaint = Utils.castView(view, R.id.tv_complaint, "field 'tv_complaint'", TextView.class);
        complaintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
        target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
        target.iv_red_complaint = Utils.findRequiredViewAsType(source, R.id.iv_red_complaint, "field 'iv_red_complaint'", ImageView.class);
        target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
        target.iv_img_single = Utils.findRequiredViewAsType(source, R.id.iv_img_single, "field 'iv_img_single'", ImageView.class);
        target.gl_imgs = Utils.findRequiredViewAsType(source, R.id.gl_imgs, "field 'gl_imgs'", GridLayout.class);
        // The video frame is both stored as a field and made clickable, so tapping anywhere in the
        // frame goes to onClick.
        view = Utils.findRequiredView(source, R.id.fl_video, "field 'fl_video' and method 'onClick'");
        target.fl_video = Utils.castView(view, R.id.fl_video, "field 'fl_video'", FrameLayout.class);
        videoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_music, "field 'll_music' and method 'onClick'");
        target.ll_music = Utils.castView(view, R.id.ll_music, "field 'll_music'", LinearLayout.class);
        musicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_question = Utils.findRequiredViewAsType(source, R.id.ll_question, "field 'll_question'", LinearLayout.class);
        target.ll_operate = Utils.findRequiredViewAsType(source, R.id.ll_operate, "field 'll_operate'", LinearLayout.class);
        target.ll_dynamic_operate = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_operate, "field 'll_dynamic_operate'", LinearLayout.class);
        target.ll_complain = Utils.findRequiredViewAsType(source, R.id.ll_complain, "field 'll_complain'", LinearLayout.class);
        // Share, dispose and un-dispose are bound only for clicks; the activity has no fields for
        // them.
        view = Utils.findRequiredView(source, R.id.tv_detail_share, "method 'onClick'");
        detailShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dispose, "method 'onClick'");
        disposeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_un_dispose, "method 'onClick'");
        unDisposeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        DynamicDetailActivity target = this.target;
        // Guards against a second unbind, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the teardown, so even if a later step throws, a repeat call
        // is still rejected.
        this.target = null;

        // Nulling the activity's view fields stops it from holding on to the view tree after
        // unbinding. Any code that touches these fields afterwards sees null.
        target.rv_comment = null;
        target.tv_attention = null;
        target.tv_user_name = null;
        target.tv_created_at = null;
        target.tv_desc = null;
        target.tv_address = null;
        target.tv_collection = null;
        target.tv_detail_comment = null;
        target.tv_question_content = null;
        target.tv_question_price = null;
        target.tv_comment_title = null;
        target.tv_complaint = null;
        target.iv_avatar = null;
        target.iv_img = null;
        target.iv_red_complaint = null;
        target.iv_play = null;
        target.iv_img_single = null;
        target.gl_imgs = null;
        target.fl_video = null;
        target.ll_music = null;
        target.ll_question = null;
        target.ll_operate = null;
        target.ll_dynamic_operate = null;
        target.ll_complain = null;

        // Each listener is an anonymous class that captures the activity. Removing the listeners
        // breaks that link from the views back to the activity.
        attentionView.setOnClickListener(null);
        attentionView = null;
        collectionView.setOnClickListener(null);
        collectionView = null;
        detailCommentView.setOnClickListener(null);
        detailCommentView = null;
        complaintView.setOnClickListener(null);
        complaintView = null;
        videoView.setOnClickListener(null);
        videoView = null;
        musicView.setOnClickListener(null);
        musicView = null;
        detailShareView.setOnClickListener(null);
        detailShareView = null;
        disposeView.setOnClickListener(null);
        disposeView = null;
        unDisposeView.setOnClickListener(null);
        unDisposeView = null;

        // The base class unbinds last, the reverse of the constructor, where it bound first.
        super.unbind();
    }
}
