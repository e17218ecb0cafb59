/*
 * Runs a bottom-sheet popup that lists the comments on one work and posts new comments or replies.
 * onCreate loads the list and registers for EventBus events. A CommentEvent, or a tap on the
 * footer, input field or send button, opens a CommentPopup2 input. When that input closes with
 * text, the comment is posted with the current reply target, and a successful post reloads the
 * list. The EventBus subscription lasts until onDismiss.
 */
package com.solvovio.client.mvp.activity.view.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvovio.client.R;
import com.solvovio.client.bean.StatusBean;
import com.solvovio.client.bean.WorksListCommentBean;
import com.solvovio.client.event.CommentEvent;
import com.solvovio.client.mvp.activity.view.adpter.CommentAdapter;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ResultData;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv3.ActivityAPIService;
import com.lxj.xpopup.interfaces.SimpleCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.Subscribe;

public class CommentPopup extends com.lxj.xpopup.core.BottomPopupView implements View.OnClickListener {

    ProgressBar progressBar;
    LinearLayout commentContainer;
    RecyclerView rvComments;

    private CommentAdapter adapter;
    private Context context;
    private String worksId;
    private long sourceId;
    /**
     * Reply target sent with addComment. A CommentEvent sets it, a footer tap clears it, and it is
     * read when the input popup closes.
     */
    private String replyTo = "";

    /**
     * Leaves worksId null and sourceId 0, and those values are what the comment requests then
     * send.
     */
    public CommentPopup(Context context) {
        super(context);
        this.context = context;
    }

    public CommentPopup(Context context, String worksId, long sourceId) {
        super(context);
        this.context = context;
        this.worksId = worksId;
        this.sourceId = sourceId;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_comment;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        progressBar = findViewById(R.id.progress_bar);
        commentContainer = findViewById(R.id.lineComment);
        rvComments = findViewById(R.id.rv);

        findViewById(R.id.rl_footer_comment).setOnClickListener(this);
        findViewById(R.id.et_comment).setOnClickListener(this);
        findViewById(R.id.tv_send_comment).setOnClickListener(this);

        // The list can be requested before the adapter exists because observeOn posts the reply to
        // the main thread. onCommentsLoaded therefore runs after onCreate has returned and adapter
        // is set.
        getComment();

        adapter = new CommentAdapter();
        rvComments.setLayoutManager(new LinearLayoutManager(getContext()));
        rvComments.setAdapter(adapter);

        //完成eventBus的注册
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    /**
     * Shows either the progress bar or the comment container, never both.
     */
    private void setStatus(boolean isLoading) {
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        commentContainer.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    private void getComment() {
        setStatus(true);
        ApiClient.create(ActivityAPIService.class)
                .worksComment(worksId, sourceId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCommentsLoaded, this::onCommentsError);
    }

    private void onCommentsLoaded(ResultData<WorksListCommentBean> data) throws Exception {
        setStatus(false);
        // A non-zero code only hides the progress bar and keeps the previous list.
        if (data.getCode() == 0) {
            adapter.setNewData(data.getData().getData());
        }
    }

    /**
     * A failed load also dismisses the popup, and onDismiss then unregisters it from EventBus.
     */
    private void onCommentsError(Throwable e) throws Exception {
        setStatus(false);
        dismiss();
        RetryingObservable.handleError(e);
    }

    /**
     * Events arrive only between the register call in onCreate and the unregister call in
     * onDismiss. With no thread mode given, the method runs on the thread that posted the event.
     */
    @Subscribe
    public void commentEvent(CommentEvent event) {
        replyTo = event.getReplyId();
        showInputDialog(event.getReplyName());
    }

    /**
     * A fresh CommentPopup2 is built for every input, and replayName is handed to it.
     */
    private void showInputDialog(String replayName) {
        final CommentPopup2 popup2 = new CommentPopup2(getContext(), replayName);
        new com.lxj.xpopup.XPopup.Builder(getContext())
                .dismissOnTouchOutside(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onDismiss() {
                        // Text is read when the input popup closes, not through a send button.
                        // Because of dismissOnTouchOutside, closing it by tapping outside also
                        // posts any typed text.
                        String content = popup2.getComment();
                        if (!content.isEmpty()) {
                            sendComment(content);
                        }
                    }
                })
                .asCustom(popup2)
                .show();
    }

    /**
     * replyTo is read when the request is built, so a CommentEvent or footer tap that arrives
     * before this point changes the target.
     */
    private void sendComment(String content) {
        ApiClient.create(ActivityAPIService.class)
                .addComment(worksId, sourceId, replyTo, content)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCommentSent, CommentPopup::handleError);
    }

    private void onCommentSent(ResultData<StatusBean> resultData) throws Exception {
        // Reloads only when the code is 0 and the status is 1; any other reply leaves the list as
        // it was, with no message.
        if (resultData.getCode() == 0 && resultData.getData().getStatus() == 1) {
            getComment();
        }
    }

    private static void handleError(Throwable e) throws Exception {
        RetryingObservable.handleError(e);
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    /**
     * Pairs with the register call in onCreate.
     */
    @Override
    protected void onDismiss() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at 85% of the window height, truncated to int; for example, 2000 gives
        // 1700.
        return (int) (com.lxj.xpopup.util.XPopupUtils.getWindowHeight(getContext()) * .85f);
    }

    @Override
    public void onClick(View v) {
        // All three footer views start a new comment without a reply target, clearing any id left
        // by an earlier CommentEvent.
        switch (v.getId()) {
            case R.id.tv_send_comment:
            case R.id.rl_footer_comment:
            case R.id.et_comment:
                replyTo = "";
                showInputDialog("");
                break;
        }
    }
}
