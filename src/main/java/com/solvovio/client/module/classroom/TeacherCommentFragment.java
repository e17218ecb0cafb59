/*
 * Lists comments left for the teacher identified by the "user_id" argument. initView() sets up the
 * list, adapter and empty view only when teacherInfo is set, then requests the comments. The
 * result overwrites the shared comments list in place, and the adapter is refreshed.
 */
package com.solvovio.client.module.classroom;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.solvovio.client.R;
import com.solvovio.client.bean.CommentEntity;
import com.solvovio.client.bean.TeacherInfoBean;
import com.solvovio.client.module.BaseFragment;
import com.solvovio.client.module.common.adapter.CommentAdapter;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.TeacherAPIService;
import com.solvovio.client.view.SheetItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class TeacherCommentFragment extends BaseFragment {
    TeacherInfoBean teacherInfo;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    CommentAdapter commentAdapter;

    /**
     * The adapter holds this instance, so updates clear and refill it rather than replacing it.
     */
    List<CommentEntity> comments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View createView() {
        return View.inflate(getContext(), R.layout.fragment_list, null);
    }

    @Override
    public void initView() {
        super.initView();
        // Without teacherInfo nothing is configured and no request is sent.
        if (teacherInfo == null) {
            return;
        }

        LinearLayoutManager layout = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layout);
        recyclerView.addItemDecoration(new SheetItemDecoration(context));
        commentAdapter = new CommentAdapter(comments);
        commentAdapter.bindToRecyclerView(recyclerView);
        // The empty view is attached before any data arrives, so it is shown whenever the list is
        // empty, including when the teacher has no comments.
        commentAdapter.setEmptyView(R.layout.empty_view_new);

        loadComments();
    }

    private void loadComments() {
        String user_id = getArguments().getString("user_id");
        // Each response replaces the whole list; items are not appended across calls.
        new ApiRequest<>(ApiClient.create(TeacherAPIService.class).getCommentsByTeacher(user_id)).subscribe(result -> {
            comments.clear();
            comments.addAll(result);
            commentAdapter.notifyDataSetChanged();
        });
    }
}
