/*
 * Shows one root comment at the top and a paged, pull-to-refresh list of its replies below, and
 * lets the user post a reply through a footer input. Settings arrive as intent extras built by the
 * two factory methods and are read in onCreate. initViews then fills the root comment header and
 * wires the adapter, load-more and refresh listeners. Each load requests the current page for the
 * root comment's id and either replaces or extends the shared comments list that the adapter
 * displays. Posting clears the input at once, inserts the server's new reply at the top and posts
 * a RefreshEvent on EventBus.
 */
package com.solvovio.client.module.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.CircleTransform;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CommentReplyListActivity extends BaseActivity {

    /**
     * commentType and subCommentType reach only the CommentsApiArgs handed to the adapter;
     * relationId also goes to CommentNewActivity when replying to a root comment with files.
     */
    String relationId;
    int commentType, subCommentType;


    /**
     * May be null when the intent lacks the extra; bindRootComment then leaves the header
     * unfilled, and loads go out with parentId "0".
     */
    CommentEntity rootComment;

    /**
     * Shared by reference with the adapter, so it is changed in place and followed by
     * notifyDataSetChanged instead of being replaced.
     */
    List<CommentEntity> comments = new ArrayList<>();
    CommentsAdapter adapter;


    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.btn_reply)
    ImageButton btn_reply;
    @BindView(R.id.tv_content)
    TextView tv_content;


    @BindView(R.id.tv_send_comment)
    TextView tv_send_comment;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.rl_footer_comment)
    RelativeLayout rl_footer_comment;
    @BindView(R.id.et_comment)
    EditText et_comment;
    /**
     * Both ids are sent as strings and start as "0" until loadComments or a tagged reply target
     * overwrites them.
     */
    String parentId = "0";
    String replyToId = "0";


    /**
     * newCommentStatus true makes initViews switch the adapter into reply mode; the root comment
     * travels as a Serializable extra because onCreate reads it back with getSerializableExtra.
     */
    public static Intent createIntent(Context context, CommentEntity rootComment, String relationId, int commentType, int subCommentType,boolean newCommentStatus) {
        return new Intent(context, CommentReplyListActivity.class)
                .putExtra("relation_id", relationId)
                .putExtra("comment_type", commentType)
                .putExtra("sub_comment_type", subCommentType)
                .putExtra("rootComment", rootComment)
                .putExtra("newCommentStatus",newCommentStatus);
    }

    /**
     * Defaults to true; only createReplyDisabledIntent sets it false, which hides the header's
     * reply button and gives list items no reply listener.
     */
    boolean replyEnable = true;

    /**
     * Omits newCommentStatus, so onCreate reads it as false.
     */
    public static Intent createReplyDisabledIntent(Context context, CommentEntity rootComment, String relationId, int commentType, int subCommentType) {
        return new Intent(context, CommentReplyListActivity.class)
                .putExtra("relation_id", relationId)
                .putExtra("comment_type", commentType)
                .putExtra("sub_comment_type", subCommentType)
                .putExtra("replyEnable",false)
                .putExtra("rootComment", rootComment);
    }

    boolean newCommentStatus = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_reply_list);
        setTitle("全部回复");

        relationId = getIntent().getStringExtra("relation_id");
        commentType = getIntent().getIntExtra("comment_type", 0);
        // Missing extras fall back to comment type 0 and sub type 1.
        subCommentType = getIntent().getIntExtra("sub_comment_type", 1);
        rootComment = (CommentEntity) getIntent().getSerializableExtra("rootComment");
        replyEnable = getIntent().getBooleanExtra("replyEnable",true);
        newCommentStatus = getIntent().getBooleanExtra("newCommentStatus",false);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate. It reloads from the first
        // page.
        refresh();
    }

    private void initViews() {
        bindRootComment();

        CommentsApiArgs commentsApiArgs = new CommentsApiArgs();
        commentsApiArgs.relation_id = relationId;
        commentsApiArgs.comment_type = commentType;
        commentsApiArgs.sub_comment_type = subCommentType;


        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Nulling the field before the adapter is built means items get no reply click handler
        // when replies are disabled.
        if (!replyEnable)
            replyClickListener = null;
        adapter = new CommentsAdapter(comments, commentsApiArgs, replyClickListener);
        adapter.bindToRecyclerView(recyclerView);

        // Reaching the list's end asks for the next page; onLoadError rolls the page counter back
        // if that request fails.
        adapter.setOnLoadMoreListener(() -> loadNextPage(), recyclerView);


        if(newCommentStatus)
        {
            adapter.setReplyMode();
        }

        swipeRefreshLayout.setOnRefreshListener(() -> refresh());

    }

    private void loadNextPage() {
        page++;
        loadComments();
    }

    /**
     * Resetting to page 1 makes onCommentsLoaded clear the list before adding results, so a
     * refresh replaces the items instead of appending to them.
     */
    private void refresh() {
        page = 1;
        loadComments();
    }

    private void bindRootComment() {
        if (rootComment == null)
            return;
        ImageLoader.load(mContext, rootComment.avatar).transform(new CircleTransform()).into(iv_avatar);
        tv_name.setText(rootComment.username);
        tv_time.setText(rootComment.createtime_desc);
        tv_content.setText(rootComment.content);
        btn_reply.setTag(rootComment);
        btn_reply.setVisibility(replyEnable ? View.VISIBLE : View.GONE);
    }


    /**
     * parentId is recomputed on each call from the root comment's id, so every page loads replies
     * under that one comment.
     */
    private void loadComments() {
        if (rootComment != null) {
            parentId = rootComment.id + "";
        }
        // Results go to onCommentsLoaded and failures to onLoadError; both stop the refresh
        // spinner and the load-more indicator.
        new RetryingObservable<>(ApiClient.create(CommonAPIService.class)
                .getComments(page, parentId)
        )
                .subscribe(res -> onCommentsLoaded(res), t -> onLoadError(t));
    }

    private void onCommentsLoaded(CommentList res) throws Exception {
        swipeRefreshLayout.setRefreshing(false);
        adapter.loadMoreComplete();

        // An empty page marks the end of the list so load-more stops; on page 1 it also leaves the
        // list empty after the clear below.
        if (res.comments.size() == 0) {
            adapter.loadMoreEnd();
        }

        // For example, a refresh at page 1 drops the old items before adding the new ones, while
        // page 3 appends to the items from pages 1 and 2.
        if (page == 1)
            comments.clear();
        comments.addAll(res.comments);
        adapter.notifyDataSetChanged();
    }

    private void onLoadError(Throwable t) throws Exception {

        swipeRefreshLayout.setRefreshing(false);
        adapter.loadMoreComplete();
        // Undoes the increment from loadNextPage so the next load-more retries the same page: a
        // failed page 3 sets page back to 2, and the next scroll asks for 3 again; page 1 is left
        // as it is.
        if (page > 1)
            page--;

        RetryingObservable.handleError(t);
    }

    @OnEditorAction(R.id.et_comment)
    public boolean onEditorAction(int actionId) {
        // Only the keyboard's send action posts, by simulating a tap on the send view so the same
        // onClick path and its checks run; returning true marks every editor action as handled.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            tv_send_comment.performClick();
        }
        return true;
    }

    @OnClick({R.id.btn_reply, R.id.tv_send_comment})
    public void onClick(View v) {
        if (doubleClick())
            return;

        switch (v.getId()) {
            case R.id.tv_send_comment:
                if (DensityUtils.checkEmpty(et_comment, "评论"))
                    return;

                String content = et_comment.getText().toString().trim();
                // The tag set by startReply holds the comment being answered, and its id is what
                // addReply receives.
                CommentEntity commentTo = (CommentEntity) et_comment.getTag();
                if (commentTo != null) {
                    replyToId = commentTo.id + "";
                }
                // The input is cleared and the footer hidden at once, before the server replies.
                // On error the text and footer are restored.
                new RetryingObservable<>(ApiClient.create(CommonApi.class)
                        .addReply(replyToId, content)
                )
                        .subscribe(res -> onReplyAdded(res), t -> {
                            // content was captured before the field is cleared below, so the typed
                            // text can be restored.
                            et_comment.setText(content);
                            rl_footer_comment.setVisibility(View.VISIBLE);
                            RetryingObservable.handleError(t);
                        });
                et_comment.setText("");
                rl_footer_comment.setVisibility(View.GONE);
                DensityUtils.hideKeyboard(this);
                break;

            case R.id.btn_reply:
                // rootComment must be non-null here, since bindRootComment stores it as the
                // button's tag; if it has files, the reply is written in CommentNewActivity
                // instead of the inline footer.
                if(rootComment.files !=null)
                {
                    startActivity(CommentNewActivity.createIntent(mContext, relationId,"" + rootComment.id, rootComment.username));
                } else {
                    startReply((CommentEntity) v.getTag());
                }

                break;

        }
    }

    private void onReplyAdded(CommentEntity res) throws Exception {
        showToast("发布成功");
        // Clearing the tag ends the reply-to-a-specific-comment state that startReply set.
        et_comment.setTag(null);
        // The new reply goes to the front of the list without a reload.
        comments.add(0, res);
        adapter.notifyDataSetChanged();

        // Posts a RefreshEvent so subscribers elsewhere can react to the new reply.
        EventBus.getDefault().post(new RefreshEvent(4, true));
    }

    /**
     * As a field initializer it exists before onCreate calls initViews; each list item view must
     * carry its CommentEntity as its tag.
     */
    private View.OnClickListener replyClickListener = v -> {
        startReply((CommentEntity) v.getTag());
    };

    /**
     * Shows the footer, focuses the input and stores the target comment as its tag for the send
     * step, naming that comment's author in the hint.
     */
    private void startReply(CommentEntity tag) {
        rl_footer_comment.setVisibility(View.VISIBLE);
        et_comment.requestFocus();
        et_comment.setTag(tag);
        et_comment.setHint("回复" + tag.username + "：");
        DensityUtils.showKeyboard(this);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open reply footer and its keyboard; only a second press leaves the
        // activity.
        if (rl_footer_comment.getVisibility() == View.VISIBLE) {
            DensityUtils.hideKeyboard(this);
            rl_footer_comment.setVisibility(View.GONE);
        } else
            super.onBackPressed();
    }
}
