/*
 * Connects CommentListActivity to its layout. The constructor finds five views under a root view
 * and stores them in the activity's fields. It forwards editor actions from the comment input to
 * onEditorAction(int) and clicks on the send view to onClick(View). It also keeps its own
 * references to those two views so unbind can detach both listeners. unbind nulls every field it
 * set and throws if it is called a second time.
 */
package com.solvovio.client.module.common;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class CommentListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CommentListActivity target;

    private View commentInputView;
    private View sendCommentView;

    public CommentListActivity_ViewBinding(CommentListActivity target) {
        // When no root is given, binding uses the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public CommentListActivity_ViewBinding(final CommentListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.rl_footer_comment = Utils.findRequiredViewAsType(source, R.id.rl_footer_comment, "field 'rl_footer_comment'", RelativeLayout.class);
        View view;
        // findRequiredView throws when the id is absent; castView then checks that the same view
        // is an EditText before it is stored.
        view = Utils.findRequiredView(source, R.id.et_comment, "field 'et_comment' and method 'onEditorAction'");
        target.et_comment = Utils.castView(view, R.id.et_comment, "field 'et_comment'", EditText.class);
        commentInputView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the action id is passed on, and the activity's return value becomes the
                // listener's result, so returning true marks the action as handled.
                return target.onEditorAction(actionId);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send_comment, "field 'tv_send_comment' and method 'onClick'");
        target.tv_send_comment = Utils.castView(view, R.id.tv_send_comment, "field 'tv_send_comment'", TextView.class);
        sendCommentView = view;
        // The debouncing listener drops rapid repeat clicks before they reach onClick, including
        // clicks started by performClick from the send key.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CommentListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.rl_footer_comment = null;
        target.et_comment = null;
        target.tv_send_comment = null;

        ((TextView) commentInputView).setOnEditorActionListener(null);
        commentInputView = null;
        sendCommentView.setOnClickListener(null);
        sendCommentView = null;
        super.unbind();
    }
}
