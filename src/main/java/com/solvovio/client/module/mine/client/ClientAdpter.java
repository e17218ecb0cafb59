/*
 * Binds each ClientUserBean to an item_client row: a round avatar loaded by Picasso, the username,
 * the register time and the income.
 */
package com.solvovio.client.module.mine.client;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvovio.client.R;
import com.solvovio.client.base.adpter.MyBaseViewHolder;
import com.solvovio.client.bean.ClientUserBean;
import com.solvovio.client.utils.transform.CircleTransform;
import com.squareup.picasso.Picasso;

public class ClientAdpter extends BaseQuickAdapter<ClientUserBean, MyBaseViewHolder>{
    public ClientAdpter() {
        super(R.layout.item_client);
    }

    @Override
    protected void convert(MyBaseViewHolder holder, ClientUserBean item) {
        Picasso.with(mContext).load(item.getAvatar()).transform(new CircleTransform()).into((ImageView) holder.getView(R.id.ivAvatar));
        // register_time is a format string resource that takes the created_at value. The price
        // goes through %s, so any type prints in its string form.
        holder.setText(R.id.tvRegisterTime, String.format(mContext.getString(R.string.register_time), item.getCreated_at()))
                .setText(R.id.tvName,item.getUsername())
                .setText(R.id.tvIncome,String.format("￥%s元",item.getPrice()));
    }
}
