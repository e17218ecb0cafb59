/*
 * Loads a class order by its order number and shows the course image, texts and lesson list, with
 * a refund button only when the server allows one. onCreate reads the number, ties the lesson
 * adapter to its list, registers for EventBus events and loads the order. loadDetail runs again
 * whenever a RefreshEvent of type 2 arrives, so the screen reflects a refund asked for on another
 * screen. The refund button opens the lesson picker for this order. Registration in onCreate is
 * paired with unregistration in onDestroy.
 */
package com.solvovio.client.module.mine.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.DictBean;
import com.solvovio.client.bean.OrderDetailClassBean;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.RoundedCornersTransform;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订单详情: a class order (extra "order_num"): the course, price, state, time and lessons. A
 * refundable order offers the refund, which starts by picking its lessons.
 */
public class OrderDetailClassActivity extends BaseActivity {

    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.rv_lesson)
    RecyclerView rv_lesson;
    @BindView(R.id.bt_refund)
    Button bt_refund;

    /**
     * Read once from the intent and used for both the detail request and the refund screen.
     */
    String orderNum;
    /**
     * Backing list of the lesson adapter; showDetail replaces its contents on each load.
     */
    List<DictBean> lessons = new ArrayList<>();
    LessonAdapter adapter;

    /**
     * Builds the intent carrying the "order_num" extra that this screen reads.
     */
    public static Intent newIntent(Context context, String orderNum) {
        return new Intent(context, OrderDetailClassActivity.class).putExtra("order_num", orderNum);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_class);
        setTitle("订单详情");
        setNoRight();
        orderNum = getIntent().getStringExtra("order_num");
        adapter = new LessonAdapter(lessons);
        rv_lesson.setLayoutManager(new LinearLayoutManager(mContext));
        // The lesson list hands scrolling to its parent rather than scrolling on its own.
        rv_lesson.setNestedScrollingEnabled(false);
        adapter.bindToRecyclerView(rv_lesson);
        // Registration is needed for onEvent to receive posts; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        loadDetail();
    }

    private void loadDetail() {
        // Also called from onEvent, so each reload fetches the whole order again.
        new RetryingObservable<>(ApiClient.create(UserAPIService.class).getOrderDetailClass(orderNum))
                .subscribe(this::showDetail);
    }

    private void showDetail(OrderDetailClassBean bean) throws Exception {
        // The image is drawn with 3 dp corners, converted to pixels for the screen's density.
        ImageLoader.load(mContext, bean.goods_img)
                .transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 3.0F)))
                .into(iv_img);
        tv_title.setText(bean.goods_name);
        tv_price.setText(bean.price_text);
        tv_status.setText(bean.status_text);
        tv_order_num.setText("订单号：" + bean.order_num);
        tv_time.setText("下单时间：" + bean.created_at);
        // A null pay type text shows just the label instead of the word null.
        tv_pay_type.setText("支付方式：" + (bean.pay_type_text == null ? "" : bean.pay_type_text));
        // Only a can_refund of 1 shows the button. Any other value hides it without keeping its
        // space.
        bt_refund.setVisibility(bean.can_refund == 1 ? View.VISIBLE : View.GONE);
        lessons.clear();
        if (bean.lessons != null) {
            lessons.addAll(bean.lessons);
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.bt_refund})
    public void onClick(View view) {
        // doubleClick stops quick repeated taps from opening the picker twice.
        if (doubleClick()) {
            return;
        }
        startActivity(OrderRefundListActivity.newIntent(this, orderNum));
    }

    /**
     * A refund asked for (RefreshEvent 2) reloads the order's state.
     */
    @Subscribe
    public void onEvent(RefreshEvent event) {
        if (event.type == 2) {
            loadDetail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    class LessonAdapter extends BaseQuickAdapter<DictBean, BaseViewHolder> {
        LessonAdapter(List<DictBean> data) {
            super(R.layout.item_order_lesson, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DictBean item) {
            // Each lesson row shows only the lesson's name.
            helper.setText(R.id.tv_text, item.name);
        }
    }
}
