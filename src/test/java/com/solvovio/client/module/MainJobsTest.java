/*
 * Drives MainActivity under Robolectric against a backend seeded from DATA, which the overridden
 * data() returns. Before each test, setUp hands over the music service's binder for bindService
 * and grants location, camera and audio permissions. launch() then builds the activity from a
 * launcher intent, and the tests wait on the home tab's loads before asserting on row counts,
 * fragment switches, popups and the intents the activity starts. shown(), drainStarted() and
 * latestPopup() read Robolectric's recorded state: the fragments in content_view, the queue of
 * started activities and the application's latest popup window. Tests that need a logged-in user
 * set the static App.token to "good" before acting.
 */
package com.solvovio.client.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvovio.client.App;
import com.solvovio.client.JobTest;
import com.solvovio.client.R;
import com.solvovio.client.base.service.MusicService;
import com.solvovio.client.module.common.Web2Activity;
import com.solvovio.client.module.find.MusicActivity;
import com.solvovio.client.module.find.fxcircle.CircleFragment;
import com.solvovio.client.module.login.LoginActivity;
import com.solvovio.client.module.mine.MineFragment;
import com.solvovio.client.module.organization_v2.ShowDetailActivityNew;
import com.solvovio.client.module.studyPlan.StudyPlanFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: MainActivity as the launcher, its home tab loaded from the stand-in, its four tabs,
 * the home's banner and module icons, the Mine tab for a guest and a user, and leaving by back.
 */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest extends JobTest {
    /**
     * Most home lists hold exactly two rows, which is why the home test expects a count of 2 for
     * each section. The only token, "good", belongs to user 1, so a test that sets App.token to
     * "good" is served that user's name and ID. The first banner has relation_id 7, the value the
     * banner test expects as show_id. third_binds is empty, so the user has no bound account, and
     * voucher_shows starts with is_show 0 until the voucher test switches it on.
     */
    static final String DATA = "{"
            + "\"users\":[{\"id\":1,\"user_id\":\"1\",\"username\":\"小明\",\"mobile\":\"13800138000\",\"password\":\"123456\",\"avatar\":\"\"}],"
            + "\"tokens\":[{\"token\":\"good\",\"user_id\":1}],"
            + "\"banners\":[{\"id\":1,\"position\":103,\"big_type\":1002,\"relation_id\":7,\"img\":\"\",\"title\":\"话剧《茶馆》\"},"
            + "{\"id\":2,\"position\":103,\"big_type\":9999,\"relation_id\":0,\"img\":\"\",\"site_url\":\"http://h5.example/a\"},"
            + "{\"id\":3,\"position\":109,\"big_type\":1044,\"img\":\"\"},{\"id\":4,\"position\":109,\"big_type\":1007,\"relation_id\":1,\"img\":\"\"}],"
            + "\"home_module_icons\":[{\"id\":1,\"big_type\":1006,\"title\":\"音乐\"},{\"id\":2,\"big_type\":1009,\"title\":\"艺术家\"}],"
            + "\"live_courses\":[{\"id\":1,\"course_id\":6,\"course_title\":\"直播：二胡公开课\",\"live_status\":1},{\"id\":2,\"course_id\":7,\"course_title\":\"直播：合唱排练\",\"live_status\":0}],"
            + "\"courses\":[{\"id\":1,\"course_id\":1,\"list_category\":\"delicate-course\",\"course_title\":\"钢琴入门十二讲\"},"
            + "{\"id\":2,\"course_id\":2,\"list_category\":\"delicate-course\",\"course_title\":\"声乐基础\"}],"
            + "\"home_courses\":[{\"id\":1,\"course_id\":1,\"course_title\":\"钢琴入门十二讲\"},{\"id\":2,\"course_id\":2,\"course_title\":\"声乐基础\"}],"
            + "\"college_artists\":[{\"id\":1,\"list_category\":\"new-home\",\"id_no\":\"A1\",\"artist_name\":\"李老师\"},"
            + "{\"id\":2,\"list_category\":\"new-home\",\"id_no\":\"A2\",\"artist_name\":\"王老师\"}],"
            + "\"class_hot_orgs\":[{\"id\":1,\"id_no\":\"O1\",\"org_name\":\"星海艺术中心\"},{\"id\":2,\"id_no\":\"O2\",\"org_name\":\"东方大剧院\"}],"
            + "\"shows\":[{\"id\":1,\"show_id\":1,\"title\":\"话剧《茶馆》\"},{\"id\":2,\"show_id\":2,\"title\":\"京剧《霸王别姬》\"}],"
            + "\"albums\":[{\"id\":1,\"album_id\":\"1\",\"name\":\"江南丝竹\"},{\"id\":2,\"album_id\":\"2\",\"name\":\"古琴雅集\"}],"
            + "\"songs\":[{\"id\":1,\"song_id\":\"1\",\"name\":\"茉莉花\"},{\"id\":2,\"song_id\":\"2\",\"name\":\"春江花月夜\"}],"
            + "\"settings\":[{\"id\":1,\"weixin_time_length\":5}],\"third_binds\":[],"
            + "\"voucher_shows\":[{\"id\":1,\"is_show\":0}]}";

    @Override
    protected String data() {
        return DATA;
    }

    @Before
    public void setUp() throws Exception {
        // As Android does, binding the music service hands over the service's own binder.
        Application app = RuntimeEnvironment.getApplication();
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        // The binder is registered under MusicService's ComponentName, so only a bind intent
        // naming that class receives it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                service.onBind(new Intent(app, MusicService.class)));
        // Granted up front, so any check the launched screens make for these permissions finds
        // them already held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /** As Android starts the app: the launcher intent. */
    static MainActivity launch() {
        // ACTION_MAIN with CATEGORY_LAUNCHER gives the activity the same kind of intent it
        // receives when started from the launcher, so code that reads the start intent sees that
        // case.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        // setup() drives create, start, post-create, resume and visible, so the returned activity
        // is laid out; answers from the backend can still arrive later, which is why the tests
        // wait afterwards.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * Returns the fragment in the content_view container that is currently visible, or null if
     * there is none; added fragments that are hidden or not attached are skipped because isVisible
     * is false for them.
     */
    static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.content_view && f.isVisible()) return f;
        }
        return null;
    }

    /**
     * Pops every intent recorded so far, so the next getNextStartedActivity call returns only what
     * the following tap starts; anything started during launch or loading would otherwise be read
     * first.
     */
    static void drainStarted(MainActivity main) {
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
    }

    @Test
    public void launcherShowsEveryHomeSectionFromTheStandIn() throws Exception {
        MainActivity main = launch();
        // The song list filling is taken as the sign that the home loads have answered; the other
        // sections are then checked without waiting again.
        waitFor(() -> count(main, R.id.rv_song) > 0);
        assertTrue(shown(main) instanceof HomeFragment3);
        // Each section count is 2 because DATA holds two entries for each of these lists.
        assertEquals(2, count(main, R.id.rv_module));
        assertEquals(2, count(main, R.id.rv_live));
        assertEquals(2, count(main, R.id.rv_courses));
        assertEquals(2, count(main, R.id.rv_artist));
        assertEquals(2, count(main, R.id.rv_org));
        assertEquals(2, count(main, R.id.rv_shows));
        assertEquals(2, count(main, R.id.rv_album));
        assertEquals(2, count(main, R.id.rv_song));
        RecyclerView artists = main.findViewById(R.id.rv_artist);
        // Row 1 is the second entry of college_artists, so its tv_name shows that artist's name.
        assertEquals("王老师", text(row(artists, 1), R.id.tv_name));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_course_selected).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.banner_advert).getVisibility());
    }

    @Test
    public void eachTabShowsItsFragment() throws Exception {
        MainActivity main = launch();
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation_view);
        // Four menu items, and each tap below is checked by the fragment type it brings into
        // content_view.
        assertEquals(4, nav.getMenu().size());
        click(nav.findViewById(R.id.tab_circle));
        assertTrue(shown(main) instanceof CircleFragment);
        click(nav.findViewById(R.id.tab_plan));
        assertTrue(shown(main) instanceof StudyPlanFragment);
        click(nav.findViewById(R.id.tab_mine));
        assertTrue(shown(main) instanceof MineFragment);
        click(nav.findViewById(R.id.tab_home));
        assertTrue(shown(main) instanceof HomeFragment3);
    }

    @Test
    public void aTopBannerAndAModuleIconOpenTheirScreens() throws Exception {
        MainActivity main = launch();
        waitFor(() -> count(main, R.id.rv_module) > 0);
        // Clears the intents started during launch, so the intent read after the banner tap is the
        // banner's own.
        drainStarted(main);

        ViewGroup banner = main.findViewById(R.id.banner_top);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        View page = null;
        // The ViewPager keeps neighbouring pages as children; the one whose left edge equals the
        // pager's scroll offset is the page on screen, and page stays null if none matches.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) page = pager.getChildAt(i);
        }
        // the page shown first is the first banner: big_type 1002, a show
        click(page);
        Intent show = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowDetailActivityNew.class.getName(), show.getComponent().getClassName());
        // The banner's relation_id 7 arrives as the show_id extra.
        assertEquals(7, show.getIntExtra("show_id", 0));

        // Module row 0 is the first icon in DATA, with big_type 1006, which this test expects to
        // open MusicActivity.
        click(row(main.findViewById(R.id.rv_module), 0));
        Intent music = shadowOf(main).getNextStartedActivity();
        assertEquals(MusicActivity.class.getName(), music.getComponent().getClassName());
    }

    @Test
    public void mineTabSendsAGuestToLogInAndShowsAUserTheirName() throws Exception {
        MainActivity main = launch();
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation_view);
        click(nav.findViewById(R.id.tab_mine));
        TextView name = main.findViewById(R.id.tv_username);
        // With no token set, the Mine tab shows its not-logged-in label in tv_username.
        assertEquals("未登录", text(name));
        drainStarted(main);
        // For a guest, tapping the order button starts LoginActivity.
        click(main.findViewById(R.id.btn_order));
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // "good" is the token DATA assigns to user 1; the round trip through the home tab is what
        // lets the Mine tab pick up the new token.
        App.token = "good";
        click(nav.findViewById(R.id.tab_home));
        click(nav.findViewById(R.id.tab_mine));
        waitFor(() -> name.getText().toString().startsWith("小明"));
        // The expected text is the username, a newline, then "(ID:" with user_id 1.
        assertEquals("小明\n(ID:1)", text(name));
    }

    @Test
    public void aUserWithoutABoundWechatIsAskedToBindIt() throws Exception {
        // The token is set before launch, so the first loads already run as user 1, whose bound
        // accounts in third_binds are none.
        App.token = "good";
        MainActivity main = launch();
        // bind_info from the caller's bound accounts: none
        waitFor(() -> main.findViewById(R.id.rl_wechat_bind_tip).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_wechat_bind_tip).getVisibility());
    }

    /** The popup window last shown on the screen. */
    static View latestPopup() {
        // Returns null both when no popup has been shown and when the latest one has been
        // dismissed, so callers can wait for the next popup to appear.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p == null || !p.isShowing() ? null : p.getContentView();
    }

    @Test
    public void theStartsVoucherCardIsBoundAndItsCouponReceived() throws Exception {
        App.token = "good";
        String style = ",\"style_btn_bg_color\":\"FF5500\",\"style_btn_font_color\":\"FFFFFF\",\"style_font_color\":\"333333\"";
        // Both vouchers carry the same style fields. V7 is a page_type 1 card with face value 300;
        // V8 is a page_type 2 card holding coupon C9, whose HTML URL the test later expects in the
        // opened web page.
        backend.collection("vouchers").add(JsonParser.parseString("{\"id\":1,\"voucher_id\":\"V7\",\"page_type\":1,"
                + "\"face_value\":\"300\",\"btn_text\":\"立即绑定\"" + style + "}").getAsJsonObject());
        backend.collection("vouchers").add(JsonParser.parseString("{\"id\":2,\"voucher_id\":\"V8\",\"page_type\":2,"
                + "\"coupon\":{\"id_identify\":\"C9\",\"title\":\"课程券\",\"reduce_amount\":\"20\",\"btn_text\":\"立即领取\",\"sub_status\":1,"
                + "\"coupon_html_url\":\"http://127.0.0.1/coupons/C9\"" + style + "}}").getAsJsonObject());
        // The test changes this offer row between launches: is_show 1 with V7 for the first start,
        // then V8 for the second.
        JsonObject offer = backend.collection("voucher_shows").get(0);
        offer.addProperty("is_show", 1);
        offer.addProperty("voucher_id", "V7");

        // The first start opens the card by itself; binding it asks for a confirmation, then shows the card's money.
        MainActivity main = launch();
        // Waiting on tv_submit tells the card popup apart from any other popup; the later waits
        // look for tv_money and tv_confirm for the same reason.
        waitFor(() -> latestPopup() != null && latestPopup().findViewById(R.id.tv_submit) != null);
        assertEquals("300", text(latestPopup(), R.id.tv_value));
        // Submit starts the binding, then tv_confirm answers the confirmation popup that follows.
        click(latestPopup().findViewById(R.id.tv_submit));
        click(latestPopup().findViewById(R.id.tv_confirm));
        waitFor(() -> latestPopup() != null && latestPopup().findViewById(R.id.tv_money) != null);
        assertEquals("300", text(latestPopup(), R.id.tv_money));
        // After binding on this first start, the floating card icon stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.iv_fx_card).getVisibility());

        // The next start offers a cash coupon: the user taps the card, receives it and opens it.
        offer.addProperty("voucher_id", "V8");
        MainActivity again = launch();
        // On the second start the card is reached through the floating icon, so the test waits for
        // the icon to become visible and taps it.
        waitFor(() -> again.findViewById(R.id.iv_fx_card).getVisibility() == View.VISIBLE);
        click(again.findViewById(R.id.iv_fx_card));
        waitFor(() -> latestPopup() != null && latestPopup().findViewById(R.id.tv_submit) != null);
        assertEquals("课程券", text(latestPopup(), R.id.tv_card_name));
        click(latestPopup().findViewById(R.id.tv_submit));
        waitFor(() -> latestPopup() != null && latestPopup().findViewById(R.id.tv_confirm) != null);
        assertEquals("领取成功", text(latestPopup(), R.id.tv_content));
        click(latestPopup().findViewById(R.id.tv_confirm));
        // The backend's received_coupons records the coupon by its id_identify, C9.
        assertEquals("C9", backend.collection("received_coupons").get(0).get("id_identify").getAsString());
        Intent opened = shadowOf(again).getNextStartedActivity();
        // Reads started intents in order until the Web2Activity one, skipping any others started
        // after the coupon was received.
        while (opened != null && !Web2Activity.class.getName().equals(opened.getComponent().getClassName())) {
            opened = shadowOf(again).getNextStartedActivity();
        }
        // The web page opens at the coupon_html_url given in V8's coupon.
        assertEquals("http://127.0.0.1/coupons/C9", opened.getStringExtra("url"));
    }

    @Test
    public void backOnceWarnsAndTwiceWithinTheWindowLeaves() throws Exception {
        MainActivity main = launch();
        // The first back press only shows the exit warning toast and leaves the activity running.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A second press soon after the first finishes the activity; finishing is waited for
        // before it is asserted.
        main.onBackPressed();
        waitFor(main::isFinishing);
        assertTrue(main.isFinishing());
    }
}
