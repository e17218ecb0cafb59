/*
 * Lists received evaluations, loaded page by page from getReceiveComments with status "received",
 * and routes taps to a reply screen or a course detail screen. initView wires the adapter over the
 * shared comments list, along with load-more, child clicks and pull-to-refresh. onResume and
 * refresh reset page to 1, while load-more increments it before loadData. loadData replaces rows
 * on page 1, appends later pages, and drops comments with no course item, since the click handler
 * and bindComment both read it. bindComment shows the commenter, the rating, the first child
 * comment and one of two course layouts chosen by item_style.
 */
package com.solvovio.client.module.mine.evaluate;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.NewEvaluateReceiveBean;
import com.solvovio.client.module.BaseFragment;
import com.solvovio.client.module.classroom.PlayClassActivityNew;
import com.solvovio.client.module.mine.order.OrderDetailClassActivity;
import com.solvovio.client.module.teacher.single.SingleClassDetailActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.CommonApi;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ReceiveEvaluateFragment extends BaseFragment {

  @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.recyclerView) RecyclerView recyclerView;

  /**
   * Backing list handed to the adapter; loadData edits it in place and then notifies.
   */
  ArrayList<NewEvaluateReceiveBean.CommentsBean> comments = new ArrayList<>();
  ReceiveEvaluateAdapter adapter;
  /**
   * Page number for the next request; it is reset to 1 on resume and refresh.
   */
  int page = 1;
  private boolean isTeacher;

  @Override public View createView() {
    return getActivity().getLayoutInflater().inflate(R.layout.fragment_list, null);
  }

  @Override public void initView() {
    super.initView();
    // Read from the hosting activity's intent; it defaults to false, which sends role "user" to
    // the server.
    isTeacher = getActivity().getIntent().getBooleanExtra("isTeacher", false);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    adapter = new ReceiveEvaluateAdapter(R.layout.item_receive_evaluate, comments);
    adapter.bindToRecyclerView(recyclerView);
    // The page is advanced before loading, so the next response is appended to the rows already
    // shown.
    adapter.setOnLoadMoreListener(() -> {
      page++;
      loadData();
    }, recyclerView);

    adapter.setOnItemChildClickListener((BaseQuickAdapter baseQuickAdapter, View view,
        int position) -> {
      switch (view.getId()) {
        case R.id.bt_reply:
        case R.id.bt_reply2:
          // Both reply buttons open the reply screen for this comment, keyed by its id converted
          // to a string.
          startActivity(EvaluateActivity.buildReceiveIntent(getActivity(), comments.get(position).getId()+""));
          break;
        case R.id.ll_evaluate:
        case R.id.ll_evaluate2:

          // TextUtils.equals tolerates a null next_page, and any value other than the two checked
          // leaves the tap with no effect. getItem() is non-null here because loadData removed
          // comments without one.
          if (TextUtils.equals(comments.get(position).getItem().getNext_page(), "order_detail")) {
            if (isTeacher) {
              // Teachers open by the comment's own sub_relation_id, while students use the course
              // item's identify_serial.
              startActivity(SingleClassDetailActivity.createIntent(getContext(),
                  comments.get(position).getSub_relation_id()));
            } else {
              startActivity(OrderDetailClassActivity.newIntent(getContext(),
                  comments.get(position).getItem().getIdentify_serial()));
            }
          } else if (TextUtils.equals(comments.get(position).getItem().getNext_page(),
              "big_class_detail")) {
            if (isTeacher){
              startActivity(
                  PlayClassActivityNew.getTeacherStartIntent(getContext(), comments.get(position).getItem().getIdentify_serial()));
            }else {
              startActivity(
                  PlayClassActivityNew.getStartIntent(getContext(), comments.get(position).getItem().getIdentify_serial()));
            }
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
   * Reloads from page 1 on every resume, so replies made on another screen show up on return.
   */
  @Override public void onResume() {
    super.onResume();
    page = 1;
    loadData();
  }

  private void loadData() {
    new RetryingObservable<>(ApiClient.create(CommonApi.class)
        .getReceiveComments(isTeacher ? "teacher" : "user","received",page)).subscribe(body -> {
      // The empty view is inflated on every successful response, whether or not the page has rows.
      View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_view_new, null);
      ((TextView) view.findViewById(R.id.tv_empty_desc)).setText(getString(R.string.comment_03));
      view.findViewById(R.id.iv_empty_view).setBackgroundResource(R.mipmap.icon_appraise_empty);
      swipeRefreshLayout.setRefreshing(false);
      // page is read when the response arrives, so a page-1 response clears the list before its
      // rows are added.
      if (page == 1) {
        comments.clear();
      }
      adapter.loadMoreComplete();
      // An empty or missing page ends paging and only refreshes the adapter. On page 1 the list
      // has just been cleared, so nothing is left to show.
      if (body.getComments() == null || body.getComments().size() == 0) {
        adapter.setEmptyView(view);
        adapter.loadMoreEnd();
        adapter.notifyDataSetChanged();
        return;
      }
      // All rows are added first, and those without a course item are removed afterwards, so
      // neither clicks nor binding meet a null getItem().
      comments.addAll(body.getComments());
      //移除没有课程信息的评论
      for (NewEvaluateReceiveBean.CommentsBean bean:body.getComments()){
        if (bean.getItem()==null){
          comments.remove(bean);
        }
      }
      adapter.setEmptyView(view);
      adapter.notifyDataSetChanged();
    }, throwable -> {
      // On failure the spinner and loading state are reset so the user can retry.
      swipeRefreshLayout.setRefreshing(false);
      adapter.loadMoreComplete();
      RetryingObservable.handleError(throwable);
    });
  }

  class ReceiveEvaluateAdapter extends BaseQuickAdapter<NewEvaluateReceiveBean.CommentsBean, BaseViewHolder> {

    public ReceiveEvaluateAdapter(@LayoutRes int layoutResId,
        @Nullable List<NewEvaluateReceiveBean.CommentsBean> data) {
      super(layoutResId, data);
    }

    @Override protected void convert(BaseViewHolder helper, NewEvaluateReceiveBean.CommentsBean item) {
      bindComment(helper, item);
    }

    /**
     * Rebinds every part of the row, because recycled holders keep the visibility, text and
     * margins from the comment they showed before.
     */
    protected void bindComment(BaseViewHolder helper, NewEvaluateReceiveBean.CommentsBean item) {

      //头像
      Picasso.with(this.mContext)
          .load(item.getAvatar())
          .fit()
          .centerCrop()
          .transform(new CircleTransform())
          .into((ImageView) helper.getView(R.id.iv_avatar));
      //内容（用户名，内容，时间）
      helper.setText(R.id.tv_content, item.getContent())
          .setText(R.id.tv_username, item.getUsername())
          .setText(R.id.tv_time_desc, item.getTime_desc())
          .setGone(R.id.ll_child, item.getChildren() != null && item.getChildren().size() > 0);
      //评价相关信息（两种样式先隐藏）
      helper.getView(R.id.item_style_1).setVisibility(View.GONE);
      // Both course layouts start hidden, and the style checks below reveal at most one, so a
      // recycled row never keeps the other style's layout.
      helper.getView(R.id.item_style_2).setVisibility(View.GONE);

      RatingBar rb_level = (RatingBar) helper.getView(R.id.rb_level);
      // The star string is parsed for the RatingBar, and a null or non-numeric value falls back to
      // 0. For example "4.5" sets 4.5 and "abc" sets 0.
      try {
        rb_level.setRating(Float.parseFloat(item.getStar()));
      }catch (Exception e){
        rb_level.setRating(0);
      }


      // The bar is hidden only for the exact text "0"; "0.0" also parses to 0 but stays visible.
      if(TextUtils.equals(item.getStar(),"0")){
        rb_level.setVisibility(View.GONE);
      }else {
        rb_level.setVisibility(View.VISIBLE);
      }
      //子评论
      if (item.getChildren() != null && item.getChildren().size() > 0) {
        // Only the first child comment is shown, with a colon appended to its username.
        helper.setText(R.id.tv_child_username, item.getChildren().get(0).getUsername() + ":")
            .setText(R.id.tv_child_createtime, item.getChildren().get(0).getTime_desc())
            .setText(R.id.tv_child_content, item.getChildren().get(0).getContent());
      } else {
        // With no child block below, the content loses its bottom margin and both course blocks
        // get an 8 dp top margin, converted to px.
        TextView tv_content = (TextView) helper.getView(R.id.tv_content);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_content.getLayoutParams();
        params.bottomMargin = 0;
        tv_content.setLayoutParams(params);

        //课程信息布局
        LinearLayout ll_evaluate = (LinearLayout) helper.getView(R.id.ll_evaluate);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll_evaluate.getLayoutParams();
        lp.topMargin = DensityUtils.dp2px(getContext(), 8.0F);
        ll_evaluate.setLayoutParams(lp);

        //课程信息布局
        LinearLayout ll_evaluate2 = (LinearLayout) helper.getView(R.id.ll_evaluate2);
        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) ll_evaluate2.getLayoutParams();
        lp2.topMargin = DensityUtils.dp2px(getContext(), 8.0F);
        ll_evaluate2.setLayoutParams(lp2);
      }

      // Style 1 reveals item_style_1, and its reply button is visible only when can_reply is 1.
      // The style check inside setGone is always true in this branch.
      if (item.getItem() != null && item.getItem().getItem_style() == 1) {
        helper.setGone(R.id.item_style_1, item.getItem().getItem_style() == 1)
            .setText(R.id.bt_reply2,getString(R.string.comment_04))
            .addOnClickListener(R.id.bt_reply2)
            .addOnClickListener(R.id.ll_evaluate2)
            .setGone(R.id.bt_reply2,item.getCan_reply()==1)
            .setText(R.id.tv_title2, item.getItem().getTitle())
            .setText(R.id.tv_desc2, item.getItem().getDesc())
            .setText(R.id.iv_item_middle_desc, item.getItem().getMiddle_desc());

        if (!TextUtils.isEmpty(item.getItem().getLeft_icon())) {
          Picasso.with(this.mContext)
              .load(item.getItem().getLeft_icon())
              .fit()
              .centerCrop()
              .transform(new RoundedCornersTransform(
                  DensityUtils.dp2px(ReceiveEvaluateFragment.this.getContext(), 5.0F)))
              .into((ImageView) helper.getView(R.id.iv_left_icon2));
        }

        if (!TextUtils.isEmpty(item.getItem().getMiddle_icon())) {
          Picasso.with(this.mContext)
              .load(item.getItem().getMiddle_icon())
              .fit()
              .centerCrop()
              .transform(new CircleTransform())
              .into((ImageView) helper.getView(R.id.iv_item_middle_icon));
        }
      }

      // Style 2 fills item_style_2 the same way, without the middle icon. getItem() is not checked
      // for null here, and loadData's filtering keeps it non-null.
      if (item.getItem().getItem_style() == 2) {

        helper.setGone(R.id.item_style_2, item.getItem().getItem_style() == 2)
            .setGone(R.id.bt_reply,item.getCan_reply()==1)
            .setText(R.id.bt_reply,getString(R.string.comment_04))
            .addOnClickListener(R.id.ll_evaluate)
            .addOnClickListener(R.id.bt_reply)
            .setText(R.id.tv_title, item.getItem().getTitle())
            .setText(R.id.tv_desc, item.getItem().getDesc());
        // The left icon is loaded only when its URL is non-empty, with 5 dp rounded corners.
        if (!TextUtils.isEmpty(item.getItem().getLeft_icon())) {
          Picasso.with(this.mContext)
              .load(item.getItem().getLeft_icon())
              .fit()
              .centerCrop()
              .transform(new RoundedCornersTransform(
                  DensityUtils.dp2px(ReceiveEvaluateFragment.this.getContext(), 5.0F)))
              .into((ImageView) helper.getView(R.id.iv_left_icon));
        }
      }
    }
  }
}
