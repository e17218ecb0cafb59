/*
 * Shows a RecyclerView in a popup anchored to the bottom of the activity window, with an optional
 * title bar and a close button. The constructor binds the views and prepares the list, and
 * setAdapter() then attaches the caller's adapter to the bound recyclerView. showAbove() and
 * showBottom() refresh the adapter, show the popup and dim the activity until it is dismissed, at
 * which point closeListener is told.
 */
package com.solvovio.client.view;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvovio.client.R;

/**
 * 底部弹出RecycleView
 */
public class PopRecycleView extends PopupWindow {

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.ibtn_close)
    ImageButton ibtn_close;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    Activity mContext;
    View view;
    BaseQuickAdapter myAdapter;
    CloseListener closeListener;


    public void setAdapter(BaseQuickAdapter myAdapter) {
        this.myAdapter = myAdapter;
        this.myAdapter.bindToRecyclerView(recyclerView);
    }

    public PopRecycleView(Activity context, String title) {
        mContext = context;
        view = LayoutInflater.from(context)
                .inflate(R.layout.pop_recycleview, null, false);
        setContentView(view);
        ButterKnife.bind(this, view);

        // The title bar is made visible only for a non-empty title; otherwise it keeps the
        // visibility set in the layout.
        if (!TextUtils.isEmpty(title)) {
            rl_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }

        ibtn_close.setOnClickListener((v) -> {
            dismiss();
        });

        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        initView();
    }

    public void setOnCloseListenr(CloseListener listener) {
        this.closeListener = listener;
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SheetItemDecoration(mContext));
    }

    /**
     * 显示在上面
     */
    public void showAbove(View dropView) {
        // Nothing is shown when dropView is null. Otherwise the y offset raises the popup's bottom
        // edge by dropView's height, so a 150 px view stays uncovered at the bottom.
        if (dropView != null) {
            if (myAdapter != null) {
                myAdapter.notifyDataSetChanged();
            }
            showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, dropView.getHeight());
            popOutShadow();
        }
    }

    /**
     * 显示在下面
     */
    public void showBottom() {
        // Refreshing before showing makes the rows reflect any change to the adapter's data since
        // it was bound.
        if (myAdapter != null) {
            myAdapter.notifyDataSetChanged();
        }
        showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popOutShadow();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // From API level N on, the height becomes the screen height minus the anchor's visible
        // bottom, so the list fills the space below the anchor. This path neither dims the window
        // nor sets a dismiss listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * Dims the activity to 70% opacity. The dismiss listener restores full opacity and calls
     * closeListener on every dismissal, including one from the close button.
     */
    private void popOutShadow() {
        final WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = 0.7f;
        mContext.getWindow().setAttributes(lp);
        setOnDismissListener(() -> {
            WindowManager.LayoutParams restored = mContext.getWindow().getAttributes();
            restored.alpha = 1f;
            mContext.getWindow().setAttributes(restored);
            if (closeListener != null) {
                closeListener.onClose();
            }
        });
    }

    public interface CloseListener {
        void onClose();
    }

    public interface ItemClickListener {
        void onClick(Object item);
    }
}
