package com.solvovio.client.module.college_v2;

import butterknife.internal.Clicks;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import androidx.gridlayout.widget.GridLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvovio.client.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * My study, older version: the identity check goes on to the student form; picking courses counts
 * them and adds up the price.
 */
@RunWith(RobolectricTestRunner.class)
public class CollegeV2JobsTest {
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Clicks.enable();
    }

    @Test
    public void theIdentityCheckGoesOnAsAStudent() {
        Activity a = Robolectric.buildActivity(MyStudyApprove1Activity.class,
                new Intent(context, MyStudyApprove1Activity.class)).setup().get();
        assertEquals("身份认证", ((TextView) a.findViewById(R.id.title_text)).getText().toString());
        a.findViewById(R.id.btn_student).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MyStudyApproveStudentActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void pickedCoursesAreCountedAndPriced() {
        Activity a = Robolectric.buildActivity(SelectCourseActivity.class,
                new Intent(context, SelectCourseActivity.class)).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        shadowOf(Looper.getMainLooper()).idle();
        GridLayout grid = list.getChildAt(0).findViewById(R.id.gv_types);
        ((CheckBox) grid.getChildAt(0)).performClick();
        ((CheckBox) grid.getChildAt(1)).performClick();
        assertEquals("2", ((TextView) a.findViewById(R.id.tv_selected_count)).getText().toString());
        assertEquals("￥ 4.0", ((TextView) a.findViewById(R.id.tv_price)).getText().toString());

        ((CheckBox) grid.getChildAt(0)).performClick();
        assertEquals("1", ((TextView) a.findViewById(R.id.tv_selected_count)).getText().toString());
    }
}
