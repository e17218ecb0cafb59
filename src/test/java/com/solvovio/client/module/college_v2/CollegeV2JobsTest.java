/*
 * Drives two screens of the older study flow through Robolectric: the identity check page, whose
 * student button must start the student form, and the course picker, whose grid taps toggle
 * courses in and out of a running count and total. data() returns an empty JSON object, so neither
 * test relies on any seeded collection.
 */
package com.solvovio.client.module.college_v2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import androidx.gridlayout.widget.GridLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solvovio.client.JobTest;
import com.solvovio.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * My study, older version: the identity check goes on to the student form; picking courses counts
 * them and adds up the price.
 */
@RunWith(RobolectricTestRunner.class)
public class CollegeV2JobsTest extends JobTest {
    @Override
    protected String data() {
        return "{}";
    }

    @Test
    public void theIdentityCheckGoesOnAsAStudent() throws Exception {
        Activity a = Robolectric.buildActivity(MyStudyApprove1Activity.class,
                new Intent(context, MyStudyApprove1Activity.class)).setup().get();
        assertEquals("身份认证", text(a, R.id.title_text));
        click(a.findViewById(R.id.btn_student));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MyStudyApproveStudentActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void pickedCoursesAreCountedAndPriced() throws Exception {
        Activity a = Robolectric.buildActivity(SelectCourseActivity.class,
                new Intent(context, SelectCourseActivity.class)).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // A RecyclerView adds no child rows until it is measured and laid out. measure(0, 0)
        // passes unspecified specs, and the 1000 x 3000 box gives room for the first row. Idling
        // the main looper then runs posted work, so that row's grid is bound before getChildAt(0)
        // reads it.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        shadowOf(Looper.getMainLooper()).idle();
        GridLayout grid = list.getChildAt(0).findViewById(R.id.gv_types);
        click(grid.getChildAt(0));
        click(grid.getChildAt(1));
        // The two picks together are expected to count 2 and to total 4.0, shown after the
        // currency sign and a space.
        assertEquals("2", text(a, R.id.tv_selected_count));
        assertEquals("￥ 4.0", text(a, R.id.tv_price));

        // Tapping a picked course again unpicks it, which takes the count from 2 back to 1.
        click(grid.getChildAt(0));
        assertEquals("1", text(a, R.id.tv_selected_count));
    }
}
