/*
 * Shows a paged list of single-class orders for the list_status given in the fragment arguments,
 * with pull-to-refresh, load-more and per-row actions. Every fetch goes through loadOrders.
 * onResume, refresh and a type 4 RefreshEvent reset page to 1, load-more advances it, and each
 * response replaces or extends the orders list shared with OrderAdapter. Each response is also
 * rebroadcast as a type 6 RefreshEvent and decides whether the list or the message panel is shown.
 * The fragment is registered with EventBus from onActivityCreated until onDestroyView.
 */
package com.solvovio.client.module.teacher.single;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.bean.OrderBean;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.module.BaseFragment;
import com.solvovio.client.module.living.TeacherCallActivity;
import com.solvovio.client.module.mine.evaluate.EvaluateActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.TeacherAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.solvovio.client.view.SheetItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 一对一课程 列表
 */
public class SingleClassListFragment extends BaseFragment {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_message)
    LinearLayout ll_message;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.btn_go)
    Button btn_go;

    /**
     * Backed by orders, so changes to that list appear after notifyDataSetChanged.
     */
    OrderAdapter adapter;

    /**
     * Shared between the adapter and loadOrders, and cleared only when page 1 arrives.
     */
    List<OrderBean> orders = new ArrayList<>();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public View createView() {
        return View.inflate(getContext(), R.layout.fragment_list_message, null);
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new SheetItemDecoration(activity));

        adapter = new OrderAdapter(R.layout.item_order_new, orders);
        adapter.bindToRecyclerView(recyclerView);

        // page is advanced before the request; if the request fails, loadOrders steps it back.
        adapter.setOnLoadMoreListener(() -> {
            page++;
            loadOrders();
        }, recyclerView);

        // Order types 1 to 5 open the detail screen by lesson_id; any other type ignores the tap.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            OrderBean o = orders.get(position);
            switch (o.order_type) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    startActivity(SingleClassDetailActivity.createIntent(activity, o.lesson_id));
                    break;
            }
        });

        swipeRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            loadOrders();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, from the first page.
        page = 1;
        loadOrders();
    }

    @OnClick({R.id.btn_go})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_go:
                startActivity(new Intent(activity, CourseTableActivity.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Expects the fragment arguments to hold list_status.
     */
    public void loadOrders() {
        new ApiRequest<>(ApiClient.create(TeacherAPIService.class)
                .getSingleLessons(getArguments().getString("list_status"), page))
                .subscribe(bean -> {
                    swipeRefreshLayout.setRefreshing(false);

                    // Page 1 replaces the list and later pages append to it. A null or empty page
                    // ends load-more: for example, a page 3 request that returns no items leaves
                    // the list as it was and stops further load-more calls.
                    if (page == 1) orders.clear();
                    if (bean.items != null) orders.addAll(bean.items);
                    adapter.notifyDataSetChanged();
                    adapter.loadMoreComplete();
                    if (bean.items == null || bean.items.size() == 0) {
                        adapter.loadMoreEnd();
                    }

                    // This fragment also receives its own type 6 event, but onCommentEvent acts
                    // only on type 4.
                    EventBus.getDefault().post(new RefreshEvent(6, bean.have_class, bean.tip_msg));

                    // Any have_class other than 1 hides the list and shows tip_msg instead. btn_go
                    // is shown only for 2 and is otherwise left alone, so for 0 it keeps whatever
                    // visibility an earlier response gave it.
                    if (bean.have_class != 1) {
                        ll_message.setVisibility(View.VISIBLE);
                        tv_message.setText(bean.tip_msg);
                        swipeRefreshLayout.setVisibility(View.GONE);

                        if (bean.have_class == 2) {
                            btn_go.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ll_message.setVisibility(View.GONE);
                        btn_go.setVisibility(View.GONE);
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                    }

                }, throwable -> {
                    // Undoes the load-more increment so the next attempt asks for the same page;
                    // page 1 is never stepped back.
                    if (page > 1) page--;
                    adapter.loadMoreComplete();
                    swipeRefreshLayout.setRefreshing(false);
                    ApiRequest.errorHandler.call(throwable);
                });
    }

    @Subscribe
    public void onCommentEvent(RefreshEvent event) {
        // Type 4 reloads from the first page.
        if (event.type == 4) {
            page = 1;
            loadOrders();
        }
    }

    /**
     * Fills each row from an OrderBean. Rows are recycled, so bindOrder resets every view it may
     * change.
     */
    class OrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

        public OrderAdapter(@LayoutRes int layoutResId, @Nullable List<OrderBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderBean item) {
            bindOrder(helper, item);
        }

        protected void bindOrder(BaseViewHolder helper, OrderBean o) {
            // The same image goes into both views; the setGone calls below keep exactly one of
            // them visible, depending on whether order_type is 5.
            ImageLoader.load(mContext, o.goods_img)
                    .transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 4.0F)))
                    .into((ImageView) helper.getView(R.id.iv_avatar));
            ImageLoader.load(mContext, o.goods_img)
                    .transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 4.0F)))
                    .into((ImageView) helper.getView(R.id.iv_img));
            // This chain sets the row defaults: status text shown, and the action button hidden
            // with the status text as its label. The comment_status switch below then overrides
            // them. An empty buy_quantity_desc leaves its field blank; otherwise the value is
            // followed by a separator.
            helper.setText(R.id.tv_num, "订单编号：" + o.order_num)
                    .setText(R.id.tv_name, o.goods_name)
                    .setText(R.id.tv_type, o.order_type_text)
                    .setText(R.id.tv_time, o.order_time_desc)
                    .setText(R.id.tv_price, o.order_price + "")
                    .setText(R.id.tv_buy_quantity, TextUtils.isEmpty(o.buy_quantity_desc) ? "" : o.buy_quantity_desc + " |")
                    .setText(R.id.tv_order_status, o.order_status_text)
                    .setTextColor(R.id.tv_order_status, ContextCompat.getColor(mContext, R.color.colorAccent))
                    .setGone(R.id.iv_avatar, o.order_type == 5)
                    .setGone(R.id.iv_img, o.order_type != 5)
                    .setGone(R.id.tv_order_status, true)
                    .setGone(R.id.btn_action, false)
                    .setText(R.id.btn_action, o.order_status_text);
            Button btn = helper.getView(R.id.btn_action);
            // Reset because a recycled holder may still carry the enabled state or listener of an
            // earlier order.
            btn.setEnabled(true);
            btn.setOnClickListener(null);
            TextView tv_status = helper.getView(R.id.tv_order_status);
            // comment_status 0 offers the evaluation screen. comment_status 2 offers the call
            // screen only when lesson_status is 2. Any other combination keeps the defaults from
            // the chain above.
            switch (o.comment_status) {
                case 0:
                    btn.setVisibility(View.VISIBLE);
                    btn.setOnClickListener(v -> {
                        // Teachers and students get different evaluation intents; only the student
                        // intent passes order_num.
                        if (App.isTeacher) {
                            startActivity(EvaluateActivity.buildNeedIntent(getActivity(), o.goods_id, o.lesson_id, "5", "1", "0"));
                        } else {
                            startActivity(EvaluateActivity.buildStudentIntent(getActivity(), o.goods_id, o.lesson_id, "5", "1", "0", o.order_num));
                        }
                    });
                    tv_status.setVisibility(View.GONE);
                    break;
                case 2:
                    switch (o.lesson_status) {
                        case 2:
                            btn.setVisibility(View.VISIBLE);
                            btn.setOnClickListener(v -> {
                                startActivity(TeacherCallActivity.createIntent(mContext, o.goods_id, o.order_num, o.lesson_id));
                            });
                            tv_status.setVisibility(View.GONE);
                            break;
                        default:
                            tv_status.setVisibility(View.VISIBLE);
                            break;
                    }
                    break;
            }
        }
    }
}
