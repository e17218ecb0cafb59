/*
 * Popup that shows gifts in a horizontal row together with the text returned by getBalance. The
 * constructor inflates the layout, binds the views and turns each Bean.LivingGift into a
 * LivingBean plus a parallel gift id entry. It then attaches GiftListAdapter and requests the
 * balance. The adapter reads livingLists and gifIdLists at the same position, so both must keep
 * the length and order of mLists. Item taps go to the listener set by setOnGiftClickListener, and
 * a tap on tv_money opens AccountNewActivity.
 */
package com.solvovio.client.view.pop;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.bean.Bean;
import com.solvovio.client.bean.LivingBean;
import com.solvovio.client.bean.LivingGiftBean;
import com.solvovio.client.bean.LivingUserBean;
import com.solvovio.client.module.mine.account.AccountNewActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.network.RetryingObservable;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PopLivingGiftLists extends PopupWindow {

    /**
     * Type tag put on every LivingBean built in the constructor.
     */
    private static final String TYPE_LIVING_GIFT = "100";
    private Context mContext;
    /**
     * livingLists and gifIdLists are filled together in the constructor with one entry per gift,
     * so index i in each belongs to mLists[i].
     */
    ArrayList<LivingBean> livingLists = new ArrayList<>();
    List<Integer> gifIdLists = new ArrayList<>();
    ArrayList<Bean.LivingGift> mLists;
    OnGiftClickListener mListener;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public PopLivingGiftLists(Context context, ArrayList<Bean.LivingGift> lists) {
        mContext = context;
        this.mLists = lists;
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_gift_popu, null);
        setContentView(view);
        // Binding must come before the use of recyclerView and tv_money below; until then both
        // fields are null.
        ButterKnife.bind(this, view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.popup_anim_style);//利用动画资源 style设置弹出动画
        // A PopupWindow needs a background for outside touches to dismiss it on older platform
        // versions.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        for (Bean.LivingGift giftItem : mLists) {
            // gift_id must parse as an int; a value such as "12a" throws NumberFormatException and
            // the popup is never built.
            gifIdLists.add(Integer.parseInt(giftItem.gift_id));
            LivingBean mLivingBean = new LivingBean();
            mLivingBean.setType(TYPE_LIVING_GIFT);
            // Every entry carries the current name and avatar from App.user.
            mLivingBean.setLivingUserBean(new LivingUserBean(App.user.getUsername(), App.user.getAvatar()));
            mLivingBean.setLivingGiftBean(new LivingGiftBean(giftItem.gift_name, giftItem.gift_pic, giftItem.gift_price));
            livingLists.add(mLivingBean);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(new GiftListAdapter());
        updateMoney();
    }

    public void show(View parent) {
        // Anchors the popup at the bottom of the parent's window with no offset.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @OnClick(R.id.tv_money)
    public void OnClick() {
        mContext.startActivity(new Intent(mContext, AccountNewActivity.class));
    }

    class GiftListAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_gift, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            LivingBean mLivingBean = livingLists.get(position);
            Picasso.with(mContext).load(mLivingBean.getLivingGiftBean().getGift_pic()).into(holder.ivIcon);
            holder.tvTitle.setText(mLivingBean.getLivingGiftBean().getGift_name());
            holder.tvPrice.setText("¥ " + mLivingBean.getLivingGiftBean().getGift_quantity());
            // The listener receives the LivingBean, its position and the gift id at that same
            // position; for example, the third gift gives position 2 and gifIdLists.get(2).
            // mListener is read at click time, so it can be set after the popup is built.
            holder.itemView.setOnClickListener(view -> {
                mListener.onGiftClick(mLivingBean, position, gifIdLists.get(position));
            });
        }

        @Override
        public int getItemCount() {
            // mLists has the same size as livingLists because the constructor adds one LivingBean
            // per gift.
            return mLists.size();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 礼物弹框item点击事件
     */
    public void setOnGiftClickListener(OnGiftClickListener listener) {
        this.mListener = listener;
    }

    public interface OnGiftClickListener {
        void onGiftClick(LivingBean livingBean, int position, int id);
    }

    public void updateMoney() {
        // Whatever the request emits is written straight into tv_money.
        new RetryingObservable<>(ApiClient.create(UserAPIService.class).getBalance())
                .subscribe(t -> tv_money.setText(t));
    }

    /**
     * Runs the same balance request, but on success it shows the money argument instead of the
     * returned value, so the text changes only after the request completes.
     */
    public void setResidueMoney(String money) {
        new RetryingObservable<>(ApiClient.create(UserAPIService.class).getBalance())
                .subscribe(t -> tv_money.setText(money));
    }
}
