/*
 * Shows a paged, pull-to-refresh list of classes from the teacher API, filtered by the fragment's
 * "list_status" argument. initView builds the adapter over the shared classes list and starts the
 * first load. Refresh resets page to 1 and load-more increments it before loadClasses runs; a
 * failed request moves page back. Page 1 replaces the list contents while later pages are
 * appended, and an empty page ends load-more. Tapping a row opens that class by its type and id.
 */
package com.solvovio.client.module.teacher.lesson;

import android.os.Bundle;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.ClassBean;
import com.solvovio.client.module.BaseFragment;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.TeacherAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.solvovio.client.view.SheetItemDecoration;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ShowListFragment extends BaseFragment {

  @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  /**
   * The adapter is built on this list, so loadClasses changes it in place and then notifies the
   * adapter; replacing the list object would leave the adapter showing the old one.
   */
  List<ClassBean> classes = new ArrayList<>();
  ClassListAdapter classAdapter;

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public View createView() {
    return View.inflate(getContext(), R.layout.fragment_list, null);
  }

  @Override
  public void initView() {
    super.initView();
    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    recyclerView.addItemDecoration(new SheetItemDecoration(activity, getResources().getDimensionPixelSize(R.dimen.content_margin_top), getResources().getDimensionPixelSize(R.dimen.content_margin_top), null));
    classAdapter = new ClassListAdapter(R.layout.item_show_list2, classes);
    // The adapter must be attached before the load-more listener is set, because that listener is
    // tied to this same recyclerView.
    classAdapter.bindToRecyclerView(recyclerView);
    // page moves forward before the request is made; the error path in loadClasses undoes the
    // step.
    classAdapter.setOnLoadMoreListener(() -> {
      page++;
      loadClasses();
    }, recyclerView);
    classAdapter.setOnItemClickListener((adapter, view, position) -> {
      // class_type is turned into a string with + "" because openClass takes it as text.
      DensityUtils.openClass(activity, classes.get(position).class_type + "", classes.get(position).class_id);

    });
    swipeRefreshLayout.setOnRefreshListener(() -> {
      page = 1;
      loadClasses();
    });
    // Fetches the first batch as soon as the views and listeners are in place.
    loadClasses();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  /**
   * Needs fragment arguments: if there are none, getArguments returns null and this call throws.
   */
  public void loadClasses() {
    new ApiRequest<>(ApiClient.create(TeacherAPIService.class).getActivitys(
            getArguments().getString("list_status"), page)
    ).subscribe(s -> {
      swipeRefreshLayout.setRefreshing(false);
      // Both the refresh spinner and the load-more footer are stopped before the result is looked
      // at, so an empty page still ends either kind of load.
      classAdapter.loadMoreComplete();
      // An empty page marks the end of the data, so the adapter stops asking for more.
      if (s.classes.isEmpty()) {
        classAdapter.loadMoreEnd();
      }
      // Example: after a refresh page is 1, so the old rows are cleared and only the new ones
      // remain; on page 3 the new rows are appended after those already loaded.
      if (page == 1) {
        classes.clear();
      }
      classes.addAll(s.classes);
      classAdapter.notifyDataSetChanged();
      // The empty view is set only after a response arrives, so it can show only when the list is
      // empty after an update.
      classAdapter.setEmptyView(R.layout.empty_view_new);
    }, throwable -> {
      // On failure both indicators stop, the list stays as it was and the page goes back.
      if (page > 1) page--;
      classAdapter.loadMoreComplete();
      swipeRefreshLayout.setRefreshing(false);
      ApiRequest.errorHandler.call(throwable);
    });
  }


  class ClassListAdapter extends BaseQuickAdapter<ClassBean, BaseViewHolder> {

    public ClassListAdapter(@LayoutRes int layoutResId, @Nullable List<ClassBean> data) {
      super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassBean item) {
      bindClassItem(helper, item);
    }

    protected void bindClassItem(BaseViewHolder helper, ClassBean item) {
      // The poster is fitted, center-cropped and given 4 dp rounded corners before it goes into
      // iv_avatar.
      Picasso.with(mContext).load(item.poster_img).fit().centerCrop().transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 4.0F))).into((ImageView) helper.getView(R.id.iv_avatar));
      // btn_action shows only when class_status_text is non-empty, and ll_first_end is visible
      // only when firstEnd is true; the time and address are shown after fixed Chinese labels.
      helper.setText(R.id.tv_name, item.title)
              .setText(R.id.tv_type, item.category_name)
              .setText(R.id.btn_action, item.class_status_text)
              .setGone(R.id.ll_first_end, item.firstEnd)
              .setGone(R.id.btn_action, !TextUtils.isEmpty(item.class_status_text))
              .setText(R.id.tv_timt_start, "时间：" + item.time_desc)
              .setText(R.id.tv_address, "地址：" + item.address_detail)
              .setText(R.id.tv_price, item.price_text);
    }
  }
}
