/*
 * Shows one actor's avatar, name, role and description in a full-width popup and dims the host
 * activity while it is open. The constructor inflates the layout, binds the views through
 * ButterKnife and fills them at once, so the bean must already hold its data. show places the
 * popup under an anchor or, with no anchor, at the bottom of the activity window. It then lowers
 * the window's alpha, and the dismiss listener set there restores it.
 */
package com.solvovio.client.view;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.bean.VideoBean;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.utils.ImageLoader;

/**
 * 演员信息pop
 */

public class PopActorInfo extends PopupWindow {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_desc)
    TextView tv_desc;

    private Activity mContext;

    View view;

    public PopActorInfo(Activity context, VideoBean.ActorsBean bean) {
        mContext = context;

        view = LayoutInflater.from(mContext).inflate(R.layout.pop_actor_info, null,
                false);
        setContentView(view);
        // Binding must come before initData, which writes to the bound fields.
        ButterKnife.bind(this, view);

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the popup receives key input such as Back.
        setFocusable(true);

        initData(bean);
    }

    private void initData(VideoBean.ActorsBean bean) {
        // The avatar goes through ImageLoader with a circular crop into the bound ImageView.
        ImageLoader.load(mContext, bean.avatar)
                .transform(new CircleTransform())
                .into(avatar);
        tv_name.setText(bean.name);
        tv_type.setText(bean.role);
        tv_desc.setText(bean.actor_desc);
    }

    @OnClick({R.id.iv_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public void show(View parent){
        if (parent != null) {
            showAsDropDown(parent);
        } else {
            showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
        //显示PopupWindow
        popOutShadow();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // From API 24 the height is set to the room under the anchor: screen height minus the
        // anchor's visible bottom edge, for example 1920 - 400 = 1520 px. This replaces the
        // WRAP_CONTENT height set in the constructor.
        if (Build.VERSION.SDK_INT >= 24){
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }
    /**
     * 设置蒙层
     */
    private void popOutShadow() {
        WindowManager.LayoutParams wl = mContext.getWindow().getAttributes();
        // Makes the whole activity window partly transparent behind the popup.
        wl.alpha = 0.7f;
        mContext.getWindow().setAttributes(wl);
        //添加pop窗口关闭事件
        setOnDismissListener(() -> {
            WindowManager.LayoutParams wl1 = mContext.getWindow().getAttributes();
            wl1.alpha = 1f;
            mContext.getWindow().setAttributes(wl1);
        });
    }
}
