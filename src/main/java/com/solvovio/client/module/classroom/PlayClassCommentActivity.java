/*
 * Shows the comments for one class in a pull-to-refresh list that pages in more comments as the
 * user scrolls. The class ID arrives as an intent extra set by createIntent, and each request
 * sends it along with the current page to the class API. Refresh resets page to 1 and load-more
 * increments it; the response handler clears the list only for page 1, so refresh replaces the
 * list and later pages append to it. On failure a page above 1 is rolled back, so the next
 * load-more asks again for the page that failed.
 */
package com.solvovio.client.module.classroom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.CommentEntity;
import com.solvovio.client.bean.CommentList;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.module.common.adapter.CommentAdapter;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.api.ClassAPIService;
import com.solvovio.client.network.RetryingObservable;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程评论列表
 */

public class PlayClassCommentActivity extends BaseActivity {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView     recyclerView;

    CommentAdapter adapter;

    /**
     * The list given to the adapter; showComments changes it in place and then notifies the
     * adapter.
     */
    List<CommentEntity> comments = new ArrayList<>();

    /**
     * Callers must start the screen with this intent, because requestComments reads the class_id
     * extra on every request.
     */
    public static Intent createIntent(Context context, String classId) {
        return new Intent(context, PlayClassCommentActivity.class)
                .putExtra("class_id", classId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_new);

        setTitle("更多评论");
        setNoRight();

        setupRecyclerView();
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SheetItemDecoration(mContext,
                getResources().getDimensionPixelSize(R.dimen.content_margin_top),
                getResources().getDimensionPixelSize(R.dimen.content_margin_top),
                null));
        adapter = new CommentAdapter(comments);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.empty_view);
        // Load-more moves to the next page; the adapter stops asking once loadMoreEnd has been
        // called.
        adapter.setOnLoadMoreListener(() -> loadNextPage(), recyclerView);

        swipeRefreshLayout.setOnRefreshListener(() -> refreshComments());
        // The first request runs with whatever page already holds, so page must start at 1 for the
        // first load to fill the list instead of appending.
        requestComments();
    }

    private void loadNextPage() {
        // Increments before the request; showError rolls the value back if the request fails.
        page++;
        requestComments();
    }

    private void refreshComments() {
        page = 1;
        requestComments();
    }

    private void requestComments() {
        // The class ID is read from the intent on every call, not cached, so a refresh uses the
        // same ID as the first load.
        new RetryingObservable<>(ApiClient.create(ClassAPIService.class).getCommentsByClass(page,
                getIntent().getStringExtra("class_id")))
                .subscribe(commentList -> showComments(commentList), throwable -> showError(throwable));
    }

    private void showComments(CommentList commentList) throws Exception {
        swipeRefreshLayout.setRefreshing(false);
        // Resets the load-more state first so the adapter can trigger the next page, unless
        // loadMoreEnd follows.
        adapter.loadMoreComplete();

        // An empty page means there are no more comments; for example, if page 4 comes back empty,
        // load-more ends and the list stays as it was.
        if (commentList.comments.size() == 0) {
            adapter.loadMoreEnd();
        }

        // Only page 1 clears, so a refresh replaces old comments; if page 1 is empty the list
        // becomes empty and the empty view set earlier can show.
        if (page == 1) {
            comments.clear();
        }
        comments.addAll(commentList.comments);
        adapter.notifyDataSetChanged();
    }

    private void showError(Throwable throwable) throws Exception {
        swipeRefreshLayout.setRefreshing(false);
        adapter.loadMoreComplete();
        // Example: loadNextPage moved page from 2 to 3 and the request failed, so page returns to
        // 2 and the next load-more retries page 3; a failed page 1 stays at 1.
        if (page > 1) {
            page--;
        }
        RetryingObservable.handleError(throwable);
    }
}
