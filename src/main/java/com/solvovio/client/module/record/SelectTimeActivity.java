/*
 * Lets a user pick hourly slots on one of the next fourteen days for a RecordBean passed in as
 * JSON, keeps a running price, and hands the chosen slots to OrderActivity. A three-page pager of
 * TitleFragments shows the days; tapping a day calls setSelectedDate, which rebuilds timeSlots
 * from the record's start and end hours and refreshes the TimeAdapter grid. The grid disables
 * slots that the server reports as booked or not enabled, and it toggles picked slots in
 * selectedTimes. The static selectedTimeMillis is the shared day choice that fragments read
 * whenever they redraw.
 */
package com.solvovio.client.module.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.bean.ManagerBean;
import com.solvovio.client.bean.RecordBean;
import com.solvovio.client.event.PayCallbackEvent;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.RecordAPIService;
import com.solvovio.client.network.api.TeacherAPIService;
import com.solvovio.client.view.NoScrollViewPager;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class SelectTimeActivity extends BaseActivity {
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.tv_price) TextView tvPrice;
  @BindView(R.id.btnLeft) ImageView btnLeft;
  @BindView(R.id.viewpager) NoScrollViewPager viewpager;
  @BindView(R.id.btnRight) ImageView btnRight;
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.tv_price_sum) TextView tvPriceSum;
  @BindView(R.id.et_desc) EditText etDesc;
  @BindView(R.id.btn_submit) Button btnSubmit;

  /**
   * The record travels as a Gson JSON string under "data"; onCreate reads it back from that extra
   * and from nowhere else.
   */
  public static Intent createIntent(Context context, RecordBean record) {
    Intent intent = new Intent(context, SelectTimeActivity.class);
    intent.putExtra("data", new Gson().toJson(record));
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_select_time);
    setTitle("预约时间");
    setLeftBackButton();
    // record must be parsed before setSelectedDate below, which reads its start and end times.
    record = new Gson().fromJson(getIntent().getStringExtra("data"), RecordBean.class);
    tvTitle.setText(record.getTitle());
    tvPrice.setText("¥ " + record.getPrice());
    tvPriceSum.setText("¥ 0.00");

    // Both adapters are set before setSelectedDate, which calls notifyDataSetChanged on the grid's
    // adapter.
    viewpager.setAdapter(new TitlePagerAdapter(getSupportFragmentManager()));
    recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
    recyclerView.setAdapter(new TimeAdapter());

    // AM plus HOUR 0 gives midnight today, and adding one day gives tomorrow at midnight. That is
    // the first day on pager page 0, so it starts out selected.
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.AM_PM, Calendar.AM);
    calendar.set(Calendar.HOUR, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    calendar.add(Calendar.DATE, 1);
    setSelectedDate(calendar.getTime());

    // The schedule request runs after the slots exist; addAppointments hides the loading state
    // when the reply arrives.
    loadSchedules();
    EventBus.getDefault().register(this);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Any payment callback event closes this screen, whatever the event holds.
   */
  @Subscribe public void onPayCallBack(PayCallbackEvent event) {
    finish();
  }

  private void loadSchedules() {
    // Fetches the booking state of the record's slots; addAppointments puts the reply in place of
    // the current list.
    new ApiRequest<List<ManagerBean>>(ApiClient.create(RecordAPIService.class).sechedules(record.getId()))
            .subscribe(this::addAppointments);
  }

  void addAppointments(List<ManagerBean> schedules) {
    // Clearing before adding makes each reload replace the list rather than append, so a reload
    // after openTimes leaves no duplicate entries.
    appointments.clear();
    appointments.addAll(schedules);
    recyclerView.getAdapter().notifyDataSetChanged();
    hideLoading();
  }

  @OnClick({ R.id.btnLeft, R.id.btnRight, R.id.btn_submit }) public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btnLeft:
        // Left stops at page 0 and right stops at page 2. The page moved to is then refreshed,
        // because a day click clears the selection only inside the fragment that was clicked.
        if (viewpager.getCurrentItem() > 0) {
          viewpager.setCurrentItem(viewpager.getCurrentItem() - 1);
          titleFragments[viewpager.getCurrentItem()].refresh();
        }
        break;
      case R.id.btnRight:
        if (viewpager.getCurrentItem() < 2) {
          viewpager.setCurrentItem(viewpager.getCurrentItem() + 1);
          titleFragments[viewpager.getCurrentItem()].refresh();
        }
        break;
      case R.id.btn_submit:
        if (!selectedTimes.isEmpty()) {
          // Sorting sends the slots in time order.
          Collections.sort(selectedTimes);
          int ts[] = new int[selectedTimes.size()];
          for (int i = 0; i < selectedTimes.size(); i++) {
            // Slots are held in milliseconds. Keeping the first ten digits of a thirteen-digit
            // value drops the last three and gives whole seconds, so 1234567890000 becomes
            // 1234567890.
            ts[i] = Integer.valueOf(("" + selectedTimes.get(i)).substring(0, 10));
          }
          // Arrays.toString gives "[a, b]"; removing the brackets and spaces leaves "a,b", the
          // comma-separated list passed on with the record id.
          String timeStamps = Arrays.toString(ts).replace("[", "").replace("]", "").replace(" ", "");
          startActivity(OrderActivity.newIntent(activity, timeStamps, record.getId(), ""));
        }
        break;
    }
  }

  RecordBean record;

  /**
   * It is static so the static TitleFragment can compare each day it shows against it. It holds
   * the midnight millis of the chosen day and is shared by every instance.
   */
  public static long selectedTimeMillis;

  /**
   * Builds one slot per hour from the start hour through the end hour, end included. For start
   * "09:00:00" and end "12:00:00" the list holds 9, 10, 11 and 12 o'clock, four slots. A time that
   * fails to parse counts as hour 0, so if both fail only midnight is listed.
   */
  public void setSelectedDate(Date date) {
    selectedTimeMillis = date.getTime();
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    timeSlots.clear();
    SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
    int start = 0, end = 0;
    try {
      start = format.parse(record.getStart_time()).getHours();
      end = format.parse(record.getEnd_time()).getHours();
    } catch (ParseException e) {
      e.printStackTrace();
    }
    // HOUR is the 12-hour field. The date is at midnight and Calendar is lenient by default, so a
    // start of 14 resolves to 2 PM.
    calendar.set(Calendar.HOUR, start);
    timeSlots.add(calendar.getTimeInMillis());
    for (int i = start; i < end; i++) {
      calendar.add(Calendar.HOUR, 1);
      timeSlots.add(calendar.getTimeInMillis());
    }

    recyclerView.getAdapter().notifyDataSetChanged();
  }

  /**
   * Millisecond instants of the selected day's hourly slots, in order; grid positions index this
   * list.
   */
  List<Long> timeSlots = new ArrayList<>();

  /**
   * FragmentPagerAdapter calls getItem only when it has no fragment for a page, so titleFragments
   * is filled in instantiateItem, which also sees fragments restored after recreation.
   */
  public class TitlePagerAdapter extends FragmentPagerAdapter {
    public TitlePagerAdapter(FragmentManager fm) {
      super(fm);
    }

    /**
     * The position argument survives recreation, but the activity reference does not, so
     * instantiateItem sets the activity again.
     */
    @Override public Fragment getItem(int position) {
      TitleFragment fragment = new TitleFragment();
      titleFragments[position] = fragment;
      fragment.setActivity(SelectTimeActivity.this);
      Bundle bundle = new Bundle();
      bundle.putInt("position", position);
      fragment.setArguments(bundle);
      return fragment;
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
      TitleFragment fragment = (TitleFragment) super.instantiateItem(container, position);
      titleFragments[position] = fragment;
      // A fragment restored after recreation has no activity field, so it is set again here on
      // each instantiation.
      fragment.setActivity(SelectTimeActivity.this);
      return fragment;
    }

    @Override public int getCount() {
      // Three pages of 5, 5 and 4 days cover tomorrow through fourteen days ahead.
      return 3;
    }
  }

  /**
   * Indexed by page position and filled by instantiateItem.
   */
  public TitleFragment[] titleFragments = new TitleFragment[3];

  /**
   * Shows up to five consecutive days for one pager page. position comes from the arguments set in
   * getItem, and the pager adapter sets activity before setSelectedDate can be reached.
   */
  public static class TitleFragment extends Fragment {
    @BindView(R.id.textView1) TextView textView1;
    @BindView(R.id.textView2) TextView textView2;
    @BindView(R.id.textView3) TextView textView3;
    @BindView(R.id.textView4) TextView textView4;
    @BindView(R.id.textView5) TextView textView5;
    private int position;

    SelectTimeActivity activity;
    /**
     * Root of the inflated layout; bindDates and onClick treat its first children as the day
     * TextViews, in order.
     */
    ViewGroup container;

    public void setActivity(SelectTimeActivity activity) {
      this.activity = activity;
    }

    public void refresh() {
      bindDates();
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      this.container = (ViewGroup) inflater.inflate(R.layout.fragment_reserve_title, container, false);
      ButterKnife.bind(this, this.container);
      position = getArguments().getInt("position");
      bindDates();
      return this.container;
    }

    /**
     * Starts at midnight today and skips 0, 5 or 10 days by page, then fills each view with the
     * next day. Page 0 shows days 1 to 5, page 1 days 6 to 10, and page 2 days 11 to 14. Each view
     * keeps its Date as its tag and is selected only when that midnight equals selectedTimeMillis.
     */
    private void bindDates() {
      Calendar calendar = Calendar.getInstance();
      calendar.set(Calendar.AM_PM, Calendar.AM);
      calendar.set(Calendar.HOUR, 0);
      calendar.set(Calendar.MINUTE, 0);
      calendar.set(Calendar.SECOND, 0);
      calendar.set(Calendar.MILLISECOND, 0);
      // Month and day over a short weekday name, split by the newline.
      SimpleDateFormat dateFormat = new SimpleDateFormat("MM.dd\nEEE");
      if (position == 0) {
        for (int i = 0; i < 5; i++) {
          calendar.add(Calendar.DATE, 1);
          TextView textView = (TextView) this.container.getChildAt(i);
          textView.setTag(calendar.getTime());
          if (calendar.getTime().getTime() == selectedTimeMillis) {
            textView.setSelected(true);
          } else {
            textView.setSelected(false);
          }
          textView.setText(dateFormat.format(calendar.getTime()));
        }
      } else if (position == 1) {
        calendar.add(Calendar.DATE, 5);
        for (int i = 0; i < 5; i++) {
          calendar.add(Calendar.DATE, 1);
          TextView textView = (TextView) this.container.getChildAt(i);
          textView.setTag(calendar.getTime());
          if (calendar.getTime().getTime() == selectedTimeMillis) {
            textView.setSelected(true);
          } else {
            textView.setSelected(false);
          }
          textView.setText(dateFormat.format(calendar.getTime()));
        }
      } else if (position == 2) {
        calendar.add(Calendar.DATE, 10);
        // Page 2 has only four days, so its fifth view gets no Date tag here, and onClick acts
        // only on tagged views.
        for (int i = 0; i < 4; i++) {
          calendar.add(Calendar.DATE, 1);
          TextView textView = (TextView) this.container.getChildAt(i);
          textView.setTag(calendar.getTime());
          if (calendar.getTime().getTime() == selectedTimeMillis) {
            textView.setSelected(true);
          } else {
            textView.setSelected(false);
          }
          textView.setText(dateFormat.format(calendar.getTime()));
        }
      }
    }

    @OnClick({ R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5 }) public void onClick(View v) {
      // A click on the day already selected, or on an untagged view, does nothing. Otherwise every
      // child of this page is deselected and the new day goes to setSelectedDate. Other pages
      // resync only when refresh runs during paging.
      if (!v.isSelected() && v.getTag() != null) {
        for (int i = 0; i < container.getChildCount(); i++) {
          container.getChildAt(i).setSelected(false);
        }
        v.setSelected(true);
        Date date = (Date) v.getTag();
        activity.setSelectedDate(date);
      }
    }
  }

  // Grid of hourly time slots for the selected day
  public class TimeAdapter extends RecyclerView.Adapter {
    /**
     * Prints the hour only; the "00" is literal text.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:00");

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return buildViewHolder(parent, viewType);
    }

    public TimeViewHolder buildViewHolder(ViewGroup parent, int viewType) {
      return new TimeViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_time, parent, false));
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      bindTimeCell((TimeViewHolder) holder, position);
    }

    /**
     * Enabled and selected are reset first because a recycled holder still carries the previous
     * cell's state. The first appointment whose seconds timestamp times 1000 equals this slot
     * decides the cell: booked (is_appo 1) or not enabled (is_enable 0) disables it. A slot with
     * no matching appointment stays enabled.
     */
    public void bindTimeCell(TimeViewHolder holder, int position) {
      Long time = timeSlots.get(position);
      holder.timeText.setText(timeFormat.format(new Date(time)));
      holder.timeText.setEnabled(true);
      holder.timeText.setSelected(false);

      for (ManagerBean appointment : appointments) {
        if (time == appointment.getTimestamp() * 1000L) {
          if (appointment.getIs_appo() == 1// 已预约
                  || appointment.getIs_enable() == 0// 未打开
                  ) {
            holder.timeText.setEnabled(false);
          }

          break;
        }
      }
      // selectedTimes is not cleared when the day changes, so slots picked on other days stay
      // counted in the total and in the submit.
      if (selectedTimes.contains(time)) {
        holder.timeText.setSelected(true);
      } else {
        holder.timeText.setSelected(false);
      }
      // A disabled view does not run its click listener on touch, so only enabled slots can be
      // toggled.
      holder.timeText.setOnClickListener(v -> toggleTimeSelection(time, v));
    }

    /**
     * The view's selected state decides the direction, and bindTimeCell keeps that state in step
     * with selectedTimes. time is a Long, so remove takes the object overload and deletes the
     * value, not an index.
     */
    void toggleTimeSelection(Long time, View v) {
      if (v.isSelected()) {
        selectedTimes.remove(time);
      } else {
        selectedTimes.add(time);
      }

      DecimalFormat format = new DecimalFormat("#0.00");
      // The total is count times the record's price; for example, three slots at price "50" show
      // "¥ 150.00". notifyDataSetChanged then redraws the selection.
      tvPriceSum.setText("¥ " + format.format(selectedTimes.size() * Double.parseDouble(record.getPrice())));
      notifyDataSetChanged();
    }

    @Override public int getItemCount() {
      return timeSlots.size();
    }

    /**
     * Opens a focusable popup at the bottom offering to open the slot once, daily or weekly, and
     * dims the window while it shows. Each choice dismisses the popup before sending.
     */
    public void showActionPopup(long time) {
      View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_select_time_action, null, false);
      PopupWindow popup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
      popup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
      dimBackground(popup);
      TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
      tvTitle.setText("打开 " + timeFormat.format(new Date(time)));
      contentView.findViewById(R.id.btn_type1).setOnClickListener(v -> onOpenSingleTime(popup, time, v));
      contentView.findViewById(R.id.btn_type2).setOnClickListener(v -> onOpenDailyTime(popup, time, v));
      contentView.findViewById(R.id.btn_type3).setOnClickListener(v -> onOpenWeeklyTime(popup, time, v));
      contentView.findViewById(R.id.btn_cancel).setOnClickListener(v -> popup.dismiss());
    }

    void onOpenSingleTime(PopupWindow popup, long time, View v) {
      popup.dismiss();
      // Sends just this slot, in whole seconds.
      openTimes(time / 1000 + "");
    }

    void onOpenDailyTime(PopupWindow popup, long time, View v) {
      popup.dismiss();
      // Rebuilds today at the slot's hour, then lists fourteen daily instants in seconds, starting
      // tomorrow. Unlike the submit list, this string keeps its ", " separators.
      Calendar calendar = Calendar.getInstance();
      calendar.set(Calendar.AM_PM, Calendar.AM);
      calendar.set(Calendar.HOUR, new Date(time).getHours());
      calendar.set(Calendar.MINUTE, 0);
      calendar.set(Calendar.SECOND, 0);
      calendar.set(Calendar.MILLISECOND, 0);

      calendar.add(Calendar.DATE, 1);
      List<Long> times = new ArrayList<>();
      for (int i = 0; i < 14; i++) {
        times.add(calendar.getTime().getTime() / 1000);
        calendar.add(Calendar.DATE, 1);
      }
      openTimes(times.toString().replace("[", "").replace("]", ""));
    }

    void onOpenWeeklyTime(PopupWindow popup, long time, View v) {
      popup.dismiss();
      // Sends the slot, plus the same time one week earlier if that is after tomorrow's midnight,
      // or one week later if not. A slot ten days ahead pairs with three days ahead. A slot three
      // days ahead pairs with ten days ahead, because minus seven plus fourteen is plus seven.
      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(time);
      calendar.set(Calendar.MILLISECOND, 0);
      List<Long> times = new ArrayList<>();
      times.add(calendar.getTime().getTime() / 1000);
      calendar.add(Calendar.DATE, -7);
      Calendar today = Calendar.getInstance();
      today.set(Calendar.AM_PM, Calendar.AM);
      today.set(Calendar.HOUR, 0);
      today.set(Calendar.MINUTE, 0);
      today.set(Calendar.SECOND, 0);
      today.set(Calendar.MILLISECOND, 0);
      today.add(Calendar.DATE, 1);
      if (calendar.getTime().getTime() > today.getTime().getTime()) {
        times.add(calendar.getTime().getTime() / 1000);
      } else {
        calendar.add(Calendar.DATE, 14);
        times.add(calendar.getTime().getTime() / 1000);
      }
      openTimes(times.toString().replace("[", "").replace("]", ""));
    }

    public void openTimes(String times) {
      // Loading is hidden either by addAppointments after the reload or by the failure branch in
      // onOpenResult.
      showLoading();
      new ApiRequest<>(ApiClient.create(TeacherAPIService.class).openTime(times)).subscribe(this::onOpenResult);
    }

    void onOpenResult(String result) {
      // Only the literal "success" reloads the schedules; any other reply shows a toast and ends
      // the loading state.
      if (result.equals("success")) {
        loadSchedules();
      } else {
        Toast.makeText(activity, "打开失败", Toast.LENGTH_SHORT).show();
        hideLoading();
      }
    }

    private void dimBackground(PopupWindow popup) {
      WindowManager.LayoutParams params = getWindow().getAttributes();
      // Alpha 0.7 dims the whole window, and the dismiss listener restores 1 however the popup
      // closes.
      params.alpha = 0.7f;
      getWindow().setAttributes(params);
      popup.setOnDismissListener(this::restoreBackground);
    }

    void restoreBackground() {
      WindowManager.LayoutParams params = getWindow().getAttributes();
      params.alpha = 1f;
      getWindow().setAttributes(params);
    }

    class TimeViewHolder extends RecyclerView.ViewHolder {
      TextView timeText;

      public TimeViewHolder(View itemView) {
        super(itemView);
        timeText = (TextView) itemView.findViewById(R.id.tv_time);
      }
    }
  }

  /**
   * Server booking state for the record's slots, in seconds; each load replaces it.
   */
  List<ManagerBean> appointments = new ArrayList<>();
  /**
   * Chosen slot instants in milliseconds, as stored in timeSlots; they stay unordered until submit
   * sorts them.
   */
  List<Long> selectedTimes = new ArrayList<>();
}
