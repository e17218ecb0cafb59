/*
 * Shows the user's coupons in a plain, non-refreshing list. initData styles the layout, attaches
 * CouponAdapter to the fragment's coupons list and requests the coupons once. A successful
 * response refills that same list, and notifyDataSetChanged redraws it. Failures go to
 * RetryingObservable.handleError.
 */
package com.solvovio.client.module.mine.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseFragment;
import com.solvovio.client.bean.Coupon;
import com.solvovio.client.bean.CouponsBean;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.utils.EmptyViewUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.RoundedCornersTransform;

import java.util.ArrayList;
import java.util.List;

public class CouponsFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    CouponAdapter adapter;
    /**
     * Backing list passed to CouponAdapter; showCoupons clears and refills it in place rather than
     * assigning a new list.
     */
    List<Coupon> coupons = new ArrayList<>();

    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_list_no_refresh, null);
        return view;
    }

    @Override
    public void initData() {
        super.initData();

        ll_root.setBackgroundColor(getColorByRes(R.color.white));
        // The cast requires the RecyclerView's parent to be a LinearLayout; the 13dp side margins
        // are written into its existing params object.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        params.setMargins(dip2px(13), 0, dip2px(13), 0);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Row spacing comes from SheetItemDecoration, given 24dp and 30dp converted to pixels and
        // a white colour.
        recyclerView.addItemDecoration(new SheetItemDecoration(getContext(), dip2px(24), dip2px(30),
                false, R.color.white));

        adapter = new CouponAdapter(coupons);
        adapter.bindToRecyclerView(recyclerView);
        // The adapter shows this view while the list is empty, which includes the time before the
        // first response arrives.
        adapter.setEmptyView(EmptyViewUtils.createEmptyView(mContext,R.layout.empty_view_new,"还没有优惠券"));


        // Runs last, so the adapter already exists when showCoupons touches it.
        loadCoupons();
    }

    private void loadCoupons() {
        new RetryingObservable<>(ApiClient.create(UserAPIService.class).getMyCoupons())
                .subscribe(bean -> showCoupons(bean), e -> handleError(e));
    }

    /**
     * If checkNull flags user_coupons, this returns early and keeps what is already shown.
     * Otherwise all items are replaced: 3 old coupons and 5 returned leave exactly those 5.
     */
    private void showCoupons(CouponsBean bean) throws Exception {
        if (checkNull(bean.user_coupons))
            return;
        coupons.clear();
        coupons.addAll(bean.user_coupons);
        adapter.notifyDataSetChanged();
    }

    private static void handleError(Throwable e) throws Exception {
        RetryingObservable.handleError(e);
    }

    /**
     * Declared as an inner class so bindItem can call the fragment's dip2px; each row is inflated
     * from item_coupon.
     */
    class CouponAdapter extends BaseQuickAdapter<Coupon, BaseViewHolder> {

        public CouponAdapter(List<Coupon> data) {
            super(R.layout.item_coupon, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Coupon item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, Coupon item) {
            helper.setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_coupon_desc, item.coupon_desc)
                    .setText(R.id.tv_discount_text, item.discount_text)
                    .setText(R.id.tv_discount_unit, item.discount_unit)
                    .setText(R.id.tv_time_desc, item.time_desc);
            // The background image gets 3dp rounded corners before it is placed in iv_bg.
            ImageLoader.load(mContext, item.bg_url)
                    .transform(new RoundedCornersTransform(dip2px(3)))
                    .into((ImageView) helper.getView(R.id.iv_bg));
        }
    }

}
