/*
 * Shows a study-completion calendar for one month at a time in a popup. The constructor builds the
 * adapter over the shared calendar list and loads page 0; the previous and next arrows move
 * currPage by one and reload. Each response replaces the list contents and the header texts, but
 * only if it belongs to the page still selected. The adapter turns each inner list into one row,
 * inflating one day cell per entry and styling it in setDateAttr.
 */
package com.solvovio.client.view.pop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.view.PopBase;
import com.solvovio.client.bean.FinishCalendarBean;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.StudyPlanAPIService;
import com.solvovio.client.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class PopStudyCalendar extends PopBase {

    @BindView(R.id.rv_date)
    RecyclerView rv_date;
    @BindView(R.id.iv_date_last)
    ImageView iv_date_last;
    @BindView(R.id.iv_date_next)
    ImageView iv_date_next;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_tips_text)
    TextView tv_tips_text;
    @BindView(R.id.tv_star_text)
    TextView tv_star_text;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Month offset passed to DateUtils.getMonthValue; it starts at 0, and the next arrow is hidden
     * there, so the value never rises above 0.
     */
    private int currPage = 0;
    ScheduleAdapter scheduleAdapter;
    /**
     * One inner list per row; the same list object is handed to the adapter, so it is refilled in
     * place rather than replaced.
     */
    List<List<FinishCalendarBean.Calendar>> calendar = new ArrayList<>();
    Activity mActivity;

    public PopStudyCalendar(Activity context) {
        super(context);
        // The Activity's layout inflater is used later to build the day cells.
        mActivity = mContext;
        getData();
    }

    private void getData() {
        scheduleAdapter = new ScheduleAdapter(calendar);
        rv_date.setLayoutManager(new LinearLayoutManager(mContext));
        rv_date.setAdapter(scheduleAdapter);
        loadMonthCalendar(currPage);
    }

    @Override
    public View initView() {
        return LayoutInflater.from(mContext).inflate(R.layout.pop_study_calendar, null);
    }

    @OnClick({R.id.view_dismiss, R.id.iv_date_last, R.id.iv_date_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_date_last:
                currPage--;
                loadMonthCalendar(currPage);
                break;
            case R.id.iv_date_next:
                currPage++;
                loadMonthCalendar(currPage);
                break;
            case R.id.view_dismiss:
                dismiss();
                break;
        }
    }

    private void loadMonthCalendar(int page) {
        // At page 0 the next arrow is gone, so the user can go back from the starting month and
        // forward again only as far as it.
        iv_date_next.setVisibility(page == 0 ? View.GONE : View.VISIBLE);
        int date = DateUtils.getMonthValue(page);
        new RetryingObservable<>(ApiClient.create(StudyPlanAPIService.class).getFinishCalendar("" + date))
                .subscribe(finishCalendarBean -> {
                    // Drops stale responses: after two quick taps on the previous arrow currPage
                    // is -2, so the reply for page -1 arrives with page -1 != -2 and is ignored.
                    if (page != currPage) return;
                    // The header shows the formatted value of the month that was requested,
                    // widened to long first.
                    tv_date.setText(DateUtils.formatDate((long) date));
                    tv_star_text.setText(finishCalendarBean.star_text);
                    tv_tips_text.setText(finishCalendarBean.tips_text);
                    tv_title.setText(finishCalendarBean.title);
                    calendar.clear();
                    calendar.addAll(finishCalendarBean.calendar);
                    scheduleAdapter.notifyDataSetChanged();
                });
    }

    class ScheduleAdapter extends BaseQuickAdapter<List<FinishCalendarBean.Calendar>, BaseViewHolder> {


        public ScheduleAdapter(List<List<FinishCalendarBean.Calendar>> data) {
            super(R.layout.item_schedule, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, List<FinishCalendarBean.Calendar> calendars) {
            LinearLayout ll_content = helper.getView(R.id.ll_content);
            // Holders are recycled, so cells from a previously bound row are removed before this
            // row's cells are added.
            ll_content.removeAllViews();
            for (int i = 0; i < calendars.size(); i++) {
                FinishCalendarBean.Calendar calendar = calendars.get(i);
                LinearLayout ll_date = (LinearLayout) mActivity.getLayoutInflater().inflate(R.layout.layout_schedule_date, null);
                // Weight 1 on every cell shares the row's spare width equally among however many
                // days the row holds.
                ll_date.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                setDateAttr(ll_date, calendar);
                ll_content.addView(ll_date);
            }
        }
    }

    private void setDateAttr(LinearLayout ll_date, FinishCalendarBean.Calendar calendar) {
        TextView tv_day = ll_date.findViewById(R.id.tv_day);
        View view_point = ll_date.findViewById(R.id.view_point);
        ImageView iv_study_star = ll_date.findViewById(R.id.iv_study_star);
        tv_day.setText(calendar.day_text);
        // Status 0 shows the dot and keeps the default text colour, 1 and 3 use grey_10, 2 uses
        // black4; any other value leaves the freshly inflated cell unchanged.
        switch (calendar.day_status) {
            case 0:
                view_point.setVisibility(View.VISIBLE);
                break;
            case 1:
                tv_day.setTextColor(ContextCompat.getColor(mContext, R.color.grey_10));
                break;
            case 2:
                tv_day.setTextColor(ContextCompat.getColor(mContext, R.color.black4));
                break;
            case 3:
                tv_day.setTextColor(ContextCompat.getColor(mContext, R.color.grey_10));
                break;
        }
        // The star is shown only when is_point equals 1.
        iv_study_star.setVisibility(calendar.is_point == 1 ? View.VISIBLE : View.GONE);
    }
}
