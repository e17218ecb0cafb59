/*
 * Shows the paged enrollment list for one class, together with the enrolled quantity and the total
 * money. loadData requests the current page for the class_id extra. Results on page 1 replace the
 * list and show the refresh spinner; later pages are appended. Load-more increments page,
 * pull-to-refresh resets it to 1, and a failed load steps it back. SignUpAdapter renders each
 * enrollment row.
 */
package com.solvovio.client.module.teacher.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.SignUpListBean;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.TeacherAPIService;
import com.solvovio.client.utils.transform.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SignUpListActivity extends BaseActivity {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_quantity)
    TextView tv_quantity;
    @BindView(R.id.tv_money)
    TextView tv_money;

    /**
     * Backs the adapter directly; onDataLoaded mutates it and then notifies the adapter.
     */
    List<SignUpListBean.Item> items = new ArrayList<>();
    SignUpAdapter adapter;
    
    public static Intent newIntent(Context context, String classId) {
        return new Intent(context, SignUpListActivity.class)
                .putExtra("class_id", classId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_list);
        setTitle("报名记录");
        
        initViews();
    }

    private void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SheetItemDecoration(mContext, getResources().getDimensionPixelSize(R.dimen.content_margin_top),
                getResources().getDimensionPixelSize(R.dimen.content_margin_top), null));
        adapter = new SignUpAdapter(R.layout.item_sign_up_list, items);
        adapter.bindToRecyclerView(recyclerView);
        // Reaching the end of the list triggers loadNextPage.
        adapter.setOnLoadMoreListener(() -> loadNextPage(), recyclerView);

        swipeRefreshLayout.setOnRefreshListener(() -> refresh());
        // Initial load for the current page value.
        loadData();
    }

    private void loadNextPage() {
        page++;
        loadData();
    }

    private void refresh() {
        page = 1;
        loadData();
    }

    private void loadData() {
        // Only first-page loads show the pull spinner; later pages rely on the adapter's load-more
        // footer.
        if(page == 1)
            swipeRefreshLayout.setRefreshing(true);
        new RetryingObservable<>(
                ApiClient.create(TeacherAPIService.class).getSignUpList(getIntent().getStringExtra("class_id"), page))
                .subscribe(bean -> onDataLoaded(bean), e -> onLoadError(e));
    }

    private void onDataLoaded(SignUpListBean bean) throws Exception {
        // The totals are refreshed from every page response, not only the first.
        tv_quantity.setText(bean.enroll_quantity);
        tv_money.setText(bean.enroll_total_money + "");

        swipeRefreshLayout.setRefreshing(false);
        adapter.loadMoreComplete();
        // An empty page ends load-more, e.g. an empty page 3 shows the end footer and leaves the
        // items unchanged.
        if(bean.enrolls.isEmpty()) {
            adapter.loadMoreEnd();
        }
        
        // The list is cleared only after a response arrives, so the old rows stay visible during a
        // refresh.
        if(page == 1)
            items.clear();
        
        items.addAll(bean.enrolls);
        adapter.notifyDataSetChanged();
    }

    private void onLoadError(Throwable e) throws Exception {
        // Rolls back the page counter so the next load-more asks for the same page again, e.g. a
        // failed 2→3 returns to 2; page 1 is never decremented.
        if (page > 1) page--;
        adapter.loadMoreComplete();
        swipeRefreshLayout.setRefreshing(false);
        RetryingObservable.handleError(e);
    }

    class SignUpAdapter extends BaseQuickAdapter<SignUpListBean.Item, BaseViewHolder> {

        public SignUpAdapter(int layoutResId, List<SignUpListBean.Item> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SignUpListBean.Item item) {
            // Loads the avatar cropped to fit, as a circle with a thin accent-colored border.
            Picasso.with(mContext)
                    .load(item.avatar)
                    .fit()
                    .centerCrop()
                    .transform(new CircleTransform(getColorByRes(R.color.colorAccent), getResources().getDimensionPixelOffset(R.dimen.avatarBorderThin)))
                    .into((ImageView) helper.getView(R.id.iv_avatar));
            // The status text color comes from the item's getFontColor, resolved as a color
            // resource.
            helper.setText(R.id.tv_name, item.username)
            .setText(R.id.tv_buy_quantity, item.buy_quantity + "课时 | ")
            .setText(R.id.tv_state, item.order_status_text)
            .setTextColor(R.id.tv_state, getColorByRes(item.getFontColor()))
            .setText(R.id.tv_price, item.order_price + "");
        }
    }
}
