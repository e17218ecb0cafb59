package com.solvovio.client.module.join;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.bean.TeacherJoinInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Applying as a teacher: the profile step refuses a form without teaching categories.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinJobsTest {

    @Test
    public void theProfileStepNeedsACategory() {
        App.token = "good";
        TeacherJoin3Activity screen = Robolectric.buildActivity(TeacherJoin3Activity.class,
                TeacherJoin3Activity.newIntent(RuntimeEnvironment.getApplication(), new TeacherJoinInfoBean())).setup().get();
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择教学类别", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
