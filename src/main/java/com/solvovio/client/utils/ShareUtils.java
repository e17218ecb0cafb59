package com.solvovio.client.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvovio.client.bean.ShareInfoBean;
import com.solvovio.client.view.PopShare;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Sharing a page or a picture through Umeng share: a panel at the bottom of the screen offers the
 * platforms, and the chosen one gets the media.
 */
public class ShareUtils {

    private static final String[] PLATFORM_NAMES = {"微信", "朋友圈", "QQ", "微博"};
    private static final SHARE_MEDIA[] PLATFORMS = {
            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA};

    /**
     * Told when the platform reports the share as done. The Umeng stand-in reports no result
     * (every share ends as cancelled), so with it this is never called.
     */
    public interface ShareListener {
        void onShare();
    }

    /** Shares the page, with the panel over the whole screen of the context's activity. */
    public static void share(Context context, ShareInfoBean info) {
        Activity activity = findActivity(context);
        share(context, activity.getWindow().getDecorView(), info, null);
    }

    /** Shares the page, with the panel at the bottom of the anchor's window. */
    public static void share(Context context, View anchor, ShareInfoBean info) {
        share(context, anchor, info, null);
    }

    /** Shares the page given by its parts (see {@link ShareInfoBean}). */
    public static void share(Context context, View anchor, String img, String url, String title, String desc) {
        ShareInfoBean info = new ShareInfoBean();
        info.img = img;
        info.url = url;
        info.title = title;
        info.desc = desc;
        info.can_share = 1;
        share(context, anchor, info, null);
    }

    /**
     * Shares the page. The stand-in's media is a picture only (no web link or picture url), so
     * the page goes as the app's icon carrying the title and description.
     */
    public static void share(Context context, View anchor, ShareInfoBean info, ShareListener listener) {
        if (info == null) {
            return;
        }
        Activity activity = findActivity(context);
        UMImage image = new UMImage(activity, activity.getApplicationInfo().icon);
        image.setTitle(TextUtils.isEmpty(info.title) ? "" : info.title);
        image.setDescription(TextUtils.isEmpty(info.desc) ? "" : info.desc);
        share(activity, anchor, image, listener);
    }

    /** Shares the picture (e.g. a capture of the screen). */
    public static void share(Context context, View anchor, UMImage image, ShareListener listener) {
        Activity activity = findActivity(context);
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.HORIZONTAL);
        panel.setBackgroundColor(Color.WHITE);
        int padding = DensityUtils.dp2px(activity, 20);
        panel.setPadding(0, padding, 0, padding);

        PopShare popup = new PopShare(activity, panel, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);

        for (int i = 0; i < PLATFORMS.length; i++) {
            final SHARE_MEDIA platform = PLATFORMS[i];
            TextView item = new TextView(activity);
            item.setText(PLATFORM_NAMES[i]);
            item.setGravity(Gravity.CENTER);
            item.setTextColor(Color.DKGRAY);
            item.setOnClickListener(v -> {
                popup.dismiss();
                new ShareAction(activity).withMedia(image).setPlatform(platform).share();
            });
            panel.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalArgumentException("Sharing needs an Activity context");
    }
}
