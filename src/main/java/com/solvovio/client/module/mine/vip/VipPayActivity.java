/*
 * Shows the purchasable VIP cards and starts payment for the one the user picks. onCreate
 * registers with EventBus and loads the user and card list. showUserAndCards then fills the header
 * and a three-column card grid, with the first card preselected. Tapping a card runs selectCard,
 * which updates the isChecked flags and selectedCard. The commit button creates an order for
 * selectedCard and opens the payment screen with its order number. A failed load closes the
 * screen, and so does a refresh event of the matching type.
 */
package com.solvovio.client.module.mine.vip;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.CommitOrdersBean;
import com.solvovio.client.bean.VipUserBean;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.module.organization_v2.PayActivityNew;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.CommonApi;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.CircleTransform;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VipPayActivity extends BaseActivity {
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.rv_card)
    RecyclerView rv_card;
    /**
     * The card that commit will order. It stays null until a non-empty card list arrives, and
     * while it is null commit does nothing.
     */
    VipUserBean.VipCardsBean selectedCard;

    @BindView(R.id.tv_welcome)
    TextView tv_welcome;

    @OnClick({R.id.tv_commit, R.id.tv_agreement})
    public void onClick(View view) {
        // Clicks for which doubleClick() returns true are ignored.
        if (!doubleClick()) {
            int id = view.getId();
            if (id != R.id.tv_agreement) {
                if (id == R.id.tv_commit && selectedCard != null) {
                    // The order is built from the selected card's order_type, goods_id and
                    // model_id, and the resulting order goes straight to startPay.
                    new RetryingObservable<>(ApiClient.create(CommonApi.class).addOrder(selectedCard.order_type, selectedCard.goods_id, selectedCard.model_id))
                            .subscribe(bean -> startPay(bean));
                }
            } else {
                DensityUtils.openAgreement(mContext, "24", "服务协议");
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_vip_pay);
        // Paired with unregister in onDestroy; without this registration the onEvent subscriber
        // below is never called.
        EventBus.getDefault().register(this);
        setupViews();
        loadVipCards();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(RefreshEvent refreshEvent) {
        // Only events of type 7 close the screen; every other type is ignored.
        if (refreshEvent.type == 7) {
            finish();
        }
    }

    class VipCardAdapter extends BaseQuickAdapter<VipUserBean.VipCardsBean, BaseViewHolder> {
        protected void bindCard(BaseViewHolder baseViewHolder, VipUserBean.VipCardsBean vipCardsBean) {
            baseViewHolder.setText(R.id.tv_title, vipCardsBean.title);
            baseViewHolder.setText(R.id.tv_price, vipCardsBean.card_price_text);
            baseViewHolder.setText(R.id.tv_daily_price, vipCardsBean.daily_price_text);
            // The checked card gets the dark text and gradient background, and the others get the
            // light text and plain background. The daily price keeps the layout's own color.
            baseViewHolder.setTextColor(R.id.tv_title, Color.parseColor(vipCardsBean.isChecked ? "#5A4736" : "#F6E9CD"));
            baseViewHolder.setTextColor(R.id.tv_price, Color.parseColor(vipCardsBean.isChecked ? "#5A4736" : "#F6E9CD"));
            baseViewHolder.setBackgroundRes(R.id.ll_body, vipCardsBean.isChecked ? R.drawable.bg_vip_pay_card_gradient : R.drawable.bg_vip_pay_card);
        }

        public VipCardAdapter(List<VipUserBean.VipCardsBean> list) {
            super(R.layout.item_vip_pay_card, list);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, VipUserBean.VipCardsBean vipCardsBean) {
            bindCard(baseViewHolder, vipCardsBean);
        }
    }

    private void loadVipCards() {
        new RetryingObservable<>(ApiClient.create(UserAPIService.class).getPurchasableVipCards()).subscribe(
                bean -> showUserAndCards(bean),
                e -> handleError(e));
    }

    private void showUserAndCards(VipUserBean vipUserBean) throws Exception {
        if (vipUserBean.user != null) {
            tv_welcome.setText(vipUserBean.user.welcome_text);
            ImageLoader.load(mContext, vipUserBean.user.avatar)
                    .transform(new CircleTransform()).into(iv_avatar);
        }
        // The first card is marked checked before the adapter is created, so the first bind
        // already draws it as selected and selectedCard matches what the user sees.
        if (!checkNull(vipUserBean.vip_cards)) {
            vipUserBean.vip_cards.get(0).isChecked = true;
            this.selectedCard = vipUserBean.vip_cards.get(0);
            rv_card.setLayoutManager(new GridLayoutManager(mContext, 3));
            VipCardAdapter cardAdapter = new VipCardAdapter(vipUserBean.vip_cards);
            cardAdapter.bindToRecyclerView(rv_card);
            cardAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> selectCard(vipUserBean,cardAdapter,baseQuickAdapter,view,i));
        }
    }

    private void selectCard(VipUserBean vipUserBean, VipCardAdapter cardAdapter, BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // All cards are cleared before the tapped one is toggled, so the toggle always ends at
        // checked and selectedCard always follows the tap. Example: card 0 is checked and card 2
        // is tapped; every flag becomes false, then card 2 flips to true and becomes selectedCard.
        // Tapping the card that is already checked clears it and flips it back, so the selection
        // stays the same.
        Iterator<VipUserBean.VipCardsBean> it = vipUserBean.vip_cards.iterator();
        while (it.hasNext()) {
            it.next().isChecked = false;
        }
        vipUserBean.vip_cards.get(i).isChecked = !vipUserBean.vip_cards.get(i).isChecked;
        // The whole list is redrawn because two items change color at once: the old selection and
        // the new one.
        cardAdapter.notifyDataSetChanged();
        if (vipUserBean.vip_cards.get(i).isChecked) {
            this.selectedCard = vipUserBean.vip_cards.get(i);
        }
    }

    private void handleError(Throwable error) throws Exception {
        RetryingObservable.handleError(error);
        // Finishing after the error is handled means a failed card load never leaves the screen
        // open with an empty grid.
        finish();
    }

    private void startPay(CommitOrdersBean commitOrdersBean) throws Exception {
        // Payment continues in another activity keyed by the new order's number; this screen is
        // not finished here.
        startActivity(PayActivityNew.createIntent(mContext, commitOrdersBean.getOrder_num(), -1));
    }

    private void setupViews() {
    }
}
