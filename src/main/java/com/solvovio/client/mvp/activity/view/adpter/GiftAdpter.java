/*
 * Shows one gift record per row of item_gift3: the sender's avatar, or the launcher icon when it
 * is empty, the sender's name, the gift icon and two count labels. For number 3 and title "Rose",
 * tvGiftNum reads "3个Rose" and tvNum reads "X 3".
 */
package com.solvovio.client.mvp.activity.view.adpter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.GiftItemBean;
import com.squareup.picasso.Picasso;

public class GiftAdpter extends BaseQuickAdapter<GiftItemBean,BaseViewHolder> {

    public GiftAdpter() {
        super(R.layout.item_gift3);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftItemBean item) {
        bindGift(helper,item);
    }

    protected void bindGift(BaseViewHolder helper, GiftItemBean item) {
        ImageView ivUserIcon = (ImageView) helper.getView(R.id.cv_send_gift_userIcon);
        if (!TextUtils.isEmpty(item.getAvatar())) {
            Picasso.with(mContext).load(item.getAvatar()).error(R.drawable.pdf_img).into(ivUserIcon);
        } else {
            Picasso.with(mContext).load(R.mipmap.ic_launcher).error(R.drawable.pdf_img).into(ivUserIcon);
        }
        helper.setText(R.id.tvName,item.getUsername()).setText(R.id.tvGiftNum,item.getNumber()+"个"+item.getTitle())
                .setText(R.id.tvNum,"X "+item.getNumber());
        // The gift icon has no empty check; a failed load shows pdf_img.
        Picasso.with(mContext).load(item.getIcon()).error(R.drawable.pdf_img).into((ImageView) helper.getView(R.id.iv_gift));

    }

}
