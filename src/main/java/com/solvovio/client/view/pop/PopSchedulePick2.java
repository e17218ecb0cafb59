/*
 * Shows a bottom sheet for picking lessons of a course and then opening an order. initData fills
 * the header from the course detail, copies the lessons into a local list and builds a list with a
 * select-all header row. Each lesson's curr_select_status decides its checkbox: 0 is disabled, 1
 * is unchecked and 2 is checked. Row taps and the header checkbox update that status and recount
 * num, which feeds the confirm label. Confirm joins the selected item ids, asks the server to
 * preview the order, and then either reports an existing payment or opens ConfirmOrderActivity.
 */
package com.solvovio.client.view.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.view.PopBase;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.CourseDetailBean;
import com.solvovio.client.bean.Courses;
import com.solvovio.client.bean.PriviewOrderParam;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.module.organization_v2.ConfirmOrderActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.CommonAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.RoundedCornersTransform;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PopSchedulePick2 extends PopBase {

    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_class_num)
    TextView tv_class_num;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.rv_schedule)
    RecyclerView rv_schedule;

    /**
     * This is a local copy of the course's lessons. The confirm step reads only the selection
     * state held here.
     */
    List<Courses.ScheduleItem> schedules_item = new ArrayList<>();
    int num = 0;//选择的个数
    /**
     * Comma-joined ids of the selected lessons, built on each confirm and cleared by dismiss.
     */
    String schedule_item_ids;//需要选择的课时id
    public CourseDetailBean courseDetail;

    /**
     * initData runs right after the superclass constructor and reads the bound views, so those
     * must be ready once super returns.
     */
    public PopSchedulePick2(Activity mContext, CourseDetailBean courseDetail) {
        super(mContext);
        this.courseDetail = courseDetail;
        initData();
    }

    @Override
    public View initView() {
        return LayoutInflater.from(mContext).inflate(R.layout.pop_schedule_pick2, null);
    }

    private void initData() {
        ImageLoader.load(mContext, courseDetail.course.course_img).transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 3))).into(iv_img);
        tv_title.setText(courseDetail.course.course_title);
        tv_price.setText(courseDetail.course.course_price);
        tv_class_num.setText(courseDetail.course.sell_num_text);

        rv_schedule.setLayoutManager(new LinearLayoutManager(mContext));
        // Each lesson starts from its server status. Example: select_status values 0, 2, 2 and 1
        // give num 2.
        schedules_item.addAll(courseDetail.course.schedule_items);
        for (Courses.ScheduleItem i : schedules_item) {
            i.curr_select_status = i.select_status;
            if (i.curr_select_status == 2)
                num++;
        }
        // The header row reuses the lesson row layout. Its checkbox is enabled explicitly, its
        // status text is hidden and its title reads as select-all.
        final MyAdapter myAdapter = new MyAdapter(R.layout.item_schedule_pick, schedules_item);
        View headerView = View.inflate(mContext, R.layout.item_schedule_pick, null);
        CheckBox cb_schedule = headerView.findViewById(R.id.cb_schedule);
        cb_schedule.setEnabled(true);
        cb_schedule.setClickable(true);
        cb_schedule.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Sets every selectable item to 2 or 1 and recounts.
                checkAll(b, myAdapter);
            }
        });
        TextView tv_title = headerView.findViewById(R.id.tv_title);
        tv_title.setText("全选");
        TextView tv_status = headerView.findViewById(R.id.tv_status);
        tv_status.setVisibility(View.GONE);
        myAdapter.setHeaderView(headerView);

        myAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position + 1 skips the header row
            CheckBox cb_schedule_in = (CheckBox) adapter.getViewByPosition(position + 1, R.id.cb_schedule);
            // Disabled rows, status 0, ignore taps. Otherwise the checkbox flips, the status
            // becomes 2 or 1, and num is recounted over the whole list rather than adjusted by
            // one.
            if (cb_schedule_in.isEnabled()) {
                cb_schedule_in.setChecked(!cb_schedule_in.isChecked());
                schedules_item.get(position).curr_select_status = cb_schedule_in.isChecked() ? 2 : 1;
                num = 0;
                for (Courses.ScheduleItem item : schedules_item) {
                    if (item.curr_select_status == 2)
                        num++;
                }
                // The count is shown only when above zero, for example "确认报名（3）" for three picks.
                tv_confirm.setText("确认报名" + (num == 0 ? "" : "（" + num + "）"));
            }
        });
        myAdapter.bindToRecyclerView(rv_schedule);
    }

    /**
     * Lessons whose server status is 0 keep their current status. Example: statuses 0, 1, 2 with b
     * true become 0, 2, 2 and num is 2; with b false they become 0, 1, 1 and num is 0.
     */
    private void checkAll(boolean b, MyAdapter myAdapter) {
        num = 0;
        for (Courses.ScheduleItem item : schedules_item) {
            if (item.select_status != 0)
                item.curr_select_status = b ? 2 : 1;
            if (item.curr_select_status == 2)
                num++;
        }
        tv_confirm.setText("确认报名" + (num == 0 ? "" : "（" + num + "）"));
        // Re-renders every row so convert applies the new statuses to the checkboxes.
        myAdapter.notifyDataSetChanged();
    }

    private long lastConfirmTime;

    @OnClick({R.id.rl_root, R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the root or cancel closes the sheet.
            case R.id.rl_root:
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // Taps within 800 ms of the previous confirm are ignored. The time is recorded
                // before the empty check, so a rejected tap also starts the window.
                if (System.currentTimeMillis() - lastConfirmTime < 800) return;
                lastConfirmTime = System.currentTimeMillis();
                schedule_item_ids = "";
                if (num == 0) {
                    Toast.makeText(mContext, "请选择课时", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Selected ids are joined with a trailing comma: lessons 5 and 9 selected give
                // "5,9,".
                for (int i = 0; i < schedules_item.size(); i++) {
                    schedule_item_ids += (schedules_item.get(i).curr_select_status == 2 ? schedules_item.get(i).item_id + "," : "");
                }
                PriviewOrderParam priviewOrderParam = new PriviewOrderParam();
                priviewOrderParam.pay_order = courseDetail.pay_order;
                priviewOrderParam.schedule_item_ids = schedule_item_ids;
                // RetryingObservable wraps the preview request for this pay order and id string.
                // Its error path dismisses the sheet before passing the error to handleError.
                new RetryingObservable<>(ApiClient.create(CommonAPIService.class).previewOrder(courseDetail.pay_order, schedule_item_ids)).subscribe(bean -> {
                    // had_pay equal to 1 means the server reports the order as paid. The sheet
                    // shows its message and posts RefreshEvent(7, true) instead of opening the
                    // order screen.
                    if (bean.order.had_pay == 1) {
                        Toast.makeText(mContext, bean.order.had_pay_msg, Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new RefreshEvent(7, true));
                        dismiss();
                    } else {
                        // The activity is started before dismiss, because dismiss clears
                        // schedule_item_ids, which this line reads.
                        mContext.startActivity(ConfirmOrderActivity.buildIntentWithPayOrderAndItems(mContext, courseDetail.pay_order,schedule_item_ids));
                        dismiss();
                    }
                }, throwable -> {
                    dismiss();
                    RetryingObservable.handleError(throwable);
                });
                break;
        }
    }

    /**
     * Renders one lesson row from its curr_select_status and its buy or price text.
     */
    class MyAdapter extends BaseQuickAdapter<Courses.ScheduleItem, BaseViewHolder> {
        public MyAdapter(int layoutResId, List<Courses.ScheduleItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Courses.ScheduleItem item) {
            CheckBox cb_schedule = helper.getView(R.id.cb_schedule);
            // A status outside 0 to 2 matches no case and leaves the checkbox as the reused row
            // view had it.
            switch (item.curr_select_status) {
                case 0:
                    cb_schedule.setEnabled(false);
                    cb_schedule.setChecked(false);
                    break;
                case 1:
                    cb_schedule.setEnabled(true);
                    cb_schedule.setChecked(false);
                    break;
                case 2:
                    cb_schedule.setEnabled(true);
                    cb_schedule.setChecked(true);
                    break;

            }

            // buy_text, when non-empty, replaces the price and switches the status color from
            // color_living_user to font_color_3.
            helper.setText(R.id.tv_title, item.item_title)
                    .setText(R.id.tv_status, !TextUtils.isEmpty(item.buy_text) ? item.buy_text : item.price_text)
                    .setTextColor(R.id.tv_status, ContextCompat.getColor(mContext, !TextUtils.isEmpty(item.buy_text) ? R.color.font_color_3 : R.color.color_living_user));
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Only the count and id string are reset. Each lesson's curr_select_status keeps its last
        // value.
        num = 0;
        schedule_item_ids = "";
    }
}
