/*
 * Lists DictBean entries in a popup, either as a drop-down under an anchor view or at the bottom
 * of the activity. A tap marks the tapped entry checked, unchecks the rest and reports it. The
 * entries are checked in the caller's own list, which the adapter also uses. show chooses the
 * display mode. It refreshes the rows first and sets a dismiss listener that calls the optional
 * close callback. In bottom mode, the activity window is dimmed until dismissal.
 */
package com.solvovio.client.view.pop;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.DictBean;
import com.solvovio.client.view.SheetItemDecoration;

import java.util.List;

public class PopDropDown extends PopupWindow {
    private Activity mContext;
    View view;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    List<DictBean> dictList;
    MyAdapter myAdapter;
    @BindView(R.id.v_close)
    View v_close;

    /**
     * No super(context) call, so the default PopupWindow constructor is used; only the activity
     * passed here is kept for inflation and windows.
     */
    public PopDropDown(Activity context, List<DictBean> dictList, ItemClickListener itemClicklistener) {
        mContext = context;
        this.dictList = dictList;
        view = LayoutInflater.from(mContext).inflate(R.layout.pop_drop_down, null, false);
        setContentView(view);
        ButterKnife.bind(this, view);
        // A null listener leaves the field null, so taps only update the checked flags.
        if (itemClicklistener != null) {
            this.itemClickListener = itemClicklistener;
        }

        // Drop-down mode recomputes the height on API 24+ in showAsDropDown.
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        initView();
    }

    public void setOnCloseListenr(CloseListener closeListenr) {
        this.closeListener = closeListenr;
    }

    CloseListener closeListener;

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SheetItemDecoration(mContext));
        // The adapter holds dictList itself, so checked flags set on tap are visible to the
        // caller.
        myAdapter = new MyAdapter(R.layout.item_pop_drop_down, dictList);
        myAdapter.bindToRecyclerView(recyclerView);
    }

    @OnClick(R.id.v_close)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.v_close:
                dismiss();
                break;
        }
    }

    public void show(View downView) {
        // Rebinds every row so flags changed since the last show, by taps or by the caller, are
        // redrawn.
        myAdapter.notifyDataSetChanged();
        if (downView != null) {
            showAsDropDown(downView);
            // Each show replaces any earlier dismiss listener; in this mode the window is not
            // dimmed.
            setOnDismissListener(() -> {
                if (closeListener != null) {
                    closeListener.onClose();
                }
            });
        } else  {
            // Bottom mode hides the close area and anchors to the decor view at offset 0, 0.
            v_close.setVisibility(View.GONE);
            showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            popOutShadow();
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Height is the screen height minus the anchor's visible bottom; with 1920 pixels and
            // a bottom at 400, it is 1520.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }

        super.showAsDropDown(anchor);
    }

    private void popOutShadow() {
        final WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        // Lowers the activity window's alpha to 0.7; the dismiss listener restores it to 1 before
        // the close callback.
        lp.alpha = 0.7f;
        mContext.getWindow().setAttributes(lp);
        setOnDismissListener(() -> {
            WindowManager.LayoutParams lp1 = mContext.getWindow().getAttributes();
            lp1.alpha = 1f;
            mContext.getWindow().setAttributes(lp1);
            if (closeListener != null) {
                closeListener.onClose();
            }
        });
    }

    class MyAdapter extends BaseQuickAdapter<DictBean, BaseViewHolder> {
        public MyAdapter(int layoutResId, List<DictBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DictBean item) {
            helper.setText(R.id.cb_name, item.name);
            TextView textView = helper.getView(R.id.cb_name);
            textView.setSelected(item.isChecked);
            textView.setOnClickListener(v -> {
                // Only the flags change here; rows show the new selection on their next bind, and
                // the popup stays open.
                clearChecked();
                item.isChecked = true;
                if (itemClickListener != null) {
                    itemClickListener.onClick(item);
                }
            });
        }
    }

    private void clearChecked() {
        // Resets every entry, so at most one is checked after a tap.
        for (DictBean dictBean : dictList) {
            dictBean.isChecked = false;
        }
    }

    ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onClick(DictBean dictBean);
    }

    public interface CloseListener {
        void onClose();
    }
}
