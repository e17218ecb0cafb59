/*
 * Keeps the latest gifts sent in a live room and shows each one as a row with the sender's avatar
 * and name and the gift's name and picture. addGift appends the new gift; once there are more than
 * MAX_SHOWN, it drops the oldest, so at most three stay. Rows skip the sender or gift views when
 * that part of the message is missing.
 */
package com.solvovio.client.module.living;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvovio.client.R;
import com.solvovio.client.bean.LivingBean;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.CircleTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * The gifts sent in a live room, newest last; at most MAX_SHOWN stay on screen.
 */
public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.Holder> {
    static final int MAX_SHOWN = 3;
    private final Context context;
    private final List<LivingBean> gifts = new ArrayList<>();

    public GiftAdapter(Context context) {
        this.context = context;
    }

    public void addGift(LivingBean bean) {
        gifts.add(bean);
        notifyItemInserted(gifts.size() - 1);
        // The insert is notified before the removal, so the adapter sees the indexes as they stand
        // at each step. Example: with 3 gifts, a fourth goes in at index 3, then index 0 is
        // removed, leaving the newest three at 0 to 2.
        if (gifts.size() > MAX_SHOWN) {
            gifts.remove(0);
            notifyItemRemoved(0);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_living_gift, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        LivingBean bean = gifts.get(position);
        // A message without user or gift data leaves that pair of views untouched.
        if (bean.getLivingUserBean() != null) {
            holder.tv_name.setText(bean.getLivingUserBean().getUsername());
            // The avatar is cropped to a circle; the gift picture is loaded as is.
            ImageLoader.load(context, bean.getLivingUserBean().getAvatar()).transform(new CircleTransform()).into(holder.iv_avatar);
        }
        if (bean.getLivingGiftBean() != null) {
            holder.tv_gift.setText("送出" + bean.getLivingGiftBean().getGift_name());
            ImageLoader.load(context, bean.getLivingGiftBean().getGift_pic()).into(holder.iv_gift);
        }
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    /**
     * Looks up the four row views once per holder so binding does not search for them again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        ImageView iv_avatar;
        TextView tv_name;
        TextView tv_gift;
        ImageView iv_gift;

        Holder(View view) {
            super(view);
            iv_avatar = view.findViewById(R.id.iv_avatar);
            tv_name = view.findViewById(R.id.tv_name);
            tv_gift = view.findViewById(R.id.tv_gift);
            iv_gift = view.findViewById(R.id.iv_gift);
        }
    }
}
