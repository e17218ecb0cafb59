/*
 * Lists the user's cards page by page with pull-to-refresh, lets an unsent card be used after a
 * confirmation dialog or shared, and reloads from page 1 after either action succeeds and on every
 * resume. page, a base-class field, is the page being requested: refreshData sets it to 1,
 * loadNextPage increments it, and loadCards fetches it. onCardsLoaded replaces the rows for page
 * 1, appends them for later pages, and compares page with total_page to decide whether more can
 * load.
 */
package com.solvovio.client.module.mine.card;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseFragment;
import com.solvovio.client.bean.CardsBean;
import com.solvovio.client.bean.ShareInfoBean;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ResultData;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv3.UserAPIService;
import com.solvovio.client.utils.EmptyViewUtils;
import com.solvovio.client.utils.ShareUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;
import java.util.List;

public class CardsFragment extends BaseFragment {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    CardsAdapter adapter;
    List<CardsBean.Card> cards = new ArrayList<>();


    @Override
    public View initView() {

        return View.inflate(mContext, R.layout.fragment_cards, null);
    }

    @Override
    public void initData() {
        super.initData();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SheetItemDecoration(getContext(), dip2px(24), dip2px(30), false, R.color.white));

        adapter = new CardsAdapter(cards);
        adapter.bindToRecyclerView(recyclerView);

        // The row buttons are registered in CardsAdapter.bindCard with addOnClickListener, so
        // their clicks land in onItemChildClick.
        adapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> onItemChildClick(adapter, view, position));// 子控件点击事件
        // Refresh and load-more share loadCards and differ only in how they set page.
        adapter.setOnLoadMoreListener(() -> loadNextPage(), recyclerView);
        swipeRefreshLayout.setOnRefreshListener(() -> refreshData());
        // Shown while the list is empty; onCardsLoaded may swap in a view with different text.
        adapter.setEmptyView(EmptyViewUtils.createEmptyView(mContext, R.layout.empty_view_new, "还没有卡片"));

    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        CardsBean.Card card = (CardsBean.Card) adapter.getData().get(position);
        // Only a card whose card_is_send is "0" reacts to the use or share buttons; any other
        // value shows a toast instead.
        if (card.getCard_is_send().equals("0")) {
            switch (view.getId()) {
                case R.id.btnUse:
                    ConfirmPopupView confirmPopupView = new XPopup.Builder(getContext())
                            .asConfirm(getString(R.string.class_70), "是否使用体验卡", getString(R.string.cancel), getString(R.string.confirm),
                                    new OnConfirmListener(){
                                        @Override
                                        public void onConfirm() {
                                            useCard(card.getId());
                                        }
                                    }, null, false);
                    confirmPopupView.show();

                    break;
                case R.id.tv_share:
                    shareCard(card, position);
                    break;
            }
        } else {
            showToast("已经使用");
        }

    }

    private void loadNextPage() {
        // Incremented before the request; the error path in loadCards steps it back so a retry
        // asks for the same page.
        page++;
        loadCards();
    }

    private void refreshData() {
        page = 1;
        loadCards();
    }


    /**
     * A successful use reloads the list from the first page so the card's new state shows.
     */
    private void useCard(int id) {
        ApiClient.create(UserAPIService.class)
                .use(id)
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(data -> onUseSuccess(data), throwable -> onUseError(throwable));

    }

    /**
     * Any success triggers a full reload; the response body is not read.
     */
    private void onUseSuccess(ResultData data) throws Exception {
        refreshData();
    }

    private static void onUseError(Throwable throwable) throws Exception {
        RetryingObservable.handleError(throwable);
    }

    private void shareCard(CardsBean.Card card, int position) {
        // The card's share fields fill the share sheet, and the callback passed to ShareUtils
        // reports the share through reportShare.
        ShareInfoBean bean = new ShareInfoBean();
        bean.url = card.getUrl();
        bean.desc = card.getShare_card_detail();
        bean.can_share = 1;
        bean.title = card.getShare_card_name();
        bean.img = card.getShare_img();
        ShareUtils.share(mActivity, mActivity.getWindow().getDecorView(), bean, () -> reportShare(card));
    }


    private void reportShare(CardsBean.Card card) {
        sendShareCallback(card.getId(), card.getCard_code());
    }

    private void sendShareCallback(int id, String card_code) {
        ApiClient.create(UserAPIService.class)
                .shareCallBack(id, card_code)
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(data -> onShareSuccess(data), throwable -> onShareError(throwable));
    }

    private void onShareSuccess(ResultData data) throws Exception {
        // After a reported share the list reloads from page 1.
        refreshData();
    }

    private static void onShareError(Throwable throwable) throws Exception {
        RetryingObservable.handleError(throwable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume starting again from page 1.
        refreshData();

    }


    private void loadCards() {
        new RetryingObservable<>(ApiClient.create(UserAPIService.class)
                .getMyCards(page))
                .subscribe(cardsBean -> onCardsLoaded(cardsBean), throwable -> {
                    swipeRefreshLayout.setRefreshing(false);
                    // Only a later page is rolled back and marked failed; a failed first page just
                    // stops the refresh spinner.
                    if (page > 1) {
                        page--;
                        adapter.loadMoreFail();
                    }
                    onLoadError(throwable);
                });
    }


    private void onCardsLoaded(CardsBean cardsBean) throws Exception {

        swipeRefreshLayout.setRefreshing(false);

        // An empty later page ends load-more. An empty first page clears every row and swaps the
        // empty-view text.
        if (cardsBean.getCardList().isEmpty()) {
            if (page > 1) {
                adapter.loadMoreEnd();
                return;
            }
            // setNewData(null) empties the adapter so its empty view appears.
            adapter.setNewData(null);
            adapter.setEmptyView(EmptyViewUtils.createEmptyView(mContext, R.layout.empty_view_new, "暂无记录"));
            return;

        } else {
            if (page == 1) {
                adapter.setNewData(cardsBean.getCardList());
            } else {
                adapter.addData(cardsBean.getCardList());
            }
            // 如果还有下一页数据
            if (page < cardsBean.getPage_info().getTotal_page()) {
                // Example: with total_page 3, pages 1 and 2 call loadMoreComplete and page 3 calls
                // loadMoreEnd.
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }

    }

    private static void onLoadError(Throwable throwable) throws Exception {
        RetryingObservable.handleError(throwable);
    }


    /**
     * Binds each card's name and detail and registers the share and use buttons so their clicks
     * reach onItemChildClick.
     */
    class CardsAdapter extends BaseQuickAdapter<CardsBean.Card, BaseViewHolder> {

        public CardsAdapter(List<CardsBean.Card> data) {
            super(R.layout.item_card, data);
        }

        protected void bindCard(BaseViewHolder holder, CardsBean.Card item) {

            holder.setText(R.id.tv_title, item.getCard_name())
                    .setText(R.id.tv_tips, item.getCard_detail())
                    .addOnClickListener(new int[]{R.id.tv_share})
                    .addOnClickListener(new int[]{R.id.btnUse});
            // setGone shows tv_share only while the adapter holds more than one card; with a
            // single card it is hidden.
            holder.setGone(R.id.tv_share,mData.size()>1);
        }

        @Override
        protected void convert(BaseViewHolder holder, CardsBean.Card item) {
            bindCard(holder, item);

        }


    }

}
