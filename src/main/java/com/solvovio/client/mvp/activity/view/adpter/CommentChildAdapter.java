/*
 * Shows the flattened replies under one top-level comment. Each row gets a round avatar, the
 * replier's name and time, and a content line built as HTML: a fixed prefix, the replyTo name in
 * the accent color, then the reply text. Tapping the avatar posts the same kind of CommentEvent as
 * the parent list, with the reply's id and username.
 */
package com.solvovio.client.mvp.activity.view.adpter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.WorksCommentBean;
import com.solvovio.client.event.CommentEvent;
import com.solvovio.client.utils.transform.CircleTransform;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

public class CommentChildAdapter extends BaseQuickAdapter<WorksCommentBean,BaseViewHolder> {
    /**
     * Set once in the constructor and shown in every row of this adapter.
     */
    private String replyTo;

    @Override
    protected void convert(BaseViewHolder holder, WorksCommentBean item) {
        bindChildComment(holder,item);
    }

    public CommentChildAdapter(String replyTo) {
        super(R.layout.item_works_comment_child);
        this.replyTo = replyTo;
    }


    protected void bindChildComment(BaseViewHolder holder, WorksCommentBean bean) {
        // An empty or null avatar falls back to the launcher icon; pdf_img shows only when a load
        // fails.
        if (!TextUtils.isEmpty(bean.getAvatar())) {
            Picasso.with(mContext)
                    .load(bean.getAvatar())
                    .fit().centerCrop().error(R.drawable.pdf_img)
                    .transform(new CircleTransform())
                    .into((ImageView) holder.getView(R.id.iv_avatar));
        } else {
            Picasso.with(mContext)
                    .load(R.mipmap.ic_launcher)
                    .fit().centerCrop().error(R.drawable.pdf_img)
                    .transform(new CircleTransform())
                    .into((ImageView) holder.getView(R.id.iv_avatar));
        }
        // The reply text is HTML-encoded so any tags in it show literally. Its newlines become <br
        // /> because Html.fromHtml collapses raw line breaks; for example "a<b\nc" becomes
        // "a&lt;b<br />c".
        String content = "回复<font color='#00c7b9'>" + replyTo + "</font>： " + TextUtils.htmlEncode(bean.getContent()).replace("\n", "<br />");
        holder.setText(R.id.tv_name, bean.getUsername())
                .setText(R.id.tv_content, Html.fromHtml(content))
                .setText(R.id.tv_time, bean.getCreated_at())
                .setOnClickListener(R.id.iv_avatar, view -> postAvatarEvent(bean,view));
    }


    private static void postAvatarEvent(WorksCommentBean itemData,View v){
        EventBus.getDefault().post(new CommentEvent(itemData.getId()+"",itemData.getUsername()));
    }


}
