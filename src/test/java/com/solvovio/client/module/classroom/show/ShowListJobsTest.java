/*
 * Seeds three shows, two for organisation 9 and one for organisation 5, then opens the show list
 * for organisation 9. The test checks that only organisation 9's rows reach the activity's
 * classList, in seed order, and that the title bar reads the list title.
 */
package com.solvovio.client.module.classroom.show;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.solvovio.client.App;
import com.solvovio.client.JobTest;
import com.solvovio.client.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The classroom's list of shows and activities of one organisation.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowListJobsTest extends JobTest {
    /**
     * Same quote swap as the other job tests. Row 3, with org_id 5, is the one that must be left
     * out.
     */
    static final String DATA = ("{'users':[{'id':1,'user_id':1,'mobile':'13800138000','password':'123456'}],"
            + "'tokens':[{'token':'t1','user_id':1}],"
            + "'class_activities':[{'id':1,'class_id':'41','org_id':'9','title':'新春音乐会','category_name':'演出','time_desc':'2月1日 19:30','address_detail':'市文化馆','price_text':'¥ 80'},"
            + "{'id':2,'class_id':'42','org_id':'9','title':'少儿合唱汇演','category_name':'活动','time_desc':'2月8日 15:00','address_detail':'少年宫','price_text':'免费'},"
            + "{'id':3,'class_id':'43','org_id':'5','title':'别的机构的演出','category_name':'演出'}]}").replace('\'', '"');

    @Override
    protected String data() {
        return DATA;
    }

    @Before
    public void setUp() throws Exception {
        // App.token is set so requests are made as the seeded user 1.
        App.token = "t1";
    }

    @Test
    public void theShowsOfTheOrganisationAreListed() throws Exception {
        Activity a = Robolectric.buildActivity(ShowListActivity.class,
                ShowListActivity.createIntent(context, "9")).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // getAdapter() is not null-checked here, so the adapter has to exist once setup() returns;
        // only its rows arrive later.
        waitFor(() -> list.getAdapter().getItemCount() >= 2);
        // This reads the activity's classList field directly, so the filter is checked on the data
        // and not only on the rows drawn.
        assertEquals(2, ((ShowListActivity) a).classList.size());
        assertEquals("新春音乐会", ((ShowListActivity) a).classList.get(0).title);
        assertEquals("演出列表", text(a, R.id.title_text));
    }
}
