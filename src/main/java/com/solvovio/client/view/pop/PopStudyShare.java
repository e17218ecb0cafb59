/*
 * Shows a shareable study summary card and lets the user share or save it as an image. The
 * constructor fills avatar, QR code, name, text, date and three counters from share_info. The
 * share button captures ll_body to a file and sends it through a ShareAction to the WEIXIN
 * platform; save captures the same view and shows a toast with a storage path; the close icon
 * dismisses.
 */
package com.solvovio.client.view.pop;

import android.app.Activity;
import android.os.Environment;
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
import com.solvovio.client.bean.StudyPlanBean;
import com.solvovio.client.utils.EmptyViewUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.CircleTransform;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

public class PopStudyShare extends PopBase {

    @BindView(R.id.iv_qr_code)
    ImageView iv_qr_code;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_learn_days)
    TextView tv_learn_days;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.tv_daily_num)
    TextView tv_daily_num;
    @BindView(R.id.ll_body)
    LinearLayout ll_body;

    public PopStudyShare(Activity context, StudyPlanBean.ShareInfo share_info) {
        super(context);
        // share_info must be non-null; the avatar is cropped to a circle by CircleTransform.
        ImageLoader.load(mContext, share_info.avatar).transform(new CircleTransform()).into(iv_avatar);
        ImageLoader.load(mContext, share_info.qr_code_url).into(iv_qr_code);
        tv_user_name.setText(share_info.user_name);
        tv_text.setText(share_info.text);
        tv_date.setText(share_info.date_text);
        // Appending an empty string turns the int into a CharSequence; setText(int) would treat it
        // as a string resource id.
        tv_complete.setText(share_info.completed_num + "");
        tv_daily_num.setText(share_info.daily_num + "");
        tv_learn_days.setText(share_info.learning_days + "");
    }

    @Override
    public View initView() {
        return LayoutInflater.from(mContext).inflate(R.layout.pop_study_share, null);
    }

    @OnClick({R.id.iv_close,R.id.tv_share_save, R.id.tv_share_wechat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_share_wechat:
                // The capture is taken at tap time, so the image reflects what ll_body shows at
                // that moment.
                File file = EmptyViewUtils.captureToFile(mContext, ll_body);
                UMImage image = new UMImage(mContext, file);//本地文件
                new ShareAction(mContext)
                        .withMedia(image)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .share();
                break;

            case R.id.tv_share_save:
                EmptyViewUtils.captureToFile(mContext,ll_body);
                // The toast path is built here from the external storage root, not from the file
                // returned by captureToFile, which is discarded.
                Toast.makeText(mContext, "已保存至" + Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "fxyy 目录下", Toast.LENGTH_SHORT).show();
                break;

            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
