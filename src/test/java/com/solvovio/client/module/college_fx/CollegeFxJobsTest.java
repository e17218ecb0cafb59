/*
 * Drives the school study screens end to end. Each test builds an activity from its intent
 * factory, answers or taps through it with the choose and click helpers, then checks both the
 * views and the rows the app wrote into fx_task_answers, fx_exam_answers, fx_bind_users or
 * fx_questions, all of which start empty or with known sizes. Every seeded exercise is built from
 * the template Q, so each has exactly two options, A and B, and choose(a, 0) picks A. Screens hand
 * results forward through the intents they start, and the tests read those intents with
 * shadowOf(...).getNextStartedActivity().
 */
package com.solvovio.client.module.college_fx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.solvovio.client.App;
import com.solvovio.client.JobTest;
import com.solvovio.client.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

/**
 * The school study area's jobs against the backend stand-in: task exercises, exams and their
 * results, rankings, the timetable and choosing courses, lecture sign-up, extra phones and asking a
 * question.
 */
@RunWith(RobolectricTestRunner.class)
public class CollegeFxJobsTest extends JobTest {
    /**
     * Template for one exercise. String.format fills in the exercise id, the question text, and a
     * tail of extra fields spliced in just before the closing brace, so the tail must be empty or
     * start with a comma. For example, ("701", "...", ",'answer':'A'") ends in
     * ...}],'answer':'A'}.
     */
    static final String Q = "{'exercise_id':'%s','title_data':[{'type':'text','content':'%s'}],'contents':[{'option_no':'A','option_content':[{'type':'text','content':'甲'}]},{'option_no':'B','option_content':[{'type':'text','content':'乙'}]}]%s}";
    /**
     * Task 51 has two exercises with no answers. Exam 7 gives A as the answer to both of its
     * questions. Answer record 1 is a graded try in which 702 is wrong and carries an analysis.
     * The single quotes are swapped only after every String.format call, because Q uses them too.
     * The sms_codes row holds the code that later binds the extra phone.
     */
    static final String DATA = ("{'users':[{'id':1,'user_id':1,'mobile':'13800138000','password':'123456','sms_code':'888888'}],"
            + "'tokens':[{'token':'t1','user_id':1}],"
            + "'sms_codes':[{'mobile':'13700000009','code':'123456'}],"
            + "'fx_task_exercises':[{'id':1,'schedule_task_id':'51','task_exercises':[" + String.format(Q, "501", "中央C在哪里？", "") + "," + String.format(Q, "502", "钢琴有几个键？", "") + "]}],"
            + "'fx_exams':[{'id':1,'dry_run_id':'7','title':'钢琴模拟考','exam_exercises':[" + String.format(Q, "701", "C大调有几个升号？", ",'answer':'A'") + "," + String.format(Q, "702", "G大调有几个升号？", ",'answer':'A'") + "]}],"
            + "'fx_answer_records':[{'id':1,'exam_record_id':'1','dry_run_id':'7','score':'50','ranking_text':'校内第3名','answer_records':["
            + String.format(Q, "701", "C大调有几个升号？", ",'answer':'A','own_answer':'A','is_correct':1,'status_text':'回答正确'") + ","
            + String.format(Q, "702", "G大调有几个升号？", ",'answer':'B','own_answer':'A','is_correct':0,'status_text':'回答错误','analysis':'G大调有一个升号。'") + "]}],"
            + "'fx_exam_rankings':[{'id':1,'dry_run_id':'7','user_subject_id':'31','own_record':{'user_name':'测试用户','sort_text':'第3名','score':'50','is_show':1},"
            + "'exam_records':[{'user_name':'王阿姨','score':'100'},{'user_name':'刘大爷','score':'90'},{'user_name':'测试用户','score':'50'}]}],"
            + "'fx_exam_out_rankings':[{'id':1,'dry_run_id':'7','user_subject_id':'31','own_record':{'user_name':'测试用户','sort_text':'第12名','score':'50','is_show':1},"
            + "'exam_records':[{'user_name':'陈奶奶','score':'100'},{'user_name':'周爷爷','score':'95'}]}],"
            + "'fx_calendar':[{'id':1,'week_info':[{'week':1,'date':'03-04','week_text':'周一','is_choice':1},{'week':2,'date':'03-05','week_text':'周二'}],"
            + "'today_courses':[{'course_title':'钢琴一班','start_time_text':'09:00'},{'course_title':'声乐二班','start_time_text':'14:00'}]}],"
            + "'fx_recommend_courses':[{'id':1,'course_id':1,'course_title':'钢琴入门'},{'id':2,'course_id':2,'course_title':'声乐基础'}],"
            + "'fx_school_courses':[{'id':1,'keyword':'钢琴一班','course_title':'钢琴一班','enroll_status':1},{'id':2,'keyword':'书法一班','course_title':'书法一班','enroll_status':2}],"
            + "'fx_lectures':[{'id':1,'lecture_id':'1','lecture':{'title':'保护嗓子','pay_order':'lecture','lecture_schedules':["
            + "{'schedule_id':'301','school_name':'第一老年大学','opt_btn_text':'立即报名','opt_btn_status':1,'opt_btn_bg_color':'#00c7b9'},"
            + "{'schedule_id':'302','school_name':'第二老年大学','opt_btn_text':'名额已满','opt_btn_status':0,'opt_btn_bg_color':'#cccccc'}]}}],"
            + "'fx_bind_users':[{'id':1,'owner_id':1,'mobile':'13700000001'},{'id':2,'owner_id':1,'mobile':'13700000002'}],"
            + "'fx_questions':[],'fx_task_answers':[],'fx_exam_answers':[]}").replace('\'', '"');

    @Override
    protected String data() {
        return DATA;
    }

    @Before
    public void setUp() throws Exception {
        // App.token is static and set before each test, so every request runs as user 1.
        App.token = "t1";
    }

    /** The text of the question shown. */
    static String question(Activity a) {
        // The question is drawn as a series of views inside ll_title. Only the first child's
        // R.id.text is read, which is enough for the single text piece in each Q question.
        LinearLayout title = a.findViewById(R.id.ll_title);
        return text(title.getChildAt(0).findViewById(R.id.text));
    }

    /** Picks option index of the question shown. */
    void choose(Activity a, int index) throws InterruptedException {
        LinearLayout questions = a.findViewById(R.id.ll_questions);
        // Options sit as children of ll_questions in option order, and the tap goes to each
        // option's ll_root, so index 0 is A and index 1 is B.
        click(questions.getChildAt(index).findViewById(R.id.ll_root));
    }

    @Test
    public void taskExercisesNeedAnAnswerThenAreHandedIn() throws Exception {
        Activity a = Robolectric.buildActivity(PracticeActivity.class, PracticeActivity.newIntent(context, "小测", "51")).setup().get();
        // Task 51 has two exercises, so the counter reads "/2" once they have loaded.
        waitFor(() -> text(a, R.id.tv_total).equals("/2"));
        assertEquals("/2", text(a, R.id.tv_total));
        click(a.findViewById(R.id.btn_next));
        // Next with nothing chosen must be refused with a toast and stay on the first question.
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());
        // Picks B for 501, so the next screen must show 502.
        choose(a, 1);
        click(a.findViewById(R.id.btn_next));
        assertEquals("钢琴有几个键？", question(a));
        choose(a, 0);
        // Next on the last question hands the answers in. answers is stored as a JSON string keyed
        // by exercise id, so 501 answered with index 1 appears as "501":"B".
        click(a.findViewById(R.id.btn_next));
        waitFor(() -> !backend.collection("fx_task_answers").isEmpty());
        JsonObject answer = backend.collection("fx_task_answers").get(0);
        assertEquals("51", answer.get("schedule_task_id").getAsString());
        assertTrue(answer.get("answers").getAsString().contains("\"501\":\"B\""));
        // peek leaves the intent queued, so getNextStartedActivity on the next line can still take
        // it.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(PracticeFinishActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void examIsSatThenItsResultsAndAnswersShown() throws Exception {
        Activity exam = Robolectric.buildActivity(ExamActivity.class, ExamActivity.newIntent(context, 2, "31", "7")).setup().get();
        waitFor(() -> text(exam, R.id.tv_total).equals("/2"));
        // Picks A for 701 and B for 702, against the seeded key of A and A.
        choose(exam, 0);
        click(exam.findViewById(R.id.btn_next));
        choose(exam, 1);
        click(exam.findViewById(R.id.btn_next));
        waitFor(() -> shadowOf(exam).peekNextStartedActivity() != null);
        assertEquals("31", backend.collection("fx_exam_answers").get(0).get("user_subject_id").getAsString());
        Intent finish = shadowOf(exam).getNextStartedActivity();
        assertEquals(ExamFinishActivity.class.getName(), finish.getComponent().getClassName());
        // the sent answers (A, B) against the exam's (A, A)
        com.solvovio.client.bean.FxExamOverBean.ExamOver over = (com.solvovio.client.bean.FxExamOverBean.ExamOver) finish.getSerializableExtra("examOver");
        // One right answer out of two gives 50, and these figures come from the examOver extra on
        // the started intent.
        assertEquals("50", over.score);
        assertEquals(2, over.exercise_num);
        assertEquals(1, over.right_num);
        assertEquals(1, over.wrong_num);

        // Record 1 is the seeded graded try, and its two answers make two rows.
        Activity score = Robolectric.buildActivity(ExamScoreActivity.class, ExamScoreActivity.newIntent(context, "1")).setup().get();
        waitFor(() -> count(score, R.id.recyclerView) == 2);
        assertEquals("50", text(score, R.id.tv_score));
        assertEquals("校内第3名", text(score, R.id.tv_ranking));

        // Index 1 opens the second answer, 702, which is the wrong one and so has an analysis.
        Activity answers = Robolectric.buildActivity(ExamAnswerActivity.class, ExamAnswerActivity.newIntent(context, "1", 1)).setup().get();
        waitFor(() -> text(answers, R.id.tv_status).length() > 0);
        assertEquals("回答错误", text(answers, R.id.tv_status));
        assertEquals("G大调有一个升号。", text(answers, R.id.tv_analysis));
    }

    @Test
    public void examRankingListsTheRecords() throws Exception {
        Activity a = Robolectric.buildActivity(ExamScoreRankingActivity.class, ExamScoreRankingActivity.newIntent(context, "7")).setup().get();
        // The in-school ranking for dry run 7 has three records, and the own record's sort text
        // fills tv_rankping.
        waitFor(() -> count(a, R.id.recyclerView) == 3);
        assertEquals(3, count(a, R.id.recyclerView));
        assertEquals("第3名", text(a, R.id.tv_rankping));
        // 校外排行: the ranking outside the school
        click(((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(1).view);
        // The out-of-school list has two records, so the change in count shows the tab's list was
        // loaded again.
        waitFor(() -> count(a, R.id.recyclerView) == 2);
        assertEquals("第12名", text(a, R.id.tv_rankping));
    }

    @Test
    public void extraPhonesAreListedAndBoundWithTheSmsCode() throws Exception {
        Activity mine = Robolectric.buildActivity(AccountMineActivity.class, new Intent(context, AccountMineActivity.class)).setup().get();
        // User 1 owns two seeded bind rows.
        waitFor(() -> count(mine, R.id.recyclerView) == 2);
        assertEquals(2, count(mine, R.id.recyclerView));

        Activity next = Robolectric.buildActivity(AccountBindNextActivity.class, AccountBindNextActivity.newIntent(context, "13700000009")).setup().get();
        // The code box is a view group whose second child is the EditText. Filling six digits
        // sends the bind on its own, with no button press.
        EditText code = (EditText) ((ViewGroup) next.findViewById(R.id.vcv_code)).getChildAt(1);
        code.setText("000000");
        // A wrong code must show the toast and leave fx_bind_users at its two seeded rows.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(2, backend.collection("fx_bind_users").size());
        code.setText("123456");
        // The right code adds a third row, appended after the two seeded ones at index 2.
        waitFor(() -> backend.collection("fx_bind_users").size() == 3);
        assertEquals("13700000009", backend.collection("fx_bind_users").get(2).get("mobile").getAsString());
    }

    @Test
    public void aFailedCodeRequestTakesTheLoadingDialogDown() throws Exception {
        Activity a = Robolectric.buildActivity(AccountBindActivity.class, new Intent(context, AccountBindActivity.class)).setup().get();
        ((EditText) a.findViewById(R.id.et_phone_login)).setText("13700000008");
        // clicked without letting the main thread run: the number passes the check, and its answer waits there
        seen(a.findViewById(R.id.btn_next)).performClick();
        // The loading dialog is already showing when the click returns.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // This polls for up to ten seconds, in 10 ms steps, until sms_codes has more than its one
        // seeded row, then waits another 300 ms before the backend is stopped.
        for (long end = System.currentTimeMillis() + 10000; backend.collection("sms_codes").size() < 2 && System.currentTimeMillis() < end; ) Thread.sleep(10);
        Thread.sleep(300);
        // the network is gone before the code is asked for
        backend.stop();
        // The failed request must both show the network toast and close the dialog. The dialog is
        // checked only after the toast appears.
        waitFor(() -> "请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void askedQuestionReachesTheTeacher() throws Exception {
        // Schedule 11 is what the question is later stored with as schedule_id.
        Activity a = Robolectric.buildActivity(AskActivity.class, AskActivity.createIntent(context, "11")).setup().get();
        // Slot 3 starts out as an add-picture prompt.
        assertEquals("+ 添加图片", text(findText(a.findViewById(R.id.ll_add3), "+ 添加图片")));
        // a small PNG from the gallery goes up to the file store
        File png = new File(context.getCacheDir(), "shouwan.png");
        // The file goes into the app's cache dir so that Uri.fromFile gives a URI the app can
        // read.
        Files.write(png.toPath(), Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        click(a.findViewById(R.id.ll_add1));
        // Tapping slot 1 opens a chooser, and item 1 starts a pick activity. Its result is then
        // fed back with the file URI.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // iv_pic gets a tag once the picture is handled, and the test waits for it so the question
        // is sent with the picture in place.
        waitFor(() -> a.findViewById(R.id.ll_add1).findViewById(R.id.iv_pic).getTag() != null);
        ((TextView) a.findViewById(R.id.et_title)).setText("手腕酸怎么办？");
        click(a.findViewById(R.id.btn_ok));
        waitFor(() -> !backend.collection("fx_questions").isEmpty());
        JsonObject q = backend.collection("fx_questions").get(0);
        assertEquals("手腕酸怎么办？", q.get("content").getAsString());
        assertEquals("11", q.get("schedule_id").getAsString());
        // 我的提问 lists it with its picture drawn
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeQuestionFragment mine = new HomeQuestionFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        waitFor(() -> count(mine.getView(), R.id.recyclerView) == 1);
        ImageView picture = (ImageView) ((ViewGroup) row(mine.getView(), R.id.recyclerView, 0).findViewById(R.id.ll_title_pic)).getChildAt(0);
        // Passes only once the row's first picture holds a drawable with a real width, which means
        // the uploaded picture was loaded back.
        waitFor(() -> picture.getDrawable() != null && picture.getDrawable().getIntrinsicWidth() > 0);
    }
}
