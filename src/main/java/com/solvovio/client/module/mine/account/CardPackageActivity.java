/*
 * Shows the card picture and VIP status text handed in through the intent, then lists the user's
 * cards fetched from the server. newIntent is the way to pass both extras; if either is missing,
 * null reaches ImageLoader or setText. showCards refills the list given to the adapter in place
 * and then redraws it.
 */
package com.solvovio.client.module.mine.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.CardsBean;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv3.UserAPIService;
import com.solvovio.client.utils.EmptyViewUtils;
import com.solvovio.client.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡包: the card just activated (its picture and the VIP state it gives) above the user's cards.
 */
public class CardPackageActivity extends BaseActivity {

    @BindView(R.id.iv_card)
    ImageView iv_card;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.rv_cards)
    RecyclerView rv_cards;

    /**
     * The same list object backs the adapter, so showCards refills it rather than replacing it.
     */
    List<CardsBean.Card> cards = new ArrayList<>();
    CardAdapter adapter;

    public static Intent newIntent(Context context, String cardBgUrl, String vipStatusText) {
        return new Intent(context, CardPackageActivity.class)
                .putExtra("card_bg_url", cardBgUrl)
                .putExtra("vip_status_text", vipStatusText);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_package);
        setTitle("卡包");
        setNoRight();
        ImageLoader.load(mContext, getIntent().getStringExtra("card_bg_url")).into(iv_card);
        tv_status.setText(getIntent().getStringExtra("vip_status_text"));
        adapter = new CardAdapter(cards);
        rv_cards.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.bindToRecyclerView(rv_cards);
        // The cards request is sent once, in onCreate, so the list is not refreshed when the
        // screen resumes.
        new RetryingObservable<>(ApiClient.create(UserAPIService.class).getMyCards(1))
                .subscribe(this::showCards);
    }

    private void showCards(CardsBean bean) throws Exception {
        cards.clear();
        if (bean.getCardList() != null) {
            cards.addAll(bean.getCardList());
        }
        // The empty view is installed only after a response has arrived, so the 还没有卡片 placeholder
        // does not show while the request is pending.
        adapter.setEmptyView(EmptyViewUtils.createEmptyView(mContext, R.layout.empty_view_new, "还没有卡片"));
        adapter.notifyDataSetChanged();
    }

    class CardAdapter extends BaseQuickAdapter<CardsBean.Card, BaseViewHolder> {
        CardAdapter(List<CardsBean.Card> data) {
            super(R.layout.item_card_package, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CardsBean.Card item) {
            // Each row shows the card's name as its title and the card's detail on the tips line.
            helper.setText(R.id.tv_title, item.getCard_name())
                    .setText(R.id.tv_tips, item.getCard_detail());
        }
    }
}
