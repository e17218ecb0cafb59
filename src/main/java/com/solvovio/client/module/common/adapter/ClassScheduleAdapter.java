/*
 * Binds each Courses.Schedule into an item_class_schedule row: header texts, plus a collapsible
 * ll_content container that is rebuilt on every bind with optional time, address and description
 * lines and one wrapper per section. The fields selectedTextView and selectedSection hold the one
 * highlighted section title for the whole adapter. selectSection, selectFirstSection and
 * selectPosition each restore the previous highlight before changing it. Section taps go to the
 * SectionClickListener, but handlers are only attached if the listener is set before rows bind.
 * The ask and task buttons start activities for the row's schedule.
 */
package com.solvovio.client.module.common.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.Courses;
import com.solvovio.client.module.college_fx.AskActivity;
import com.solvovio.client.module.college_fx.PracticeActivity;
import com.solvovio.client.utils.DensityUtils;

import java.util.List;

/**
 * 课程列表item
 */
public class ClassScheduleAdapter extends BaseQuickAdapter<Courses.Schedule, BaseViewHolder> {

    /**
     * Same list handed to the base adapter; selectFirstSection and selectPosition read the first
     * schedule's sections from it.
     */
    List<Courses.Schedule> schedules;

    /**
     * Title view currently drawn as selected, or null. Before another is highlighted it is reset
     * to the b3 colour and a gray dot.
     */
    TextView selectedTextView;
    Courses.ScheduleSection selectedSection;
    /**
     * One-shot flag: the hidden part-title section is recorded as selected only on the first bind
     * that reaches index 1, and it is never set back to true.
     */
    boolean firstSectionPending = true;
    /**
     * Becomes true once any bound item has a schedule_desc and is never reset. It shifts the child
     * index used by selectPosition.
     */
    boolean hasScheduleDesc;
    boolean highlighted;

    /**
     * Read only while binding; rows bound before setSectionClickListener keep no section click
     * handlers.
     */
    SectionClickListener sectionListener;

    public ClassScheduleAdapter(List<Courses.Schedule> data) {
        super(R.layout.item_class_schedule, data);
        this.schedules = data;
    }

    public ClassScheduleAdapter(List<Courses.Schedule> schedules, boolean highlighted) {
        super(R.layout.item_class_schedule, schedules);
        this.schedules = schedules;
        this.highlighted = highlighted;
    }

    @Override
    protected void convert(BaseViewHolder helper, Courses.Schedule item) {
        // Binding goes through fillData so a subclass can override it.
        fillData(helper, item);
    }

    protected void fillData(BaseViewHolder helper, Courses.Schedule item) {
        // A non-empty buy_text replaces price_text and switches its colour to b3. setGone shows
        // the right arrow only when can_expand is 1.
        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_index, item.no_text)
                .setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, !TextUtils.isEmpty(item.buy_text) ? R.color.b3 : R.color.color_living_user))
                .setText(R.id.tv_price, !TextUtils.isEmpty(item.buy_text) ? item.buy_text : item.price_text)
                .setGone(R.id.iv_right, item.can_expand == 1);

        //标题
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setCompoundDrawablePadding(DensityUtils.dp2px(mContext, 3));
        tvTitle.setTextColor(ContextCompat.getColor(mContext, highlighted ? R.color.colorAccent : R.color.b3));
        //收起的内容布局
        LinearLayout llContent = helper.getView(R.id.ll_content);
        // Rows are recycled, so children added by an earlier bind are dropped before rebuilding.
        llContent.removeAllViews();
        //和箭头icon
        ImageView ivRight = helper.getView(R.id.iv_right);

        //类型图标
        setSectionIcon(item.type, tvTitle, false, true);
        //时间文字
        if (!TextUtils.isEmpty(item.time_text)) {
            TextView tvTime = new TextView(mContext);
            tvTime.setText(item.time_text);
            tvTime.setTextSize(14);
            tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.b9));
            tvTime.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_time_clock, 0, 0, 0);
            tvTime.setCompoundDrawablePadding(DensityUtils.dp2px(mContext, 8));
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp1.topMargin = DensityUtils.dp2px(mContext, 4);
            tvTime.setLayoutParams(lp1);
            llContent.addView(tvTime);
        }
        //地址文字
        if (!TextUtils.isEmpty(item.address)) {
            TextView tvAddress = new TextView(mContext);
            tvAddress.setText(item.address);
            tvAddress.setTextSize(14);
            tvAddress.setTextColor(ContextCompat.getColor(mContext, R.color.b9));
            tvAddress.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_location_small, 0, 0, 0);
            tvAddress.setCompoundDrawablePadding(DensityUtils.dp2px(mContext, 8));
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp2.topMargin = DensityUtils.dp2px(mContext, 4);
            tvAddress.setLayoutParams(lp2);
            llContent.addView(tvAddress);
        }

        //是否包含课程介绍
        if (!TextUtils.isEmpty(item.schedule_desc)) {
            // Only ever set to true here; an item without a description leaves an earlier true
            // value in place.
            hasScheduleDesc = true;
            TextView tvDesc = new TextView(mContext);
            tvDesc.setText(item.schedule_desc);
            tvDesc.setTextSize(16);
            tvDesc.setTextColor(ContextCompat.getColor(mContext, R.color.b9));
            tvDesc.setPadding(0, 0, DensityUtils.dp2px(mContext, 11), 0);
            LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp3.topMargin = DensityUtils.dp2px(mContext, 8);
            tvDesc.setLayoutParams(lp3);
            llContent.addView(tvDesc);
        }
        List<Courses.ScheduleSection> sections = item.schedule_sections;

        //标题点击
        if (sections != null && !sections.isEmpty()) {
            if (sectionListener != null)
                tvTitle.setOnClickListener(v -> {
                    // The header tap always reports the first section, even when that section is
                    // the hidden part-title one.
                    selectFirstSection(sections, v);
                });
        }

        if (sections != null && !sections.isEmpty()) {

            //textView用linearlayout包裹
            for (int i = sections.get(0).isPartAndTitle ? 1 : 0; i < sections.size(); i++) {
                LinearLayout linearLayout = new LinearLayout(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                linearLayout.setLayoutParams(params);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                Courses.ScheduleSection s = sections.get(i);
                // A section without a title gets no click handler, only its description line.
                if (!TextUtils.isEmpty(s.title)) {
                    TextView tvTitle1 = new TextView(mContext);
                    tvTitle1.setText(s.title);
                    tvTitle1.setCompoundDrawablePadding(DensityUtils.dp2px(mContext, 6));
                    setSectionIcon(s.type, tvTitle1, false, false);
                    tvTitle1.setTextSize(16);
                    tvTitle1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tvTitle1.setTextColor(ContextCompat.getColor(mContext, R.color.b3));
                    LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp4.topMargin = DensityUtils.dp2px(mContext, 11);
                    tvTitle1.setLayoutParams(lp4);
                    if (sectionListener != null)
                        linearLayout.setOnClickListener(v -> {
                            selectSection(s, tvTitle1, v);
                        });
                    linearLayout.addView(tvTitle1);

                    // On the first row drawn after a hidden part-title, that part-title section
                    // becomes the selection with no highlighted view.
                    if (sections.get(0).isPartAndTitle && i == 1 && firstSectionPending) {
                        selectedSection = sections.get(0);
                        firstSectionPending = false;
                    }
                }


                //是否包含内容介绍
                if (!TextUtils.isEmpty(s.section_desc)) {
                    TextView tvDesc = new TextView(mContext);
                    tvDesc.setText(s.section_desc);
                    tvDesc.setTextSize(16);
                    tvDesc.setTextColor(ContextCompat.getColor(mContext, R.color.b3));
                    tvDesc.setPadding(0, 0, DensityUtils.dp2px(mContext, 19), 0);
                    LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp3.topMargin = DensityUtils.dp2px(mContext, 6);
                    tvDesc.setLayoutParams(lp3);
                    linearLayout.addView(tvDesc);
                }
                // Section wrappers come after the time, address and description children, so a
                // section's child index in ll_content depends on how many of those were added.
                llContent.addView(linearLayout);
            }
        }

        //完成布局初始化

        helper.getView(R.id.ll_price).setClickable(item.can_expand == 1);

        //点击展开/收起内容
        helper.getView(R.id.ll_price).setOnClickListener(v -> toggleLayout(llContent, ivRight, v));

        // Each bind starts collapsed. For an open item, performClick runs toggleLayout once, which
        // shows the content and swaps the arrow to xiala_icon.
        llContent.setVisibility(View.GONE);
        ivRight.setImageResource(R.drawable.xiangyou);
        if (item.isOpen()) helper.getView(R.id.ll_price).performClick();

        //问答
        helper.getView(R.id.tv_ask).setOnClickListener(v -> openAsk(item, v));
        //作业
        helper.getView(R.id.tv_task).setOnClickListener(v -> openPractice(item, v));

        // setGone shows ll_task when canAsk() is true and tv_task when hasTask() is true.
        helper.setGone(R.id.ll_task, item.canAsk());
        helper.setGone(R.id.tv_task, item.hasTask());
    }

    /**
     * Reports the first section to the listener. If the first schedule begins with a part-title
     * section, it also clears any highlighted title and records that section as selected without a
     * view.
     */
    private void selectFirstSection(List<Courses.ScheduleSection> sections, View v) {

        if (!schedules.isEmpty()) {
            sectionListener.onSectionClick(sections.get(0));
            if (schedules.get(0).schedule_sections.get(0).isPartAndTitle) {
                if (selectedTextView != null) {
                    selectedTextView.setTextColor(ContextCompat.getColor(mContext, R.color.b3));
                    setSectionIcon(selectedSection.type, selectedTextView, false, false);
                    selectedTextView = null;
                }
                selectedSection = schedules.get(0).schedule_sections.get(0);
            }
        }

    }

    /**
     * Re-tapping the selected section returns with no callback when its type is 1 or 2; other
     * types call the listener again. Otherwise the old title is restored, the new one gets the
     * color_living_user colour and a green dot, and then the listener is told.
     */
    private void selectSection(Courses.ScheduleSection s, TextView tvTitle1, View v) {

        if (selectedSection == s && (s.type == 1 || s.type == 2))
            return;
        if (selectedTextView != null) {
            selectedTextView.setTextColor(ContextCompat.getColor(mContext, R.color.b3));
            setSectionIcon(selectedSection.type, selectedTextView, false, false);
        }
        selectedTextView = tvTitle1;
        selectedSection = s;
        tvTitle1.setTextColor(ContextCompat.getColor(mContext, R.color.color_living_user));
        setSectionIcon(s.type, tvTitle1, true, false);

        sectionListener.onSectionClick(s);
    }

    private static void toggleLayout(LinearLayout ll, ImageView iv, View v) {
        // The arrow is chosen after the flip, so it always matches the new visibility.
        ll.setVisibility(ll.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        iv.setImageResource(ll.getVisibility() == View.VISIBLE ? R.drawable.xiala_icon : R.drawable.xiangyou);
    }

    private void openAsk(Courses.Schedule item, View v) {
        // The numeric id is turned into a String for the intent by appending "".
        mContext.startActivity(AskActivity.createIntent(mContext, item.schedule_id + ""));
    }

    private void openPractice(Courses.Schedule item, View v) {
        mContext.startActivity(PracticeActivity.newIntent(mContext, item.title, item.task_id + ""));
    }

    /**
     * Only searches the row at adapter position 0. The old highlight is cleared even when no new
     * view is found; selectedSection only changes when a new view is highlighted.
     */
    public void selectPosition(int position) {
        if (selectedTextView != null) {
            selectedTextView.setTextColor(ContextCompat.getColor(mContext, R.color.b3));
            setSectionIcon(selectedSection.type, selectedTextView, false, false);
        }
        LinearLayout llContent = (LinearLayout) getViewByPosition(0, R.id.ll_content);
        if (llContent == null) return;
        // Example: with a description as the only line before the section rows and a part-title at
        // index 0, ll_content holds the description, section 1 and section 2, so position 2 maps
        // to child 2; without a description it maps to child 1.
        View view = llContent.getChildAt(hasScheduleDesc ? position : position - 1);
        if (view instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) view;
            if (linearLayout != null && linearLayout.getChildAt(0) != null) {
                // The first child of a section wrapper is its title TextView whenever the section
                // had a title.
                TextView textView = (TextView) linearLayout.getChildAt(0);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_living_user));
                selectedTextView = textView;
                // position indexes schedule_sections directly, including the hidden part-title at
                // index 0.
                selectedSection = schedules.get(0).schedule_sections.get(position);
                setSectionIcon(schedules.get(0).schedule_sections.get(position).type, textView, true, false);
            }
        }
    }

    /**
     * The left dot is green when see is true and gray when it is false, with none when show is
     * true. Types 1 to 5 each pick a right-hand icon, and any other type leaves the drawables
     * unchanged.
     */
    private void setSectionIcon(int type, TextView textView, boolean see, boolean show) {
        int icon = 0;
        if (!show)
            icon = see ? R.drawable.shape_green_point : R.drawable.shape_gray_point;
        switch (type) {
            case 5:
                textView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, R.mipmap.icon_course_url, 0);
                break;
            case 4:
                textView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, R.mipmap.icon_course_img, 0);
                break;
            case 3:
                textView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, R.mipmap.icon_course_pdf, 0);
                break;
            case 2:
                textView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, R.mipmap.icon_course_play, 0);
                break;
            case 1:
                textView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, R.mipmap.icon_course_music, 0);
                break;
        }
    }

    /**
     * 小节点击监听
     */
    public interface SectionClickListener {
        /**
         * 小节点击
         */
        void onSectionClick(Courses.ScheduleSection section);
    }

    /**
     * Must be called before rows are bound for section and header taps to reach the listener.
     */
    public void setSectionClickListener(SectionClickListener listener) {
        this.sectionListener = listener;
    }
}
