/*
 * Binds each CommentEntity into an item_comment_list row: a round avatar loaded by Picasso, name,
 * content, time and a star bar. When a reply is present it also fills a reply block with its own
 * content, time and stars.
 */
package com.solvovio.client.module.common.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.CommentEntity;
import com.solvovio.client.utils.EmptyViewUtils;
import com.solvovio.client.utils.transform.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * adapter 评论列表
 */

public class CommentAdapter extends BaseQuickAdapter<CommentEntity, BaseViewHolder> {

    public CommentAdapter(List<CommentEntity> data) {
        super(R.layout.item_comment_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentEntity item) {
        fillData(helper, item);
    }

    protected void fillData(BaseViewHolder helper, CommentEntity item) {
        // fit() sizes the image to the view and centerCrop fills it before CircleTransform runs.
        Picasso.with(mContext).load(item.avatar).fit().centerCrop().transform(new CircleTransform()).into((ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name, item.username)
                .setText(R.id.tv_content, item.content)
                .setText(R.id.tv_time, item.getTime());
        // The false flag is passed the same way for the comment stars and the reply stars.
        EmptyViewUtils.setStars(mContext, helper.getView(R.id.ll_stars), item.star, false);
        // The reply block is hidden for a null reply, and its fields are filled only when one
        // exists, so views recycled from a row with a reply keep stale text while hidden.
        helper.setGone(R.id.ll_reply, item.reply != null);
        if (item.reply != null) {
            helper.setText(R.id.tv_reply_content, item.reply.content)
                    .setText(R.id.tv_reply_time, item.reply.getTime());
            EmptyViewUtils.setStars(mContext, helper.getView(R.id.ll_reply_star), item.reply.star, false);
        }
    }

}
