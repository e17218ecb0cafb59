/*
 * Builds the circles tab from two independent requests: the user's own circles for the horizontal
 * row and the latest posts for the main list. loadAll starts both requests. It runs from the first
 * initData, from pull to refresh, and on a RefreshEvent of type 39 or 40. Only the posts request
 * ends the refresh spinner, whether it succeeds or fails. The header buttons open search for
 * anyone, and open the other pages only after checkLogin lets the tap through.
 */
package com.solvovio.client.module.find.fxcircle;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseFragment;
import com.solvovio.client.bean.CoterieBean;
import com.solvovio.client.bean.DynamicBean;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.FxCircleAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.RoundedCornersTransform;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The circles tab (圈子): the logged-in user's circles on top, then the latest posts of all
 * circles. The buttons lead to my circles, search, followed users and replies to me.
 */
public class CircleFragment extends BaseFragment {

    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srl_refresh;
    @BindView(R.id.ll_my_circle)
    LinearLayout ll_my_circle;
    @BindView(R.id.rv_my_circle)
    RecyclerView rv_my_circle;
    @BindView(R.id.rv_dynamics)
    RecyclerView rv_dynamics;

    /**
     * Both lists belong to their adapters by reference and are refilled in place before each
     * notifyDataSetChanged.
     */
    List<CoterieBean.Coterie> coteries = new ArrayList<>();
    List<DynamicBean.CoterieDynamics> dynamics = new ArrayList<>();
    MyCircleAdapter circleAdapter;
    CircleInfoAdapter dynamicAdapter;

    @Override
    public View initView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_circle, null);
    }

    @Override
    public void initData() {
        super.initData();
        circleAdapter = new MyCircleAdapter(coteries);
        rv_my_circle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        circleAdapter.bindToRecyclerView(rv_my_circle);
        circleAdapter.setOnItemClickListener((adapter, view, position) ->
                startActivity(CircleDetailActivity.getStartIntent(mContext, "" + coteries.get(position).coterie_id)));

        dynamicAdapter = new CircleInfoAdapter(dynamics, getActivity());
        // The adapter's attention callback reloads only the posts, not the circle row.
        dynamicAdapter.setAttentionListener(this::loadDynamics);
        rv_dynamics.setLayoutManager(new LinearLayoutManager(mContext));
        dynamicAdapter.bindToRecyclerView(rv_dynamics);
        srl_refresh.setOnRefreshListener(this::loadAll);
        // Registered before the first load; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        loadAll();
    }

    private void loadAll() {
        loadMyCircles();
        loadDynamics();
    }

    /**
     * A guest has no circles: the row is hidden and nothing asks for a login.
     */
    private void loadMyCircles() {
        if (!App.isLogin()) {
            ll_my_circle.setVisibility(View.GONE);
            return;
        }
        new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class).getMyCoteries(1))
                .subscribe(this::showMyCircles, RetryingObservable::handleError);
    }

    private void showMyCircles(CoterieBean bean) throws Exception {
        coteries.clear();
        if (bean.coterie_users != null) {
            coteries.addAll(bean.coterie_users);
        }
        // For example, a logged-in user with zero circles gets the row hidden just as a guest
        // does, while two circles make it visible with two items.
        ll_my_circle.setVisibility(coteries.isEmpty() ? View.GONE : View.VISIBLE);
        circleAdapter.notifyDataSetChanged();
    }

    private void loadDynamics() {
        new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class).getDynamics(""))
                .subscribe(this::showDynamics, this::onLoadError);
    }

    private void showDynamics(DynamicBean bean) throws Exception {
        // The spinner is stopped here and in onLoadError, never in the circle callbacks, so it
        // follows the posts request alone.
        srl_refresh.setRefreshing(false);
        dynamics.clear();
        if (bean.getCoterie_dynamics() != null) {
            dynamics.addAll(bean.getCoterie_dynamics());
        }
        dynamicAdapter.notifyDataSetChanged();
    }

    /**
     * The error path also stops the spinner; without this, a failed refresh would leave it
     * turning.
     */
    private void onLoadError(Throwable throwable) {
        srl_refresh.setRefreshing(false);
        RetryingObservable.handleError(throwable);
    }

    /**
     * Search is open to guests; the other pages are the user's own and need a login.
     */
    @OnClick({R.id.tv_my_circle, R.id.tv_search, R.id.tv_attention, R.id.tv_reply})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_search) {
            startActivity(CircleSearchActivity.createIntent(mContext));
            return;
        }
        // A true result from checkLogin ends the tap, so tv_my_circle, tv_attention and tv_reply
        // open only after that check passes.
        if (checkLogin()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_my_circle:
                startActivity(CircleListActivity.getStartIntent(getActivity()));
                break;
            case R.id.tv_attention:
                startActivity(CircleAttentionActivity.createIntent(mContext));
                break;
            case R.id.tv_reply:
                startActivity(CircleReplyActivity.newIntent(mContext));
                break;
        }
    }

    /**
     * A new post (40) or a change of my circles (39) reloads the tab.
     */
    @Subscribe
    public void onEvent(RefreshEvent event) {
        if (event.type == 39 || event.type == 40) {
            loadAll();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData; until this runs, the bus holds a reference to
        // the fragment.
        EventBus.getDefault().unregister(this);
    }

    class MyCircleAdapter extends BaseQuickAdapter<CoterieBean.Coterie, BaseViewHolder> {
        MyCircleAdapter(List<CoterieBean.Coterie> data) {
            super(R.layout.item_circle_mine, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CoterieBean.Coterie item) {
            // Circle avatars get 3 dp rounded corners, unlike the circular crop used in the member
            // lists.
            ImageLoader.load(mContext, item.avatar)
                    .transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 3.0F)))
                    .into((ImageView) helper.getView(R.id.iv_avatar));
            helper.setText(R.id.tv_title, item.title);
        }
    }
}
