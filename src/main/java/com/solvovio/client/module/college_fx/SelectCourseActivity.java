/*
 * Course selection screen. fetchCourseSubjects loads two groups, school courses and other courses,
 * into courseTypes, and CourseAdapter draws each group as a grid of check boxes. Toggling a box
 * adds or removes the course in selectedItems, and updateSelectedSummary recomputes the count, the
 * total and the comma-joined subjectIds that SelectedCourseAdapter's popup also reflects. The pay
 * button sends subjectIds and the fetched pay_order to previewOrder. An already-paid result either
 * finishes this screen or goes home; an unpaid one opens ConfirmOrderActivity with the same
 * params.
 */
package com.solvovio.client.module.college_fx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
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
import com.solvovio.client.bean.FxCourseTypeBean;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.organization_v2.ConfirmOrderActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.CollegeAPIService;
import com.solvovio.client.network.apiv2.CommonAPIService;
import com.solvovio.client.view.PopRecycleView;
import com.solvovio.client.view.SheetItemDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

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
    CourseAdapter courseAdapter;
    SelectedCourseAdapter selectedAdapter;
    /**
     * Holds the group rows shown in recyclerView; each successful fetch appends two items.
     */
    List<FxCourseTypeBean.Item> courseTypes = new ArrayList<>();
    /**
     * Shared by both adapters. CourseAdapter's boxes add and remove entries, and
     * SelectedCourseAdapter renders the list in the popup. contains and remove match entries
     * through Item's equals.
     */
    List<FxCourseTypeBean.Item> selectedItems = new ArrayList<>();

    /**
     * reSelect marks a repeat visit; submitOrder uses it to choose between finishing and going
     * home.
     */
    public static Intent newIntent(Context context, boolean reSelect) {
        return new Intent(context, SelectCourseActivity.class).putExtra("reSelect", reSelect);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers activity with the default EventBus before any request starts, so onEvent can
        // receive RefreshEvents while the screen is alive.
        EventBus.getDefault().register(activity);
        setContentView(R.layout.activity_fxc_select_course);
        reSelect = getIntent().getBooleanExtra("reSelect", false);
        initViews();
        loadCourses();
    }

    private void initViews() {
        setTitle("选课种类");
        // Built around the live selectedItems list, so the notify call in updateSelectedSummary is
        // enough to refresh the popup.
        selectedAdapter = new SelectedCourseAdapter(selectedItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new SheetItemDecoration(activity, getAdaptedSize(13), getAdaptedSize(13)));

        courseAdapter = new CourseAdapter(courseTypes);
        // The adapter holds courseTypes by reference; fetchCourseSubjects fills that list later
        // and then notifies.
        courseAdapter.bindToRecyclerView(recyclerView);
    }

    private void loadCourses() {
        fetchCourseSubjects();
    }

    @OnClick({R.id.ibtn_show_selected, R.id.btn_pay})
    public void onClick(View v) {
        if (!isFastClick()) {
            switch (v.getId()) {
                case R.id.ibtn_show_selected:
                    // With nothing selected the toggle does nothing, and the arrow and
                    // selectedExpanded stay as they are.
                    if (!selectedItems.isEmpty()) {
                        // Collapsing only swaps the icon, while expanding also shows the popup;
                        // the flag flips after either branch.
                        if (selectedExpanded) {
                            ibtn_show_selected.setImageResource(R.mipmap.btn_drop_down3);
                        } else {
                            ibtn_show_selected.setImageResource(R.mipmap.btn_drop_up3);
                            showSelectedPopup();
                        }
                        selectedExpanded = !selectedExpanded;
                    }
                    break;
                case R.id.btn_pay:
                    submitOrder();
                    break;
            }
        }
    }

    private void submitOrder() {
        // subjectIds is null before any box is clicked and empty once every box is unchecked;
        // TextUtils.isEmpty stops both cases here.
        if (TextUtils.isEmpty(subjectIds)) {
            showToast("请选择课程");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The same map goes to previewOrder and, when the order is unpaid, to
        // ConfirmOrderActivity, so both see identical keys.
        putIfNotEmpty(params, "course_subject_ids", subjectIds);
        putIfNotEmpty(params, "pay_order", payOrder);
        new RetryingObservable<>(ApiClient.create(CommonAPIService.class).previewOrder(params)).subscribe(data -> {
            // Already paid: skip the order confirmation step
            if (data.order.had_pay == 1) {
                // On a repeat visit this screen returns to the one below it by finishing instead
                // of opening HomeActivity.
                if (reSelect) {
                    EventBus.getDefault().unregister(activity);
                    EventBus.getDefault().post(new RefreshEvent(7, true));
                    finish();
                } else {
                    goHome();
                }
            } else {
                startActivity(ConfirmOrderActivity.buildIntent(activity, params));
            }
        }, RetryingObservable::handleError);
    }

    String payOrder;
    String subjectIds;

    /**
     * Called from the already-paid path and from tag 7 events; it opens HomeActivity and closes
     * this screen.
     */
    private void goHome() {
        startActivity(new Intent(activity, HomeActivity.class));
        finish();
    }

    PopRecycleView selectedPopup;

    private void showSelectedPopup() {
        // The popup is built once and reused; because it shares selectedAdapter, it shows the
        // current selection.
        if (selectedPopup == null) {
            selectedPopup = new PopRecycleView(activity, "已选课程");
            selectedPopup.setAdapter(selectedAdapter);
        }
        selectedPopup.showAbove(ll_footer);
        // Closing the popup simulates a tap on the toggle so that the arrow and selectedExpanded
        // return to collapsed. The tap goes through onClick and its isFastClick check.
        selectedPopup.setOnCloseListenr(() -> {
            ibtn_show_selected.performClick();
        });
    }

    /**
     * True while the selected-courses popup is shown; only onClick flips it.
     */
    boolean selectedExpanded;
    boolean reSelect;

    private void fetchCourseSubjects() {
        new ApiRequest<>(ApiClient.create(CollegeAPIService.class).getCourseSubjects()).subscribe(data -> {
            // Stored for submitOrder, which sends it as pay_order.
            payOrder = data.pay_order;
            // Two group rows wrap the server's lists under fixed labels. Item is an inner class,
            // so each one needs its own outer FxCourseTypeBean instance.
            FxCourseTypeBean.Item schoolItem = new FxCourseTypeBean().new Item();
            schoolItem.name = "学校课程";
            schoolItem.child = data.school_courses;

            FxCourseTypeBean.Item otherItem = new FxCourseTypeBean().new Item();
            otherItem.name = "其它课程";
            otherItem.child = data.other_courses;

            // Appends rather than replaces, so each call adds two more rows to courseTypes.
            courseTypes.add(schoolItem);
            courseTypes.add(otherItem);
            courseAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Rebuilds subjectIds and the total from the whole selection. Prices "12.5" and "30" with ids
     * 4 and 9 give "4,9" and "￥ 42.5". A price that is not a number makes BigDecimal throw.
     */
    private void updateSelectedSummary() {
        subjectIds = "";
        tv_selected_count.setText(selectedItems.size() + "");
        BigDecimal price = BigDecimal.ZERO;
        for (FxCourseTypeBean.Item item : selectedItems) {
            price = price.add(new BigDecimal(item.price));
            if (subjectIds.length() > 0) subjectIds += ",";
            subjectIds += item.subject_id;
        }
        // floatValue turns the exact sum into a float for display; for example, "12.50" plus "30"
        // sums to 42.50 and shows as "￥ 42.5".
        tv_price.setText("￥ " + price.floatValue());
        selectedAdapter.notifyDataSetChanged();
    }

    /**
     * Tag 7 sends the user home; this instance unregisters before submitOrder posts tag 7.
     */
    @Subscribe
    public void onEvent(RefreshEvent event) {
        switch (event.type) {
            case 7:
                goHome();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(activity);
    }

    class CourseAdapter extends BaseQuickAdapter<FxCourseTypeBean.Item, BaseViewHolder> {
        public CourseAdapter(@Nullable List<FxCourseTypeBean.Item> data) {
            super(R.layout.item_select_course, data);
        }

        /**
         * Rebuilds the grid on every bind: the old boxes are removed, then one CheckBox is added
         * per child, checked if selectedItems already holds that course.
         */
        protected void renderCourse(BaseViewHolder helper, FxCourseTypeBean.Item item) {
            helper.setText(R.id.tv_name, item.name);
            GridLayout grid = helper.getView(R.id.gv_types);
            grid.removeAllViews();
            if (item.child != null) {
                // Pad short rows with invisible placeholders so each row fills three columns
                if (item.child.size() > 0 & item.child.size() < 3) {
                    // Two courses give count 1, so one ghost is appended and the row holds three
                    // cells. Ghosts go into item.child itself, so on later binds the list already
                    // has three entries and is not padded again. Empty groups and groups of three
                    // or more are left alone.
                    int count = 3 - item.child.size();
                    for (int i = 0; i < count; i++) {
                        FxCourseTypeBean.Item ghost = new FxCourseTypeBean().new Item();
                        // Ghost names and prices are just the loop index; the subject_id of -1 is
                        // the marker checked below.
                        ghost.name = "" + i;
                        ghost.price = "" + i;
                        ghost.subject_id = -1;
                        item.child.add(ghost);
                    }
                }
                for (FxCourseTypeBean.Item course : item.child) {
                    CheckBox box = new CheckBox(mContext);
                    box.setText(course.name);
                    box.setTag(course);
                    // Boxes are recreated on each bind, so their check state has to be restored
                    // from selectedItems.
                    box.setChecked(selectedItems.contains(course));
                    box.setButtonDrawable(null);
                    box.setBackgroundResource(R.drawable.selector_accent_border_corner3);
                    box.setGravity(Gravity.CENTER);
                    box.setTextAppearance(mContext, R.style.textSmall);
                    // Weight 1 on both specs, together with width 0, makes the columns share the
                    // grid width equally.
                    GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f),
                            GridLayout.spec(GridLayout.UNDEFINED, 1f));
                    lp.height = getAdaptedSize(28);
                    lp.width = 0;
                    int margin = getAdaptedSize(7);
                    lp.setMargins(margin, getAdaptedSize(6), margin, getAdaptedSize(6));
                    box.setLayoutParams(lp);
                    // The box has already toggled when this listener runs, so isChecked gives the
                    // new state.
                    box.setOnClickListener(view -> {
                        if (box.isChecked()) {
                            selectedItems.add(course);
                        } else {
                            selectedItems.remove(course);
                        }
                        updateSelectedSummary();
                    });
                    // Ghost cells keep their place in the layout but are hidden and lose the click
                    // listener set above.
                    if (course.subject_id == -1) {
                        box.setVisibility(View.INVISIBLE);
                        box.setOnClickListener(null);
                    }
                    // isOption decides whether a course can be picked; ghost cells go through this
                    // call as well.
                    box.setEnabled(course.isOption());
                    grid.addView(box);
                }
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, FxCourseTypeBean.Item item) {
            renderCourse(helper, item);
        }
    }

    /**
     * Rows in the selected-courses popup. They show price_text, which is a separate field from the
     * price summed in updateSelectedSummary.
     */
    class SelectedCourseAdapter extends BaseQuickAdapter<FxCourseTypeBean.Item, BaseViewHolder> {
        public SelectedCourseAdapter(@Nullable List<FxCourseTypeBean.Item> data) {
            super(R.layout.item_select_course_selected, data);
        }

        protected void renderSelected(BaseViewHolder helper, FxCourseTypeBean.Item item) {
            helper.setText(R.id.tv_title, item.name);
            helper.setText(R.id.tv_price, item.price_text);
        }

        @Override
        protected void convert(BaseViewHolder helper, FxCourseTypeBean.Item item) {
            renderSelected(helper, item);
        }
    }
}
