/*
 * Shows a full-width popup holding a RecyclerView list, with an optional title bar and a close
 * button, and dims the host activity while it is open. The constructor inflates and binds the
 * layout and prepares the list. The caller then passes an adapter through setAdapter before
 * calling showAbove or showBottom. Both show methods refresh the adapter, anchor the popup to the
 * bottom of the activity's decor view and call popOutShadow. popOutShadow's dismiss listener
 * restores the window and calls the optional CloseListener.
 */
package com.solvovio.client.view.pop;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvovio.client.R;
import com.solvovio.client.view.SheetItemDecoration;

public class PopRecycleView extends PopupWindow {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ibtn_close)
    ImageButton ibtn_close;

    View view;
    Activity mContext;
    BaseQuickAdapter myAdapter;

    public PopRecycleView(Activity context, String title) {
        mContext = context;
        // The layout is inflated with a null parent, so the root's layout params are ignored; the
        // popup's size comes from setWidth and setHeight below.
        view = LayoutInflater.from(context).inflate(R.layout.pop_recycleview, null, false);
        setContentView(view);
        ButterKnife.bind(this,view);
        // The title bar is shown only for a non-empty title; a null or empty title leaves it as
        // the layout declares.
        if (!TextUtils.isEmpty(title)){
            rl_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        ibtn_close.setOnClickListener(v -> dismiss());

        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);

        //获取焦点
        setFocusable(true);
        //初始化视图
        initView();
    }

    /**
     * Stores the adapter so later shows can refresh it, and attaches it to the list. It must be
     * called before the list can show rows.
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
        // A null anchor returns without showing, because its height is needed as the offset.
        if (view == null) {
            return;
        }
        if (myAdapter != null) {
            myAdapter.notifyDataSetChanged();
        }
        // With Gravity.BOTTOM the y value lifts the popup from the window bottom. An anchor 120 px
        // tall puts the popup's bottom edge 120 px up, just above the anchor.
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


    @Override
    public void showAsDropDown(View anchor) {
        // From API 24 on, the height becomes the screen space below the anchor's visible bottom:
        // 1920 px of screen with an anchor ending at 400 px gives 1520 px. The height stays set
        // for later shows, and this path neither refreshes the adapter nor dims.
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
        // Lowering alpha on the activity's own window attributes makes the whole activity behind
        // the popup translucent.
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
