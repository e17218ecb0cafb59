/*
 * Connects CommentListFragment to its layout. The constructor looks up each view by id, stores it
 * in the fragment's fields, and attaches listeners that forward to the fragment's onEditorAction
 * and onClick. The three views that carry listeners are also kept in fields here, so unbind can
 * detach their listeners after clearing the fragment's fields. unbind works once; a second call
 * throws IllegalStateException because target is already null.
 */
package com.solvovio.client.module.common;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class CommentListFragment_ViewBinding implements Unbinder {
    private CommentListFragment target;

    private View etCommentView;
    private View sendCommentView;
    private View doCommentView;

    public CommentListFragment_ViewBinding(final CommentListFragment fragment, View source) {
        target = fragment;

        // Each findRequired call throws when source has no view with the id, and the quoted text
        // names the field in that error.
        fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        fragment.iv_my_avatar = Utils.findRequiredViewAsType(source, R.id.iv_my_avatar, "field 'iv_my_avatar'", ImageView.class);
        fragment.rl_footer_comment = Utils.findRequiredViewAsType(source, R.id.rl_footer_comment, "field 'rl_footer_comment'", RelativeLayout.class);
        View etCommentViewTmp = Utils.findRequiredView(source, R.id.et_comment, "field 'et_comment' and method 'onEditorAction'");
        fragment.et_comment = Utils.castView(etCommentViewTmp, R.id.et_comment, "field 'et_comment'", EditText.class);
        etCommentView = etCommentViewTmp;
        ((TextView) etCommentViewTmp).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                return fragment.onEditorAction(p1);
            }
        });
        View sendCommentViewTmp = Utils.findRequiredView(source, R.id.tv_send_comment, "field 'tv_send_comment' and method 'onClick'");
        fragment.tv_send_comment = Utils.castView(sendCommentViewTmp, R.id.tv_send_comment, "field 'tv_send_comment'", TextView.class);
        sendCommentView = sendCommentViewTmp;
        // DebouncingOnClickListener drops a click that arrives right after another, before doClick
        // is reached. The fragment's own doubleClick check still runs after this.
        sendCommentViewTmp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });
        fragment.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
        View doCommentViewTmp = Utils.findRequiredView(source, R.id.tv_do_comment, "field 'tv_do_comment' and method 'onClick'");
        fragment.tv_do_comment = Utils.castView(doCommentViewTmp, R.id.tv_do_comment, "field 'tv_do_comment'", TextView.class);
        doCommentView = doCommentViewTmp;
        // Both clickable views call the same onClick, which tells them apart by getId.
        doCommentViewTmp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CommentListFragment fragment = target;
        // target doubles as the already-unbound flag.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        fragment.recyclerView = null;
        fragment.iv_my_avatar = null;
        fragment.rl_footer_comment = null;
        fragment.et_comment = null;
        fragment.tv_send_comment = null;
        fragment.tv_comment_count = null;
        fragment.tv_do_comment = null;

        ((TextView) etCommentView).setOnEditorActionListener(null);
        etCommentView = null;

        sendCommentView.setOnClickListener(null);
        sendCommentView = null;

        doCommentView.setOnClickListener(null);
        doCommentView = null;
    }
}
