/*
 * Shows the user's VIP status and the VIP cards they can buy. Each time the screen resumes,
 * loadVipCards fetches the data, fills the avatar, name and status header, and hands the card list
 * to addVipCards, which rebuilds one view per card. A card's buy button creates an order for that
 * card and opens the payment screen with the returned order number.
 */
package com.solvovio.client.module.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.solvovio.client.R;
import com.solvovio.client.bean.VipUserBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.organization_v2.PayActivityNew;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.CommonApi;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.utils.ImageLoader;

import java.util.List;

public class VipActivity extends BaseActivity {

    @BindView(R.id.root_vip)
    LinearLayout rootVip;
    @BindView(R.id.iv_vip_avatar)
    ImageView iv_vip_avatar;
    @BindView(R.id.tv_user)
    TextView tv_user;
    @BindView(R.id.tv_desc)
    TextView tv_desc;

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        setTitle(getString(R.string.pay_12));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate refreshes the status and cards whenever the
        // user comes back, for example from the payment screen.
        loadVipCards();
    }


    private void loadVipCards() {
        // The loading indicator is hidden only in the success callback below.
        showLoading();
        new RetryingObservable<>(ApiClient.create(UserAPIService.class).getPurchasableVipCards())
                .subscribe(data -> {
                    hideLoading();
                    tv_user.setText(data.user.username);
                    tv_desc.setText(data.user.vip_status_text);
                    // The avatar is drawn through a circle transform into the header image view.
                    ImageLoader.load(activity, data.user.avatar).transform(new CircleTransform()).into(iv_vip_avatar);
                    addVipCards(data.vip_cards);
                });
    }

    private void addVipCards(List<VipUserBean.VipCardsBean> data) {
        // Clearing first matters because every resume reloads; without it each return to the
        // screen would append a second copy of the cards.
        rootVip.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            VipUserBean.VipCardsBean vipCardsBean = data.get(i);
            final View vipCard = LayoutInflater.from(activity).inflate(R.layout.item_vip, null);
            ((TextView) vipCard.findViewById(R.id.tv_title)).setText(vipCardsBean.title);
            ((TextView) vipCard.findViewById(R.id.tv_card_price)).setText(vipCardsBean.card_price);
            ((TextView) vipCard.findViewById(R.id.tv_good_unit)).setText(vipCardsBean.good_unit);
            ((TextView) vipCard.findViewById(R.id.tv_title)).setText(vipCardsBean.title + vipCardsBean.card_price + vipCardsBean.good_unit);
            ((TextView) vipCard.findViewById(R.id.tv_desc)).setText(vipCardsBean.card_desc);
            // Each lambda captures its own iteration's card, so a buy button always orders the
            // card it was drawn with.
            vipCard.findViewById(R.id.btn_buy).setOnClickListener(v -> {
                showLoading();
                new RetryingObservable<>(ApiClient.create(CommonApi.class).addOrder(vipCardsBean.order_type, vipCardsBean.goods_id, vipCardsBean.model_id))
                        .subscribe(bean -> {
                            hideLoading();
                            // The order number comes from the addOrder response, so the payment
                            // screen opens only after the order exists.
                            startActivity(PayActivityNew.createIntent(activity, bean.getOrder_num(), -1));
                        });
            });
            // Cards are added in the order the server returned them.
            rootVip.addView(vipCard);
        }


    }


}
