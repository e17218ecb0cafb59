/*
 * Shows a caller-supplied list adapter in a bottom popup with an optional title, closed by the
 * v_close view or by a tap outside. The constructor binds and prepares the views, and setAdapter()
 * must follow it, since it attaches to recyclerView. showAbove(), showBottom() and
 * showAsDropDown() all refresh the adapter before showing. The two bottom variants also dim the
 * activity until dismissal, at which point closeListener is told.
 */
package com.solvovio.client.view;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvovio.client.R;

/**
 * 底部弹出RecycleView
 */
public class PopRecycleViewCard extends PopupWindow {

    @BindView(R.id.tv_title)
    TextView tv_title;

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

    public PopRecycleViewCard(Activity context, String title) {
        mContext = context;
        view = LayoutInflater.from(context)
                .inflate(R.layout.pop_recycleview_card, null, false);
        setContentView(view);
        ButterKnife.bind(this, view);

        // The title view is made visible only for a non-empty title.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }

        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // An empty background drawable together with outside touch lets a tap outside the popup
        // dismiss it. ADJUST_RESIZE resizes the popup when the soft keyboard appears.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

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
        // Ignored when dropView is null. Otherwise the popup's bottom edge is raised by dropView's
        // height, for example 150 px above the screen bottom for a 150 px view.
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
        if (myAdapter != null) {
            myAdapter.notifyDataSetChanged();
        }
        showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popOutShadow();
    }

    /**
     * Only v_close is handled, and it just dismisses, which runs the dismiss listener set by
     * popOutShadow() if one was set.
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
        // On API level N and above, the height is cut to the space below the anchor's visible
        // bottom, for example 1920 - 400 = 1520 px. Unlike the bottom variants, this path neither
        // dims the window nor sets a dismiss listener itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * Dims the activity to 70% opacity and sets a dismiss listener that restores full opacity and
     * calls closeListener on each dismissal. This listener replaces any listener set earlier.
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
