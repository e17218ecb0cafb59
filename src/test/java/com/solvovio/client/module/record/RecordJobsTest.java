/*
 * Walks the studio booking screens through Robolectric against data from record.json, covering
 * both the user side and the teacher side. User tests find studios by region and price order, pick
 * hours, place an order that stays unpaid and follow it to the pending-payment list and its
 * detail. Teacher tests publish a studio at a picked place, close and reopen hours, and open the
 * dashboard's screens and order detail. App.token is switched between "good" and "teacher" to
 * choose whose requests are answered, and the static flags App.isTeacher and App.isTeacherPass are
 * set by some tests and reset in tearDown. setUp saves a current user before each test, so screens
 * that read the user find one.
 */
package com.solvovio.client.module.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.Gson;
import com.solvovio.client.App;
import com.solvovio.client.JobTest;
import com.solvovio.client.R;
import com.solvovio.client.bean.RecordBean;
import com.solvovio.client.bean.UserBean;
import com.solvovio.client.event.PayCallbackEvent;
import com.solvovio.client.manager.UserManager;
import com.solvovio.client.module.common.PayFinishActivity;
import com.solvovio.client.module.common.QRCodeActivity;
import com.solvovio.client.module.mine.recordOrder.RecordOrderActivity;
import com.solvovio.client.module.mine.recordOrder.RecordOrderDetailActivity;
import com.solvovio.client.module.record.teacher.MyOrderActivity;
import com.solvovio.client.module.record.teacher.MyRecordActivity;
import com.solvovio.client.module.record.teacher.OrderDetailActivity;
import com.solvovio.client.module.record.teacher.PostRecordActivity;
import com.solvovio.client.module.record.teacher.RecordFinishActivity;
import com.solvovio.client.module.record.teacher.SearchTextActivity;
import com.solvovio.client.module.record.teacher.SelectMapActivity;
import com.solvovio.client.module.record.teacher.TeacherRecordFragment;
import com.solvovio.client.module.record.teacher.TimeManagerActivity;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Studio booking: find studios, book time and pay (unpaid), and the teacher's side: publish a studio,
 * open and close its hours, its dashboard and orders.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordJobsTest extends JobTest {

    /**
     * Every test in this class reads and writes the collections built from this resource.
     */
    @Override
    protected String data() {
        return resource("record.json");
    }

    @Before
    public void setUp() throws Exception {
        App.token = "good";
        // A user with ID 1 is saved before each test; the hours test replaces it with user 2.
        UserManager.saveUser(new Gson().fromJson("{\"user_id\":1,\"username\":\"李明\"}", UserBean.class));
    }

    @After
    public void tearDown() {
        // Both flags are static and outlive the test, so they are reset here to keep teacher state
        // from reaching the next test.
        App.isTeacher = false;
        App.isTeacherPass = false;
    }

    /**
     * commitNow attaches the fragment at once, so its view exists on return, and idling the main
     * looper runs any work the fragment posted while starting.
     */
    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    @Test
    public void studiosAreFoundByRegionAndSorted() throws Exception {
        RecordFragment find = new RecordFragment();
        FragmentActivity host = host(find);
        // Three studios load before a region is picked; the region then narrows them to two.
        waitFor(() -> find.records.size() == 3);
        click(find.tvAddress);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The wheels start on the first region, 北京市 - 北京市.
        click(findText(picker.getWindow().getDecorView(), "确认"));
        assertEquals("北京市-北京市", text(find.tvAddress));
        waitFor(() -> find.records.size() == 2);
        assertEquals("星光录音棚", find.records.get(0).getTitle());

        click(find.btnFilter);
        PopupWindow sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(findText(sort.getContentView(), "价格由低到高"));
        // The sort menu sets priceOrder at once, but the list reloads afterwards, so the test
        // waits for the refresh to stop before reading the order.
        assertEquals("asc", find.priceOrder);
        waitFor(() -> !find.swipeToLoadLayout.isRefreshing());
        // the cheaper of the region's two studios first
        assertEquals("云声录音室", find.records.get(0).getTitle());
        click(row(find.recyclerView, 0));
        assertEquals(RecordDetailActivity.class.getName(), next(host));
    }

    @Test
    public void aBookedHourIsOrderedButStaysUnpaid() throws Exception {
        RecordDetailActivity detail = Robolectric.buildActivity(RecordDetailActivity.class,
                RecordDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "1")).setup().get();
        // record stays null until the studio has loaded.
        waitFor(() -> detail.record != null);
        click(detail.findViewById(R.id.btn_play));
        Intent times = shadowOf(detail).getNextStartedActivity();
        assertEquals(SelectTimeActivity.class.getName(), times.getComponent().getClassName());

        SelectTimeActivity select = Robolectric.buildActivity(SelectTimeActivity.class, times).setup().get();
        assertEquals(3, select.recyclerView.getAdapter().getItemCount());
        click(row(select.recyclerView, 0).findViewById(R.id.tv_time));
        // One hour at 200 per hour gives a sum of 200.00.
        assertEquals("¥ 200.00", text(select.tvPriceSum));
        click(select.btnSubmit);
        Intent order = shadowOf(select).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());

        OrderActivity confirm = Robolectric.buildActivity(OrderActivity.class, order).setup().get();
        // The order screen formats the same sum with one decimal, "¥ 200.0".
        waitFor(() -> "¥ 200.0".equals(text(confirm.tvSum)));
        click(confirm.btnSubmit);
        // Peeking waits for the start without taking it off the queue, so the next line can still
        // read the pay intent.
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        java.util.List<com.google.gson.JsonObject> kept = backend.collection("studio_orders");
        // The last studio_orders record is the one just written, for studio 1.
        assertEquals("1", kept.get(kept.size() - 1).get("studio_id").getAsString());

        PayActivity payScreen = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        click(payScreen.findViewById(R.id.btn_submit));
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        click(payScreen.findViewById(R.id.btn_balance));
        click(payScreen.findViewById(R.id.btn_submit));
        // A balance payment fails here, so the pay screen shows the failure toast and stays open.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(payScreen.isFinishing());

        // A payment that did not go through: the order screen offers the user's studio orders.
        EventBus.getDefault().post(new PayCallbackEvent(false));
        // Posting the failed-payment event on the default EventBus makes the order screen start
        // the payment result screen.
        Intent result = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PayFinishActivity.class.getName(), result.getComponent().getClassName());
        // Answering that screen with result code 1 makes the order screen open the user's studio
        // orders.
        shadowOf(confirm).receiveResult(result, 1, null);
        assertEquals(RecordOrderActivity.class.getName(), next(confirm));
        // where the booking waits for payment: one hour at the studio's price, less the coupon the preview chose
        RecordOrderActivity orders = Robolectric.buildActivity(RecordOrderActivity.class, new Intent()).setup().get();
        click(orders.findViewById(R.id.btn_wait_pay));
        // Fragment index 1 is the pending-payment tab that btn_wait_pay selects.
        View waiting = orders.getSupportFragmentManager().getFragments().get(1).getView();
        waitFor(() -> count(waiting, R.id.recyclerView) == 1);
        assertEquals("星光录音棚", text(row(waiting, R.id.recyclerView, 0), R.id.tv_title));
        assertEquals("待付款", text(row(waiting, R.id.recyclerView, 0), R.id.tv_status));
        assertEquals("1小时", text(row(waiting, R.id.recyclerView, 0), R.id.tv_count));
        // The 200 rate for one hour less a coupon of 20 gives 180.00.
        assertEquals("¥ 180.00", text(row(waiting, R.id.recyclerView, 0), R.id.tv_price));
        // its row opens the booking's detail, which goes on to pay its price
        click(row(waiting, R.id.recyclerView, 0));
        RecordOrderDetailActivity booking = nextScreen(orders, RecordOrderDetailActivity.class);
        assertEquals("订单详情", text(booking, R.id.title_text));
        waitFor(() -> "星光录音棚".equals(text(booking, R.id.tv_title)));
        // The detail shows the hourly rate, not the discounted total.
        assertEquals("¥ 200/小时", text(booking, R.id.tv_price));
        assertEquals("1小时", text(booking, R.id.tv_time_sum));
        click(booking.findViewById(R.id.btn_pay));
        PayActivity payBooking = nextScreen(booking, PayActivity.class);
        // The pay screen started from the booking is handed the discounted 180.00, not the hourly
        // rate.
        assertEquals("¥ 180.00", text(payBooking, R.id.tv_price));
        click(booking.findViewById(R.id.btn_left));
        assertTrue(booking.isFinishing());

        // three hours picked: three times the price, less the chosen coupon
        click(row(select.recyclerView, 1).findViewById(R.id.tv_time));
        click(row(select.recyclerView, 2).findViewById(R.id.tv_time));
        click(select.btnSubmit);
        OrderActivity threeHours = nextScreen(select, OrderActivity.class);
        waitFor(() -> text(threeHours.tvActual).length() > 0);
        assertEquals("¥ 580.00", text(threeHours.tvActual));
    }

    /** Robolectric draws no frames: steps the pager's slide as the phone's frames would. */
    private static void slide(View pager) {
        // Sixty idles of 16 ms, about 960 ms in all, each followed by computeScroll so the pager's
        // scroller advances and the pager settles on its target page.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            pager.computeScroll();
        }
    }

    @Test
    public void theBlankCellAfterTheLastDayPicksNoDay() throws Exception {
        RecordBean studio = new Gson().fromJson(backend.collection("studios").get(0), RecordBean.class);
        SelectTimeActivity select = Robolectric.buildActivity(SelectTimeActivity.class,
                SelectTimeActivity.createIntent(RuntimeEnvironment.getApplication(), studio)).setup().get();
        // Two presses of the right arrow move the day pager to its third page, index 2.
        click(select.btnRight);
        click(select.btnRight);
        slide(select.viewpager);
        // selectedTimeMillis is static, so its value before the click is kept to compare against.
        long picked = SelectTimeActivity.selectedTimeMillis;
        // the last page holds days 11 to 14; its fifth cell stays blank
        click(select.titleFragments[2].getView().findViewById(R.id.textView5));
        // An unchanged time and still three hour rows show the blank cell picked no day and
        // reloaded nothing.
        assertEquals(picked, SelectTimeActivity.selectedTimeMillis);
        assertEquals(3, select.recyclerView.getAdapter().getItemCount());

        // The same check runs on the teacher's hours screen, which reads its own static
        // selectedTime.
        App.token = "teacher";
        TimeManagerActivity hours = Robolectric.buildActivity(TimeManagerActivity.class,
                TimeManagerActivity.newIntent(RuntimeEnvironment.getApplication(), studio)).setup().get();
        click(hours.findViewById(R.id.btnRight));
        click(hours.findViewById(R.id.btnRight));
        slide(hours.findViewById(R.id.viewpager));
        long shown = TimeManagerActivity.selectedTime;
        click(hours.titleFragments[2].getView().findViewById(R.id.textView5));
        assertEquals(shown, TimeManagerActivity.selectedTime);
    }

    @Test
    public void aTeacherPublishesAStudioAtAPickedPlace() throws Exception {
        App.token = "teacher";
        PostRecordActivity post = Robolectric.buildActivity(PostRecordActivity.class, new Intent()).setup().get();
        // type takes pairs of view ID and text, filling each field in turn.
        type(post, R.id.et_title, "新录音棚", R.id.et_content, "录音、混音", R.id.et_phone, "13900139000", R.id.et_money, "150",
                R.id.et_info, "简介太短");
        click(post.findViewById(R.id.btn_submit));
        // An introduction shorter than 150 characters is refused with a toast.
        assertEquals("简介需150字以上", ShadowToast.getTextOfLatestToast());
        // A string of 160 identical characters, built by replacing every zero char of a 160-char
        // array, passes the 150-character rule.
        type(post, R.id.et_info, new String(new char[160]).replace('\0', '棚'));
        click(post.findViewById(R.id.tv_time));
        // Confirming the time dialog without changing it keeps the default range shown below.
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("09:00:00-18:00:00", text(post, R.id.tv_time));
        click(post.findViewById(R.id.btn_submit));
        // An address is still required, so the submit is refused again.
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());

        click(post.findViewById(R.id.btn_address));
        Intent map = shadowOf(post).getNextStartedActivity();
        assertEquals(SelectMapActivity.class.getName(), map.getComponent().getClassName());
        SelectMapActivity mapScreen = Robolectric.buildActivity(SelectMapActivity.class, map).setup().get();
        click(mapScreen.findViewById(R.id.root_edit));
        Intent search = shadowOf(mapScreen).getNextStartedActivity();
        assertEquals(SearchTextActivity.class.getName(), search.getComponent().getClassName());
        // No place search answers here: the place the search screen hands back stands for the user's pick.
        PoiInfo place = new PoiInfo();
        place.name = "文创园";
        place.address = "北京市朝阳区酒仙桥路4号";
        place.location = new LatLng(39.98, 116.49);
        Intent picked = new Intent().putExtra("data", new Gson().toJson(place));
        shadowOf(mapScreen).receiveResult(search, Activity.RESULT_OK, picked);
        // The map screen finishes as soon as the search result arrives, passing the place on in
        // its own result intent.
        assertEquals(true, mapScreen.isFinishing());
        // That result intent is handed to the post screen, which shows the place's name on the
        // address button.
        shadowOf(post).receiveResult(map, Activity.RESULT_OK, shadowOf(mapScreen).getResultIntent());
        assertEquals("文创园", text(post, R.id.btn_address));

        click(post.findViewById(R.id.btn_submit));
        waitFor(post::isFinishing);
        assertEquals("新录音棚", backend.collection("studio_posts").get(0).get("title").getAsString());
        // The stored address is the place's address field, while the button shows only its name.
        assertEquals("北京市朝阳区酒仙桥路4号", backend.collection("studio_posts").get(0).get("address").getAsString());
        Intent finish = shadowOf(post).getNextStartedActivity();
        assertEquals(RecordFinishActivity.class.getName(), finish.getComponent().getClassName());
        RecordFinishActivity done = Robolectric.buildActivity(RecordFinishActivity.class, finish).setup().get();
        click(done.findViewById(R.id.btn_next));
        assertEquals(RecordDetailActivity.class.getName(), next(done));
    }

    @Test
    public void aTeacherClosesAnHourAndOpensAClosedOne() throws Exception {
        App.token = "teacher";
        // Builds 10:00 tomorrow in local time; the fields below the hour are zeroed so the
        // timestamp falls exactly on the hour.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.set(Calendar.HOUR_OF_DAY, 10);
        tomorrow.set(Calendar.MINUTE, 0);
        tomorrow.set(Calendar.SECOND, 0);
        tomorrow.set(Calendar.MILLISECOND, 0);
        tomorrow.add(Calendar.DATE, 1);
        // Schedule timestamps are kept in seconds, so the milliseconds are divided by 1000.
        long ten = tomorrow.getTimeInMillis() / 1000;
        // The hour is seeded as closed (is_enable 0) before the screen loads, so it shows as
        // closed from the start.
        backend.collection("schedules").add(new Gson().fromJson("{\"id\":1,\"studio_id\":\"1\",\"timestamp\":" + ten + ",\"is_enable\":0}", com.google.gson.JsonObject.class));
        // The studio's owner manages its hours from the studio's page.
        App.isTeacher = true;
        UserManager.saveUser(new Gson().fromJson("{\"user_id\":2,\"username\":\"王老师\"}", UserBean.class));
        RecordDetailActivity detail = Robolectric.buildActivity(RecordDetailActivity.class,
                RecordDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "1")).setup().get();
        waitFor(() -> detail.record != null);
        click(detail.findViewById(R.id.btn_right));
        PopupWindow manage = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(manage.getContentView().findViewById(R.id.btn_manager));
        Intent hoursIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(TimeManagerActivity.class.getName(), hoursIntent.getComponent().getClassName());
        TimeManagerActivity screen = Robolectric.buildActivity(TimeManagerActivity.class, hoursIntent).setup().get();
        RecyclerView hours = screen.findViewById(R.id.recyclerView);
        // Row 1 is the seeded hour, and a selected time view marks a closed hour.
        waitFor(() -> row(hours, 1).findViewById(R.id.tv_time).isSelected());
        click(row(hours, 0).findViewById(R.id.tv_time));
        // the closed hour shows closed once the hours are read again
        waitFor(() -> row(hours, 0).findViewById(R.id.tv_time).isSelected());
        // Closing row 0 writes a new schedule record for the hour before: ten − 3600 seconds, 9:00
        // tomorrow, with is_enable 0.
        assertEquals(String.valueOf(ten - 3600), backend.collection("schedules").get(1).get("timestamp").getAsString());
        assertEquals(0, backend.collection("schedules").get(1).get("is_enable").getAsInt());

        click(row(hours, 1).findViewById(R.id.tv_time));
        PopupWindow open = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Opening the closed hour sets is_enable to 1 on the seeded record at index 0 itself, and
        // the row loses its selected state.
        click(open.getContentView().findViewById(R.id.btn_type1));
        waitFor(() -> !row(hours, 1).findViewById(R.id.tv_time).isSelected());
        assertEquals(1, backend.collection("schedules").get(0).get("is_enable").getAsInt());
    }

    @Test
    public void theTeacherDashboardLeadsToTheStudioOrders() throws Exception {
        App.token = "teacher";
        TeacherRecordFragment dashboard = new TeacherRecordFragment();
        FragmentActivity host = host(dashboard);
        TextView hours = dashboard.getView().findViewById(R.id.tv_num1);
        // The dashboard's figures load asynchronously, so the wait reads the first one before
        // checking the second.
        waitFor(() -> "36".equals(text(hours)));
        assertEquals("12", text(dashboard.getView(), R.id.tv_num2));
        click(dashboard.getView().findViewById(R.id.btn_finance));
        // While App.isTeacherPass is false, the finance button only shows a toast.
        assertEquals("暂不可用", ShadowToast.getTextOfLatestToast());
        App.isTeacherPass = true;
        click(dashboard.getView().findViewById(R.id.btn_qr));
        assertEquals(QRCodeActivity.class.getName(), next(host));
        click(dashboard.getView().findViewById(R.id.btn_finance));
        assertEquals(MyOrderActivity.class.getName(), next(host));
        click(dashboard.getView().findViewById(R.id.btn_finance_post));
        assertEquals(MyRecordActivity.class.getName(), next(host));

        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, new Intent()).setup().get();
        RecyclerView list = orders.findViewById(R.id.swipe_target);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        click(row(list, 0));
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The order detail loads the student and amount asynchronously, so the wait covers the
        // load before the checks.
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        TextView student = order.findViewById(R.id.tv_author);
        waitFor(() -> "李明".equals(text(student)));
        assertEquals("李明", text(student));
        assertEquals("¥ 400.00", text(order, R.id.tv_money));
        assertEquals("RS20241", text(order, R.id.tv_num));
    }
}
