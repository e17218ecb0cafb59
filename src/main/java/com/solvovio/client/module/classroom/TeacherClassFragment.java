/*
 * Shows a vertical list of classes taught by the teacher whose id arrives in the fragment's
 * "user_id" argument, and opens PlayClassActivityNew for a tapped class. initView() builds the
 * list and adapter only when teacherInfo has been set, then starts the request. The response
 * replaces the contents of the shared classes list that the adapter was created with, and the
 * adapter is refreshed.
 */
package com.solvovio.client.module.classroom;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.solvovio.client.R;
import com.solvovio.client.bean.ClassBean;
import com.solvovio.client.bean.TeacherInfoBean;
import com.solvovio.client.module.BaseFragment;
import com.solvovio.client.module.classroom.show.ClassListAdapter;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.ClassAPIService;
import com.solvovio.client.view.SheetItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class TeacherClassFragment extends BaseFragment {
    TeacherInfoBean teacherInfo;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    ClassListAdapter classAdapter;

    /**
     * The adapter holds this same list instance, so it is edited in place rather than reassigned.
     */
    List<ClassBean> classes = new ArrayList<>();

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
        // Without teacherInfo the list stays unconfigured and no request is sent.
        if (teacherInfo == null) {
            return;
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Passes content_margin_top for both spacing arguments.
        recyclerView.addItemDecoration(new SheetItemDecoration(context, getResources().getDimensionPixelSize(R.dimen.content_margin_top), getResources().getDimensionPixelSize(R.dimen.content_margin_top), null));

        classAdapter = new ClassListAdapter(classes);
        classAdapter.bindToRecyclerView(recyclerView);
        // position indexes classes directly, which is valid because the adapter displays that same
        // list.
        classAdapter.setOnItemClickListener((adapter, view, position) -> {
            startActivity(PlayClassActivityNew.getStartIntent(context, classes.get(position).class_id));
        });

        loadClasses();
    }

    private void loadClasses() {
        String user_id = getArguments().getString("user_id");
        new ApiRequest<>(ApiClient.create(ClassAPIService.class).getClassByTeacher(user_id)).subscribe(result -> {
            classes.clear();
            classes.addAll(result);
            // The empty view is attached only once a response arrives, so no empty layout appears
            // while loading.
            classAdapter.setEmptyView(R.layout.empty_view_new);
            classAdapter.notifyDataSetChanged();
        });
    }
}
