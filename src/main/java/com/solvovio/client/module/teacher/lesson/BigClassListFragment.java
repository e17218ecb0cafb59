/*
 * Loads one status of big-class list page by page from the teacher API into a swipe-to-refresh
 * RecyclerView. First display, a pull, or a matching RefreshEvent starts at page 1, which replaces
 * the list, while scrolling to the end loads the next page and appends it. The page counter and
 * context come from the base fragment, and the status comes from the "list_status" argument set by
 * the pager that creates this fragment.
 */
package com.solvovio.client.module.teacher.lesson;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.solvovio.client.R;
import com.solvovio.client.bean.ClassBean;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.module.BaseFragment;
import com.solvovio.client.module.classroom.show.ClassListAdapter;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.TeacherAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.view.SheetItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BigClassListFragment extends BaseFragment {

	@BindView(R.id.swipeRefreshLayout)
	SwipeRefreshLayout swipeRefreshLayout;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;

	List<ClassBean> classes = new ArrayList<>();
	ClassListAdapter adapter;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	public View createView() {
		return View.inflate(getContext(), R.layout.fragment_list, null);
	}

	@Override
	public void initView() {
		super.initView();

		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.addItemDecoration(new SheetItemDecoration(context,
				getResources().getDimensionPixelSize(R.dimen.content_margin_top), getResources().getDimensionPixelSize(R.dimen.content_margin_top), null));
		adapter = new ClassListAdapter(classes);
		adapter.bindToRecyclerView(recyclerView);
		adapter.setOnLoadMoreListener(() -> {
			// page is advanced before the request, and a failed load moves it back.
			page++;
			loadClasses();
		}, recyclerView);
		// Opens the tapped class by its type, turned into a string, and its id, both read from the
		// same list the adapter shows.
		adapter.setOnItemClickListener((baseAdapter, view, position) -> DensityUtils.openClass(context, classes.get(position).class_type + "", classes.get(position).class_id));

		swipeRefreshLayout.setOnRefreshListener(() -> {
			page = 1;
			loadClasses();
		});

		loadClasses();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

	public void loadClasses() {
		// Only the first page shows the refresh spinner; later pages use the adapter's load-more
		// footer.
		if (page == 1) {
			swipeRefreshLayout.setRefreshing(true);
		}
		ApiRequest<List<ClassBean>> request = new ApiRequest<>(ApiClient.create(TeacherAPIService.class).getClasses("big_class",
				(getArguments().getString("list_status")), page));
		request.subscribe(list -> {
			swipeRefreshLayout.setRefreshing(false);
			adapter.loadMoreComplete();
			// An empty page tells the adapter there is nothing more to load, so it stops asking
			// for further pages.
			if (list.isEmpty()) {
				adapter.loadMoreEnd();
			}
			if (page == 1) {
				classes.clear();
			}
			classes.addAll(list);
			adapter.notifyDataSetChanged();
			adapter.setEmptyView(R.layout.empty_view_new);
		}, e -> {
			// Undoing the load-more increment keeps the next attempt on the same page: at page 2 a
			// scroll moves to 3, a failure returns to 2, and the next scroll asks for 3 again;
			// page 1 is never lowered.
			if (page > 1) page--;
			adapter.loadMoreComplete();
			swipeRefreshLayout.setRefreshing(false);
			ApiRequest.errorHandler.call(e);
		});
	}

	@Subscribe
	public void onEvent(RefreshEvent<Integer> refreshEvent) {
		// Only events of type 8 reload from page 1; any other RefreshEvent is ignored.
		if (refreshEvent.type == 8) {
			page = 1;
			loadClasses();
		}
	}
}
