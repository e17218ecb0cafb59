/*
 * Lists the comments attached to one item, which the Intent identifies by a relation id and two
 * type numbers, with pull-to-refresh and paging through the inherited page counter. loadComments
 * is the single fetch path: refresh sets page to 1, load-more raises it, and the result handler
 * replaces the list on page 1 and appends otherwise. Tapping a comment opens a footer input for a
 * reply to it, and the reply target rides on the input's tag until it is posted. A successful post
 * reloads page 1 and announces the change on the EventBus. Back first closes an open reply footer.
 */
package com.solvovio.client.module.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.CommentEntity;
import com.solvovio.client.bean.CommentList;
import com.solvovio.client.bean.CommentsApiArgs;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.module.common.adapter.CommentsAdapter;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.CommonApi;
import com.solvovio.client.network.apiv2.CommonAPIService;
import com.solvovio.client.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommentListActivity extends BaseActivity {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_footer_comment)
    RelativeLayout rl_footer_comment;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.tv_send_comment)
    TextView tv_send_comment;

    /**
     * Backing list handed to CommentsAdapter, which renders it directly; only onCommentsLoaded
     * changes it.
     */
    List<CommentEntity> comments = new ArrayList<>();
    CommentsAdapter adapter;

    String relationId;
    int commentType;
    int subCommentType;
    /**
     * Both ids start as "0"; only a reply target changes replyCommentId, and topCommentId is never
     * changed here.
     */
    String topCommentId = "0";
    String replyCommentId = "0";

    public static Intent newIntent(Context context, String relation_id, int commentType, int subCommentType) {
        return new Intent(context, CommentListActivity.class).putExtra("relation_id", relation_id)
                .putExtra("comment_type", commentType).putExtra("sub_comment_type", subCommentType);
    }

    /**
     * Same extras as newIntent plus noReply=true, which makes onCommentClick ignore taps so no
     * reply can be started.
     */
    public static Intent newNoReplyIntent(Context context, String relation_id, int commentType, int subCommentType) {
        return new Intent(context, CommentListActivity.class).putExtra("relation_id", relation_id)
                .putExtra("comment_type", commentType).putExtra("noReply", true).putExtra("sub_comment_type", subCommentType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);

        relationId = getIntent().getStringExtra("relation_id");
        commentType = getIntent().getIntExtra("comment_type", 0);
        // When the extras are absent, comment_type defaults to 0 and sub_comment_type to 1.
        subCommentType = getIntent().getIntExtra("sub_comment_type", 1);
        setTitle("全部评论");

        setupList();

        loadComments();
    }

    private void setupList() {
        CommentsApiArgs args = new CommentsApiArgs();
        args.relation_id = this.relationId;
        args.comment_type = this.commentType;
        args.sub_comment_type = this.subCommentType;

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter gets the same ids as the request and calls onCommentClick with a view whose
        // tag holds the tapped CommentEntity.
        adapter = new CommentsAdapter(comments, args, v -> onCommentClick(v));
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnLoadMoreListener(() -> loadNextPage(), recyclerView);

        swipeRefreshLayout.setOnRefreshListener(this::refresh);
    }

    //点击评论
    private void onCommentClick(View v) {
        if (getIntent().getBooleanExtra("noReply", false)) return;
        startReply((CommentEntity) v.getTag());
    }

    private void loadNextPage() {
        // Raises the page before fetching; onLoadError lowers it again if this request fails.
        page++;
        loadComments();
    }

    private void refresh() {
        page = 1;
        loadComments();
    }

    private void loadComments() {
        new RetryingObservable<>(ApiClient.create(CommonAPIService.class).getComments(page, relationId, commentType, subCommentType))
                .subscribe(this::onCommentsLoaded, this::onLoadError);
    }

    private void onCommentsLoaded(CommentList commentList) throws Exception {
        // The title shows the server's total comment_num, not the size of the loaded list.
        setTitle("全部评论（" + commentList.comment_num + "条）");

        swipeRefreshLayout.setRefreshing(false);
        // The refresh spinner and the load-more state are both reset, whichever page this was.
        adapter.loadMoreComplete();

        // An empty page ends load-more. Example: page 3 returning zero comments calls loadMoreEnd
        // and appends nothing, while page 1 returning five comments clears the list and shows
        // those five.
        if (commentList.comments.size() == 0) adapter.loadMoreEnd();
        if (page == 1) comments.clear();
        comments.addAll(commentList.comments);
        adapter.notifyDataSetChanged();
    }

    private void onLoadError(Throwable e) throws Exception {
        swipeRefreshLayout.setRefreshing(false);
        adapter.loadMoreComplete();
        // A failed load-more steps the page back, so the next attempt asks for the same page.
        if (page > 1) page--;
        RetryingObservable.handleError(e);
    }

    @OnEditorAction(R.id.et_comment)
    public boolean onEditorAction(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            // Routes the keyboard's send key through the same click path as the send button;
            // returning true consumes every editor action.
            tv_send_comment.performClick();
        }
        return true;
    }

    @OnClick({R.id.tv_send_comment})
    public void onClick(View view) {
        if (doubleClick()) return;

        if (view.getId() == R.id.tv_send_comment) {
            // Stops here when the input is empty.
            if (DensityUtils.checkEmpty(et_comment, "评论")) return;

            String content = et_comment.getText().toString().trim();

            CommentEntity replyCommentEntity = (CommentEntity) et_comment.getTag();
            // A reply target that startReply stored on the input's tag supplies replyCommentId.
            if (replyCommentEntity != null) replyCommentId = replyCommentEntity.id + "";

            new RetryingObservable<>(ApiClient.create(CommonApi.class).addComment(relationId, topCommentId, commentType, subCommentType, replyCommentId, content, "0"))
                    .subscribe(this::onCommentPosted);

            // The input is cleared and the footer hidden at once, before the server answers.
            et_comment.setText("");
            rl_footer_comment.setVisibility(View.GONE);
            DensityUtils.hideKeyboard(this);
        }
    }

    private void onCommentPosted(CommentEntity commentEntity) throws Exception {

        showToast("发布成功");

        // Reloading from page 1 makes the new comment appear in the list.
        page = 1;
        loadComments();

        // The reply target is cleared only after the post succeeds.
        et_comment.setTag(null);

        EventBus.getDefault().post(new RefreshEvent(4, true));
    }

    private void startReply(CommentEntity commentEntity) {
        rl_footer_comment.setVisibility(View.VISIBLE);
        et_comment.requestFocus();
        // The tag carries the comment being replied to until onClick sends the reply.
        et_comment.setTag(commentEntity);
        et_comment.setHint("回复" + commentEntity.username + "：");

        DensityUtils.showKeyboard(this);
    }

    @Override
    public void onBackPressed() {
        // While the reply footer is open, back hides it and the keyboard instead of leaving the
        // screen.
        if (rl_footer_comment.getVisibility() == View.VISIBLE) {
            DensityUtils.hideKeyboard(this);
            rl_footer_comment.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
