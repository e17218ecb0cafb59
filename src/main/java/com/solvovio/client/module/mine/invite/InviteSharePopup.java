/*
 * Full-screen popup that shows the chosen invitation card again and lets the user save or share
 * it. onCreate looks up the views, makes this class the listener for all six buttons, then fills
 * the card from bean, using position to pick the background. In onClick, cancel dismisses the
 * popup and the save button writes a screenshot of the card body. The four platform buttons go to
 * share, which takes a screenshot of the same body and hands the image to Umeng's ShareAction.
 * Saving and sharing both dismiss the popup afterwards.
 */
package com.solvovio.client.module.mine.invite;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.solvovio.client.R;
import com.solvovio.client.bean.InviteFriendRegisterBean;
import com.solvovio.client.utils.EmptyViewUtils;
import com.solvovio.client.utils.FontTagHandler;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

public class InviteSharePopup extends FullScreenPopupView implements View.OnClickListener {
    private ImageView bg_url;
    private TextView tv_name;
    private TextView tv_desc;
    private ImageView iv_qr_code;
    private CardView bodyView;
    private LinearLayout btn_wechat, btn_wechat_circle, btn_weibo, btn_qq, btn_losthost;
    private Button btn_cancel;
    private InviteFriendRegisterBean bean;
    /**
     * Index into the background picture list. It must be within the list's range, which holds when
     * it comes from a pager built on the same bean.
     */
    private int position;
    public InviteSharePopup(Context context, int currentPage, InviteFriendRegisterBean bean) {
        super(context);
        this.position = currentPage;
        this.bean = bean;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        bodyView = findViewById(R.id.ll_body);
        bg_url = findViewById(R.id.bg_url);
        tv_name = findViewById(R.id.tv_name);
        tv_desc = findViewById(R.id.tv_desc);
        iv_qr_code = findViewById(R.id.iv_qr_code);
        btn_wechat = findViewById(R.id.btn_wechat);
        btn_wechat_circle = findViewById(R.id.btn_wechat_circle);
        btn_weibo = findViewById(R.id.btn_weibo);
        btn_qq = findViewById(R.id.btn_qq);
        btn_losthost = findViewById(R.id.btn_losthost);
        btn_cancel = findViewById(R.id.btn_cancel);

        btn_wechat.setOnClickListener(this);
        btn_wechat_circle.setOnClickListener(this);
        btn_weibo.setOnClickListener(this);
        btn_qq.setOnClickListener(this);
        btn_losthost.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);

        // Must come after the lookups above, because setData writes into the views they assign.
        setData(bean);
    }


    /**
     * Renders the card the same way the adapter renders a page, so the popup matches the page the
     * user selected.
     */
    public void setData(InviteFriendRegisterBean bean){
        Picasso.with(getContext()).load(bean.getBackgroud_picture().get(position)).into(bg_url);
        Picasso.with(getContext()).load(bean.getTwo_qr_code()).into(iv_qr_code);
        tv_name.setText(Html.fromHtml(bean.getDesc1(), null, new FontTagHandler("myfont")));
        tv_desc.setText(Html.fromHtml(bean.getDesc2(), null, new FontTagHandler("myfont")));
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_invite_register;
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through and do nothing.
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_losthost:
                // The returned file is ignored here; the toast and dismissal happen whatever the
                // capture produced.
                EmptyViewUtils.captureToFile(getContext(), bodyView);
                Toast.makeText(getContext(), "保存成功", Toast.LENGTH_SHORT).show();
                dismiss();
                break;
            case R.id.btn_qq:
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.btn_wechat:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.btn_wechat_circle:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.btn_weibo:
                share(SHARE_MEDIA.SINA);
                break;
        }
    }

    /**
     * Captures bodyView when the button is clicked, so the shared image is the card as rendered,
     * not the raw picture URLs.
     */
    private void share(SHARE_MEDIA platform) {
        File file = EmptyViewUtils.captureToFile(getContext(), bodyView);
        // The same file serves as both the image and its thumbnail.
        UMImage image = new UMImage(getContext(), file);
        image.setThumb(new UMImage(getContext(), file));
        // The context is cast to Activity, so the popup must be built with an Activity context or
        // this throws ClassCastException.
        new ShareAction((Activity) getContext()).withMedia(image)
                .setPlatform(platform)
                .share();
        // Dismisses right after starting the share instead of waiting for a result callback.
        dismiss();
    }
}
