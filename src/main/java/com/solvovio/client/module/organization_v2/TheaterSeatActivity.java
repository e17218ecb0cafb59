/*
 * Loads the seat map of one session, shows each seat as a grid cell, lets the user toggle seats
 * into a selection, and sends the chosen seat ids with the map's pay order to the order
 * confirmation screen. The seats list is shared by reference with SeatAdapter, which also reads
 * selected to colour each cell, so each change to either list is followed by notifyDataSetChanged.
 * seatMap stays null until the first load returns, and both the summary pop-up and submit depend
 * on it.
 */
package com.solvovio.client.module.organization_v2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.TicketSeatBean;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.TheatreAPIService;
import com.solvovio.client.view.pop.PopSeatSelected;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks seats of one session (extra "schedule_id") on its seat map, then confirms the order with
 * the chosen seats. Sold seats cannot be picked; at most MAX_SEATS seats go in one order.
 */
public class TheaterSeatActivity extends BaseActivity {
    /**
     * Upper bound on selected.size(). Reaching it blocks adding but still lets an already picked
     * seat be removed.
     */
    static final int MAX_SEATS = 6;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.rv_seat)
    RecyclerView rv_seat;
    @BindView(R.id.tv_selected)
    TextView tv_selected;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    String scheduleId;
    TicketSeatBean seatMap;
    /**
     * Backing list of SeatAdapter. showSeats refills it in place instead of replacing it, because
     * the adapter holds this same instance.
     */
    List<TicketSeatBean.Seat> seats = new ArrayList<>();
    /**
     * Seats in tap order; contains and remove go by Seat.equals.
     */
    List<TicketSeatBean.Seat> selected = new ArrayList<>();
    SeatAdapter adapter;

    public static Intent newIntent(Context context, String scheduleId) {
        return new Intent(context, TheaterSeatActivity.class).putExtra("schedule_id", scheduleId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theater_seat);
        setTitle("选择座位");
        setNoRight();
        scheduleId = getIntent().getStringExtra("schedule_id");
        // The adapter is set before any data arrives, so an empty grid and the prompt from
        // updateSelected show until loadSeats returns.
        adapter = new SeatAdapter(seats);
        adapter.setOnItemClickListener((a, view, position) -> onSeatClick(seats.get(position)));
        rv_seat.setAdapter(adapter);
        updateSelected();
        loadSeats();
    }

    private void loadSeats() {
        new RetryingObservable<>(ApiClient.create(TheatreAPIService.class).getScheduleSeats(scheduleId))
                .subscribe(this::showSeats);
    }

    /**
     * Runs on each loaded map; a null seats list leaves the grid empty instead of failing.
     */
    private void showSeats(TicketSeatBean bean) throws Exception {
        seatMap = bean;
        tv_title.setText(bean.show_title);
        tv_time.setText(bean.schedule_text);
        seats.clear();
        if (bean.seats != null) seats.addAll(bean.seats);
        // One column per seat number of the widest row.
        int columns = 1;
        // columns starts at 1 because GridLayoutManager rejects a span count below 1, as an empty
        // map would give. With seats numbered 1 to 12 the grid gets 12 columns. Cells fill in list
        // order, so h sets only the width, not where a seat lands.
        for (TicketSeatBean.Seat seat : seats) columns = Math.max(columns, seat.h);
        rv_seat.setLayoutManager(new GridLayoutManager(mContext, columns));
        adapter.notifyDataSetChanged();
    }

    private void onSeatClick(TicketSeatBean.Seat seat) {
        // Sold seats are refused before the selection is touched, so they never enter it.
        if (seat.isSold()) {
            showToast("该座位已售出");
            return;
        }
        // Removal is checked before the limit. With 6 seats picked, tapping one of them frees a
        // slot, while tapping a seventh new seat only shows the toast.
        if (selected.contains(seat)) {
            selected.remove(seat);
        } else if (selected.size() >= MAX_SEATS) {
            showToast("每单最多选择" + MAX_SEATS + "个座位");
            return;
        } else {
            selected.add(seat);
        }
        adapter.notifyDataSetChanged();
        updateSelected();
    }

    private void updateSelected() {
        tv_selected.setText(selected.isEmpty() ? "请选择座位" : "已选" + selected.size() + "个座位");
    }

    @OnClick({R.id.tv_selected, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_selected:
                // Nothing to show until a map is loaded and at least one seat is picked.
                if (selected.isEmpty() || seatMap == null) return;
                // The pop-up gets the same selected list, and its callback redraws the grid and
                // the count so both match any change made through it.
                PopSeatSelected pop = new PopSeatSelected(this, selected, seatMap.seat_places, item -> {
                    adapter.notifyDataSetChanged();
                    updateSelected();
                });
                pop.show(null);
                break;
            case R.id.btn_submit:
                if (doubleClick()) return;
                if (selected.isEmpty()) {
                    showToast("请选择座位");
                    return;
                }
                List<String> ids = new ArrayList<>();
                // Ids go in tap order, joined with commas: seats with ids 101 and 102 become
                // "101,102".
                for (TicketSeatBean.Seat seat : selected) ids.add(seat.id);
                startActivity(ConfirmOrderActivity.buildIntentWithPayOrderAndItems(mContext,
                        seatMap.pay_order, TextUtils.join(",", ids)));
                break;
        }
    }

    /**
     * A seat as "row-number"; picked seats in the accent colour, sold ones greyed.
     */
    class SeatAdapter extends BaseQuickAdapter<TicketSeatBean.Seat, BaseViewHolder> {
        SeatAdapter(List<TicketSeatBean.Seat> data) {
            super(R.layout.item_theater_seat, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TicketSeatBean.Seat item) {
            TextView tv_seat = helper.getView(R.id.tv_seat);
            tv_seat.setText(item.w + "-" + item.h);
            // Sold takes priority over selected, and selected over normal; setSelected below sets
            // the view's selected state for the picked seats only.
            int color = item.isSold() ? R.color.grey : selected.contains(item) ? R.color.colorAccent : R.color.text_color_normal;
            tv_seat.setTextColor(ContextCompat.getColor(mContext, color));
            tv_seat.setSelected(selected.contains(item));
        }
    }
}
