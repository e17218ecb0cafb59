/*
 * Drives the teacher application screens under Robolectric against a backend seeded from JOIN. One
 * test builds the profile step (TeacherJoin3Activity) on its own; the other walks from
 * JoinHomeActivity through the agreement, identity and profile steps, building each one from the
 * Intent the step before it started. Each test first sets App.token to "good", the one token JOIN
 * lists for user 1. After every action that talks to the backend the test calls settle, so replies
 * posted to the main looper are handled before views or backend collections are checked.
 */
package com.solvovio.client.module.join;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.solvovio.client.App;
import com.solvovio.client.JobTest;
import com.solvovio.client.R;
import com.solvovio.client.bean.TeacherJoinInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/**
 * Applying as a teacher: the profile step refuses a form without teaching categories; a turned-down
 * application goes through all its steps again to the backend.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JoinJobsTest extends JobTest {
    /**
     * Hands JOIN to JobTest as this class's data; its users, tokens, teacher_joins and routes
     * entries are what the backend later answers from and what backend.collection reads back.
     */
    @Override
    protected String data() {
        return JOIN;
    }

    @Test
    public void theProfileStepNeedsACategory() throws Exception {
        App.token = "good";
        // The step gets an empty TeacherJoinInfoBean, so no teaching category is chosen;
        // submitting must raise the toast and leave the screen open rather than finish it.
        TeacherJoin3Activity screen = Robolectric.buildActivity(TeacherJoin3Activity.class,
                TeacherJoin3Activity.newIntent(RuntimeEnvironment.getApplication(), new TeacherJoinInfoBean())).setup().get();
        click(screen.findViewById(R.id.btn_submit));
        assertEquals("请选择教学类别", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void backFromTheProfileStepWithoutEarlierAnswersReopensTheIdentityStep() throws Exception {
        App.token = "good";
        // With a null bean there are no earlier answers to go back to, so the left button starts
        // TeacherJoin2Activity (read through next()) and finishes the profile step.
        TeacherJoin3Activity profile = Robolectric.buildActivity(TeacherJoin3Activity.class,
                TeacherJoin3Activity.newIntent(RuntimeEnvironment.getApplication(), null)).setup().get();
        click(profile.findViewById(R.id.btn_left));
        assertEquals(TeacherJoin2Activity.class.getName(), next(profile));
        assertTrue(profile.isFinishing());
    }

    /** A turned-down applicant's earlier answers, as the backend keeps them on his account. */
    static final String JOIN = "{\"users\":[{\"id\":1,\"user_id\":1,\"mobile\":\"13800138000\",\"teacher_status\":4,"
            + "\"real_name\":\"王芳\",\"id_card\":\"110101199001011234\",\"reason_desc\":\"请补充毕业院校\",\"category_names\":\"古筝\","
            + "\"category_ids\":[\"22\"],\"audiences\":\"少儿\",\"audience_ids\":[\"1\"],\"is_professional\":\"1\",\"major\":\"民乐\","
            + "\"master\":\"李大师\",\"teach_year\":\"10\"}],\"tokens\":[{\"token\":\"good\",\"user_id\":1}],\"teacher_joins\":[],"
            + "\"routes\":{\"GET teacher/join\":{\"action\":\"user\",\"fields\":{\"teacher_name\":\"real_name\",\"mobile\":\"mobile\","
            + "\"teacher_status\":\"teacher_status\",\"id_card\":\"id_card\",\"reason_desc\":\"reason_desc\",\"category_names\":\"category_names\","
            + "\"category_ids\":\"category_ids\",\"audiences\":\"audiences\",\"audience_ids\":\"audience_ids\",\"is_professional\":\"is_professional\","
            + "\"major\":\"major\",\"master\":\"master\",\"teach_year\":\"teach_year\"}}}}";

    /**
     * Waits in wall-clock time, idling the main looper every 10 ms so that work posted from other
     * threads runs inside the wait; settle(1000) gives about 100 idle passes. Without it the
     * assertions would read views before the replies arrive.
     */
    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The route "GET teacher/join" in JOIN answers with the user's stored fields, renaming
     * real_name to teacher_name. These stored answers are what the three steps show again before
     * each one is sent on.
     */
    @Test
    public void aTurnedDownApplicationIsSentAgainStepByStep() throws Exception {
        App.token = "good";
        JoinHomeActivity home = Robolectric.buildActivity(JoinHomeActivity.class, new Intent()).setup().get();
        click(home.findViewById(R.id.ll_teacher_join));
        // The click leads to a backend request before step one is started, so the started Intent
        // is read only after settle.
        settle(1000);
        Intent step1 = shadowOf(home).getNextStartedActivity();
        assertEquals(TeacherJoin1Activity.class.getName(), step1.getComponent().getClassName());

        TeacherJoin1Activity agreement = Robolectric.buildActivity(TeacherJoin1Activity.class, step1).setup().get();
        settle(1000);
        // The greeting and the button label come from the routed reply; a settle is needed first
        // because the agreement step loads that reply itself.
        assertEquals("HI 王芳！", text(agreement, R.id.tv_name));
        assertEquals("重新提交", text(agreement, R.id.btn_submit));
        click(agreement.findViewById(R.id.btn_submit));
        Intent step2 = shadowOf(agreement).getNextStartedActivity();

        TeacherJoin2Activity identity = Robolectric.buildActivity(TeacherJoin2Activity.class, step2).setup().get();
        // The identity step is already filled with id_card from the stored answers, so submitting
        // it needs no typing.
        assertEquals("110101199001011234", text(identity, R.id.et_id_card));
        click(identity.findViewById(R.id.btn_submit));
        settle(1000);
        // teacher_joins starts empty in JOIN, so the identity step's submission is entry 0,
        // carrying the name mapped from real_name.
        assertEquals("王芳", backend.collection("teacher_joins").get(0).get("teacher_name").getAsString());
        Intent step3 = shadowOf(identity).getNextStartedActivity();

        TeacherJoin3Activity profile = Robolectric.buildActivity(TeacherJoin3Activity.class, step3).setup().get();
        // reason_desc from the stored answers is shown on the profile step.
        assertEquals("请补充毕业院校", text(profile, R.id.tv_reason));
        ((TextView) profile.findViewById(R.id.et_colleges)).setText("中央音乐学院");
        click(profile.findViewById(R.id.btn_submit));
        settle(1000);
        // The profile step's submission becomes entry 1 and includes the colleges text typed just
        // above; a success toast and finishing the screen complete the walk.
        assertEquals("中央音乐学院", backend.collection("teacher_joins").get(1).get("colleges").getAsString());
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        assertTrue(profile.isFinishing());
    }
}
