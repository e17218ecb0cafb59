/*
 * Shows a full-width list popup in a card layout with an optional title and a close view, dimming
 * the host activity while open. The constructor inflates and binds the layout, allows dismissal by
 * touching outside, resizes for the soft keyboard and prepares the list. A caller supplies an
 * adapter through setAdapter. showAbove, showBottom and showAsDropDown then each refresh that
 * adapter before showing. Only the two bottom-anchored shows call popOutShadow, whose dismiss
 * listener restores the window and calls the optional CloseListener.
 */
package com.solvovio.client.view.pop;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvovio.client.R;
import com.solvovio.client.view.SheetItemDecoration;

public class PopRecycleViewCard extends PopupWindow {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tv_title;

    View view;
    Activity mContext;
    BaseQuickAdapter myAdapter;

    public PopRecycleViewCard(Activity context,String title) {
        mContext = context;
        // The layout is inflated with no parent, so width and height come from the setters below
        // rather than from the root's layout params.
        view = LayoutInflater.from(context).inflate(R.layout.pop_recycleview_card, null, false);
        setContentView(view);
        ButterKnife.bind(this,view);
        // The title is made visible only for a non-empty string; otherwise it keeps the layout's
        // visibility.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);

        //获取焦点
        setFocusable(true);

        // Giving the window a background, together with setOutsideTouchable, lets a tap outside
        // the content dismiss the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        //键盘顶起
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //初始化视图
        initView();
    }

    /**
     * Keeps the adapter for the refreshes done by each show method and attaches it to the list;
     * call it before showing.
     */
    public void setAdapter(BaseQuickAdapter baseQuickAdapter) {
        myAdapter = baseQuickAdapter;
        myAdapter.bindToRecyclerView(recyclerView);
    }

    public void setOnCloseListenr(CloseListener closeListenr) {
        closeListener = closeListenr;
    }

    /**
     * 视图初始化
     */
    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SheetItemDecoration(mContext));
    }


    /**
     * 显示
     *
     * @param view
     */
    public void showAbove(View view) {
        // A null anchor skips showing, since its height is the vertical offset.
        if (view == null) {
            return;
        }
        if (myAdapter != null) {
            myAdapter.notifyDataSetChanged();
        }
        // Gravity.BOTTOM makes the y offset count up from the window bottom, so the popup sits
        // directly above an anchor of that height, for example 150 px up for a 150 px bar.
        showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, view.getHeight());
        popOutShadow();
    }

    public void showBottom() {
        if (myAdapter != null) {
            myAdapter.notifyDataSetChanged();
        }
        showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popOutShadow();
    }

    /**
     * The close view dismisses the popup, which runs the dismiss listener set in popOutShadow if
     * one was installed.
     */
    @OnClick({R.id.v_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.v_close:
                dismiss();
                break;
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (myAdapter != null) {
            myAdapter.notifyDataSetChanged();
        }
        // On API 24 and later the height is fixed to the space below the anchor: 2000 px of screen
        // height minus a visible bottom of 600 px gives 1400 px. That height persists for later
        // shows, and no dimming is applied here.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }


    /**
     * 弹出阴影方法
     */
    private void popOutShadow() {
        WindowManager.LayoutParams params = mContext.getWindow().getAttributes();

        //设置背景颜色变暗
        params.alpha = 0.7f;
        // Sets the activity window to 0.7 alpha so the screen behind the popup fades.
        mContext.getWindow().setAttributes(params);
        //关闭事件
        setOnDismissListener(() -> {

            WindowManager.LayoutParams params1 = mContext.getWindow().getAttributes();
            params1.alpha = 1f;
            mContext.getWindow().setAttributes(params1);
            if (closeListener != null) closeListener.onClose();
        });

    }


    CloseListener closeListener;

    public interface CloseListener {
        void onClose();
    }

    public interface ItemClickListener {
        void onClick(Object o);
    }


}
