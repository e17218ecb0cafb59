/*
 * Covers the old music tab: search, the category grid leading to one category's songs, and sheet
 * music whose pages can be viewed only once bought. Each test builds one screen with Robolectric
 * against the JSON in DATA, waits for the screen's own fields or views to fill, then checks them
 * and the next activity the screen starts. setUp sets the token tk1, which DATA ties to user 1,
 * and clears App's play list before each test.
 */
package com.solvovio.client.module.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvovio.client.App;
import com.solvovio.client.JobTest;
import com.solvovio.client.R;
import com.solvovio.client.module.common.PhotoViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The old music tab: music search, the categories and their songs, and sheet music (view and buy).
 */
@RunWith(RobolectricTestRunner.class)
public class OldMusicTabJobsTest extends JobTest {
    /**
     * Songs point at child categories through category_id; sheets are marked pay or nopay, sheet 3
     * has an empty page list, and sheet 2 has no page record.
     */
    static final String DATA = "{"
            + "\"music_hot_searches\":["
            + "{\"id\":1,\"type\":\"music\",\"name\":\"茉莉花\",\"artist_name\":\"民乐团\",\"content\":\"茉莉花 民乐团\"},"
            + "{\"id\":2,\"type\":\"mv\",\"name\":\"梁祝MV\",\"artist_name\":\"小提琴\",\"content\":\"梁祝 小提琴\"}],"
            + "\"music_categories\":["
            + "{\"id\":1,\"name\":\"民乐\",\"img\":\"http://127.0.0.1:1/c1.jpg\",\"child\":[{\"id\":11,\"name\":\"古琴\"},{\"id\":12,\"name\":\"二胡\"}]},"
            + "{\"id\":2,\"name\":\"西洋\",\"img\":\"http://127.0.0.1:1/c2.jpg\",\"child\":[{\"id\":21,\"name\":\"钢琴\"}]}],"
            + "\"songs\":[{\"id\":1,\"category_id\":11,\"name\":\"流水\",\"aitisatname\":\"古琴\",\"url\":\"http://127.0.0.1:1/ls.mp3\"},"
            + "{\"id\":2,\"category_id\":12,\"name\":\"二泉映月\",\"aitisatname\":\"二胡\",\"url\":\"http://127.0.0.1:1/eq.mp3\"},"
            + "{\"id\":3,\"category_id\":12,\"name\":\"赛马\",\"aitisatname\":\"二胡\",\"url\":\"http://127.0.0.1:1/sm.mp3\"}],"
            + "\"musicbooks\":["
            + "{\"id\":1,\"name\":\"古琴曲集\",\"img\":\"http://127.0.0.1:1/s1.jpg\",\"count\":12,\"bookmaker\":\"民乐出版社\",\"ispay\":\"pay\"},"
            + "{\"id\":2,\"name\":\"二胡练习曲\",\"img\":\"http://127.0.0.1:1/s2.jpg\",\"count\":30,\"bookmaker\":\"民乐出版社\",\"ispay\":\"nopay\"},"
            + "{\"id\":3,\"name\":\"空白曲谱\",\"img\":\"http://127.0.0.1:1/s3.jpg\",\"count\":0,\"bookmaker\":\"民乐出版社\",\"ispay\":\"pay\"}],"
            + "\"musicbook_pages\":[{\"id\":1,\"imglist\":[\"http://127.0.0.1:1/p1.jpg\",\"http://127.0.0.1:1/p2.jpg\"]},{\"id\":3,\"imglist\":[]}],"
            + "\"users\":[{\"id\":1,\"mobile\":\"13800138000\"}],\"tokens\":[{\"token\":\"tk1\",\"user_id\":1}]}";

    @Override
    protected String data() {
        return DATA;
    }

    @Before
    public void setUp() throws Exception {
        App.token = "tk1";
        // The play list is held by App and outlives a single test, so it is cleared before each
        // one.
        App.clearPlayList();
    }

    @Test
    public void searchFindsTheMatchingSong() throws Exception {
        SearchMusicActivity activity = Robolectric.buildActivity(SearchMusicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchMusicActivity.class)).setup().get();
        EditText search = activity.findViewById(R.id.et_search);
        search.setText("梁祝");
        // The search is started through the keyboard's done action.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Only the second hot-search entry contains the query, so one result is expected.
        waitFor(() -> activity.searchResults.size() == 1);
        assertEquals(1, activity.searchResults.size());
        assertEquals("梁祝MV", activity.searchResults.get(0).getName());
    }

    @Test
    public void aCategoryOpensItsSongs() throws Exception {
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class)).setup().get();
        LinearLayout content = activity.findViewById(R.id.content_view);
        // One child view per seeded top-level category, two in all.
        waitFor(() -> content.getChildCount() == 2);
        ViewGroup grid = content.getChildAt(0).findViewById(R.id.category_gridlayout);
        // Child 1 of the first category's grid is that category's second child category, id 12.
        TextView erhu = (TextView) grid.getChildAt(1);
        assertEquals("二胡", text(erhu));
        click(erhu);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoreMusicActivity.class.getName(), started.getComponent().getClassName());

        MoreMusicActivity songs = Robolectric.buildActivity(MoreMusicActivity.class, started).setup().get();
        // Category 12 owns two of the three songs; song 1 belongs to category 11 and must not be
        // listed.
        waitFor(() -> songs.songs.size() == 2);
        assertEquals("二胡", text(songs, R.id.title_text));
        // the category's songs only
        assertEquals("赛马", songs.songs.get(1).getName());
    }

    @Test
    public void aBoughtSheetShowsItsPagesAndAnUnpaidOneStaysLocked() throws Exception {
        // As the sheet list (SheetFragment) starts it.
        SheetActivity bought = Robolectric.buildActivity(SheetActivity.class,
                SheetActivity.newIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        Button buy = bought.findViewById(R.id.btn_buy);
        // Sheet 1 is marked pay, so once it has loaded the button offers the full sheet instead of
        // a purchase.
        waitFor(() -> "查看完整曲谱".contentEquals(buy.getText()));
        assertEquals("古琴曲集", text(bought, R.id.tv_title));
        // The first tap on a bought sheet loads its page URLs; the second tap, once they are
        // there, opens the photo viewer.
        click(buy);
        waitFor(() -> bought.imageUrls != null);
        // Sheet 1's page record lists two images.
        assertEquals(2, bought.imageUrls.size());
        click(buy);
        assertEquals(PhotoViewActivity.class.getName(), shadowOf(bought).getNextStartedActivity().getComponent().getClassName());

        SheetActivity unpaid = Robolectric.buildActivity(SheetActivity.class,
                SheetActivity.newIntent(RuntimeEnvironment.getApplication(), 2)).setup().get();
        Button buy2 = unpaid.findViewById(R.id.btn_buy);
        // The unpaid sheet's button keeps its purchase label, so the loaded sheet field is the
        // thing to wait on.
        waitFor(() -> unpaid.sheet != null);
        assertEquals("购买曲谱", text(buy2));
        click(buy2);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Tapping an unpaid sheet only shows a toast: no page URLs are loaded and no screen is
        // started.
        assertEquals("请先购买该乐谱", ShadowToast.getTextOfLatestToast());
        assertNull(unpaid.imageUrls);
        assertNull(shadowOf(unpaid).getNextStartedActivity());
    }

    @Test
    public void aSheetWithoutPagesSaysSo() throws Exception {
        SheetActivity empty = Robolectric.buildActivity(SheetActivity.class,
                SheetActivity.newIntent(RuntimeEnvironment.getApplication(), 3)).setup().get();
        waitFor(() -> empty.sheet != null);
        click(empty.findViewById(R.id.btn_buy));
        // Sheet 3's page list is empty, so imageUrls is set but the no-pictures toast appears
        // instead of the viewer.
        waitFor(() -> empty.imageUrls != null);
        assertEquals("暂无曲谱图片", ShadowToast.getTextOfLatestToast());
    }
}
