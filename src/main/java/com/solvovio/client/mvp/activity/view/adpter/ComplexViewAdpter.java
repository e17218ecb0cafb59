/*
 * Shows log entries for one target. Each row holds the sender's avatar and one colored HTML line
 * naming the sender, the targetName given at construction, and the number sent. convert passes
 * each LogBean to bindGiftLog.
 */
package com.solvovio.client.mvp.activity.view.adpter;

import android.text.Html;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.TicketLogBean;
import com.squareup.picasso.Picasso;

public class ComplexViewAdpter extends BaseQuickAdapter<TicketLogBean.LogBean,BaseViewHolder> {

    private String targetName;
    public ComplexViewAdpter(String targetName) {
        super(R.layout.complex_view);
        this.targetName = targetName;
    }

    @Override
    protected void convert(BaseViewHolder helper, TicketLogBean.LogBean item) {
        bindGiftLog(helper,item);
    }

    protected void bindGiftLog(BaseViewHolder helper, TicketLogBean.LogBean item) {

        // An empty avatar shows pdf_img directly; a failed load also shows pdf_img.
        ImageView userIcon = (ImageView) helper.getView(R.id.cv_send_gift_userIcon);
        if (item.getAvatar() != null && item.getAvatar().isEmpty()) {
            Picasso.with(mContext).cancelRequest(userIcon);
            // Cancelling first stops an earlier load for this recycled ImageView from replacing
            // the placeholder when it finishes.
            userIcon.setImageResource(R.drawable.pdf_img);
        } else {
            Picasso.with(mContext).load(item.getAvatar()).error(R.drawable.pdf_img).into(userIcon);
        }
        // The username and targetName are teal, the joining words white, and the number and its
        // unit yellow; a number of 5 shows as a yellow "5" followed by the yellow unit character.
        String html = "<font color=#39D5CB>"+item.getUsername()
                +"</font><font color=#FFFFFF>为</font><font color=#39D5CB>"+targetName
                +"</font><font color=#FFFFFF>送出了</font><font color=#FBC800>"
                +item.getNumber()+"</font> <font color=#FBC800>票</font>";
        helper.setText(R.id.tvDesc, Html.fromHtml(html));
    }

}
