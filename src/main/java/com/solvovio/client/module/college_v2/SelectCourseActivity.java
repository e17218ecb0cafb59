/*
 * Lets the user pick courses from grouped lists and keeps a running count and price in a footer.
 * setupCourseList fills a RecyclerView through CourseTypeAdapter, which renders each group's
 * children as checkboxes in a grid. Toggling a checkbox adds or removes that child in
 * selectedCourses and then calls updatePriceAndCount. The same selectedCourses list backs
 * SelectedCourseAdapter, which a lazily built popup shows above the footer. The show-selected
 * button and the popup's close callback share the selectedExpanded flag, which keeps the arrow
 * icon and the popup in step.
 */
package com.solvovio.client.module.college_v2;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.DictBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.view.PopRecycleView;
import com.solvovio.client.view.SheetItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SelectCourseActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_selected_count)
    TextView tv_selected_count;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.ibtn_show_selected)
    ImageButton ibtn_show_selected;
    @BindView(R.id.ll_footer)
    LinearLayout ll_footer;

    CourseTypeAdapter courseTypeAdapter;
    /**
     * Shared by both adapters: CourseTypeAdapter reads it to set checked states and edits it on
     * clicks, while SelectedCourseAdapter displays it.
     */
    List<DictBean> selectedCourses = new ArrayList<>();
    SelectedCourseAdapter selectedAdapter;
    /**
     * True while the selected list counts as expanded; it is flipped only in onClick, and only
     * when at least one course is chosen.
     */
    boolean selectedExpanded = false;
    /**
     * Created on first use and reused for every later open.
     */
    PopRecycleView selectedPopup;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_course);

        initTitleAndAdapter();
        initData();
    }

    private void initTitleAndAdapter() {
        setTitle("选课种类");

        // The selected adapter is created here, before any checkbox click can call
        // updatePriceAndCount, which notifies it.
        selectedAdapter = new SelectedCourseAdapter(selectedCourses);
    }

    private void initData() {
        setupCourseList();
    }

    @OnClick(R.id.ibtn_show_selected)
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.ibtn_show_selected:
                // With nothing selected the click is ignored, leaving both the icon and the flag
                // unchanged.
                if (!selectedCourses.isEmpty()) {
                    // Collapsing only swaps the icon back, while expanding swaps it and opens the
                    // popup; the flag then flips, so false becomes true once the popup is open.
                    if (selectedExpanded) {
                        ibtn_show_selected.setImageResource(R.mipmap.btn_drop_down3);
                    } else {
                        ibtn_show_selected.setImageResource(R.mipmap.btn_drop_up3);
                        showSelectedPopup();
                    }
                    selectedExpanded = !selectedExpanded;
                }
                break;
        }
    }

    private void showSelectedPopup() {
        if (selectedPopup == null) {
            selectedPopup = new PopRecycleView(activity, "已选课程");
            selectedPopup.setAdapter(selectedAdapter);
        }

        selectedPopup.showAbove(ll_footer);

        // Closing the popup resets the toggle button state
        selectedPopup.setOnCloseListenr(this::toggleSelectedList);
    }

    void toggleSelectedList() {
        // performClick runs onClick through the button's own listener, so closing the popup while
        // expanded restores the down arrow and sets selectedExpanded back to false; if the
        // selection emptied meanwhile, the click is ignored.
        ibtn_show_selected.performClick();
    }

    private void setupCourseList() {
        // The same group object is added three times below, so all three rows show the same
        // children, and a child checked in one row is the very object shown in the others.
        DictBean rec = new DictBean("0", "学校推荐");
        rec.children = new ArrayList<>();
        rec.children.add(new DictBean("1", "钢琴"));
        rec.children.add(new DictBean("1", "电子琴"));
        rec.children.add(new DictBean("1", "古筝"));
        rec.children.add(new DictBean("1", "唢呐"));
        rec.children.add(new DictBean("1", "唢呐"));
        rec.children.add(new DictBean("1", "唢呐"));
        rec.children.add(new DictBean("1", "唢呐"));
        rec.children.add(new DictBean("1", "唢呐"));
        rec.children.add(new DictBean("1", "唢呐"));
        rec.children.add(new DictBean("1", "唢呐"));

        List<DictBean> dictBeans = new ArrayList<>();
        dictBeans.add(rec);
        dictBeans.add(rec);
        dictBeans.add(rec);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        SheetItemDecoration decoration = new SheetItemDecoration(activity, DensityUtils.dp2px(activity, 13), DensityUtils.dp2px(activity, 13));
        recyclerView.addItemDecoration(decoration);

        courseTypeAdapter = new CourseTypeAdapter(dictBeans);
        // bindToRecyclerView attaches this adapter to the RecyclerView as well as keeping a
        // reference to it.
        courseTypeAdapter.bindToRecyclerView(recyclerView);
    }

    private void updatePriceAndCount() {
        // Concatenating with "" turns the int count into a String, so setText takes the text
        // overload rather than the int resource-id one.
        tv_selected_count.setText("" + selectedCourses.size());
        float price = 0;
        // Each selected course adds a flat 2, whatever the course: three selections give 6.0,
        // shown as "￥ 6.0" because price is a float.
        for (DictBean course : selectedCourses) {
            price += 2;
        }

        tv_price.setText("￥ " + price);
        // The popup's adapter reads the same list, so it is told to redraw after each change.
        selectedAdapter.notifyDataSetChanged();
    }

    class CourseTypeAdapter extends BaseQuickAdapter<DictBean, BaseViewHolder> {

        public CourseTypeAdapter(@Nullable List<DictBean> data) {
            super(R.layout.item_select_course, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DictBean dictBean) {
            helper.setText(R.id.tv_name, dictBean.name);
            GridLayout container = helper.getView(R.id.gv_types);
            // A recycled holder keeps the checkboxes from its previous group, so the grid is
            // cleared before it is refilled.
            container.removeAllViews();
            if (dictBean.children != null) {
                for (DictBean bean : dictBean.children) {
                    CheckBox item = new CheckBox(mContext);
                    item.setText(bean.name);
                    item.setTag(bean);
                    // Checked state is restored from selectedCourses, so boxes keep their state
                    // when rows are rebound on scroll.
                    item.setChecked(selectedCourses.contains(bean));
                    // With no button drawable, only the background selector shows whether a box is
                    // checked.
                    item.setButtonDrawable(null);
                    item.setBackgroundResource(R.drawable.selector_accent_border_corner3);
                    item.setGravity(Gravity.CENTER);
                    item.setTextAppearance(mContext, R.style.textSmall);
                    // Both specs carry weight 1 and the width is 0, so the grid shares each row's
                    // width evenly across columns instead of sizing cells to their text.
                    GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
                    layoutParams.height = DensityUtils.dp2px(mContext, 28);
                    layoutParams.width = 0;
                    int padding = DensityUtils.dp2px(mContext, 7);
                    layoutParams.setMargins(padding, DensityUtils.dp2px(mContext, 6), padding, DensityUtils.dp2px(mContext, 6));
                    item.setLayoutParams(layoutParams);
                    // CompoundButton toggles its checked state before the click listener runs, so
                    // onChildChecked reads the new state.
                    item.setOnClickListener(v -> onChildChecked(item, bean, v));
                    container.addView(item);
                }
            }
        }

        /**
         * A newly checked box appends the course, and an unchecked one removes its first equal
         * match; the footer and the popup list are then refreshed.
         */
        void onChildChecked(CheckBox box, DictBean bean, View v) {
            if (box.isChecked()) {
                selectedCourses.add(bean);
            } else {
                selectedCourses.remove(bean);
            }

            updatePriceAndCount();
        }
    }

    /**
     * Each selected course is shown in the popup, with both text views filled with the course
     * name.
     */
    class SelectedCourseAdapter extends BaseQuickAdapter<DictBean, BaseViewHolder> {

        public SelectedCourseAdapter(@Nullable List<DictBean> data) {
            super(R.layout.item_select_course_selected, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DictBean dictBean) {
            helper.setText(R.id.tv_title, dictBean.name);
            helper.setText(R.id.tv_pay_state, dictBean.name);
        }
    }

}
