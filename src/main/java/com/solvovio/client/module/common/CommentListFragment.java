/*
 * Shows a paged list of comments for one relation and lets the user post a top-level comment or a
 * reply. initData reads the relation id and two type numbers from the arguments, wires the
 * adapter's load-more callback to loadNextPage and fetches the first page. loadNextPage raises the
 * shared page counter, and onCommentsLoadError lowers it again when the request fails. The input
 * box's tag holds the comment being replied to: showReplyBox sets it, the tv_do_comment click
 * clears it, and the send branch turns it into replyId before posting. A successful post resets
 * page to 1, reloads, and broadcasts a RefreshEvent of type 4, which onEvent also answers by
 * reloading from page 1.
 */
package com.solvovio.client.module.common;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseFragment;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommentListFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    CommentsAdapter commentsAdapter;
    /**
     * Changed in place by onCommentsLoaded: page 1 replaces its contents and later pages append to
     * it.
     */
    List<CommentEntity> comments = new ArrayList<>();

    @BindView(R.id.iv_my_avatar)
    ImageView iv_my_avatar;
    @BindView(R.id.rl_footer_comment)
    RelativeLayout rl_footer_comment;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.tv_send_comment)
    TextView tv_send_comment;
    @BindView(R.id.tv_comment_count)
    TextView tv_comment_count;
    @BindView(R.id.tv_do_comment)
    TextView tv_do_comment;

    String relationId;
    /**
     * Never reassigned in this class, so every addComment call sends "0".
     */
    String toUserId = "0";
    /**
     * "0" means a top-level comment; it is set from the input's tag on each send and set back to
     * "0" after a post succeeds.
     */
    String replyId = "0";
    /**
     * Read from the arguments with a default of 0 and sent with both the list request and the
     * post.
     */
    int bigType;
    int subCommentType;

    @Override
    public View initView() {
        return View.inflate(getContext(), R.layout.fragment_comment_list, null);
    }

    @Override
    public void initData() {
        super.initData();
        // Registered before any request so a type 4 RefreshEvent can trigger a reload; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);

        // The arguments must be set, or getArguments() returns null and this line throws; a
        // missing "relation_id" leaves relationId null.
        relationId = getArguments().getString("relation_id");
        bigType = getArguments().getInt("big_type", 0);
        subCommentType = getArguments().getInt("sub_comment_type", 0);

        // Without a token, the avatar is not loaded and a different prompt is shown; tapping the
        // prompt then stops at checkLogin.
        if (TextUtils.isEmpty(App.token)) {
            tv_do_comment.setText("立即登录，说说你的想法");
        } else {
            tv_do_comment.setText("我也说两句");
            if (App.user != null) {
                ImageLoader.load(mContext, App.user.getAvatar())
                        .transform(new CircleTransform())
                        .into(iv_my_avatar);
            }
        }

        CommentsApiArgs args = new CommentsApiArgs();
        args.relation_id = relationId;
        args.comment_type = bigType;
        args.sub_comment_type = subCommentType;

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        commentsAdapter = new CommentsAdapter(comments, args, this::onCommentItemClick);
        commentsAdapter.bindToRecyclerView(recyclerView);
        // The adapter calls loadNextPage when the list scrolls to its end.
        commentsAdapter.setOnLoadMoreListener(this::loadNextPage, recyclerView);

        loadComments();
    }

    private void onCommentItemClick(View v) {
        CommentEntity comment = (CommentEntity) v.getTag();
        showReplyBox(comment);
    }

    private void loadNextPage() {
        // The page is raised before the request. For example, page 2 becomes 3; if that request
        // fails, the error handler lowers it back to 2, and the next load-more asks for 3 again.
        page++;
        loadComments();
    }

    private void loadComments() {
        // Always requests the current value of page, so callers set page before calling.
        new RetryingObservable<>(
                ApiClient.create(CommonAPIService.class).getComments(page, relationId, bigType, subCommentType)
        ).subscribe(this::onCommentsLoaded, this::onCommentsLoadError);
    }

    private void onCommentsLoaded(CommentList response) throws Exception {
        // loadMoreComplete runs first, then an empty page calls loadMoreEnd and appends nothing.
        // For example, a reply with 0 comments on page 3 stops further load-more.
        commentsAdapter.loadMoreComplete();

        if (response.comments.size() == 0) {
            commentsAdapter.loadMoreEnd();
        }

        // The old list is cleared only once page 1 arrives, so it stays on screen during a reload.
        if (page == 1) {
            comments.clear();
        }

        comments.addAll(response.comments);
        commentsAdapter.notifyDataSetChanged();

        // Shows the server's total comment_num, not the number of rows loaded so far.
        tv_comment_count.setText("/ " + response.comment_num + "条");
    }

    private void onCommentsLoadError(Throwable throwable) throws Exception {
        commentsAdapter.loadMoreComplete();
        // Steps back so the failed page is requested again on the next load-more.
        if (page > 1) {
            page--;
        }
        RetryingObservable.handleError(throwable);
    }

    @OnEditorAction(R.id.et_comment)
    public boolean onEditorAction(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            tv_send_comment.performClick();
        }
        return true;
    }

    @OnClick({R.id.tv_do_comment, R.id.tv_send_comment})
    public void onClick(View v) {
        if (doubleClick()) return;

        switch (v.getId()) {
            case R.id.tv_do_comment: {
                // When checkLogin returns true, the input box is not opened.
                if (checkLogin()) return;
                rl_footer_comment.setVisibility(View.VISIBLE);
                et_comment.requestFocus();
                // A null tag marks the next send as a top-level comment.
                et_comment.setTag(null);
                et_comment.setHint("请输入文字");
                DensityUtils.showKeyboard(getActivity());
                break;
            }
            case R.id.tv_send_comment: {

                // When checkEmpty returns true, nothing is sent.
                if (DensityUtils.checkEmpty(et_comment, "评论")) return;

                String content = et_comment.getText().toString().trim();

                CommentEntity comment = (CommentEntity) et_comment.getTag();
                if (comment != null) {
                    replyId = "" + comment.id;
                } else {
                    replyId = "0";
                }

                // The input is cleared and hidden right after subscribing, without waiting for the
                // post to finish.
                new RetryingObservable<>(ApiClient.create(CommonApi.class).addComment(relationId, toUserId, bigType, subCommentType, replyId, content, "0"))
                        .subscribe(commentEntity -> onCommentPosted(commentEntity));

                et_comment.setText("");
                rl_footer_comment.setVisibility(View.GONE);
                DensityUtils.hideKeyboard(getActivity());
                break;
            }
        }
    }

    private void onCommentPosted(CommentEntity comment) throws Exception {
        showToast("发布成功");
        page = 1;
        loadComments();

        et_comment.setTag(null);
        replyId = "0";

        // event type 4 makes comment lists reload
        EventBus.getDefault().post(new RefreshEvent(4, true));
    }

    private void showReplyBox(CommentEntity comment) {
        rl_footer_comment.setVisibility(View.VISIBLE);
        et_comment.requestFocus();
        et_comment.setTag(comment);
        et_comment.setHint("回复" + comment.username + "：");
        DensityUtils.showKeyboard(getActivity());
    }

    /**
     * Ignores every type other than 4. It also receives the event this fragment posts in
     * onCommentPosted.
     */
    @Subscribe
    public void onEvent(RefreshEvent refreshEvent) {
        if (refreshEvent.type == 4) {
            page = 1;
            loadComments();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
