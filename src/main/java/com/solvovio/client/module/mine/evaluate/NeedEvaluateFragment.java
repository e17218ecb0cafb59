/*
 * Lists evaluation items fetched page by page with status "wait", and opens either the evaluate
 * screen or a detail screen when a row is tapped. initView sets up the RecyclerView with a
 * two-layout adapter, load-more paging, child-click routing and pull-to-refresh. onResume and
 * refresh reset page to 1 and call loadData, while load-more increments page first. loadData
 * replaces the list on page 1, appends otherwise, and ends paging with an empty view when a page
 * comes back empty. The isTeacher flag picks both the request role and the screens opened on
 * click.
 */
package com.solvovio.client.module.mine.evaluate;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.NewEvaluateBean;
import com.solvovio.client.module.BaseFragment;
import com.solvovio.client.module.classroom.PlayClassActivityNew;
import com.solvovio.client.module.mine.order.OrderDetailClassActivity;
import com.solvovio.client.module.teacher.single.SingleClassDetailActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.CommonApi;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.solvovio.client.utils.transform.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class NeedEvaluateFragment extends BaseFragment {

  @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  NeedEvaluateAdapter adapter;

  /**
   * The adapter is built over this list itself, so loadData changes rows by editing it and then
   * notifying the adapter.
   */
  ArrayList<NewEvaluateBean.EvaluateItem> evaluateItems = new ArrayList<>();
  /**
   * Page number for the next request; it starts at 1 and goes back to 1 on resume and refresh.
   */
  int page = 1;
  private boolean isTeacher;

  @Override public View createView() {
    return getActivity().getLayoutInflater().inflate(R.layout.fragment_list, null);
  }

  @Override public void initView() {
    super.initView();

    // Read from the hosting activity's intent; when the extra is absent the screen acts as a
    // student (false).
    isTeacher = getActivity().getIntent().getBooleanExtra("isTeacher", false);
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    adapter = new NeedEvaluateAdapter(evaluateItems);
    adapter.bindToRecyclerView(recyclerView);
    // Runs when the list scrolls near its end. The page is advanced before loading, so the
    // response is appended instead of replacing the rows.
    adapter.setOnLoadMoreListener(() -> {
      page++;
      loadData();
    }, recyclerView);

    adapter.setOnItemChildClickListener((BaseQuickAdapter baseQuickAdapter, View view,
        int position) -> {
      switch (view.getId()) {
        // Both reply buttons act the same: bt_reply2 belongs to type-1 rows and bt_reply to type-2
        // rows, as registered in bindItem.
        case R.id.bt_reply:
        case R.id.bt_reply2:
          // Teachers and students go through different intent builders. Both pass the relation ids
          // plus the numeric type and sub type as strings (type 1 becomes "1"), with "0" as the
          // fifth argument.
          if (isTeacher) {
            startActivity(EvaluateActivity.buildNeedIntent(getActivity(), evaluateItems.get(position).getRelation_id(),
                evaluateItems.get(position).getSub_relation_id(),
                evaluateItems.get(position).getType() + "",
                evaluateItems.get(position).getSub_type() + "", "0"));
          } else {
            startActivity(EvaluateActivity.buildStudentIntent(getActivity(), evaluateItems.get(position).getRelation_id(),
                evaluateItems.get(position).getSub_relation_id(),
                evaluateItems.get(position).getType() + "",
                evaluateItems.get(position).getSub_type() + "", "0", ""));
          }
          break;

        //跳转到各自详情
        case R.id.ll_evaluate:
        case R.id.ll_evaluate2:
          // String.valueOf turns a null next_page into "null", which matches no case instead of
          // making the switch throw. Any value other than the two below does nothing.
          switch (String.valueOf(evaluateItems.get(position).getNext_page())) {
            case "order_detail":
              // Order details are keyed by sub_relation_id for teachers but by identify_serial for
              // students.
              if (isTeacher) {
                startActivity(SingleClassDetailActivity.createIntent(getContext(),
                    evaluateItems.get(position).getSub_relation_id()));
              } else {
                startActivity(OrderDetailClassActivity.newIntent(getContext(),
                    evaluateItems.get(position).getIdentify_serial()));
              }
              break;

            case "big_class_detail":
              if (isTeacher) {
                startActivity(PlayClassActivityNew.getTeacherStartIntent(getContext(),
                    evaluateItems.get(position).getIdentify_serial()));
              } else {
                startActivity(PlayClassActivityNew.getStartIntent(getContext(), evaluateItems.get(position).getIdentify_serial()));
              }
              break;
          }
          break;
      }
    });

    swipeRefreshLayout.setOnRefreshListener(() -> {
      page = 1;
      loadData();
    });
  }

  /**
   * Reloads from page 1 every time the fragment resumes, so the list is fresh after returning from
   * a screen it opened.
   */
  @Override public void onResume() {
    super.onResume();
    page = 1;
    loadData();
  }

  private void loadData() {
    // The page is copied because load-more can change the field before this response arrives.
    // Clearing must follow the page that was actually requested: a reply for page 1 clears, a
    // reply for page 3 appends.
    final int requestedPage = page;
    new RetryingObservable<>(ApiClient.create(CommonApi.class)
        .getComments(isTeacher ? "teacher" : "user", "wait", page)).subscribe(bean -> {
      swipeRefreshLayout.setRefreshing(false);
      if (requestedPage == 1) {
        evaluateItems.clear();
      }
      // A null item list adds nothing but still completes loading below.
      if (bean.getItems() != null) evaluateItems.addAll(bean.getItems());
      // Ends the current loading state so the next scroll to the end can request another page.
      adapter.loadMoreComplete();
      adapter.notifyDataSetChanged();
      // An empty or missing page ends paging with loadMoreEnd, so scrolling stops asking for
      // page+1. The empty view gets a fixed message and image.
      if (bean.getItems() == null || bean.getItems().size() == 0) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_view_new, null);
        ((TextView) view.findViewById(R.id.tv_empty_desc)).setText(
            getString(R.string.comment_03));
        view.findViewById(R.id.iv_empty_view).setBackgroundResource(R.mipmap.icon_appraise_empty);
        adapter.setEmptyView(view);
        adapter.loadMoreEnd();
      }
    }, throwable -> {
      // On failure the spinner and loading state are still reset, so the user can pull or scroll
      // to try again.
      swipeRefreshLayout.setRefreshing(false);
      adapter.loadMoreComplete();
      RetryingObservable.handleError(throwable);
    });
  }

  // MARK:- 待评价Adapter
  class NeedEvaluateAdapter extends BaseMultiItemQuickAdapter<NewEvaluateBean.EvaluateItem, BaseViewHolder> {

    /**
     * Item type 1 uses the big layout and type 2 the private layout.
     */
    public NeedEvaluateAdapter(List<NewEvaluateBean.EvaluateItem> data) {
      super(data);
      addItemType(1, R.layout.item_need_evaluate_big);
      addItemType(2, R.layout.item_need_evaluate_private);
    }

    @Override protected void convert(BaseViewHolder helper, NewEvaluateBean.EvaluateItem item) {
      bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, NewEvaluateBean.EvaluateItem item) {
      // Type-1 views carry a "2" suffix and type-2 views none. The click ids registered here
      // decide which case the fragment's listener receives.
      switch (helper.getItemViewType()) {
        case 1:
          helper.addOnClickListener(R.id.bt_reply2)
              .addOnClickListener(R.id.ll_evaluate2)
              .setText(R.id.tv_title2, item.getTitle())
              .setText(R.id.tv_desc2, item.getDesc())
              .setText(R.id.iv_item_middle_desc, item.getMiddle_desc());

          // Each icon is loaded only when its URL is non-empty: the left icon with 5 dp rounded
          // corners converted to px, the middle icon cropped to a circle.
          if (!TextUtils.isEmpty(item.getLeft_icon())) {
            Picasso.with(this.mContext)
                .load(item.getLeft_icon())
                .fit()
                .centerCrop()
                .transform(new RoundedCornersTransform(
                    DensityUtils.dp2px(NeedEvaluateFragment.this.getContext(), 5.0F)))
                .into((ImageView) helper.getView(R.id.iv_left_icon2));
          }

          if (!TextUtils.isEmpty(item.getMiddle_icon())) {
            Picasso.with(this.mContext)
                .load(item.getMiddle_icon())
                .fit()
                .centerCrop()
                .transform(new CircleTransform())
                .into((ImageView) helper.getView(R.id.iv_item_middle_icon));
          }
          break;

        case 2:
          // Unlike type 1, the left icon request is always made, with an empty URL passed as null.
          Picasso.with(this.mContext)
              .load(TextUtils.isEmpty(item.getLeft_icon()) ? null : item.getLeft_icon())
              .fit()
              .centerCrop()
              .transform(new RoundedCornersTransform(
                  DensityUtils.dp2px(NeedEvaluateFragment.this.getContext(), 5.0F)))
              .into((ImageView) helper.getView(R.id.iv_left_icon));
          helper.setText(R.id.tv_title, item.getTitle())
              .setText(R.id.tv_desc, item.getDesc())
              .addOnClickListener(R.id.bt_reply)
              .addOnClickListener(R.id.ll_evaluate);
          break;
      }
    }
  }
}
