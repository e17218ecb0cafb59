/*
 * Tests the classroom screens with Robolectric against the collections in DATA, which the test
 * backend serves: the home, class lists, a class's preview, ordering with coupons, paying, search,
 * a teacher's page and timetable, and a student's page. Each test builds its screens from the
 * intents the app itself makes. nextScreen turns one screen's next started intent into the
 * following activity. Popups are reached as the application's latest PopupWindow, so clicks must
 * follow the order the screens open them. Tests also read or change backend collections, before a
 * screen opens or after it submits, to set up cases and to check what was sent.
 */
package com.solvovio.client.module.classroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvovio.client.App;
import com.solvovio.client.JobTest;
import com.solvovio.client.R;
import com.solvovio.client.bean.ClassOne2OneBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.classroom.classalone.CourseTableStuActivity;
import com.solvovio.client.module.classroom.show.ClassListActivity;
import com.solvovio.client.module.classroom.show.RecordingListActivity;
import com.solvovio.client.module.classroom.teacher.ConfirmOrderActivity;
import com.solvovio.client.module.classroom.teacher.StudentActivity;
import com.solvovio.client.module.organization_v2.PayActivityNew;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The classroom's screens against the backend stand-in: its home, class lists, a class's detail with
 * its free preview, ordering and paying, searching, a teacher's page and timetable, a student's page.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassJobsTest extends JobTest {
    /** The timetable shows the coming week: its lessons are tomorrow. */
    static final long TOMORROW = java.time.LocalDate.now().plusDays(1).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
    /**
     * Written with single quotes, all turned into double quotes at the end. The class-12 order
     * preview and its coupon come before class 11's, so a test catches a coupon taken from the
     * wrong class. The timetable's day is TOMORROW. class_orders starts empty, so the size checks
     * count only orders a test submits.
     */
    static final String DATA = ("{'users':[{'id':1,'user_id':1,'mobile':'13800138000','password':'123456','student_complete':1}],"
            + "'tokens':[{'token':'t1','user_id':1}],"
            + "'class_banners':[{'id':1,'type':1,'title':'春季招生','detail_url':'http://h5.example/a'},{'id':2,'type':11,'title':'名师'}],"
            + "'class_livings':[{'id':1,'class_id':'11','title':'声乐直播'},{'id':2,'class_id':'12','title':'钢琴直播'}],"
            + "'class_teachers':[{'id':1,'user_id':'21','username':'王老师','category_name':'声乐'},{'id':2,'user_id':'22','username':'李老师','category_name':'钢琴'}],"
            + "'class_hot_orgs':[{'id':1,'id_no':'O1','org_name':'星海艺术中心'},{'id':2,'id_no':'O2','org_name':'少年宫'}],"
            + "'org_videos':[{'id':1,'id_no':'0','artist_id':'0','video_id':'71','title':'茉莉花','price_text':'0'},{'id':2,'id_no':'0','artist_id':'0','video_id':'72','title':'钢琴曲','price_text':'¥9'}],"
            + "'big_classes':[{'id':1,'class_id':'11','title':'声乐大班课','create_time':1717200000},{'id':2,'class_id':'12','title':'钢琴大班课','create_time':1719792000}],"
            + "'recording_classes':[{'id':3,'class_id':'13','title':'录播乐理'},{'id':4,'class_id':'14','title':'录播视唱'}],"
            + "'class_details':[{'id':1,'class_id':'11','class_type':3,'title':'声乐大班课','price_text':'¥199','comment_count':5,"
            + "'sponsor_info':{'module_name':'授课老师','sponsor_name':'王老师','is_show':1},'controls':{'status_btn':3,'status_btn_text':'立即购买','font_color':1},"
            + "'class_models':[{'model_id':'1'}],'video_info':{'video_episodes':[{'title':'第1课 发声','url':'http://media.example/c1.mp4','free_time':60},{'title':'第2课 气息','url':'http://media.example/c2.mp4','free_time':60}]},"
            + "'comments':[{'id':1,'username':'小李','content':'讲得细'},{'id':2,'username':'小张','content':'有收获'}]}],"
            + "'class_order_previews':[{'id':2,'class_id':'12','count_price':259.0,'coupones_list':[{'id':7,'class_id':'12','coupones_name':'钢琴课券','coupones_price':'30','use_this':1}]},{'id':1,'class_id':'11','class_table_item_ids':'61','title':'声乐大班课','teacher_name':'王老师','single_class_type':'一对一','per_price':'199','count':1,'count_price':199.0,'last_price':'199','had_pay':0,'coupon_params':'class-11',"
            + "'coupones_list':[{'id':5,'class_id':'11','coupones_name':'新人券','coupones_desc':'减10','coupones_price':'10','endtime':1893427200,'use_this':1},{'id':6,'class_id':'11','coupones_name':'课程券','coupones_desc':'减20','coupones_price':'20','endtime':1893427200,'use_this':0}]}],"
            + "'order_coupons':[{'id':1,'user_id':1,'coupon_params':'class-11','user_coupon_id':5,'title':'新人券','discount_text':'10'},{'id':2,'user_id':1,'coupon_params':'class-11','user_coupon_id':6,'title':'课程券','discount_text':'20'},"
            + "{'id':3,'user_id':1,'coupon_params':'class-12','user_coupon_id':7,'title':'钢琴课券','discount_text':'30'}],"
            + "'class_orders':[],'pay_ways':[{'id':1,'type':'balance','tip1':'账户余额'}],"
            + "'class_searches':[{'id':21,'type':'teacher','title':'王老师','keyword':'王老师 声乐'},{'id':11,'type':'class','status':'3','title':'声乐大班课','keyword':'声乐大班课'}],"
            + "'artist_details':[{'id':1,'user_id':'21','artist':{'artist_id':9,'user_id':21,'artist_name':'王老师'}}],"
            + "'artist_works':[{'id':1,'artist_id':'9','courses':[{'course_id':1,'course_title':'声乐入门'},{'course_id':2,'course_title':'声乐进阶'}]}],"
            + "'v2_comments':[{'id':1,'relation_id':'9','comment_type':1009,'sub_comment_type':0,'username':'小李','content':'老师耐心'},{'id':2,'relation_id':'9','comment_type':1009,'sub_comment_type':0,'username':'小张','content':'很专业'}],"
            + "'class_tables':[{'id':1,'user_id':'21','class_models':[{'class_way':1,'model_name':'线上授课'}],"
            + "'class_table_items':[{'day':" + TOMORROW + ",'items':[{'id':'61','stime':36000,'etime':39600,'status':3},{'id':'62','stime':50400,'etime':54000,'status':4}]}]}],"
            + "'teacher_students':[{'id':1,'student_id':'51','student_name':'小李','sex':0,'age':12,'number':'S0051','time':'24'}],"
            + "'crowds':[{'id':'1','supporter_id':'51','project_name':'原创专辑众筹','target_amount':'20000','raise_amount':'8600','support':43,'status':'AUDIT','images':['http://127.0.0.1/c.jpg'],'teacher':{'teacher_name':'王老师'}},"
            + "{'id':'2','supporter_id':'52','project_name':'少儿合唱团巡演','target_amount':'50000','raise_amount':'12000','support':60,'status':'AUDIT','images':['http://127.0.0.1/c.jpg'],'teacher':{'teacher_name':'王老师'}}],"
            + "'student_comments':[" + studentComments() + "]"
            + "}").replace('\'', '"');

    /** Twelve comments about student 51 (a page of ten and two more) and one about another student. */
    static String studentComments() {
        // The other student's comment comes first, so a correct screen must filter by student_id,
        // not just take the leading rows.
        StringBuilder out = new StringBuilder("{'id':13,'student_id':'52','user_name':'王老师','content':'指法规范','star':5}");
        // Each pass adds one comment for student 51: ids and contents 评语1 to 评语12, all with star
        // 4.
        for (int i = 1; i <= 12; i++) out.append(",{'id':").append(i).append(",'student_id':'51','user_name':'王老师','content':'评语").append(i).append("','star':4}");
        return out.toString();
    }

    @Override
    protected String data() {
        return DATA;
    }

    @Before
    public void setUp() throws Exception {
        App.token = "t1";
    }

    /** Kept here, hiding JobTest.count: the adapter's item count (headers and all), not a BaseQuickAdapter's data. */
    protected static int count(View root, int id) {
        // An adapter still null before the list is set up counts as 0, so waitFor can poll this
        // without failing.
        RecyclerView.Adapter adapter = ((RecyclerView) root.findViewById(id)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The classroom home, hosted in the screen given. */
    static ClassFragmentNew classroomHome(BaseActivity host) {
        ClassFragmentNew home = new ClassFragmentNew();
        // commitNow runs the transaction at once, so the fragment's view exists when this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        return home;
    }

    @Test
    public void theClassroomHomeShowsItsSectionsAndOpensTheClassList() throws Exception {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ClassFragmentNew home = classroomHome(host);
        View root = home.getView();
        ViewGroup orgs = root.findViewById(R.id.gv_org);
        ViewGroup videos = root.findViewById(R.id.gv_videos);
        ViewPager lives = root.findViewById(R.id.vp_video_live);
        // The teachers, organizations, videos and live pager are loaded separately, so all four
        // counts are awaited together.
        waitFor(() -> count(root, R.id.rcy_teacher) == 2 && orgs.getChildCount() == 2 && videos.getChildCount() == 2
                && lives.getAdapter().getCount() == 2);
        assertEquals(2, count(root, R.id.rcy_teacher));
        assertEquals(2, orgs.getChildCount());
        assertEquals("钢琴曲", text(videos.getChildAt(1), R.id.tv_title));
        assertEquals(2, lives.getAdapter().getCount());

        click(root.findViewById(R.id.tv_class));
        assertEquals(ClassListActivity.class.getName(), next(host));
    }

    @Test
    public void aLoadMoreOfVideosThatFailsEndsItsFooterAndKeepsThePage() throws Exception {
        ClassFragmentNew home = classroomHome(Robolectric.buildActivity(BaseActivity.class).setup().get());
        View root = home.getView();
        ViewGroup videos = root.findViewById(R.id.gv_videos);
        waitFor(() -> videos.getChildCount() == 2);
        // the network is gone when the user pulls up past the last video
        backend.stop();
        ((NestedScrollView) root.findViewById(R.id.swipe_target)).fullScroll(View.FOCUS_DOWN);
        // The scroll view is moved to its end first, so the pull-up happens past the last video as
        // a user's would.
        pullUp(root.findViewById(R.id.swipeToLoadLayout));
        waitFor(() -> "请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        // The failed load must leave the page counter at 1 and clear the footer's loading label.
        assertEquals(1, home.page);
        assertEquals("", ((TextView) root.findViewById(R.id.pulListViewFooter_loadingLabel)).getText().toString());
    }

    /** The classes a list screen holds. */
    static int classes(Activity a) {
        // The adapter's data list is counted, so any header or footer rows the adapter adds are
        // left out.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter()).getData().size();
    }

    @Test
    public void bigAndRecordedClassesAreListedAndSorted() throws Exception {
        Activity big = Robolectric.buildActivity(ClassListActivity.class, new Intent(context, ClassListActivity.class)).setup().get();
        waitFor(() -> classes(big) == 2);
        assertEquals(2, classes(big));

        click(big.findViewById(R.id.ll_sort));
        PopupWindow sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sort.isShowing());
        RecyclerView options = sort.getContentView().findViewById(R.id.recyclerView);
        // Option 1 is the bigclass_sort1 sort; choosing it must close the popup and reload the
        // list.
        click(row(options, 1).findViewById(R.id.cb_name));
        waitFor(() -> !sort.isShowing());
        assertEquals(context.getString(R.string.bigclass_sort1), text(big, R.id.tv_sort));
        waitFor(() -> classes(big) == 2);
        assertEquals(2, classes(big));
        // 最新发布: the later published first
        waitFor(() -> "钢琴大班课".equals(text(row(big.findViewById(R.id.recyclerView), 0), R.id.tv_title)));

        Activity recorded = Robolectric.buildActivity(RecordingListActivity.class, new Intent(context, RecordingListActivity.class)).setup().get();
        waitFor(() -> classes(recorded) == 2);
        assertEquals(2, classes(recorded));
        assertEquals(context.getString(R.string.title_recording_list), text(recorded, R.id.title_text));
    }

    @Test
    public void anUnpaidUserSeesTheClassThenThePreviewStopsAndAsksToBuy() throws Exception {
        // A second model priced 299 is added before the screen opens, so the model picker offers
        // two choices.
        backend.collection("class_details").get(0).getAsJsonArray("class_models")
                .add(com.google.gson.JsonParser.parseString("{'model_id':'2','class_id':'11','model_name':'精品班','price':'299'}"));
        Activity a = Robolectric.buildActivity(PlayClassActivityNew.class, PlayClassActivityNew.getStartIntent(context, "11")).setup().get();
        waitFor(() -> text(a, R.id.tv_title).length() > 0);
        assertEquals("声乐大班课", text(a, R.id.tv_title));
        assertEquals("¥199", text(a, R.id.tv_price));
        // Both episodes and both comments of class 11 are counted, through the adapter's item
        // count.
        assertEquals(2, count(a.getWindow().getDecorView(), R.id.rcy_episode));
        assertEquals(2, count(a.getWindow().getDecorView(), R.id.rcy_comment));

        SeekBar progress = a.findViewById(R.id.progress_bar);
        progress.setMax(200000);
        // 61000 is just past 60000, the first episode's free_time of 60 times 1000. The test
        // expects this to raise the class_20 dialog checked next.
        progress.setProgress(61000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(context.getString(R.string.class_20), text(dialog.findViewById(android.R.id.message)));
        click(dialog.findViewById(android.R.id.button1));
        // of the two models, the second is picked and previewed at its own price
        View models = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(((ViewGroup) models.findViewById(R.id.rg_type)).getChildAt(1));
        click(models.findViewById(R.id.btn_submit));
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Activity priced = nextScreen(a, ConfirmOrderActivity.class);
        // The confirm screen shows the picked model's 299, not the class's ¥199.
        assertEquals("¥ 299.0", text(priced, R.id.tv_price));
        // less this class's own chosen coupon (新人券, 10), not the other class's listed before it
        assertEquals("¥ 289.00", text(priced, R.id.tv_actual));
        // No order is stored yet: the confirm screen has not been submitted.
        assertEquals(0, backend.collection("class_orders").size());

        // sold by the lesson: one of its two lessons is previewed, and ordered, at that lesson's price
        backend.collection("class_details").get(0).addProperty("can_split_buy", "1");
        backend.collection("class_order_items").add(com.google.gson.JsonParser.parseString("{'class_id':'11','order_items':["
                + "{'goods_item_id':'111','num_text':'第1课','price':'20','status':1},{'goods_item_id':'112','num_text':'第2课','price':'20','status':1}]}").getAsJsonObject());
        Activity b = Robolectric.buildActivity(PlayClassActivityNew.class, PlayClassActivityNew.getStartIntent(context, "11")).setup().get();
        waitFor(() -> text(b, R.id.tv_title).length() > 0);
        SeekBar again = b.findViewById(R.id.progress_bar);
        again.setMax(200000);
        again.setProgress(61000);
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        View pick = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(((ViewGroup) pick.findViewById(R.id.rg_type)).getChildAt(0));
        click(pick.findViewById(R.id.btn_submit));
        // The lesson picker is recognised by its select-all box. Until it shows, the latest popup
        // is still the model picker.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.cb_select_all) != null);
        View lessons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(row(lessons, R.id.recyclerView, 0));
        click(lessons.findViewById(R.id.btn_submit));
        waitFor(() -> shadowOf(b).peekNextStartedActivity() != null);
        Activity confirm = nextScreen(b, ConfirmOrderActivity.class);
        assertEquals("¥ 20.0", text(confirm, R.id.tv_price));
        click(confirm.findViewById(R.id.btn_submit));
        waitFor(() -> backend.collection("class_orders").size() == 1);
        // One lesson was picked, so the stored order totals 20.
        assertEquals(20, backend.collection("class_orders").get(0).get("count_price").getAsInt());
    }

    @Test
    public void theOlderClassPageOrdersThroughThePreview() throws Exception {
        // 3 and 11 match the class_type and class_id of the one class_details entry.
        Activity a = Robolectric.buildActivity(ClassActivity.class, ClassActivity.newIntent(context, 3, 11)).setup().get();
        waitFor(() -> text(a, R.id.tv_title).length() > 0);
        assertEquals("声乐大班课", text(a, R.id.tv_title));
        click(a.findViewById(R.id.btn_action));
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Activity confirm = nextScreen(a, ConfirmOrderActivity.class);
        click(confirm.findViewById(R.id.tv_coupon));
        Activity coupons = nextScreen(confirm, DiscountCouponActivity.class);
        ViewGroup rows = coupons.findViewById(R.id.ll_discount_coupon);
        waitFor(() -> rows.getChildCount() == 2);
        // The second row is 课程券, worth 20, not the 新人券 the preview marks with use_this.
        click(rows.getChildAt(1));
        assertEquals("课程券", text(confirm, R.id.tv_coupon));
        // 不使用优惠券 on the reopened screen drops the pick: 实付 is the preview's price again
        click(confirm.findViewById(R.id.tv_coupon));
        click(nextScreen(confirm, DiscountCouponActivity.class).findViewById(R.id.tv_no_discount));
        // With no coupon, the actual price is the preview's count_price 199.
        assertEquals("¥ 199.00", text(confirm, R.id.tv_actual));
        click(confirm.findViewById(R.id.tv_coupon));
        ViewGroup again = nextScreen(confirm, DiscountCouponActivity.class).findViewById(R.id.ll_discount_coupon);
        waitFor(() -> again.getChildCount() == 2);
        click(again.getChildAt(1));
        // 实付 after the pick is what the order charges and the pay screen asks
        assertEquals("¥ 179.00", text(confirm, R.id.tv_actual));
        click(confirm.findViewById(R.id.btn_submit));
        waitFor(() -> backend.collection("class_orders").size() == 1);
        // 199 less 20 for 课程券 gives 179.00. The stored order must carry the same figure the
        // confirm screen showed.
        assertEquals("¥179.00", backend.collection("class_orders").get(0).get("price_text").getAsString());
    }

    @Test
    public void aClassWithoutASponsorStaysOpenWhenItsSponsorBlockIsTapped() throws Exception {
        // With sponsor_info gone, tapping the sponsor block must start no screen.
        backend.collection("class_details").get(0).remove("sponsor_info");
        Activity a = Robolectric.buildActivity(ClassActivity.class, ClassActivity.newIntent(context, 3, 11)).setup().get();
        waitFor(() -> text(a, R.id.tv_title).length() > 0);
        click(a.findViewById(R.id.root_sponsor));
        assertEquals(null, shadowOf(a).peekNextStartedActivity());
    }

    @Test
    public void aBookingIsOrderedWithACouponAndTheStandInDoesNotPay() throws Exception {
        // Item 61 matches class_table_item_ids on class 11's order preview, so that preview prices
        // this booking.
        Intent booking = OrderActivity.createClassAlongIntent(context, "61", 1, new java.util.ArrayList<>());
        Activity order = Robolectric.buildActivity(OrderActivity.class, booking).setup().get();
        waitFor(() -> text(order, R.id.tv_actual).length() > 0);
        // Before any pick, the actual price is the preview's 199.
        assertEquals("¥ 199", text(order, R.id.tv_actual));

        click(order.findViewById(R.id.tv_sale));
        PopupWindow coupons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup list = coupons.getContentView().findViewById(R.id.content_view);
        // The popup lists class 11's two coupons from coupones_list.
        assertEquals(2, list.getChildCount());
        // The second coupon, 20 off, takes 199 to 179.00 and labels the sale line with its name
        // and desc.
        click(list.getChildAt(1));
        assertEquals("¥ 179.00", text(order, R.id.tv_actual));
        assertEquals("课程券 减20", text(order, R.id.tv_sale));

        click(order.findViewById(R.id.btn_submit));
        waitFor(() -> backend.collection("class_orders").size() == 1);
        // 6 is the id of 课程券 in class 11's coupones_list, so the order records the coupon picked,
        // not the default one.
        assertEquals("6", backend.collection("class_orders").get(0).get("coupon_id").getAsString());
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        Intent pay = shadowOf(order).getNextStartedActivity();
        assertEquals(PayActivityNew.class.getName(), pay.getComponent().getClassName());

        Activity payer = Robolectric.buildActivity(PayActivityNew.class, pay).setup().get();
        // the lesson's price less the coupon picked
        waitFor(() -> ((TextView) payer.findViewById(R.id.tv_price)).length() > 0);
        assertEquals("¥179.00", text(payer, R.id.tv_price));
        click(payer.findViewById(R.id.btn_submit));
        // The only pay way is the balance, and the test expects paying to fail with the fail_pay
        // toast.
        waitFor(() -> context.getString(R.string.fail_pay).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(context.getString(R.string.fail_pay), ShadowToast.getTextOfLatestToast());
        assertFalse(payer.isFinishing());
        // After the failed payment the pay screen stays open and the stored order stays unpaid.
        assertEquals(0, backend.collection("class_orders").get(0).get("pay_status").getAsInt());
    }

    @Test
    public void classesAreSearchedAndTheWordsKept() throws Exception {
        Activity a = Robolectric.buildActivity(SearchClassActivity.class).setup().get();
        RecyclerView history = a.findViewById(R.id.historyView);
        // The search history sits in a flow_layout inside historyView. That layout exists only
        // after its row is bound, hence the null check.
        waitFor(() -> ((ViewGroup) history.findViewById(R.id.flow_layout)) != null && ((ViewGroup) history.findViewById(R.id.flow_layout)).getChildCount() == 2);
        assertEquals(2, ((ViewGroup) history.findViewById(R.id.flow_layout)).getChildCount());

        EditText search = a.findViewById(R.id.et_search);
        search.setText("声乐");
        // The search runs from the keyboard's done action, as a user finishing typing would start
        // it.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        RecyclerView results = a.findViewById(R.id.resultView);
        // Both class_searches entries have 声乐 in their keyword, so both are results.
        waitFor(() -> results.getAdapter().getItemCount() == 2);
        assertEquals(2, results.getAdapter().getItemCount());
        assertEquals(1 + 2, history.getAdapter().getItemCount());
    }

    @Test
    public void aTeachersPageShowsCoursesAndCommentsAndOpensTheTimetable() throws Exception {
        // User 21 has artist 9, whose two courses are in artist_works and whose two comments are
        // in v2_comments, with relation_id 9.
        Activity a = Robolectric.buildActivity(TeacherActivityNew.class, TeacherActivityNew.intentForUser(context, "21")).setup().get();
        waitFor(() -> count(a.getWindow().getDecorView(), R.id.rcy_comment) == 2
                && count(a.getWindow().getDecorView(), R.id.rcy_course) == 2);
        assertEquals("王老师", text(a, R.id.tv_name));
        assertEquals(2, count(a.getWindow().getDecorView(), R.id.rcy_course));
        assertEquals(2, count(a.getWindow().getDecorView(), R.id.rcy_comment));

        click(a.findViewById(R.id.btn_subscribe));
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent table = shadowOf(a).getNextStartedActivity();
        assertEquals(CourseTableStuActivity.class.getName(), table.getComponent().getClassName());
        // The timetable is opened for the same user id the teacher page was opened with.
        assertEquals("21", table.getStringExtra("user_id"));
    }

    /** The timetable's block of one lesson. */
    static View lesson(ViewGroup table, String id) {
        // Lessons are found by the ClassOne2OneBean.Item in each child's tag, compared by id. The
        // result is null until the block is drawn, so waitFor can poll it.
        for (int i = 0; i < table.getChildCount(); i++) {
            Object tag = table.getChildAt(i).getTag();
            if (tag instanceof ClassOne2OneBean.Item && id.equals(((ClassOne2OneBean.Item) tag).id)) return table.getChildAt(i);
        }
        return null;
    }

    @Test
    public void aLessonIsBookedFromTheTimetableOnlyWhenPicked() throws Exception {
        Activity a = Robolectric.buildActivity(CourseTableStuActivity.class, CourseTableStuActivity.createIntent(context, "21")).setup().get();
        ViewGroup table = a.findViewById(R.id.rl_table);
        waitFor(() -> lesson(table, "61") != null);
        // The teaching mode shown is the model_name of the teacher's one class model.
        assertEquals("线上授课", text(a, R.id.tv_choose_apply));

        click(a.findViewById(R.id.btn_pay));
        // Booking before any lesson is picked shows the private_02 toast instead of starting an
        // order.
        assertEquals(context.getString(R.string.private_02), ShadowToast.getTextOfLatestToast());

        click(lesson(table, "61"));
        click(a.findViewById(R.id.btn_pay));
        Intent order = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
        // The picked lesson's id reaches OrderActivity as class_table_item_ids.
        assertEquals("61", order.getStringExtra("class_table_item_ids"));
    }

    @Test
    public void aTeacherSeesAStudentsCommentsAndClasses() throws Exception {
        ActivityController<StudentActivity> screen = Robolectric.buildActivity(StudentActivity.class, StudentActivity.createIntent(context, "51"));
        // as on a phone's network, the answers land after the screen is drawn: the stand-in holds them until then
        synchronized (backend) {
            screen.setup();
        }
        Activity a = screen.get();
        RecyclerView list = a.findViewById(R.id.swipe_target);
        // the answers all reach the main thread before it runs any of them
        Thread.sleep(500);
        // One header row plus the first page of ten of student 51's twelve comments. Comment 13,
        // about student 52, is left out.
        waitFor(() -> list.getAdapter().getItemCount() >= 1 + 10);
        assertEquals(1 + 10, list.getAdapter().getItemCount());
        waitFor(() -> text(a, R.id.title_text).length() > 0);
        assertEquals("小李", text(a, R.id.title_text));
        // pulling up past the last row loads the second page: the two comments left
        row(list, 10);
        pullUp(a.findViewById(R.id.swipeToLoadLayout));
        // The second page adds the remaining two comments, so the last row holds 评语12.
        waitFor(() -> list.getAdapter().getItemCount() == 1 + 12);
        assertEquals("评语12", text(row(list, 12), R.id.tv_comment_s));
        // the support tab lists this student's supports alone
        click(row(list, 0).findViewById(R.id.btn_finance));
        // Only crowd 1 has supporter_id 51, so the list is that one support plus the header row.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("原创专辑众筹", text(row(list, 1), R.id.tv_title));
    }
}
