/*
 * Share card popup that loads share data from the server into avatar, background, card and QR
 * images and their texts, and builds one styled content line. The request starts in the
 * constructor right after PopBase setup. Save captures ll_body to a file, and the WEIXIN button
 * captures it again and sends that file through the Umeng ShareAction.
 */
package com.solvovio.client.view.pop;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.view.PopBase;
import com.solvovio.client.bean.MineShareInfo;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.utils.EmptyViewUtils;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

/**
 * Des：支持一行多种字体与颜色的分享
 */

public class PopMineShare extends PopBase {

    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;

    @BindView(R.id.tv_username)
    TextView tv_username;

    @BindView(R.id.iv_bg)
    ImageView iv_bg;

    @BindView(R.id.iv_card)
    ImageView iv_card;

    @BindView(R.id.tv_content)
    TextView tv_content;

    @BindView(R.id.tv_join)
    TextView tv_join;

    @BindView(R.id.tv_scan)
    TextView tv_scan;

    @BindView(R.id.iv_qr_code)
    ImageView iv_qr_code;

    @BindView(R.id.ll_body)
    LinearLayout ll_body;


    public PopMineShare(Activity context) {
        super(context);
        initData();
    }

    private void initData() {
        new RetryingObservable<>(ApiClient.create(UserAPIService.class).getPictureData())
                .subscribe(info -> {
                    // Without picture_data nothing is filled, and the views keep their layout
                    // defaults.
                    if (info.picture_data == null) return;
                    MineShareInfo.ShareData data = info.picture_data;
                    ImageLoader.load(mContext, data.avatar).transform(new CircleTransform()).into(iv_avatar);
                    ImageLoader.load(mContext, data.bg_url).into(iv_bg);
                    ImageLoader.load(mContext, data.picture).into(iv_card);
                    // jump_url is loaded as an image into the QR code view.
                    ImageLoader.load(mContext, data.jump_url).into(iv_qr_code);
                    tv_username.setText(data.user_name);
                    tv_join.setText(data.join_text);
                    tv_scan.setText(data.scan_text);

                    // ios_data holds the pieces of one line; when it is null, tv_content is left
                    // unchanged.
                    if (data.ios_data != null) {
                        String content = "";
                        // The first pass joins the texts and records each piece's [indexStart,
                        // indexEnd) range. For example, the pieces "Join " and "now" give 0–5 and
                        // 5–8 in "Join now".
                        for (MineShareInfo.Item item : data.ios_data) {
                            item.indexStart = content.length();
                            content += item.text;
                            item.indexEnd = content.length();
                        }

                        Spannable spannable = new SpannableStringBuilder(content);
                        for (MineShareInfo.Item item : data.ios_data) {
                            // font_size is a decimal string cut to an int, so "15.8" becomes 15
                            // sp; a null or non-numeric value throws.
                            int size = (int) Float.parseFloat(item.font_size);
                            spannable.setSpan(
                                    new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, size)),
                                    item.indexStart, item.indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // color is stored without the leading hash, so "FF3300" becomes
                            // "#FF3300"; a value Color.parseColor cannot read throws
                            // IllegalArgumentException.
                            spannable.setSpan(
                                    new ForegroundColorSpan(Color.parseColor("#" + item.color)),
                                    item.indexStart, item.indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        tv_content.setText(spannable);
                    }
                });
    }

    @Override
    public View initView() {
        return LayoutInflater.from(mContext).inflate(R.layout.pop_mine_share, null);
    }

    @OnClick({R.id.ibtn_close, R.id.tv_save, R.id.tv_weixin})
    public void onClick(View view) {
        // Close only dismisses; save and share leave the popup open.
        switch (view.getId()) {
            case R.id.ibtn_close:
                dismiss();
                break;
            case R.id.tv_save://保存到本地
                EmptyViewUtils.captureToFile(mContext, ll_body);
                Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_weixin:
                // Each share captures ll_body anew into a file, which becomes the UMImage sent to
                // the WEIXIN platform.
                File filen = EmptyViewUtils.captureToFile(mContext, ll_body);
                UMImage image = new UMImage(mContext, filen);
                new ShareAction(mContext).withMedia(image).setPlatform(SHARE_MEDIA.WEIXIN).share();
                break;
        }
    }
}
