/*
 * Walks the examination screens under Robolectric, moving from one activity to the next with
 * nextScreen and checking what each one shows and writes into the backend collections seeded from
 * data.json. Four flows are covered: a passed grade leading through the certificate page to a
 * paper-certificate order and its payment screen, exam materials whose music score is either for
 * sale or already bought, a teacher scoring a submitted exam, and video exam sign-up. Every test
 * runs as the user of token t1. Writes are awaited with waitFor before their fields are read,
 * because loads and posts complete after the click that starts them.
 */
package com.solvovio.client.module.examination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.solvovio.client.App;
import com.solvovio.client.JobTest;
import com.solvovio.client.R;
import com.solvovio.client.bean.ImgUpload;
import com.solvovio.client.module.organization_v2.PayActivityNew;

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
        // The seed comes from the data.json test resource, so the ids and prices asserted below
        // (user 11, price 49.00, score F1 at 9.90, exam 31, submission 21) must match that file.
        return resource("data.json");
    }

    @Before
    public void setUp() throws Exception {
        App.token = "t1";
    }

    /**
     * Looks the view up by id in the given activity, then clicks it.
     */
    void click(Activity activity, int id) throws InterruptedException {
        click(activity.findViewById(id));
    }

    /** Clicks row position of a list. */
    void clickRow(RecyclerView list, int position) throws InterruptedException {
        click(row(list, position));
    }

    @Test
    public void aPassedGradeGivesACertificateWhoseOrderStaysUnpaid() throws Exception {
        // Row 0 of the home list opens grade selection; both grades there must load before a row
        // can be clicked.
        ExaminationActivity home = Robolectric.buildActivity(ExaminationActivity.class, new Intent()).setup().get();
        clickRow(home.findViewById(R.id.rv_examination), 0);
        SelectGradeActivity grades = nextScreen(home, SelectGradeActivity.class);
        RecyclerView list = grades.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        clickRow(list, 0);

        GradeDetailActivity detail = nextScreen(grades, GradeDetailActivity.class);
        // The total of 70 is awaited as the sign that the grade detail has loaded; the evaluation
        // text and the four score rows are read only after it.
        waitFor(() -> "70".equals(text(detail, R.id.tv_total_grade)));
        assertEquals("节奏稳定，表现力好", text(detail, R.id.ed_evaluation));
        assertEquals(4, ((RecyclerView) detail.findViewById(R.id.rv_grade)).getAdapter().getItemCount());
        // For a passed grade the confirm button reads as the certificate action and opens the
        // certificate page.
        assertEquals("领取证书", text(detail, R.id.btn_confirm));
        click(detail, R.id.btn_confirm);

        ReceiveActivity receive = nextScreen(detail, ReceiveActivity.class);
        WebView certificate = receive.findViewById(R.id.wv_receive);
        // The WebView is loaded later, so the test waits until Robolectric records a loaded URL,
        // which ends in the graded user id 11.
        waitFor(() -> shadowOf(certificate).getLastLoadedUrl() != null);
        assertEquals("http://h5.example/certificate/11", shadowOf(certificate).getLastLoadedUrl());
        click(receive, R.id.btn_paperReceive);

        CertificateBuyActivity buy = nextScreen(receive, CertificateBuyActivity.class);
        assertEquals("证书价格：¥49.00", text(buy, R.id.tv_certificate_price));
        click(buy, R.id.btn_submit);
        // The form checks the name first, then the phone: with the name filled, a ten-digit phone
        // is refused with the format toast.
        assertEquals("请输入联系人姓名", ShadowToast.getTextOfLatestToast());
        type(buy, R.id.et_name, "李明", R.id.et_phone, "1380013800");
        click(buy, R.id.btn_submit);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(buy, R.id.et_phone, "13800138000", R.id.et_address_detail, "北京市海淀区1号");
        click(buy, R.id.btn_submit);
        // The order stores the graded user 11, the typed address and pay_status 0, meaning unpaid.
        waitFor(() -> !backend.collection("kj_certificate_orders").isEmpty());
        JsonObject order = backend.collection("kj_certificate_orders").get(0);
        assertEquals(11, order.get("kj_users_id").getAsInt());
        assertEquals("北京市海淀区1号", order.get("address").getAsString());
        assertEquals(0, order.get("pay_status").getAsInt());
        waitFor(() -> shadowOf(buy).peekNextStartedActivity() != null);
        Intent pay = shadowOf(buy).getNextStartedActivity();
        // The payment intent goes to PayActivityNew and carries order number KJ1.
        assertEquals(PayActivityNew.class.getName(), pay.getComponent().getClassName());
        assertEquals("KJ1", pay.getStringExtra("order_num"));
        // Nothing paid: the form stays open for the payment to come, which asks the certificate's price.
        assertTrue(!buy.isFinishing());
        // The payment screen is built from that intent and shows 49.00 once its price lookup
        // returns.
        PayActivityNew payScreen = Robolectric.buildActivity(PayActivityNew.class, pay).setup().get();
        waitFor(() -> ((TextView) payScreen.findViewById(R.id.tv_price)).length() > 0);
        assertEquals("¥49.00", text(payScreen, R.id.tv_price));
    }

    @Test
    public void examMaterialsHoldAnUnpaidScoreOnItsFirstPage() throws Exception {
        ExaminationActivity home = Robolectric.buildActivity(ExaminationActivity.class, new Intent()).setup().get();
        // Row 2 of the home list opens the exam materials screen.
        clickRow(home.findViewById(R.id.rv_examination), 2);
        ExaminationDataActivity data = nextScreen(home, ExaminationDataActivity.class);
        // courses is read straight from the activity; two must load before the tab titles are
        // checked.
        waitFor(() -> data.courses.size() == 2);
        assertEquals("钢琴", ((TabLayout) data.findViewById(R.id.tab_course)).getTabAt(0).getText());
        // The track list appears only once a course's content exists, so the wait first checks
        // that the view is present and then that it holds at least two tracks.
        waitFor(() -> data.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) data.findViewById(R.id.recyclerView)).getAdapter().getItemCount() >= 2);
        RecyclerView tracks = data.findViewById(R.id.recyclerView);
        clickRow(tracks, 0);

        DataListActivity files = nextScreen(data, DataListActivity.class);
        RecyclerView list = files.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        clickRow(list, 0);

        MusicScoreActivity score = nextScreen(files, MusicScoreActivity.class);
        assertEquals("曲谱", text(score, R.id.title_text));
        // The buy button shows the price only after the score's purchase state arrives.
        waitFor(() -> "购买9.90元".equals(text(score, R.id.btn_buy)));
        // The PDF stand-in can't render under Robolectric; the lock is what the screen does when the
        // reader drags the first page up: it jumps back and takes no further drag.
        PDFView pdf = score.findViewById(R.id.orginalsong_music_pdf);
        // After onMove reports a 21-unit upward move on the first page, a DOWN at y 800 followed
        // by a MOVE to y 200 is a 600-pixel upward drag; onTouchEvent returning false shows the
        // view took none of it.
        score.onMove(0, -21);
        long t = SystemClock.uptimeMillis();
        pdf.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 800, 0));
        assertTrue(!pdf.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0)));

        click(score, R.id.btn_buy);
        waitFor(() -> shadowOf(score).peekNextStartedActivity() != null);
        Intent pay = shadowOf(score).getNextStartedActivity();
        assertEquals(PayActivityNew.class.getName(), pay.getComponent().getClassName());
        // pay_order is compared as exact text, so its key order and spacing matter: order type
        // 1122, product F1, version 2.
        assertEquals("{\"order_type\":1122,\"product_id\":\"F1\",\"version\":2}",
                backend.collection("orders").get(0).get("pay_order").getAsString());
        // priced from the score that the order names
        PayActivityNew payScreen = Robolectric.buildActivity(PayActivityNew.class, pay).setup().get();
        waitFor(() -> ((TextView) payScreen.findViewById(R.id.tv_price)).length() > 0);
        assertEquals("¥9.90", text(payScreen, R.id.tv_price));
        // Nothing was paid, so the buy button keeps its price label.
        assertEquals("购买9.90元", text(score, R.id.btn_buy));

        // the second track's score is bought already
        clickRow(tracks, 1);
        // tracks is still the materials screen's list, so its second row opens a fresh file list
        // from that screen.
        DataListActivity files2 = nextScreen(data, DataListActivity.class);
        waitFor(() -> count(files2, R.id.recyclerView) == 2);
        clickRow(files2.findViewById(R.id.recyclerView), 0);
        MusicScoreActivity bought = nextScreen(files2, MusicScoreActivity.class);
        waitFor(() -> "已购买".equals(text(bought, R.id.btn_buy)));
        // A bought score shows the bought label on a disabled button.
        assertTrue(!bought.findViewById(R.id.btn_buy).isEnabled());
        // grey, as the other accent buttons when off
        assertEquals(0xFF888888, ((GradientDrawable) bought.findViewById(R.id.btn_buy).getBackground().getCurrent()).getColor().getDefaultColor());
    }

    @Test
    public void teacherGradesASubmittedExamAfterCommentAndScores() throws Exception {
        // Opens grading directly for the submission of user 21.
        SubmitGradeDetailActivity grade = Robolectric.buildActivity(SubmitGradeDetailActivity.class,
                SubmitGradeDetailActivity.newIntent(RuntimeEnvironment.getApplication(), 21)).setup().get();
        RecyclerView scores = grade.findViewById(R.id.rv_grade);
        waitFor(() -> scores.getAdapter().getItemCount() == 2);

        assertEquals(2, scores.getAdapter().getItemCount());
        // Confirm checks the comment before the scores: with both empty the comment toast appears,
        // and with a comment but no scores the score toast appears.
        click(grade, R.id.btn_confirm);
        assertEquals("请填写评论", ShadowToast.getTextOfLatestToast());
        ((EditText) grade.findViewById(R.id.ed_evaluation)).setText("音准很好");
        click(grade, R.id.btn_confirm);
        assertEquals("请选择成绩", ShadowToast.getTextOfLatestToast());

        // Both rows must be laid out as child views before their score options can be clicked.
        assertEquals(2, scores.getChildCount());
        // Row 0 takes the 20 option and row 1 the 15 option; the total is 20 + 15 = 35, shown on
        // screen and sent as grade_option_total.
        click(row(scores, 0).findViewById(R.id.line_video_score_20));
        click(row(scores, 1).findViewById(R.id.line_video_score_15));
        assertEquals("35", text(grade, R.id.tv_total_grade));
        click(grade, R.id.btn_confirm);
        waitFor(() -> grade.isFinishing());
        assertEquals("打分成功", ShadowToast.getTextOfLatestToast());
        // The submission carries user 21, each row's score in row order, the total and the
        // comment.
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
        // No exam row is clicked, yet the sign-up later sends kj_id 31 taken from this loaded
        // list.
        waitFor(() -> exams.getAdapter().getItemCount() == 2);

        // Only the add tile is in imageList, so there are fewer than two videos and submit is
        // refused.
        click(signUp, R.id.btn_submit);
        assertEquals("上传的视频不能少于2个哦～", ShadowToast.getTextOfLatestToast());

        // Two uploaded videos stand before the add tile, as the upload callback leaves them.
        ImgUpload first = new ImgUpload();
        first.url = "http://cdn.example/v/a.mp4";
        ImgUpload second = new ImgUpload();
        second.url = "http://cdn.example/v/b.mp4";
        // second is inserted at 0 first and first after it, so the list reads first, second, add
        // tile; video_urls keeps that order, joined by commas.
        signUp.imageList.add(0, second);
        signUp.imageList.add(0, first);
        click(signUp, R.id.btn_submit);
        waitFor(() -> !backend.collection("kj_video_signups").isEmpty());
        JsonObject sent = backend.collection("kj_video_signups").get(0);
        assertEquals(31, sent.get("kj_id").getAsInt());
        assertEquals("http://cdn.example/v/a.mp4,http://cdn.example/v/b.mp4", sent.get("video_urls").getAsString());
        assertEquals(1, sent.get("user_id").getAsInt());
        // The sign-up screen stays open after filing.
        assertTrue(!signUp.isFinishing());
    }
}
