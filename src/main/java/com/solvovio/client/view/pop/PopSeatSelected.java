/*
 * Shows a list of chosen seats in a popup, either dropped below an anchor view or pinned near the
 * bottom of the screen with the activity dimmed. Each row shows a seat's price, its position text
 * and the place name that getSeatPlaceById finds in seat_places for the seat's p value. Deleting a
 * row removes the seat from the adapter's data and reports it to the item listener, and the popup
 * dismisses once no rows remain. Either way it is shown, dismissal calls the close listener if one
 * was set.
 */
package com.solvovio.client.view.pop;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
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
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.TicketSeatBean;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.utils.DensityUtils;

import java.util.List;

public class PopSeatSelected extends PopupWindow {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView     tv_title;
    @BindView(R.id.v_close)
    View v_close;

    MyAdapter     myAdapter;
    View          view;
    CloseListener closeListener;
    ItemClickListener itemClickListener;
    List<TicketSeatBean.Seat> dictList;
    private Activity mContext;

    public PopSeatSelected(Activity context, List<TicketSeatBean.Seat> dictList, List<TicketSeatBean.SeatPlaces> seat_places, ItemClickListener listener) {
        this.mContext = context;
        this.dictList = dictList;
        this.seat_places = seat_places;
        view = LayoutInflater.from(mContext).inflate(R.layout.pop_drop_down, null, false);
        setContentView(view);
        // The fields must be bound before initView, which configures recyclerView.
        ButterKnife.bind(this, view);

        if (listener != null) {
            this.itemClickListener = listener;
        }
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        initView();
    }

    /**
     * Assigned in the constructor before initView, so rows bound by the adapter can resolve place
     * names through getSeatPlaceById.
     */
    List<TicketSeatBean.SeatPlaces> seat_places;

    /**
     * Returns the place_name of the first entry whose place_id equals id, or an empty string when
     * seat_places is null, empty or has no match; with entries for ids 3 and 5, id 5 gives the
     * second name and id 4 gives "".
     */
    public String getSeatPlaceById(int id) {
        if (seat_places == null || seat_places.size() == 0) {
            return "";
        }

        for (TicketSeatBean.SeatPlaces seat : seat_places) {
            if (id == seat.place_id) {
                return seat.place_name;
            }
        }
        return "";
    }

    public void setOnCloseListenr(CloseListener closeListenr) {
        this.closeListener = closeListenr;
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SheetItemDecoration(mContext));
        myAdapter = new MyAdapter(dictList);
        myAdapter.bindToRecyclerView(recyclerView);
    }

    @OnClick({R.id.v_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_close:
                dismiss();
                break;
        }
    }

    public void show(View parent) {
        // Refreshes the rows first so changes made to the seat list between showings are
        // displayed.
        myAdapter.notifyDataSetChanged();
        if (parent != null) {
            showAsDropDown(parent);
            // Each branch sets its own dismiss listener, which replaces any earlier one, so only
            // the bottom form restores window alpha.
            setOnDismissListener(() -> {
                if (closeListener != null) {
                    closeListener.onClose();
                }
            });
        } else {
            v_close.setVisibility(View.GONE);
            // Without an anchor the close control is hidden and the popup is placed at the bottom
            // of the activity's decor view, lifted by 55dp.
            showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, DensityUtils.dp2px(mContext, 55));
            popOutShadow();
        }

    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and above the height is set to the distance from the anchor's bottom edge, in
        // screen coordinates, to the bottom of the display: an anchor ending at 600px on a
        // 1920px-tall display gives a 1320px popup. On lower versions the WRAP_CONTENT height from
        // the constructor stays.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    //设置弹窗外部阴影
    private void popOutShadow() {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        // Dims the whole activity window to 70% opacity; the dismiss listener below sets it back
        // to fully opaque.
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

    class MyAdapter extends BaseQuickAdapter<TicketSeatBean.Seat, BaseViewHolder> {

        public MyAdapter(List<TicketSeatBean.Seat> data) {
            super(R.layout.item_pop_seat_selected, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final TicketSeatBean.Seat item) {
            // The seat text joins w and h with fixed characters; the place text is empty when no
            // entry matches p.
            helper.setText(R.id.tv_price, item.priceTxt)
                  .setText(R.id.tv_seat, item.w + "排" + item.h + "号")
                  .setText(R.id.tv_place, getSeatPlaceById(item.p));

            // tv_price is only registered as a child click; this class sets no child-click
            // listener.
            helper.addOnClickListener(R.id.tv_price);
            // The delete handler is reattached on every bind and removes the bound item by object,
            // not by position, so it still hits the right seat after earlier rows have been
            // removed.
            helper.getView(R.id.btn_del).setOnClickListener(v -> {
                mData.remove(item);
                notifyDataSetChanged();
                if (itemClickListener != null) {
                    itemClickListener.onClick(item);
                }
                // Dismissing after the last removal also fires the dismiss listener, and through
                // it the close listener.
                if (mData.isEmpty()) {
                    dismiss();
                }

            });
        }
    }

    public interface CloseListener {
        void onClose();
    }

    public interface ItemClickListener {
        void onClick(TicketSeatBean.Seat item);
    }
}
