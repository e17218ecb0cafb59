/*
 * Shows top-level work comments with their replies nested underneath. For each comment,
 * bindComment loads a round avatar with Picasso and fills in name, content and time. A tap on the
 * avatar posts a CommentEvent with the comment's id and username on the default EventBus. When the
 * comment has replies, collectChildren flattens the whole reply tree into one list. A new
 * CommentChildAdapter then shows that list inside the row's ll_reply RecyclerView, with every
 * reply prefixed by the top-level commenter's name.
 */
package com.solvovio.client.mvp.activity.view.adpter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.WorksCommentBean;
import com.solvovio.client.event.CommentEvent;
import com.solvovio.client.utils.transform.CircleTransform;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<WorksCommentBean,BaseViewHolder> {

    public CommentAdapter() {
        super(R.layout.item_works_comment_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, WorksCommentBean item) {
        bindComment(holder,item);
    }

    protected void bindComment(BaseViewHolder holder, WorksCommentBean bean) {
        // An empty or null avatar falls back to the launcher icon; pdf_img appears only when a
        // load fails.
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
        holder.setText(R.id.tv_name, bean.getUsername())
                .setText(R.id.tv_content, bean.getContent())
                .setText(R.id.tv_time, bean.getCreated_at())
                .setOnClickListener(R.id.iv_avatar, view -> postAvatarEvent(bean,view));

        // BaseViewHolder.setGone shows the view when passed true and sets it GONE when passed
        // false, so the reply list is visible only for comments that have replies.
        if (bean.getChild() != null && !bean.getChild().isEmpty()) {
            holder.setGone(R.id.ll_reply,true);
            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.ll_reply);
            // A fresh list and adapter are built on every bind, so a recycled row never shows the
            // replies of the comment it held before.
            List<WorksCommentBean> replyList = new ArrayList<>();
            collectChildren(replyList, bean);
            // replyTo is always the top-level commenter, even for replies to replies.
            CommentChildAdapter adapter = new CommentChildAdapter(bean.getUsername());
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
            adapter.setNewData(replyList);
        } else {
            holder.setGone(R.id.ll_reply,false);
        }
    }

    private static void postAvatarEvent(WorksCommentBean itemData,View v){
        // The id is concatenated into a String, so the event receives it as text.
        EventBus.getDefault().post(new CommentEvent(itemData.getId()+"",itemData.getUsername()));
    }

    private boolean hasChildren(WorksCommentBean comment) {
        return comment.getChild() != null && !comment.getChild().isEmpty();
    }

    // Flattens the nested replies depth-first into the given list.
    private void collectChildren(List<WorksCommentBean> childrenResult, WorksCommentBean father) {
        // Each reply is copied into a new bean with only six fields set, leaving its children
        // unset. Its own subtree is then added before its next sibling. Example: A with replies B
        // and D, where B has reply C, yields B, C, D.
        if (hasChildren(father)) {
            for (WorksCommentBean child : father.getChild()) {
                WorksCommentBean temp = new WorksCommentBean();
                temp.setId(child.getId());
                temp.setAvatar(child.getAvatar());
                temp.setContent(child.getContent());
                temp.setCreated_at(child.getCreated_at());
                temp.setUsername(child.getUsername());
                temp.setParent_id(child.getParent_id());
                childrenResult.add(temp);
                collectChildren(childrenResult, child);
            }
        }
    }
}
