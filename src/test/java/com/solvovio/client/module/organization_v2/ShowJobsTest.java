/*
 * Drives the show and ticket screens under Robolectric, chaining screens by building each next
 * activity from the intent the previous one started. A renamed extra, or a click that opens a
 * different screen, therefore breaks the chain at that step. Screens fill in only after their
 * requests return, so tests wait on something visible before asserting, such as a row count, a
 * button label or a saved record. Some tests edit backend collections before building a screen so
 * that the reply the screen gets carries the edit. clickable and shows find a tappable view by the
 * text it displays, which reaches adapter-built views that have no fixed id.
 */
package com.solvovio.client.module.organization_v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.solvovio.client.App;
import com.solvovio.client.JobTest;
import com.solvovio.client.R;
import com.solvovio.client.module.common.ManageContractActivity;

import java.util.Map;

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
 * Shows and tickets against the backend stand-in: the shows home with its category menu and more
 * lists, the ticket and theatre homes, a show's detail ordering by session or by seat, confirming
 * an order and paying it (the stand-in never pays), and the user's tickets given away and revoked.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowJobsTest extends JobTest {
    /**
     * Every test here starts from the data.json resource; tests that need other records change
     * backend collections before building the screen that reads them.
     */
    @Override
    protected String data() {
        return resource("data.json");
    }

    /**
     * Each test starts with a token set, so the screens' requests carry a caller, which the
     * caller's orders and tickets tests rely on.
     */
    @Before
    public void setUp() {
        App.token = "t1";
    }

    /**
     * Clicks the view that row returns for an adapter position, for lists whose rows are
     * themselves the click targets.
     */
    void clickRow(RecyclerView list, int position) throws InterruptedException {
        click(row(list, position));
    }

    /** The innermost shown view under root that takes clicks and shows text. */
    static View clickable(View root, String text) {
        // A view that is not VISIBLE ends the search for its whole subtree, so text on a hidden or
        // gone branch is never returned by this method.
        if (root.getVisibility() != View.VISIBLE) return null;
        // Children are searched first and depth first, so a clickable descendant with the text
        // wins over a clickable parent that also contains it; among several matches, the earliest
        // in child order is returned.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = clickable(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // A view matches itself only when no child matched, it has a click listener, and it or a
        // descendant shows exactly the text; shows checks no visibility, so a clickable parent can
        // match on a hidden child's text.
        return root.hasOnClickListeners() && shows(root, text) ? root : null;
    }

    /**
     * The match is on the whole text: a TextView holding "12" does not show "2". contentEquals
     * compares characters against any CharSequence, so styled text still matches. A group matches
     * when any descendant does.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView) return text.contentEquals(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Robolectric's record of the popup most recently shown in the application; tests read it
     * right after the click that should open one, so if that click opened none, an older popup
     * comes back.
     */
    PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void showsHomeListsShowsAndVideosAndOpensCategoryAndMoreLists() throws Exception {
        ShowHomeActivity home = Robolectric.buildActivity(ShowHomeActivity.class,
                new Intent(context, ShowHomeActivity.class)).setup().get();
        RecyclerView shows = home.findViewById(R.id.rv_show_list);
        GridLayout videos = home.findViewById(R.id.gv_repertoire);
        // Waits for the show rows, the two repertoire cells added to the GridLayout, and both
        // categories, since the category menu is searched below.
        waitFor(() -> count(shows) == 2 && videos.getChildCount() == 2 && home.categories.size() == 2);
        assertEquals("雷雨", home.shows.get(0).title);
        assertEquals(2, videos.getChildCount());
        clickRow(shows, 1);
        // Tapping the second row starts the detail with show_id 12, the id of the show in that
        // row.
        assertEquals(12, shadowOf(home).getNextStartedActivity().getIntExtra("show_id", 0));

        ViewPager menu = home.findViewById(R.id.vp_show_menu);
        // Runs the posted main-looper work so the menu pager's pages are in the view tree before
        // clickable searches them.
        shadowOf(Looper.getMainLooper()).idle();
        click(clickable(menu, "话剧"));
        Intent category = shadowOf(home).getNextStartedActivity();
        // The category opens ConcertActivity, which is then built from that very intent, so what
        // the intent carries decides the two rows listed.
        assertEquals(ConcertActivity.class.getName(), category.getComponent().getClassName());
        ConcertActivity concert = Robolectric.buildActivity(ConcertActivity.class, category).setup().get();
        RecyclerView concertRows = concert.findViewById(R.id.rv_show);
        waitFor(() -> count(concertRows) == 2);
        assertEquals(2, count(concertRows));

        // Each more link starts its own list screen, which is built from the started intent and
        // must list two rows.
        click(home.findViewById(R.id.tv_show_more));
        MoreShowActivity more = Robolectric.buildActivity(MoreShowActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView moreRows = more.findViewById(R.id.recyclerView);
        waitFor(() -> count(moreRows) == 2);
        assertEquals(2, count(moreRows));

        click(home.findViewById(R.id.tv_repertoire_more));
        MoreRepertoireActivity repertoire = Robolectric.buildActivity(MoreRepertoireActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView repertoireRows = repertoire.findViewById(R.id.recyclerView);
        waitFor(() -> count(repertoireRows) == 2);
        assertEquals(2, count(repertoireRows));
    }

    @Test
    public void ticketHomeListsShowsAndTheatreHomeOpensATheatre() throws Exception {
        TicketHomeActivity tickets = Robolectric.buildActivity(TicketHomeActivity.class,
                new Intent(context, TicketHomeActivity.class)).setup().get();
        RecyclerView rows = tickets.findViewById(R.id.rv_hot_recommend);
        waitFor(() -> count(rows) == 2);
        assertEquals(2, count(rows));
        clickRow(rows, 0);
        assertEquals(11, shadowOf(tickets).getNextStartedActivity().getIntExtra("show_id", 0));

        TheaterHomeActivity theatres = Robolectric.buildActivity(TheaterHomeActivity.class,
                new Intent(context, TheaterHomeActivity.class)).setup().get();
        RecyclerView theatreRows = theatres.findViewById(R.id.rv_hot_theater);
        waitFor(() -> count(theatreRows) == 2);
        clickRow(theatreRows, 1);
        Intent org = shadowOf(theatres).getNextStartedActivity();
        assertEquals(OrgHomeActivity.class.getName(), org.getComponent().getClassName());
        // The theatre row passes its identifier under id_no as a String, so reading it as an int
        // extra would miss it.
        assertEquals("2018124", org.getStringExtra("id_no"));
    }

    @Test
    public void aTheatresPagesListOnlyItsOwnShowsAndVideos() throws Exception {
        // The theatre's home asks by theatre_id; its organisation home's more shows ask by id_no.
        InstitutionActivityNew theatre = Robolectric.buildActivity(InstitutionActivityNew.class,
                InstitutionActivityNew.newIntent(context, "2")).setup().get();
        // Theatre 2 lists one show and one video, out of the two of each that the homes above
        // list.
        waitFor(() -> theatre.shows.size() == 1 && theatre.videos.size() == 1);
        assertEquals("天鹅湖", theatre.shows.get(0).title);
        assertEquals("茶馆选段", theatre.videos.get(0).title);
        MoreShowActivity more = Robolectric.buildActivity(MoreShowActivity.class,
                MoreShowActivity.createIdIntent(context, "2018124")).setup().get();
        waitFor(() -> more.shows.size() == 1);
        assertEquals("天鹅湖", more.shows.get(0).title);
    }

    @Test
    public void showDetailPicksASellModeDayAndSessionThenConfirms() throws Exception {
        ShowDetailActivityNew detail = Robolectric.buildActivity(ShowDetailActivityNew.class,
                ShowDetailActivityNew.newIntent(context, 11)).setup().get();
        // The action button's label turning into "立即购票" marks the detail as loaded; the detail
        // tests wait on it before any tap.
        waitFor(() -> "立即购票".equals(text(detail, R.id.btn_action)));
        assertEquals("雷雨", text(detail, R.id.tv_title));
        assertEquals("人民剧场", text(detail, R.id.tv_show_theater));
        assertEquals("06-01 19:30", text(detail, R.id.tv_show_date));

        click(detail.findViewById(R.id.btn_action));
        // The first popup picks the sell mode; choosing "快速购票" replaces it with the schedule
        // popup, which popup() then returns.
        click(clickable(popup().getContentView(), "快速购票"));
        View schedule = popup().getContentView();
        assertEquals("人民剧场", text(schedule, R.id.tv_theater_name));
        shadowOf(Looper.getMainLooper()).idle();
        // The first day is picked; the user picks the second, then buys its session.
        click(clickable(schedule.findViewById(R.id.vp_date), "2"));
        click(schedule.findViewById(R.id.tv_ok));
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        // The session path passes its order as a serialized map under param, whereas the seat path
        // below passes schedule_item_ids and pay_order as separate string extras.
        Map<String, String> params = (Map<String, String>) order.getSerializableExtra("param");
        assertEquals("102", params.get("schedule_id"));
        assertEquals("PO11", params.get("pay_order"));
    }

    @Test
    public void aShowDetailTakesTapsBeforeItsDetailHasCome() throws Exception {
        // show 99 has no detail: the screen stays as it opened
        ShowDetailActivityNew detail = Robolectric.buildActivity(ShowDetailActivityNew.class,
                ShowDetailActivityNew.newIntent(context, 99)).setup().get();
        // With no detail loaded, taps on share, the buying tip and the intro must neither throw
        // nor start an activity.
        click(detail.findViewById(R.id.tv_share));
        click(detail.findViewById(R.id.ll_buy_tip));
        click(detail.findViewById(R.id.tv_intro));
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void aShowWithoutASponsorLoadsAndAReloadKeepsOneSetOfTags() throws Exception {
        JsonObject show = backend.collection("show_details").get(0).getAsJsonObject("show");
        // The edit comes before setup, so the first reply already lacks sponsor_info for the only
        // theatre.
        show.getAsJsonArray("online_theatres").get(0).getAsJsonObject().remove("sponsor_info");
        ActivityController<ShowDetailActivityNew> screen = Robolectric.buildActivity(ShowDetailActivityNew.class,
                ShowDetailActivityNew.newIntent(context, 11)).setup();
        ShowDetailActivityNew detail = screen.get();
        waitFor(() -> "立即购票".equals(text(detail, R.id.btn_action)));
        // back on the screen, the detail is loaded again
        show.addProperty("title", "雷雨（复排）");
        // Pausing and resuming loads the detail again; the changed title proves the reload
        // happened.
        screen.pause().resume();
        waitFor(() -> "雷雨（复排）".equals(text(detail, R.id.tv_title)));
        // One tag after two loads: a reload that added tags without clearing the old ones would
        // leave two.
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.tcl_tag)).getChildCount());
    }

    @Test
    public void theTheatreLabelPicksAmongTheTheatresShowingTheShow() throws Exception {
        // a second theatre shows the play; only the first sells tickets here
        JsonObject show = backend.collection("show_details").get(0).getAsJsonObject("show");
        // deepCopy keeps the two theatre entries apart, so renaming the copy leaves the first
        // theatre's name unchanged.
        JsonObject second = show.getAsJsonArray("online_theatres").get(0).getAsJsonObject().deepCopy();
        second.addProperty("theatre_name", "首都剧场");
        show.getAsJsonArray("online_theatres").add(second);
        ShowDetailActivityNew detail = Robolectric.buildActivity(ShowDetailActivityNew.class,
                ShowDetailActivityNew.newIntent(context, 11)).setup().get();
        waitFor(() -> "立即购票".equals(text(detail, R.id.btn_action)));
        click(detail.findViewById(R.id.tv_show_theater));
        // The picker dialog's content root holds the picker view; the NumberPicker is the first
        // child of its second child, and value 1 selects the second theatre.
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((NumberPicker) ((ViewGroup) picker.getChildAt(1)).getChildAt(0)).setValue(1);
        // The choice only applies on "确定", after which the theatre label shows the second
        // theatre's name.
        click(findText(picker, "确定"));
        assertEquals("首都剧场", text(detail, R.id.tv_show_theater));
    }

    @Test
    public void aSellModeEndingEarlierInALaterMonthShowsThatMonth() throws Exception {
        // sessions on June 2nd and July 1st
        JsonObject quick = backend.collection("show_details").get(0).getAsJsonObject("buy_opt_info").getAsJsonArray("theatres")
                .get(0).getAsJsonObject().getAsJsonArray("sell_modes").get(0).getAsJsonObject();
        // Both sessions belong to the first sell mode of the first theatre, so the quick-buy
        // schedule spans June and July.
        quick.getAsJsonArray("schedules").get(0).getAsJsonObject().addProperty("play_date", "2030-06-02");
        quick.getAsJsonArray("schedules").get(1).getAsJsonObject().addProperty("play_date", "2030-07-01");
        ShowDetailActivityNew detail = Robolectric.buildActivity(ShowDetailActivityNew.class,
                ShowDetailActivityNew.newIntent(context, 11)).setup().get();
        waitFor(() -> "立即购票".equals(text(detail, R.id.btn_action)));
        click(detail.findViewById(R.id.btn_action));
        click(clickable(popup().getContentView(), "快速购票"));
        View schedule = popup().getContentView();
        ((ViewPager) schedule.findViewById(R.id.vp_date)).setCurrentItem(1);
        // Idling runs the page-change work that rewrites the month header.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2030年07月", text(schedule, R.id.tv_date_month));
    }

    @Test
    public void showDetailSeatsArePickedThenConfirmedAndEpisodesPlay() throws Exception {
        ShowDetailActivityNew detail = Robolectric.buildActivity(ShowDetailActivityNew.class,
                ShowDetailActivityNew.newIntent(context, 11)).setup().get();
        waitFor(() -> "立即购票".equals(text(detail, R.id.btn_action)));
        click(detail.findViewById(R.id.btn_action));
        // Seat picking starts TheaterSeatActivity directly, with the first session's schedule_id
        // 101, instead of opening another popup.
        click(clickable(popup().getContentView(), "选座购票"));
        Intent seatsIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals("101", seatsIntent.getStringExtra("schedule_id"));

        TheaterSeatActivity seats = Robolectric.buildActivity(TheaterSeatActivity.class, seatsIntent).setup().get();
        RecyclerView seatRows = seats.findViewById(R.id.rv_seat);
        // Three seat rows: the second is already sold and the third is free.
        waitFor(() -> count(seatRows) == 3);
        assertEquals("06-01 19:30", text(seats, R.id.tv_time));
        // Submitting with no seat picked only toasts; a sold seat is refused with a toast and is
        // not picked, so after the free one the count reads one.
        click(seats.findViewById(R.id.btn_submit));
        assertEquals("请选择座位", ShadowToast.getTextOfLatestToast());
        clickRow(seatRows, 1);
        assertEquals("该座位已售出", ShadowToast.getTextOfLatestToast());
        clickRow(seatRows, 2);
        assertEquals("已选1个座位", text(seats, R.id.tv_selected));
        click(seats.findViewById(R.id.btn_submit));
        Intent order = shadowOf(seats).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        // The single picked seat goes out as "s3"; the confirm test passes two seats as "s2,s3".
        assertEquals("s3", order.getStringExtra("schedule_item_ids"));
        assertEquals("PO11", order.getStringExtra("pay_order"));

        // The detail's episode list still works after the seat screen: tapping the second episode
        // opens the player on that episode's title.
        RecyclerView episodes = detail.findViewById(R.id.rv_video_more);
        clickRow(episodes, 1);
        VideoPlayActivityNew player = Robolectric.buildActivity(VideoPlayActivityNew.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("第二幕", text(player, R.id.tv_title));
    }

    @Test
    public void anOrderNeedsAContactAndATicketWayThenStaysUnpaid() throws Exception {
        // as the seat map orders two seats
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class,
                ConfirmOrderActivity.buildIntentWithPayOrderAndItems(context, "PO11", "s2,s3")).setup().get();
        // the total priced as the order is: the two seats' own prices, ¥480 and ¥280
        waitFor(() -> "合计：¥760.00".equals(text(confirm, R.id.tv_commit_tip)));
        // Until a contact is chosen, the contact line shows the prompt, and commit toasts that
        // same prompt instead of ordering.
        assertEquals("请选择联系人", text(confirm, R.id.tv_contacter));
        click(confirm.findViewById(R.id.bt_commit));
        assertEquals("请选择联系人", ShadowToast.getTextOfLatestToast());

        click(confirm.findViewById(R.id.ll_contract));
        Intent pick = shadowOf(confirm).getNextStartedActivity();
        assertEquals(ManageContractActivity.class.getName(), pick.getComponent().getClassName());
        // The name appears on the confirm screen right after the row tap, with no activity result
        // delivered by the test.
        ManageContractActivity contacts = Robolectric.buildActivity(ManageContractActivity.class, pick).setup().get();
        RecyclerView contactRows = contacts.findViewById(R.id.recyclerView);
        waitFor(() -> count(contactRows) == 2);
        clickRow(contactRows, 1);
        assertEquals("赵强", text(confirm, R.id.tv_contacter));
        click(confirm.findViewById(R.id.ll_coupones));
        // Waits for the coupon pager to get its adapter before reading its first page title.
        waitFor(() -> ((ViewPager) confirm.findViewById(R.id.vp_coupon)).getAdapter() != null);
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.layout_coupon).getVisibility());
        assertEquals("可用优惠券", ((ViewPager) confirm.findViewById(R.id.vp_coupon)).getAdapter().getPageTitle(0));
        // the second coupon is ticked and confirmed with the panel's 确定: the preview prices it and its line names
        // it (before the ticket way is picked: each new preview resets it)
        View coupons = confirm.findViewById(R.id.vp_coupon);
        waitFor(() -> count(coupons, R.id.recyclerView) == 2);
        click(row(coupons, R.id.recyclerView, 1));
        assertEquals("确定", text(coupons, R.id.bt_confirm));
        click(coupons.findViewById(R.id.bt_confirm));
        // 760.00 less the 50 off from the ticked coupon gives 710.00.
        waitFor(() -> "合计：¥710.00".equals(text(confirm, R.id.tv_commit_tip)));
        assertEquals("优惠：满500减50", text(confirm, R.id.tv_coupon_desc));
        // the new preview names the contact picked before
        assertEquals("赵强", text(confirm, R.id.tv_contacter));

        click(confirm.findViewById(R.id.bt_commit));
        // With a contact set, commit still refuses until a ticket way is picked.
        assertEquals("请选择取票方式", ShadowToast.getTextOfLatestToast());
        ViewGroup items = confirm.findViewById(R.id.ll_items);
        // The ticket way row is the last child of ll_items; its popup's tv_ticket_1 then
        // tv_confirm picks "电子票", which is saved as ticket_way 1.
        click(items.getChildAt(items.getChildCount() - 1));
        View way = popup().getContentView();
        click(way.findViewById(R.id.tv_ticket_1));
        click(way.findViewById(R.id.tv_confirm));
        assertEquals("电子票", text(items, R.id.tv_way));

        click(confirm.findViewById(R.id.bt_commit));
        // The order is saved with contacter_id 2 from the second contact row and with the seat ids
        // as they were passed in.
        waitFor(() -> !backend.collection("v2_orders").isEmpty());
        JsonObject saved = backend.collection("v2_orders").get(0);
        assertEquals("2", saved.get("contacter_id").getAsString());
        assertEquals("1", saved.get("ticket_way").getAsString());
        assertEquals("s2,s3", saved.get("schedule_item_ids").getAsString());
        // Confirm finishes itself and starts the pay screen, so the test waits for finishing
        // before taking the intent.
        waitFor(confirm::isFinishing);
        Intent payIntent = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PayActivityNew.class.getName(), payIntent.getComponent().getClassName());

        PayActivityNew pay = Robolectric.buildActivity(PayActivityNew.class, payIntent).setup().get();
        ViewGroup ways = pay.findViewById(R.id.ll_pay);
        // Waits until the four payment way rows have been added to ll_pay.
        waitFor(() -> ways.getChildCount() == 4);
        // each way once, in ll_pay: the layout's fixed rows are not this screen's
        assertFalse(pay.findViewById(R.id.btn_wechat).isShown());
        assertEquals("微信支付", text(ways.getChildAt(1), R.id.tv_pay_text));
        // the two seats that the seat map's pay_order names, less the coupon
        assertEquals("¥710.00", text(pay, R.id.tv_price));
        // each way shows the order's amount: tapping another keeps it
        click(ways.getChildAt(1).findViewById(R.id.rl_pay_way));
        assertEquals("¥710.00", text(pay, R.id.tv_price));
        // Back on the first way, submitting fails with fail_pay; the screen stays open and the
        // order's pay_status stays 0.
        click(ways.getChildAt(0).findViewById(R.id.rl_pay_way));
        click(pay.findViewById(R.id.btn_submit));
        // The null check comes first because the pay request's toast may not have been shown yet
        // while polling.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().equals(pay.getString(R.string.fail_pay)));
        assertEquals(pay.getString(R.string.fail_pay), ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        assertEquals(0, backend.collection("v2_orders").get(0).get("pay_status").getAsInt());
    }

    @Test
    public void theCourseTabListsTheCallersCourseOrders() throws Exception {
        // Type 2 with the title "我的课程" opens the course tab, which must list exactly the caller's
        // one course order.
        MyShowTicketActivity mine = Robolectric.buildActivity(MyShowTicketActivity.class,
                MyShowTicketActivity.createIntent(context, "我的课程", 2)).setup().get();
        RecyclerView rows = mine.findViewById(R.id.rv_ticket);
        waitFor(() -> count(rows) == 1);
        assertEquals(1, count(rows));
        assertNotNull(findText(row(rows, 0), "少儿钢琴"));
    }

    @Test
    public void aFailedOrdersLoadTakesTheLoadingDialogDown() throws Exception {
        // the network is gone before the orders are asked for
        backend.stop();
        // Only the toast and the loading dialog are checked, so the activity itself is not kept.
        Robolectric.buildActivity(MyShowTicketActivity.class, MyShowTicketActivity.createIntent(context, "我的课程", 2)).setup();
        waitFor(() -> "请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        // The dialog shown for the load must be taken down when the load fails.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void myTicketsOpenAnOrdersTicketsAndAGiftIsRevoked() throws Exception {
        MyShowTicketActivity mine = Robolectric.buildActivity(MyShowTicketActivity.class,
                MyShowTicketActivity.createIntent(context, "我的演出", 1)).setup().get();
        RecyclerView rows = mine.findViewById(R.id.rv_ticket);
        waitFor(() -> count(rows) == 2);
        clickRow(rows, 1);
        // An ended order opens nothing.
        assertEquals(null, shadowOf(mine).getNextStartedActivity());
        // The first order opens TicketsViewActivity with its order number KV9 under order_num.
        clickRow(rows, 0);
        Intent view = shadowOf(mine).getNextStartedActivity();
        assertEquals("KV9", view.getStringExtra("order_num"));

        TicketsViewActivity tickets = Robolectric.buildActivity(TicketsViewActivity.class, view).setup().get();
        // "1/2" means both of the order's tickets loaded, with the first shown; its share row
        // offers revoking.
        waitFor(() -> "1/2".equals(text(tickets, R.id.tv_page)));
        assertEquals("撤回赠送", text(tickets, R.id.tv_share));
        // Confirming in the popup revokes the gift: the row label changes back and the ticket's
        // ticket_status returns to 0.
        click(tickets.findViewById(R.id.rl_share));
        click(popup().getContentView().findViewById(R.id.tv_confirm));
        waitFor(() -> "赠送票据给好友".equals(text(tickets, R.id.tv_share)));
        assertEquals("赠送票据给好友", text(tickets, R.id.tv_share));
        assertEquals(0, backend.collection("show_tickets").get(0).get("ticket_status").getAsInt());

        // Giving a ticket away opens the share panel once the backend allows it.
        PopupWindow confirm = popup();
        click(tickets.findViewById(R.id.rl_share));
        waitFor(() -> popup() != confirm);
        assertTrue(popup().isShowing());
    }
}
