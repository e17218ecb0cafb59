/*
 * Shows and edits a teacher's weekly list of one-to-one class slots before sending it to the
 * server. The list starts from the "classList" extra converted by ClassTimeOptions, lives in
 * classes, and is drawn by MyAdapter. Adding one slot or editing a row sets editingBean and opens
 * the shared picker, whose pickListener fills that bean and adds it if not yet listed. Adding
 * several opens AddMoreClassActivity, whose result is merged in onActivityResult. Submit posts the
 * whole list as JSON and closes on response.
 */
package com.solvovio.client.module.teacher.single;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.LinkageOptionsPickerView;
import com.solvovio.client.R;
import com.solvovio.client.bean.ClassOne2OneBean;
import com.solvovio.client.bean.ClassOne2OneEditBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.TeacherAPIService;
import com.solvovio.client.utils.DateUtils;
import com.solvovio.client.view.SheetItemDecoration;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 课程安排
 * </pre>
 */

public class CourseEditActivity extends BaseActivity {

    @BindView(R.id.rcy_class)
    RecyclerView rcy_class;
    @BindView(R.id.rl_add_many)
    RelativeLayout rl_add_many;
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;
    @BindView(R.id.rl_add_one)
    RelativeLayout rl_add_one;

    /**
     * 课程安排Adapter中将此数据用来展示给用户 用户数据ok后数据将被提交
     */
    List<ClassOne2OneEditBean> classes = new ArrayList<>();//写下来的课程安排数据

    /**
     * Replaced in initView by the list from the intent.
     */
    ArrayList<ClassOne2OneBean> originalClasses = new ArrayList<>();//传入的课程数据

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_edit);
        initView();
    }

    private void initView() {
        setTitle("课程时间安排");
        setRightTitle("提交");
        originalClasses = (ArrayList<ClassOne2OneBean>) getIntent().getSerializableExtra("classList");
        // classes is filled before the adapter is attached, so the first layout already shows it.
        // initPickerData must run before any click opens weekPicker.
        classes.addAll(ClassTimeOptions.toEditBeans(originalClasses));
        rcy_class.setLayoutManager(new LinearLayoutManager(activity));
        rcy_class.addItemDecoration(new SheetItemDecoration(activity));
        rcy_class.setAdapter(new MyAdapter());
        updateEmptyView();
        initPickerData();
    }

    /**
     * 更新无数据缺省页的状态
     */
    private void updateEmptyView() {
        if (classes == null || classes.isEmpty()) {
            tv_nodata.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the placeholder but keeps its space in the layout.
            tv_nodata.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 初始化时间选择器需要的数据
     */
    private void initPickerData() {
        // Days form the top column. Hours, minutes and durations are wrapped in single-element
        // outer lists, so each column shows the same choices whatever is selected to its left, and
        // lookups always go through index 0.
        weekOptions = ClassTimeOptions.getWeeks();
        hourOptions = new ArrayList<>();
        hourOptions.add(ClassTimeOptions.getHours());
        minuteOptions = new ArrayList<>();
        ArrayList<ArrayList<String>> arr = new ArrayList<>();
        arr.add(ClassTimeOptions.getMinutes());
        minuteOptions.add(arr);
        durationOptions = new ArrayList<>();
        ArrayList<ArrayList<String>> arr4 = new ArrayList<>();
        arr4.add(ClassTimeOptions.getDurations());
        ArrayList<ArrayList<ArrayList<String>>> arr5 = new ArrayList<>();
        arr5.add(arr4);
        durationOptions.add(arr5);

        // One picker serves both adding and editing. Which bean it fills depends on editingBean
        // when the choice is confirmed.
        weekPicker = new LinkageOptionsPickerView(activity);
        weekPicker.setPicker(weekOptions, hourOptions, minuteOptions, durationOptions, false);
        weekPicker.setLabels("开始日期       ", "开始时间", "       时长(分)");
        weekPicker.setTitle("编辑课时");
        weekPicker.setCyclic(false);
        //选择完成后的回调
        weekPicker.setOnOptionsSelectListener(pickListener);
    }

    // 时间选择器的选项数据
    ArrayList<String> weekOptions;
    ArrayList<ArrayList<String>> hourOptions;
    ArrayList<ArrayList<ArrayList<String>>> minuteOptions;
    ArrayList<ArrayList<ArrayList<ArrayList<String>>>> durationOptions;


    LinkageOptionsPickerView weekPicker;

    @OnClick({R.id.rl_add_one, R.id.btn_right, R.id.btn_del_all, R.id.rl_add_many})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_add_many:
                Intent intent = new Intent(this, AddMoreClassActivity.class);
                // Request code 0 is the one onActivityResult checks for.
                startActivityForResult(intent, 0);
                break;
            case R.id.rl_add_one:
                // The blank entry is created before the picker opens, and pickListener fills it
                // and adds it to the list once the choice is confirmed.
                editingBean = new ClassOne2OneEditBean();
                // Opens at fixed default positions: first day, third hour, first minute and third
                // duration in the option lists.
                weekPicker.setSelectOptions(0, 2, 0, 2);
                weekPicker.show();
                break;
            case R.id.btn_del_all:
                // Clears only the local list; the server sees the change only after submit.
                classes.clear();
                rcy_class.getAdapter().notifyDataSetChanged();
                updateEmptyView();
                break;
            // Sends the whole list, unchanged rows included, serialized by Gson. The screen closes
            // only in the response callback.
            case R.id.btn_right:
                // 提交课程安排
                new ApiRequest<>(ApiClient.create(TeacherAPIService.class)
                        .classTableEdit(new Gson().toJson(classes)))
                        .subscribe(response -> finish());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked. data is null when the other screen closes without setting a
        // result, so leaving it with back adds nothing.
        if (requestCode == 0 && data != null) {
            ArrayList<ClassOne2OneEditBean> list = (ArrayList<ClassOne2OneEditBean>) data.getSerializableExtra("list");
            for (int i = 0; i < list.size(); i++) {
                // AddMoreClassActivity stores the Calendar day minus one, which makes Sunday 0.
                // This turns that into 7 so Sunday follows Saturday (6).
                if (list.get(i).date_week == 0) list.get(i).date_week = 7;
            }
            // Appended as returned, with no check against rows already listed.
            classes.addAll(list);
            rcy_class.getAdapter().notifyDataSetChanged();
            updateEmptyView();
        }
    }

    private LinkageOptionsPickerView.OnOptionsSelectListener pickListener = (options1, options2, options3, options4) -> {
        int startHour = 0;
        int startMinute = 0;
        int duration = 0;
        try {
            // Column indexes map into the single branch at index 0 of each nested list; options1
            // is the day column. If a label fails to parse, that value and all later ones stay 0.
            startHour = Integer.parseInt(hourOptions.get(0).get(options2));
            startMinute = Integer.parseInt(minuteOptions.get(0).get(0).get(options3));
            duration = Integer.parseInt(durationOptions.get(0).get(0).get(0).get(options4));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Times are seconds after midnight. For example, 14:15 for 90 minutes gives stime 51300
        // and etime 56700.
        this.editingBean.date_week = DateUtils.parseWeek(weekOptions.get(options1));
        this.editingBean.stime = startHour * 3600 + startMinute * 60;
        this.editingBean.etime = this.editingBean.stime + duration * 60;
        // When editing, editingBean is already in classes, so the row changes in place instead of
        // being added twice. A freshly created bean is appended.
        if (!classes.contains(this.editingBean)) classes.add(this.editingBean);
        rcy_class.getAdapter().notifyDataSetChanged();
        updateEmptyView();
    };

    @Override
    public void onBackPressed() {
        // Back closes the open picker first, and only otherwise leaves the screen.
        if (weekPicker.isShowing()) weekPicker.dismiss();
        else
            super.onBackPressed();
    }


    /**
     * The adapter reads classes directly, so each change to the list is followed by
     * notifyDataSetChanged.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(activity)
                    .inflate(R.layout.item_course_edit, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            ClassOne2OneEditBean data = classes.get(position);
            // Hours and minutes are padded to two digits, so 8 becomes 08. The edit handler below
            // looks these padded strings up in the option lists.
            String week = DateUtils.formatWeek(data.date_week);
            int shour = DateUtils.getHour(data.stime);
            String shourStr = shour + "";
            if (shourStr.length() == 1) shourStr = "0" + shourStr;
            int smin = DateUtils.getMinute(data.stime);
            String sminStr = smin + "";
            if (sminStr.length() == 1) sminStr = "0" + sminStr;

            int ehour = DateUtils.getHour(data.etime);
            String ehourStr = ehour + "";
            if (ehourStr.length() == 1) ehourStr = "0" + ehourStr;
            int emin = DateUtils.getMinute(data.etime);
            String eminStr = emin + "";
            if (eminStr.length() == 1) eminStr = "0" + eminStr;
            holder.tv_week.setText(week);
            holder.tv_time.setText(shourStr + ":" + sminStr + "~" + ehourStr + ":" + eminStr);
            // position is captured at bind time. notifyDataSetChanged then rebinds every row, so
            // the remaining rows get their new positions.
            holder.btn_del.setOnClickListener(v -> {
                classes.remove(position);
                notifyDataSetChanged();
                updateEmptyView();
            });
            // Copies the padded values so the lambda can capture them.
            String finalShourStr = shourStr;
            String finalSminStr = sminStr;
            // Points editingBean at this row's own object, so pickListener changes it in place.
            holder.btn_edit.setOnClickListener(v -> {
                editingBean = data;
                // Duration is rebuilt in minutes from the stored seconds: a difference of 2700
                // gives 45. It is then looked up as text, like the other columns.
                String duration = "" + (data.etime - data.stime) / 60;
                // Each indexOf finds the row's current value in its column so the picker opens on
                // it. week is the same label formatWeek produced above.
                int option1 = weekOptions.indexOf(week);
                int option2 = hourOptions.get(0).indexOf(finalShourStr);
                int option3 = minuteOptions.get(0).get(0).indexOf(finalSminStr);
                int option4 = durationOptions.get(0).get(0).get(0).indexOf(duration);
                weekPicker.setSelectOptions(option1, option2, option3, option4);
                weekPicker.show();
            });
        }

        @Override
        public int getItemCount() {
            return classes.size();
        }

        /**
         * ButterKnife.bind in the constructor fills these fields from the item view.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_week)
            TextView tv_week;
            @BindView(R.id.tv_time)
            TextView tv_time;
            @BindView(R.id.btn_edit)
            TextView btn_edit;
            @BindView(R.id.btn_del)
            TextView btn_del;


            ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


    /**
     * 设置编辑中的一条课程安排
     */
    ClassOne2OneEditBean editingBean;


}
