/*
 * Shows a full-screen popup where the user picks class sessions of a course and then confirms an
 * order. The constructor inflates the layout, binds the views and calls initView. initView fills
 * the course header and a list of sessions. Each session's curr_select_status is the working
 * selection, and it is shared by the row click handler, the adapter's convert and onClick. Each
 * toggle recounts num and relabels the confirm button. Confirming joins the selected item ids and
 * asks the server to preview the order. It then either reports an already-paid order or opens the
 * order confirmation screen. dismiss resets the count and the id string.
 */
package com.solvovio.client.view;

import android.app.Activity;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.CourseDetailBean;
import com.solvovio.client.bean.Courses;
import com.solvovio.client.bean.PriviewOrderParam;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.organization_v2.ConfirmOrderActivityV2;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.apiv2.CommonAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.RoundedCornersTransform;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PopSchedulePick extends PopupWindow {
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.rv_schedule)
    RecyclerView rv_schedule;
    /**
     * Comma-joined ids of the selected sessions. It is rebuilt from an empty string on each
     * confirm and cleared by dismiss.
     */
    String schedule_item_ids;
    @BindView(R.id.tv_class_num)
    TextView tv_class_num;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_title)
    TextView tv_title;

    public Activity mActivity;
    public CourseDetailBean courseDetail;
    /**
     * Number of sessions whose curr_select_status is 2. Confirm refuses to send a request while it
     * is 0.
     */
    int num = 0;
    /**
     * A new list holding the same item objects as the course's schedule_items, so writing
     * curr_select_status through it also changes those objects.
     */
    List<Courses.ScheduleItem> schedules_item = new ArrayList();

    public PopSchedulePick(Activity activity, CourseDetailBean courseDetailBean) {
        this.mActivity = activity;
        this.courseDetail = courseDetailBean;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_schedule_pick, null, false);
        setContentView(contentView);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Binding has to happen before initView, which reads every bound field.
        ButterKnife.bind(this, contentView);
        // Full width and height with clipping off let the popup cover the whole window. The
        // layout's own shadow view handles taps around the content.
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setClippingEnabled(false);
        setFocusable(true);
        setOutsideTouchable(false);
        initView();
    }

    private void initView() {
        // The corner radius is 3 dp, converted to pixels for the current screen density.
        ImageLoader.load(this.mActivity, this.courseDetail.course.course_img).transform(new RoundedCornersTransform(DensityUtils.dp2px(this.mActivity, 3.0f))).into(this.iv_img);
        this.tv_title.setText(this.courseDetail.course.course_title);
        this.tv_price.setText(this.courseDetail.course.course_price);
        this.tv_class_num.setText(this.courseDetail.course.sell_num_text);
        this.rv_schedule.setLayoutManager(new LinearLayoutManager(this.mActivity));
        // Each item's select_status from the server seeds curr_select_status, and num starts as
        // the count of items already at 2. For example, statuses 0, 2, 1, 2 give num 2.
        this.schedules_item.addAll(this.courseDetail.course.schedule_items);
        for (Courses.ScheduleItem scheduleItem : this.schedules_item) {
            scheduleItem.curr_select_status = scheduleItem.select_status;
            if (scheduleItem.curr_select_status == 2) {
                this.num++;
            }
        }
        MyAdapter myAdapter = new MyAdapter(R.layout.item_schedule_pick, this.schedules_item);
        myAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The row's checkbox decides the toggle. Disabled checkboxes (status 0) ignore taps.
            // The new state is written back as 2 when checked and 1 when unchecked. num is then
            // recounted over the whole list, so it always matches the items.
            CheckBox checkBox = (CheckBox) adapter.getViewByPosition(position, R.id.cb_schedule);
            if (checkBox.isEnabled()) {
                checkBox.setChecked(!checkBox.isChecked());
                PopSchedulePick.this.schedules_item.get(position).curr_select_status = checkBox.isChecked() ? 2 : 1;
                PopSchedulePick.this.num = 0;
                for (Courses.ScheduleItem scheduleItem : PopSchedulePick.this.schedules_item) {
                    if (scheduleItem.curr_select_status == 2) {
                        PopSchedulePick.this.num++;
                    }
                }
                // The count is added in full-width parentheses only when it is non-zero. For
                // example, num 3 gives 确认报名（3）, and num 0 gives the bare label.
                StringBuilder sb = new StringBuilder();
                sb.append("确认报名");
                sb.append(PopSchedulePick.this.num == 0 ? "" : "（" + PopSchedulePick.this.num + "）");
                PopSchedulePick.this.tv_confirm.setText(sb.toString());
            }
        });
        // bindToRecyclerView also gives the adapter the RecyclerView that getViewByPosition needs
        // to find a row's checkbox.
        myAdapter.bindToRecyclerView(this.rv_schedule);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm, R.id.view_shadow})
    public void onClick(View view) {
        switch (view.getId()) {
            // Cancel and the shadow area both just close the popup.
            case R.id.tv_cancel:
            case R.id.view_shadow:
                dismiss();
                return;
            case R.id.tv_confirm:
                // isFastClick on the host activity filters repeated confirm taps. The cast
                // requires the popup to have been created with a BaseActivity.
                if (!((BaseActivity) this.mActivity).isFastClick()) {
                    this.schedule_item_ids = "";
                    // With nothing selected, a short toast asks the user to pick sessions and no
                    // request is made.
                    if (this.num == 0) {
                        Toast.makeText(this.mActivity, "请选择课时", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Appends each selected item's id followed by a comma. For example, with ids 5
                    // and 9 selected the result is "5,9,", including the trailing comma.
                    for (int i = 0; i < this.schedules_item.size(); i++) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(this.schedule_item_ids);
                        String itemPart = "";
                        if (this.schedules_item.get(i).curr_select_status == 2) {
                            StringBuilder itemBuilder = new StringBuilder();
                            itemBuilder.append(this.schedules_item.get(i).item_id);
                            itemBuilder.append(",");
                            itemPart = itemBuilder.toString();
                        }
                        sb.append(itemPart);
                        this.schedule_item_ids = sb.toString();
                    }
                    // Carries the same pay_order and id string to the confirmation screen. It is
                    // final so the success lambda can use it.
                    final PriviewOrderParam priviewOrderParam = new PriviewOrderParam();
                    priviewOrderParam.pay_order = this.courseDetail.pay_order;
                    priviewOrderParam.schedule_item_ids = this.schedule_item_ids;
                    // ApiRequest passes the preview result to the first lambda and any error to
                    // the second.
                    new ApiRequest<>(ApiClient.create(CommonAPIService.class)
                            .previewOrder3(this.courseDetail.pay_order, this.schedule_item_ids)).subscribe(bean -> {
                        // had_pay equal to 1 takes this branch. The server's message is shown, a
                        // RefreshEvent built with 7 and true is posted on EventBus, and the popup
                        // closes without opening the confirmation screen.
                        if (bean.order.had_pay == 1) {
                            Toast.makeText(PopSchedulePick.this.mActivity, bean.order.had_pay_msg, Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().post(new RefreshEvent(7, true));
                            PopSchedulePick.this.dismiss();
                            return;
                        }
                        // Otherwise the confirmation screen opens with the collected parameters,
                        // and the popup closes afterwards.
                        PopSchedulePick.this.mActivity.startActivity(ConfirmOrderActivityV2.createIntent(PopSchedulePick.this.mActivity, priviewOrderParam));
                        PopSchedulePick.this.dismiss();
                    }, e -> {
                        // On failure the popup closes before the shared error handler runs.
                        PopSchedulePick.this.dismiss();
                        ApiRequest.errorHandler.call(e);
                    });
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs on every close path: cancel, shadow, the already-paid branch, a successful preview
        // and an error.
        this.num = 0;
        this.schedule_item_ids = "";
    }

    /**
     * Renders one session row with a checkbox, a title and a status text.
     */
    class MyAdapter extends BaseQuickAdapter<Courses.ScheduleItem, BaseViewHolder> {
        public MyAdapter(int layoutResId, @Nullable List<Courses.ScheduleItem> list) {
            super(layoutResId, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, Courses.ScheduleItem scheduleItem) {
            CheckBox checkBox = (CheckBox) helper.getView(R.id.cb_schedule);
            // Maps the status to the checkbox: 0 is disabled and unchecked, 1 is enabled and
            // unchecked, and 2 is enabled and checked. Any other value leaves the recycled
            // checkbox as it was.
            int status = scheduleItem.curr_select_status;
            if (status == 0) {
                checkBox.setEnabled(false);
                checkBox.setChecked(false);
            } else if (status == 1) {
                checkBox.setEnabled(true);
                checkBox.setChecked(false);
            } else if (status == 2) {
                checkBox.setEnabled(true);
                checkBox.setChecked(true);
            }
            // The status text prefers buy_text, coloured with font_color_3. When buy_text is empty
            // it shows price_text in color_living_user instead.
            helper.setText(R.id.tv_title, scheduleItem.item_title).setText(R.id.tv_status, !TextUtils.isEmpty(scheduleItem.buy_text) ? scheduleItem.buy_text : scheduleItem.price_text).setTextColor(R.id.tv_status, ContextCompat.getColor(PopSchedulePick.this.mActivity, !TextUtils.isEmpty(scheduleItem.buy_text) ? R.color.font_color_3 : R.color.color_living_user));
        }
    }
}
