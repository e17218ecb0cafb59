/*
 * Shows the user's selected seats as a list. Each row shows the price, the row and number, and the
 * place name, and has a delete button. The caller passes the seat list, the place list and an
 * optional ItemClickListener. show either drops the popup below an anchor view, or, with no
 * anchor, places it at the bottom of the window, hides the close button and dims the activity.
 * Deleting a seat removes it, notifies the listener and closes the popup once no seats remain.
 * After show, closing calls the CloseListener if one is set.
 */
package com.solvovio.client.view;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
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
import com.solvovio.client.bean.TicketSeatBean;
import com.solvovio.client.utils.DensityUtils;

import java.util.List;

public class PopSeatSelected extends PopupWindow {
    List<TicketSeatBean.Seat> dictList;
    ItemClickListener itemClickListener;
    CloseListener closeListener;
    MyAdapter myAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Lookup table used to turn each seat's place id into a place name.
     */
    List<TicketSeatBean.SeatPlaces> seat_places;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.v_close)
    View v_close;
    View view;
    private Activity mContext;

    public interface CloseListener {
        void onClose();
    }

    public interface ItemClickListener {
        void onClick(TicketSeatBean.Seat seat);
    }

    public void setOnCloseListenr(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * Linear search of seat_places by id. It returns an empty string when the list is null or
     * empty, or when nothing matches. For example, places {1: A, 2: B} and id 2 give B.
     */
    public String getSeatPlaceById(int placeId) {
        List<TicketSeatBean.SeatPlaces> list = this.seat_places;
        if (list == null || list.size() == 0) {
            return "";
        }
        for (TicketSeatBean.SeatPlaces seatPlaces : this.seat_places) {
            if (placeId == seatPlaces.place_id) {
                return seatPlaces.place_name;
            }
        }
        return "";
    }

    public PopSeatSelected(Activity activity, List<TicketSeatBean.Seat> dictList, List<TicketSeatBean.SeatPlaces> seat_places, ItemClickListener itemClickListener) {
        this.mContext = activity;
        this.dictList = dictList;
        this.seat_places = seat_places;
        this.view = LayoutInflater.from(activity).inflate(R.layout.pop_drop_down, null, false);
        setContentView(this.view);
        ButterKnife.bind(this, this.view);
        // A null listener leaves the field null; the delete handler checks for that before calling
        // it.
        if (itemClickListener != null) {
            this.itemClickListener = itemClickListener;
        }
        // WRAP_CONTENT is the default height; showAsDropDown overrides it on API 24 and later.
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        initView();
    }

    private void initView() {
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));
        this.recyclerView.addItemDecoration(new SheetItemDecoration(this.mContext));
        this.myAdapter = new MyAdapter(this.dictList);
        this.myAdapter.bindToRecyclerView(this.recyclerView);
    }

    @OnClick({R.id.v_close})
    public void onClick(View view) {
        if (view.getId() != R.id.v_close) {
            return;
        }
        dismiss();
    }

    @Override
    public void showAsDropDown(View view) {
        // On API 24 and later, the height becomes the space from the anchor's bottom edge to the
        // bottom of the display. For example, a display 2000 px high and an anchor bottom of 300
        // px give 1700 px.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            setHeight(view.getResources().getDisplayMetrics().heightPixels - rect.bottom);
        }
        super.showAsDropDown(view);
    }

    public void show(View view) {
        // Rows are redrawn from the current list each time the popup is shown.
        this.myAdapter.notifyDataSetChanged();
        if (view != null) {
            showAsDropDown(view);
            // With an anchor, no dimming is applied, so dismissing only notifies the
            // CloseListener.
            setOnDismissListener(new PopupWindow.OnDismissListener() {
                public void onDismiss() {
                    if (PopSeatSelected.this.closeListener != null) {
                        PopSeatSelected.this.closeListener.onClose();
                    }
                }
            });
            return;
        }
        // Without an anchor, the close button is hidden and the popup sits at the bottom of the
        // decor view, raised by 55 dp.
        this.v_close.setVisibility(View.GONE);
        showAtLocation(this.mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, DensityUtils.dp2px(this.mContext, 55.0f));
        popOutShadow();
    }

    private void popOutShadow() {
        // Dims the activity window to 0.7 alpha. The dismiss listener installed here restores 1.0
        // and notifies the CloseListener, replacing any dismiss listener set earlier.
        WindowManager.LayoutParams attributes = this.mContext.getWindow().getAttributes();
        attributes.alpha = 0.7f;
        this.mContext.getWindow().setAttributes(attributes);
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                WindowManager.LayoutParams attributes = PopSeatSelected.this.mContext.getWindow().getAttributes();
                attributes.alpha = 1.0f;
                PopSeatSelected.this.mContext.getWindow().setAttributes(attributes);
                if (PopSeatSelected.this.closeListener != null) {
                    PopSeatSelected.this.closeListener.onClose();
                }
            }
        });
    }

    class MyAdapter extends BaseQuickAdapter<TicketSeatBean.Seat, BaseViewHolder> {

        public MyAdapter(@Nullable List<TicketSeatBean.Seat> list) {
            super(R.layout.item_pop_seat_selected, list);
        }
        @Override
        protected void convert(BaseViewHolder helper, TicketSeatBean.Seat seat) {
            // The seat label joins w and h with 排 and 号. For example, w 3 and h 12 give 3排12号. The
            // place name comes from getSeatPlaceById using p.
            helper.setText(R.id.tv_price, seat.priceTxt).setText(R.id.tv_seat, seat.w + "排" + seat.h + "号").setText(R.id.tv_place, PopSeatSelected.this.getSeatPlaceById(seat.p));
            helper.addOnClickListener(R.id.tv_price);
            // Delete removes this seat from the adapter data and redraws. It then reports the
            // removed seat to the ItemClickListener and closes the popup once the list is empty.
            helper.getView(R.id.btn_del).setOnClickListener(view -> {
                this.mData.remove(seat);
                notifyDataSetChanged();
                if (PopSeatSelected.this.itemClickListener != null) {
                    PopSeatSelected.this.itemClickListener.onClick(seat);
                }
                if (this.mData.isEmpty()) {
                    PopSeatSelected.this.dismiss();
                }
            });
        }
    }
}
