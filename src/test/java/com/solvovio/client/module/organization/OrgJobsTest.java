/*
 * Tests the organisation screens under Robolectric against the JSON that data() returns, with the
 * token t1 set before each test. DATA is written with single quotes and turned into JSON by one
 * replace call, and the NEWS, VIDEO and CLASS templates are filled with String.format to build
 * repeated records. The tests follow a user's path: the list opens a home by id_no, the home's
 * modules lead to a video list and the player, and the class screen switches between two tabs fed
 * by the single and big class collections.
 */
package com.solvovio.client.module.organization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.solvovio.client.App;
import com.solvovio.client.JobTest;
import com.solvovio.client.R;
import com.solvovio.client.module.classroom.PlayVideoActivityNew;
import com.solvovio.client.module.organization_v2.OrgHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Organisations against the backend stand-in: the list opening an organisation's home, the home
 * with its header, modules, news refresh and comments, its
 * videos, and an organisation's classes under two tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class OrgJobsTest extends JobTest {
    /**
     * Every image uses this one URL; only counts, titles and ids are asserted.
     */
    static final String IMG = "http://127.0.0.1/img/o.jpg";
    static final String NEWS = "{'title':'%s','img':'" + IMG + "','url':'http://app.example/n','created_at_text':'05-01'}";
    /**
     * Arguments are row id, video id and title; video_id is the value the player intent carries.
     */
    static final String VIDEO = "{'id':%d,'id_no':'2018123','artist_id':'0','video_id':'%d','title':'%s','img':'" + IMG + "','category_name':'声乐','play_num_desc':'1次播放'}";
    /**
     * Arguments are row id, class id and title; all classes share org_id 5, the id the class
     * screen is opened with.
     */
    static final String CLASS = "{'id':%d,'org_id':'5','class_id':'%d','class_type':1,'title':'%s','img':'" + IMG + "','time_desc':'周六','category_name':'声乐','price_text':'¥60','sale_text':'已售1'}";
    /**
     * The replace at the end turns every single quote into a double quote, so no value in this
     * data can contain an apostrophe.
     */
    static final String DATA = ("{'users':[{'id':1,'user_id':1,'mobile':'13800138000','password':'123456'}],"
            + "'tokens':[{'token':'t1','user_id':1}],"
            + "'orgs':[{'id':1,'id_no':'T1001','org_name':'国家大剧院','cover_url':'" + IMG + "'},{'id':2,'id_no':'2018123','org_name':'老年艺术团','cover_url':'" + IMG + "'}],"
            + "'org_homes':[{'id':1,'id_no':'2018123','header_info':{'id_no':'2018123','name':'老年艺术团','logo':'" + IMG + "','bg_url':'" + IMG + "',"
            + "'show_type':0,'star':'4','curt_desc':'声乐见长','address':'文化路1号','lat':'','lng':'','content_url':'http://app.example/o'},"
            + "'modules':[{'type':1,'name':'机构动态','show_more':1,'more_url':'http://app.example/m','items':[" + String.format(NEWS, "春季班报名") + "," + String.format(NEWS, "合唱获奖") + "]},"
            + "{'type':4,'name':'精彩视频','show_more':1,'items':[{'video_id':7,'title':'合唱','img':'" + IMG + "','category_name':'声乐','play_num_text':'9次'},"
            + "{'video_id':8,'title':'古筝','img':'" + IMG + "','category_name':'器乐','play_num_text':'3次'}]},"
            + "{'type':7,'name':'教学方向','items':['声乐','舞蹈']}]},"
            + "{'id':2,'id_no':'2018124','header_info':{'id_no':'2018124','name':'青年交响乐团','logo':'" + IMG + "','bg_url':'" + IMG + "','show_type':1,'content_url':'http://app.example/o'},'modules':[]}],"
            + "'org_news_batches':[{'id':1,'id_no':'2018123','refresh_token':'2','items':[" + String.format(NEWS, "暑期汇报演出") + "]}],"
            + "'v2_comments':[{'id':1,'relation_id':'123','comment_type':2018,'sub_comment_type':0,'username':'王芳','content':'很好','children':[]},"
            + "{'id':2,'relation_id':'123','comment_type':2018,'sub_comment_type':0,'username':'赵强','content':'精彩','children':[]}],"
            + "'org_videos':[" + String.format(VIDEO, 1, 7, "合唱") + "," + String.format(VIDEO, 2, 8, "古筝") + "],"
            + "'org_single_classes':[" + String.format(CLASS, 1, 31, "声乐一对一") + "," + String.format(CLASS, 2, 32, "钢琴一对一") + "],"
            + "'org_big_classes':[" + String.format(CLASS, 3, 41, "合唱大课") + "," + String.format(CLASS, 4, 42, "舞蹈大课") + "]}").replace('\'', '"');

    @Override
    protected String data() {
        return DATA;
    }

    @Before
    public void setUp() throws Exception {
        App.token = "t1";
    }

    /**
     * Taps the view that the row helper returns for position in list.
     */
    void clickRow(RecyclerView list, int position) throws InterruptedException {
        click(row(list, position));
    }

    @Test
    public void organisationListOpensAnOrganisationsHome() throws Exception {
        OrganizationListActivity list = Robolectric.buildActivity(OrganizationListActivity.class,
                new Intent(context, OrganizationListActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> count(rows) == 2);
        assertEquals(2, count(rows));
        clickRow(rows, 1);
        Intent home = shadowOf(list).getNextStartedActivity();
        assertEquals(OrgHomeActivity.class.getName(), home.getComponent().getClassName());
        // Row 1 is the second org, whose id_no 2018123 has a seeded home.
        assertEquals("2018123", home.getStringExtra("id_no"));
    }

    @Test
    public void organisationHomeShowsModulesRefreshesNewsAndListsComments() throws Exception {
        OrgHomeActivity home = Robolectric.buildActivity(OrgHomeActivity.class,
                OrgHomeActivity.newIntent(context, "2018123")).setup().get();
        TextView count = home.findViewById(R.id.tv_comment_count);
        // The label counts the two seeded comments; the test waits on it as the sign that the home
        // has loaded.
        waitFor(() -> "/ 2条".contentEquals(count.getText()));
        assertEquals("老年艺术团", text(home, R.id.tv_toolbar_title));
        assertEquals("/ 2条", text(count));
        ViewGroup modules = home.findViewById(R.id.ll_modules);
        // the header's bottom part, then news, videos and subjects
        assertEquals(4, modules.getChildCount());
        // Child 1 is the news module, right after the header part at child 0.
        View news = modules.getChildAt(1);
        RecyclerView newsRows = news.findViewById(R.id.recyclerView);
        assertEquals(2, count(newsRows));
        // The refresh fetches the seeded news batch, which holds one item, so the rows go from two
        // to one.
        click(news.findViewById(R.id.ll_refresh));
        waitFor(() -> count(newsRows) == 1);
        assertEquals(1, count(newsRows));
        RecyclerView videos = modules.getChildAt(2).findViewById(R.id.recyclerView);
        // Row 0 is the module's first video, video_id 7, which the player intent carries as a
        // string.
        clickRow(videos, 0);
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayVideoActivityNew.class.getName(), play.getComponent().getClassName());
        assertEquals("7", play.getStringExtra("video_id"));

        // the second header style: its picture shows, and the round logo on its foot lies above the name
        OrgHomeActivity second = Robolectric.buildActivity(OrgHomeActivity.class,
                OrgHomeActivity.newIntent(context, "2018124")).setup().get();
        // The second org has show_type 1 and no modules; its name filling in is the sign that its
        // header has loaded.
        waitFor(() -> text(second, R.id.tv_org_name).length() > 0);
        seen(second.findViewById(R.id.iv_bg));
        View logo = second.findViewById(R.id.flbtn_avatar);
        int[] logoAt = new int[2], nameAt = new int[2];
        logo.getLocationInWindow(logoAt);
        second.findViewById(R.id.tv_org_name).getLocationInWindow(nameAt);
        // The logo's bottom edge must lie at or above the name's top edge, both measured in window
        // coordinates.
        assertTrue(logoAt[1] + logo.getHeight() <= nameAt[1]);
    }

    @Test
    public void organisationVideosListAndPlay() throws Exception {
        OrgHomeActivity home = Robolectric.buildActivity(OrgHomeActivity.class,
                OrgHomeActivity.newIntent(context, "2018123")).setup().get();
        ViewGroup modules = home.findViewById(R.id.ll_modules);
        // Four children means the header part and all three modules are in place.
        waitFor(() -> modules.getChildCount() == 4);
        // Child 2 is the video module; its more link starts the video list, whose intent is used
        // as it is.
        click(modules.getChildAt(2).findViewById(R.id.tv_module_more));
        Intent more = shadowOf(home).getNextStartedActivity();
        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class, more).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> count(rows) == 2);
        assertEquals(2, count(rows));
        clickRow(rows, 0);
        // Row 0 is org_videos entry 1, with video_id 7.
        assertEquals("7", shadowOf(list).getNextStartedActivity().getStringExtra("video_id"));
    }

    @Test
    public void organisationClassesSwitchBetweenTheTwoTabs() throws Exception {
        OrganizationClassListActivity classes = Robolectric.buildActivity(OrganizationClassListActivity.class,
                OrganizationClassListActivity.newIntent(context, "5")).setup().get();
        RecyclerView rows = classes.findViewById(R.id.recyclerView);
        waitFor(() -> count(rows) == 2);
        // classes is the screen's own list; the first tab shows org_single_classes.
        assertEquals("声乐一对一", classes.classes.get(0).title);
        // the first tab has asked for its next page too: a user switches once the list says it has no more
        waitFor(() -> "没有更多数据了".equals(((TextView) ((ViewGroup) row(rows, 2)).getChildAt(1)).getText().toString()));
        TabLayout tabs = classes.findViewById(R.id.tb_layout);
        click(tabs.getTabAt(1).view);
        // After the switch the list is replaced by the two big classes, not added to, so the count
        // stays at 2.
        waitFor(() -> count(rows) == 2 && "合唱大课".equals(classes.classes.get(0).title));
        assertEquals("合唱大课", classes.classes.get(0).title);
    }
}
