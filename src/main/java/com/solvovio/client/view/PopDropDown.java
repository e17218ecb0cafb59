/*
 * A single-choice list popup of DictBean entries. The constructor list is used directly as the
 * adapter data, so show refreshes whatever it holds at that moment. Tapping an item clears every
 * entry's flag, checks the tapped one and reports it to ItemClickListener; the popup does not
 * close itself. With an anchor, it drops below it and reports dismissal to CloseListener. Without
 * one, it hides the close view, sits at the bottom of the window and dims it until dismissed.
 */
package com.solvovio.client.view;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.DictBean;

import java.util.List;

public class PopDropDown extends PopupWindow {

    private Activity mContext;
    View view;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    MyAdapter myAdapter;

    /**
     * Shared with the caller and with the adapter; clearChecked writes to these same beans.
     */
    List<DictBean> dictList;
    ItemClickListener itemClickListener;
    @BindView(R.id.v_close)
    View v_close;
    CloseListener closeListener;

    public PopDropDown(Activity context,  List<DictBean> list, ItemClickListener clickListener) {
        mContext = context;
        dictList = list;
        view = LayoutInflater.from(context).inflate(R.layout.pop_drop_down, null, false);
        setContentView(view);
        ButterKnife.bind(this, view);
        if (clickListener != null) {
            itemClickListener = clickListener;
        }

        // Height wraps the content here, but an anchored show on API 24 and above replaces it with
        // the space below the anchor.
        setHeight(ActionBar.LayoutParams.WRAP_CONTENT);  //高度为包裹内容
        setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        setFocusable(true);

        initView();
    }

    /**
     * closeListener is read at dismiss time, so it can be set any time before the popup closes.
     */
    public void setOnCloseListenr(CloseListener listener) {
        closeListener = listener;
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SheetItemDecoration(mContext));

        myAdapter = new MyAdapter(R.layout.item_pop_drop_down, dictList);
        // bindToRecyclerView attaches the adapter to recyclerView.
        myAdapter.bindToRecyclerView(recyclerView);

    }

    @OnClick({R.id.v_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.v_close:
                dismiss();
                break;
        }
    }

    public void show(View parentView) {
        // Rebinds all rows so flags or list contents changed since the last show are drawn.
        myAdapter.notifyDataSetChanged();
        if (parentView != null) {
            showAsDropDown(parentView);
            // Set after each anchored show; it replaces any dismiss listener from an earlier show,
            // including the one that restores the dimmed window.
            setOnDismissListener(() -> {
                if (closeListener != null) {
                    closeListener.onClose();
                }
            });
        } else {
            v_close.setVisibility(View.GONE);
            showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            popOutShadow();
        }
    }

    @Override
    public void showAsDropDown(View parent) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            parent.getGlobalVisibleRect(rect);
            // Example: with a screen 2000 px high and an anchor ending at 400, the popup height
            // becomes 1600.
            int h = parent.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(parent);
    }


    /**
     * 阴影半透明
     */
    private void popOutShadow() {
        final WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = 0.7f;
        mContext.getWindow().setAttributes(lp);
        // Restores full window alpha and then reports the close, in that order.
        this.setOnDismissListener(() -> {
            final WindowManager.LayoutParams lp1 = mContext.getWindow().getAttributes();
            lp1.alpha = 1.0f;
            mContext.getWindow().setAttributes(lp1);
            if (closeListener != null) {
                closeListener.onClose();
            }
        });
    }

    /**
     * Makes the selection single-choice by clearing every entry's flag before one is set.
     */
    private void clearChecked() {
        for (DictBean d : dictList) {
            d.isChecked = false;
        }
    }

    class MyAdapter extends BaseQuickAdapter<DictBean, BaseViewHolder> {

        /**
         * @param layoutResId The layout resource id of each item.
         */
        public MyAdapter(@LayoutRes int layoutResId, @Nullable List<DictBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DictBean dictBean) {
            helper.setText(R.id.cb_name, dictBean.name);
            TextView tv = helper.getView(R.id.cb_name);
            // The selected state shows the bean's flag as it was when the row was bound.
            tv.setSelected(dictBean.isChecked);
            // Each tap clears all flags, checks this bean and then calls itemClickListener if it
            // is set.
            tv.setOnClickListener(view -> {
                clearChecked();
                dictBean.isChecked = true;
                if (itemClickListener != null) {
                    itemClickListener.onClick(dictBean);
                }
            });
        }
    }

    public interface ItemClickListener {
        void onClick(DictBean bean);
    }

    public interface CloseListener {
        void onClose();
    }

}
