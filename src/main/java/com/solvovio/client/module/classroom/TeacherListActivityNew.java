/*
 * Lists teachers a page at a time from the class API, filtered by the organisation and list
 * category passed in the intent. load asks for the current page. onLoaded replaces the list on
 * page 1 and appends on later pages, and the error path rolls page back. Pull-to-refresh sets page
 * to 1 and scrolling to the end increments it, both through load. Tapping a row opens that
 * teacher's home page by id_no.
 */
package com.solvovio.client.module.classroom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.TeacherBean;
import com.solvovio.client.module.artist.ArtistHomeActivityNew;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.ClassAPIService;
import com.solvovio.client.utils.EmptyViewUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.CircleTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of teachers (or artists): all of them, those of one organisation, or those of one list
 * (list_category); a teacher opens his home page.
 */
public class TeacherListActivityNew extends BaseActivity {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    String orgId;
    String listCategory;
    /**
     * Backing list handed to the adapter, so positions in click callbacks index it directly.
     */
    final List<TeacherBean> teachers = new ArrayList<>();
    BaseQuickAdapter<TeacherBean, BaseViewHolder> adapter;

    /**
     * @param orgId        the organisation ("0" for any)
     * @param listCategory which list ("all", "single_class", "index-teacher-more", ...)
     * @param title        the screen's title
     */
    public static Intent newIntent(Context context, String orgId, String listCategory, String title) {
        return new Intent(context, TeacherListActivityNew.class)
                .putExtra("org_id", orgId).putExtra("list_category", listCategory).putExtra("title", title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_list_new);
        setTitle(getIntent().getStringExtra("title"));
        orgId = getIntent().getStringExtra("org_id");
        listCategory = getIntent().getStringExtra("list_category");
        adapter = new BaseQuickAdapter<TeacherBean, BaseViewHolder>(R.layout.item_teacher_list, teachers) {
            @Override
            protected void convert(BaseViewHolder helper, TeacherBean item) {
                helper.setText(R.id.tv_name, item.username)
                        .setText(R.id.tv_desc, item.teacher_desc);
                ImageLoader.load(mContext, item.avatar).transform(new CircleTransform())
                        .into((ImageView) helper.getView(R.id.iv_avatar));
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(EmptyViewUtils.createEmptyView(this, R.mipmap.ic_empty, "暂无老师"));
        // teachers is the adapter's own data, so position picks the tapped teacher.
        adapter.setOnItemClickListener((a, v, position) ->
                startActivity(ArtistHomeActivityNew.newIntent(mContext, teachers.get(position).id_no)));
        adapter.setOnLoadMoreListener(() -> {
            // Advances before loading; a failure moves it back in load's error path.
            page++;
            load();
        }, recyclerView);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Restarting at page 1 makes onLoaded clear the old rows.
            page = 1;
            load();
        });
        load();
    }

    private void load() {
        new RetryingObservable<>(ApiClient.create(ClassAPIService.class).getTeachers(page, orgId, listCategory))
                .subscribe(this::onLoaded, e -> {
                    // Undoes the increment so the same page is asked for again. Example: page 3
                    // fails, page becomes 2, and the next load-more asks for 3 once more. Page 1
                    // stays at 1.
                    if (page > 1) page--;
                    swipeRefreshLayout.setRefreshing(false);
                    adapter.loadMoreComplete();
                    RetryingObservable.handleError(e);
                });
    }

    private void onLoaded(List<TeacherBean> list) {
        swipeRefreshLayout.setRefreshing(false);
        adapter.loadMoreComplete();
        // Only the first page replaces the list; later pages append.
        if (page == 1) teachers.clear();
        teachers.addAll(list);
        // An empty page ends paging, so load-more is no longer triggered; on page 1 this also
        // leaves the empty view showing.
        if (list.isEmpty()) adapter.loadMoreEnd();
        adapter.notifyDataSetChanged();
    }
}
