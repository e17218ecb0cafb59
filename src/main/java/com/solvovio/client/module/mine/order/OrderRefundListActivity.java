/*
 * Lists the lessons of one order that can be refunded and lets the user tick several before moving
 * on to the refund form. onCreate reads the order number, sets up the list with an adapter over
 * the shared lessons list, and requests the refundable lessons. Those lessons are appended and
 * redrawn when they arrive. Tapping a row toggles its checkbox and adds or removes that lesson id
 * in selectedLessonIds, which the adapter also reads when binding rows. Next sends the ids as JSON
 * to OrderRefundActivity and closes this screen.
 */
package com.solvovio.client.module.mine.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.OrderRefundListBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.view.SheetItemDecoration;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class OrderRefundListActivity extends BaseActivity {

    public static Intent newIntent(Context activity, String orderNum) {
        Intent intent = new Intent(activity, OrderRefundListActivity.class);
        intent.putExtra("order_num", orderNum);
        return intent;
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    String orderNum;
    /**
     * The adapter is given this same list instance, so items appended here show up after
     * notifyDataSetChanged.
     */
    ArrayList<OrderRefundListBean.Bean> lessons = new ArrayList<>();
    RefundLessonAdapter adapter;
    /**
     * Ids of the ticked lessons in tap order; bindLesson reads this list, so tick state does not
     * depend on which row view is reused.
     */
    List<String> selectedLessonIds = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_refund_list);
        setTitle(getString(R.string.order_51));
        orderNum = getIntent().getStringExtra("order_num");
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new SheetItemDecoration(activity, DensityUtils.dp2px(activity, 13.0F), DensityUtils.dp2px(activity, 13.0F)));
        adapter = new RefundLessonAdapter(R.layout.item_order_refund_list, lessons);
        // getViewByPosition in the click handler needs the adapter attached through
        // bindToRecyclerView.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The checkbox state decides the direction of the toggle, so ids are added only when
            // the box was unticked.
            CheckBox cb_check = (CheckBox) adapter.getViewByPosition(position, R.id.cb_check);
            if (cb_check.isChecked()) {
                cb_check.setChecked(false);
                // The list holds Strings, so this is remove(Object) and drops the first matching
                // id.
                selectedLessonIds.remove(lessons.get(position).lesson_id);
            } else {
                cb_check.setChecked(true);
                selectedLessonIds.add(lessons.get(position).lesson_id);
            }
        });
        loadRefundableLessons();
    }

    @OnClick({R.id.btn_next})
    public void onClick(View view) {
        if (isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.btn_next:
                // With nothing ticked, a toast is shown and the screen stays open.
                if (selectedLessonIds.size() == 0) {
                    Toast.makeText(activity, getString(R.string.order_52), Toast.LENGTH_SHORT).show();
                } else {
                    // Gson turns the ids into a JSON string array, e.g. ["12","15"], passed as a
                    // string extra; this screen then closes.
                    startActivity(OrderRefundActivity.newIntent(activity, orderNum, new Gson().toJson(selectedLessonIds)));
                    finish();
                }
                break;
            default:
                break;
        }
    }

    private void loadRefundableLessons() {
        new ApiRequest<>(ApiClient.create(UserAPIService.class).getLessonsForRefund(orderNum)).subscribe(data -> {
            // Results are appended, not replacing earlier items; this runs only once, from
            // onCreate.
            lessons.addAll(data.lessons);
            adapter.notifyDataSetChanged();
        });
    }

    class RefundLessonAdapter extends BaseQuickAdapter<OrderRefundListBean.Bean, BaseViewHolder> {

        public RefundLessonAdapter(@LayoutRes int layoutResId, @Nullable List<OrderRefundListBean.Bean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderRefundListBean.Bean item) {
            bindLesson(helper, item);
        }

        protected void bindLesson(BaseViewHolder helper, OrderRefundListBean.Bean item) {
            // Shows time_desc and whether the lesson is currently selected.
            helper.setText(R.id.tv_text, item.time_desc);
            // The tick state comes from selectedLessonIds rather than the item, so a rebound row
            // matches the current selection.
            helper.setChecked(R.id.cb_check, selectedLessonIds.contains(item.lesson_id));
        }
    }
}
