package com.solvovio.client.module.examination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solvovio.client.App;
import com.solvovio.client.JobTest;
import com.solvovio.client.R;
import com.solvovio.client.bean.ImgUpload;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The examination folder's jobs against the backend stand-in: a teacher grades a submitted exam,
 * and video exam sign-up.
 */
@RunWith(RobolectricTestRunner.class)
public class ExaminationJobsTest extends JobTest {
    @Override
    protected String data() {
        return resource("data.json");
    }

    @Before
    public void setUp() throws Exception {
        App.token = "t1";
    }

    void click(Activity activity, int id) throws InterruptedException {
        click(activity.findViewById(id));
    }

    static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void teacherGradesASubmittedExamAfterCommentAndScores() throws Exception {
        SubmitGradeDetailActivity grade = Robolectric.buildActivity(SubmitGradeDetailActivity.class,
                SubmitGradeDetailActivity.newIntent(RuntimeEnvironment.getApplication(), 21)).setup().get();
        RecyclerView scores = grade.findViewById(R.id.rv_grade);
        waitFor(() -> scores.getAdapter().getItemCount() == 2);

        assertEquals(2, scores.getAdapter().getItemCount());
        click(grade, R.id.btn_confirm);
        assertEquals("请填写评论", ShadowToast.getTextOfLatestToast());
        ((EditText) grade.findViewById(R.id.ed_evaluation)).setText("音准很好");
        click(grade, R.id.btn_confirm);
        assertEquals("请选择成绩", ShadowToast.getTextOfLatestToast());

        layout(scores);
        assertEquals(2, scores.getChildCount());
        scores.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.line_video_score_20).performClick();
        layout(scores);
        scores.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.line_video_score_15).performClick();
        assertEquals("35", ((TextView) grade.findViewById(R.id.tv_total_grade)).getText().toString());
        click(grade, R.id.btn_confirm);
        waitFor(() -> grade.isFinishing());
        assertEquals("打分成功", ShadowToast.getTextOfLatestToast());
        JsonObject sent = backend.collection("kj_grade_submits").get(0);
        assertEquals(21, sent.get("kj_users_id").getAsInt());
        assertEquals(20, sent.get("grade_option_one").getAsInt());
        assertEquals(15, sent.get("grade_option_two").getAsInt());
        assertEquals(35, sent.get("grade_option_total").getAsInt());
        assertEquals("音准很好", sent.get("comments").getAsString());
    }

    @Test
    public void videoSignUpNeedsTwoVideosThenFilesThem() throws Exception {
        VideoSignUpActivity signUp = Robolectric.buildActivity(VideoSignUpActivity.class, new Intent()).setup().get();
        RecyclerView exams = signUp.findViewById(R.id.rv_sign_up);
        waitFor(() -> exams.getAdapter().getItemCount() == 2);

        click(signUp, R.id.btn_submit);
        assertEquals("上传的视频不能少于2个哦～", ShadowToast.getTextOfLatestToast());

        // Two uploaded videos stand before the add tile, as the upload callback leaves them.
        ImgUpload first = new ImgUpload();
        first.url = "http://cdn.example/v/a.mp4";
        ImgUpload second = new ImgUpload();
        second.url = "http://cdn.example/v/b.mp4";
        signUp.imageList.add(0, second);
        signUp.imageList.add(0, first);
        click(signUp, R.id.btn_submit);
        waitFor(() -> !backend.collection("kj_video_signups").isEmpty());
        JsonObject sent = backend.collection("kj_video_signups").get(0);
        assertEquals(31, sent.get("kj_id").getAsInt());
        assertEquals("http://cdn.example/v/a.mp4,http://cdn.example/v/b.mp4", sent.get("video_urls").getAsString());
        assertEquals(1, sent.get("user_id").getAsInt());
        assertTrue(!signUp.isFinishing());
    }
}
