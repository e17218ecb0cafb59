/*
 * Binds CommentReplyListActivity's layout into its fields with ButterKnife, looking up ten views
 * from the root. The reply and send views forward clicks to the activity's onClick, and the
 * comment input forwards editor actions to onEditorAction. unbind reverses this by nulling those
 * fields and detaching the three listeners, and it may run only once.
 */
package com.solvovio.client.module.common;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class CommentReplyListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private CommentReplyListActivity target;

  /**
   * Kept so unbind can remove the listeners after the activity's own fields have been cleared.
   */
  private View btnReplyViewId;
  private View tvSendCommentViewId;
  private View etCommentViewId;

  public CommentReplyListActivity_ViewBinding(CommentReplyListActivity target) {
    // The decor view is the lookup root, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  public CommentReplyListActivity_ViewBinding(final CommentReplyListActivity target, View rootView) {
    super(target, rootView);
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, naming the
    // field in the error message.
    target.iv_avatar = Utils.findRequiredViewAsType(rootView, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(rootView, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(rootView, R.id.tv_time, "field 'tv_time'", TextView.class);
    view = Utils.findRequiredView(rootView, R.id.btn_reply, "field 'btn_reply' and method 'onClick'");
    target.btn_reply = Utils.castView(view, R.id.btn_reply, "field 'btn_reply'", ImageButton.class);
    btnReplyViewId = view;
    // Both clickable views call the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_content = Utils.findRequiredViewAsType(rootView, R.id.tv_content, "field 'tv_content'", TextView.class);
    view = Utils.findRequiredView(rootView, R.id.tv_send_comment, "field 'tv_send_comment' and method 'onClick'");
    target.tv_send_comment = Utils.castView(view, R.id.tv_send_comment, "field 'tv_send_comment'", TextView.class);
    tvSendCommentViewId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(rootView, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(rootView, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rl_footer_comment = Utils.findRequiredViewAsType(rootView, R.id.rl_footer_comment, "field 'rl_footer_comment'", RelativeLayout.class);
    view = Utils.findRequiredView(rootView, R.id.et_comment, "field 'et_comment' and method 'onEditorAction'");
    target.et_comment = Utils.castView(view, R.id.et_comment, "field 'et_comment'", EditText.class);
    etCommentViewId = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return target.onEditorAction(actionId);
      }
    });
  }

  @Override
  public void unbind() {
    CommentReplyListActivity target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_avatar = null;
    target.tv_name = null;
    target.tv_time = null;
    target.btn_reply = null;
    target.tv_content = null;
    target.tv_send_comment = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.rl_footer_comment = null;
    target.et_comment = null;

    btnReplyViewId.setOnClickListener(null);
    btnReplyViewId = null;
    tvSendCommentViewId.setOnClickListener(null);
    tvSendCommentViewId = null;
    ((TextView) etCommentViewId).setOnEditorActionListener(null);
    etCommentViewId = null;

    super.unbind();
  }
}
