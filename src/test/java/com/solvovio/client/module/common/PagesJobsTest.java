/*
 * Covers the remaining shared screens with Robolectric against the records in DATA. These are web
 * pages with the login cookie and a script bridge, the search page and its per-kind result lists,
 * the pay outcome pages, lesson evaluation, the map page, the scanner, a one-field editor with its
 * text page, and choosing a video from a content provider registered as the media store. setUp
 * signs each test in with token t1, and tearDown clears the static teacher flag that one test
 * sets. Results are checked through shown text, adapters, started intents, result intents, toasts,
 * and the records written to backend.collection.
 */
package com.solvovio.client.module.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvovio.client.App;
import com.solvovio.client.JobTest;
import com.solvovio.client.R;
import com.solvovio.client.bean.SearchShowsBean;
import com.solvovio.client.module.mine.order.OrderHomeActivity;
import com.solvovio.client.mvp.activity.view.activity.ArtActivityUpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The shared pages against the backend stand-in: web pages, searching everything, pay results,
 * evaluating a lesson, a place's map, scanning, editing a text, and picking a video.
 */
@RunWith(RobolectricTestRunner.class)
public class PagesJobsTest extends JobTest {
    /**
     * Single quotes become double quotes to form the JSON, so no value may contain an apostrophe.
     * Both shows match the empty first search, and only the second has "合唱" in its keyword. Of the
     * four items, two have big_type 1001, one has 1002 and one has 1014; the last uses name and
     * artist_name instead of title. class_comments starts empty so that evaluation writes can be
     * counted from zero.
     */
    static final String DATA = ("{'users':[{'id':1,'user_id':1,'mobile':'13800138000','password':'123456'}],"
            + "'tokens':[{'token':'t1','user_id':1}],"
            + "'search_shows':[{'id':1,'show_id':31,'title':'新春音乐会','keyword':'新春音乐会','status_info':{'style':1,'text':'售票中'}},{'id':2,'show_id':32,'title':'少儿合唱汇演','keyword':'少儿合唱','status_info':{'style':1,'text':'售票中'}}],"
            + "'search_items':[{'id':1,'big_type':1001,'title':'钢琴入门','keyword':'钢琴入门','discount_items':[],'tag_texts':[]},{'id':2,'big_type':1001,'title':'钢琴进阶','keyword':'钢琴进阶','discount_items':[],'tag_texts':[]},{'id':3,'big_type':1002,'title':'钢琴独奏会','keyword':'钢琴独奏会'},{'id':4,'big_type':1014,'name':'茉莉花MV','aitisatname':'民乐团','artist_name':'民乐团','keyword':'茉莉花'}],"
            + "'class_comments':[]}").replace('\'', '"');

    @Override
    protected String data() {
        return DATA;
    }

    @Before
    public void setUp() throws Exception {
        // App.token is static and is read by every request the screens make during the test.
        App.token = "t1";
    }

    @After
    public void tearDown() {
        // App.isTeacher is static and is set true by the teacher test. Resetting it keeps the
        // teacher flag from reaching other tests in the same run.
        App.isTeacher = false;
    }

    @Test
    public void aWebPageCarriesTheUsersCookieAndTheSecondOneItsBridgeAndAgreeButton() throws Exception {
        String url = "http://h5.app.example/coupons";
        Activity a = Robolectric.buildActivity(WebActivity.class, WebActivity.createIntent(context, url, "领券中心")).setup().get();
        assertEquals("领券中心", text(a, R.id.title_text));
        // The token must reach the cookie store under the page's URL as login_user_authorization,
        // so the page opens already signed in.
        assertTrue(CookieManager.getInstance().getCookie(url).contains("login_user_authorization=t1"));
        assertEquals(url, shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());

        Activity b = Robolectric.buildActivity(Web2Activity.class,
                Web2Activity.createIntentWithActivity(context, "http://h5.app.example/activity/3", "活动说明", true, 3L, "第一期")).setup().get();
        // This variant registers the androidInterface script bridge on its WebView and shows an
        // agree button that starts ArtActivityUpActivity.
        assertNotNull(shadowOf((WebView) b.findViewById(R.id.webView)).getJavascriptInterface("androidInterface"));
        assertEquals(View.VISIBLE, b.findViewById(R.id.btnAgree).getVisibility());
        click(b.findViewById(R.id.btnAgree));
        assertEquals(ArtActivityUpActivity.class.getName(), next(b));
    }

    @Test
    public void everythingIsSearchedAndNothingFoundSaysSo() throws Exception {
        Activity a = Robolectric.buildActivity(SearchActivity.class, SearchActivity.newIntent(context, "index")).setup().get();
        RecyclerView shows = a.findViewById(R.id.rv_list_1);
        // With no search text yet, both shows are listed.
        waitFor(() -> shows.getAdapter().getItemCount() == 2);
        assertEquals(2, shows.getAdapter().getItemCount());

        EditText search = a.findViewById(R.id.et_search);
        search.setText("合唱");
        // Firing IME_ACTION_SEARCH on the field triggers the same listener as the keyboard's
        // search key.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Only the second show's keyword contains the text, so one row remains.
        waitFor(() -> shows.getAdapter().getItemCount() == 1);
        assertEquals("少儿合唱汇演", ((SearchShowsBean.Shows) ((BaseQuickAdapter<?, ?>) shows.getAdapter()).getData().get(0)).title);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_header1).getVisibility());
        // When there is a result, the section header is shown and the empty view stays gone.
        assertEquals(View.GONE, a.findViewById(R.id.ll_empty).getVisibility());

        search.setText("京剧");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // No record matches, so the empty view takes the place of the results.
        waitFor(() -> a.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_empty).getVisibility());
    }

    /** The results of one kind (bigType) for a search, hosted in a plain screen. */
    static SearchResultFragment searchResults(int bigType, String searchText) {
        SearchResultFragment results = new SearchResultFragment();
        Bundle args = new Bundle();
        args.putInt("big_type", bigType);
        args.putString("search_text", searchText);
        // The categories travel as JSON text, and a single entry with id 0 is given here.
        args.putString("categories", "[{'category_id':0,'category_name':'全部'}]".replace('\'', '"'));
        results.setArguments(args);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so getView() is non-null when this
        // returns and the caller can wait on its list.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, results).commitNow();
        return results;
    }

    @Test
    public void theResultsOfOneKindAreListed() throws Exception {
        // Three items contain the search text, but only the two with big_type 1001 are expected in
        // this list.
        SearchResultFragment results = searchResults(1001, "钢琴");
        RecyclerView list = results.getView().findViewById(R.id.rv_list);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    @Test
    public void aFoundMvShowsItsTitleAndArtist() throws Exception {
        SearchResultFragment results = searchResults(1014, "茉莉花");
        waitFor(() -> count(results.getView(), R.id.rv_list) == 1);
        View mv = row(results.getView(), R.id.rv_list, 0);
        // The row shows the record's name in tv_song and its artist in tv_author.
        assertEquals("茉莉花MV", text(mv, R.id.tv_song));
        assertEquals("民乐团", text(mv, R.id.tv_author));
    }

    @Test
    public void payResultsShowTheOutcomeAndLeadOn() throws Exception {
        // The failure page takes its image, title and two button labels from the intent. btn_go
        // leads to the order list and closes the page.
        Activity failed = Robolectric.buildActivity(PayFinishActivity.class, PayFinishActivity.createIntent(context,
                R.drawable.zhifushibai2, context.getString(R.string.fail_pay), "查看订单", "返回")).setup().get();
        assertEquals(context.getString(R.string.fail_pay), text(failed, R.id.tv_title));
        click(failed.findViewById(R.id.btn_go));
        assertEquals(OrderHomeActivity.class.getName(), next(failed));
        assertTrue(failed.isFinishing());

        Activity done = Robolectric.buildActivity(PaySuccessActivity.class, new Intent(context, PaySuccessActivity.class)).setup().get();
        assertEquals("完成", text(done, R.id.title_text));
        // Back does not close the success page, so only bt_return finishes it.
        done.onBackPressed();
        assertFalse(done.isFinishing());
        click(done.findViewById(R.id.bt_return));
        assertTrue(done.isFinishing());
    }

    @Test
    public void aTeacherEvaluatesALessonOnlyWithText() throws Exception {
        App.isTeacher = true;
        Activity a = Robolectric.buildActivity(EvaluateActivity.class, new Intent(context, EvaluateActivity.class)
                .putExtra("class_type", "5").putExtra("lesson_id", "61").putExtra("type", "teacher")).setup().get();
        // An empty submit is stopped with the comment_12 toast before anything is written.
        click(a.findViewById(R.id.btn_submit));
        assertEquals(context.getString(R.string.comment_12), ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.collection("class_comments").size());

        ((EditText) a.findViewById(R.id.et_msg)).setText("进步很快");
        click(a.findViewById(R.id.btn_submit));
        waitFor(() -> backend.collection("class_comments").size() == 1);
        assertEquals("进步很快", backend.collection("class_comments").get(0).get("content").getAsString());
        // lesson_id comes from the "61" intent extra.
        assertEquals("61", backend.collection("class_comments").get(0).get("lesson_id").getAsString());
        // After the write the page closes and shows the comment_13 toast.
        waitFor(a::isFinishing);
        assertEquals(context.getString(R.string.comment_13), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStudentsCommentGoesWithTheClassAndItsTime() throws Exception {
        // The last two arguments, "11" and "21", are stored on the comment as class_id and
        // class_num_id.
        Activity a = Robolectric.buildActivity(EvaluateActivity.class, EvaluateActivity.newIntentByClass(context, "1", "11", "21")).setup().get();
        ((RatingBar) seen(a.findViewById(R.id.rb_star))).setRating(4);
        ((EditText) a.findViewById(R.id.et_msg)).setText("讲得很清楚");
        click(a.findViewById(R.id.btn_submit));
        waitFor(() -> backend.collection("class_comments").size() == 1);
        assertEquals("11", backend.collection("class_comments").get(0).get("class_id").getAsString());
        assertEquals("21", backend.collection("class_comments").get(0).get("class_num_id").getAsString());
    }

    @Test
    public void aPlaceIsShownOnlyWithItsCoordinates() throws Exception {
        Activity none = Robolectric.buildActivity(AddressMapActivity.class,
                AddressMapActivity.newIntent(context, "星海艺术中心", "人民路1号", "", "")).setup().get();
        // Empty latitude and longitude make the page finish during setup instead of showing a map.
        assertTrue(none.isFinishing());
        Activity a = Robolectric.buildActivity(AddressMapActivity.class,
                AddressMapActivity.newIntent(context, "星海艺术中心", "人民路1号", "31.23", "121.47")).setup().get();
        // With coordinates the page stays open and contains its map view.
        assertFalse(a.isFinishing());
        assertNotNull(a.findViewById(R.id.mapview));
    }

    @Test
    public void scanningSaysThereIsNoCamera() throws Exception {
        Robolectric.buildActivity(QRCodeActivity.class, QRCodeActivity.newIntent(context, "app-index")).setup();
        // The camera failure toast can appear after setup, so the test waits for any toast before
        // checking that it is scan_02.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(context.getString(R.string.scan_02), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oneTextIsEditedOrKeptAndATextPageShown() throws Exception {
        Activity a = Robolectric.buildActivity(InputActivity.class, InputActivity.createIntent(context, "昵称", "小李")).setup().get();
        // The field starts with the current value passed after the title.
        assertEquals("小李", text(a, R.id.et_input));
        ((EditText) a.findViewById(R.id.et_input)).setText(" 小李子 ");
        click(a.findViewById(R.id.btn_right));
        // btn_right trims the surrounding spaces and returns the text under CONTENT_EXTRA as the
        // result.
        assertEquals("小李子", shadowOf(a).getResultIntent().getStringExtra(InputActivity.CONTENT_EXTRA));

        Activity b = Robolectric.buildActivity(InputActivity.class, InputActivity.createIntent(context, "昵称", "小李")).setup().get();
        ((EditText) b.findViewById(R.id.et_input)).setText("别的");
        click(b.findViewById(R.id.btn_left));
        // btn_left discards the edit and returns the original value.
        assertEquals("小李", shadowOf(b).getResultIntent().getStringExtra(InputActivity.CONTENT_EXTRA));

        Activity c = Robolectric.buildActivity(ContentActivity.class, ContentActivity.createIntent(context, "课程须知", "开课前可退")).setup().get();
        // ContentActivity shows the given title and text as they are.
        assertEquals("课程须知", text(c, R.id.title_text));
        assertEquals("开课前可退", text(c, R.id.tv_content));
    }

    /** The device's videos, as the media store answers them. */
    public static class Videos extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Each row's values fill the requested columns in order, so the screen's projection
            // must name exactly four columns. MatrixCursor rejects a row whose length differs from
            // the column count.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Rows come back in this order, so a.mp4 is item 0 and b.mp4 is item 1, and the first
            // value of each row is the file path.
            cursor.addRow(new Object[]{"/sdcard/DCIM/a.mp4", "a.mp4", 61000, 1024});
            cursor.addRow(new Object[]{"/sdcard/DCIM/b.mp4", "b.mp4", 5000, 2048});
            return cursor;
        }
        /**
         * The other operations do nothing and return null or 0.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void aLocalVideoIsPickedOrOneIsChosenForUpload() throws Exception {
        // Registers Videos under the media store authority, so the screen's media store queries
        // reach it.
        Robolectric.buildContentProvider(Videos.class).create(MediaStore.AUTHORITY);
        Activity a = Robolectric.buildActivity(VideoListActivity.class, new Intent(context, VideoListActivity.class)).setup().get();
        RecyclerView list = a.findViewById(R.id.rv_list);
        // Both cursor rows become list items.
        assertEquals(2, list.getAdapter().getItemCount());
        click(row(list, 1));
        // Picking a row returns its path in the path extra and closes the screen.
        assertEquals("/sdcard/DCIM/b.mp4", shadowOf(a).getResultIntent().getStringExtra("path"));
        assertTrue(a.isFinishing());

        Activity upload = Robolectric.buildActivity(VideoUploadTransparentActivity.class, VideoUploadTransparentActivity.createIntent(context)).setup().get();
        // The upload screen opens a choice dialog at once. Item 1 picks from the album, which
        // starts a content request for any video type.
        AlertDialog source = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("从相册选择", shadowOf(source).getItems()[1].toString());
        shadowOf(source).clickOnItem(1);
        Intent pick = shadowOf(upload).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("video/*", pick.getType());
    }
}
