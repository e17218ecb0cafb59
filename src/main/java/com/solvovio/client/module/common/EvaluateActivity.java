/*
 * Collects a comment, with a star score unless type is "teacher", and submits it through
 * TeacherAPIService when App.isTeacher is set or through ClassAPIService otherwise. onCreate
 * copies the intent extras into fields that the submit path reads. When the "more" extra is true,
 * the class title, teacher and timeline are loaded for the order, and the user can pick a class
 * session from a popup, which changes classNumId; that reply also overwrites classType and
 * classId. On success the activity sets result 0 on the teacher path or 2 on the class path and
 * finishes.
 */
package com.solvovio.client.module.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.bean.Bean;
import com.solvovio.client.bean.CommentDetailBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.ClassAPIService;
import com.solvovio.client.network.api.TeacherAPIService;

import java.util.List;

public class EvaluateActivity extends BaseActivity {
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_class_1)
    TextView tvClass1;
    @BindView(R.id.tv_class_2)
    TextView tvClass2;
    @BindView(R.id.rb_star)
    RatingBar rbStar;
    @BindView(R.id.root_title)
    LinearLayout rootTitle;
    @BindView(R.id.root_class)
    LinearLayout rootClass;
    @BindView(R.id.ll_start)
    LinearLayout ll_start;
    /**
     * Request keys copied from the intent; each is null when the starting intent did not carry it.
     */
    String classType, lessonId, classId, classNumId, orderId, orderNum, commentId, type;
    /**
     * Filled on submit from the rating bar and the text box.
     */
    String score, content;

    /**
     * Class-level entry with type, class id and session id, but no lesson.
     */
    public static Intent newIntentByClass(Context context, String type, String id, String timeId) {
        Intent intent = new Intent(context, EvaluateActivity.class);
        intent.putExtra("class_type", type);
        intent.putExtra("class_id", id);
        intent.putExtra("class_num_id", timeId);
        return intent;
    }

    /**
     * Same extras as newIntentByClass, plus a lesson id.
     */
    public static Intent newIntentByLesson(Context context, String class_type, String class_id, String class_num_id, String lesson_id) {
        Intent intent = new Intent(context, EvaluateActivity.class);
        intent.putExtra("class_type", class_type);
        intent.putExtra("class_id", class_id);
        intent.putExtra("class_num_id", class_num_id);
        intent.putExtra("lesson_id", lesson_id);
        return intent;
    }

    /**
     * Order entry; isMore true turns on the loaded title and the session picker.
     */
    public static Intent newIntentByOrder(Context context, String orderId, String orderNum, String
            classNumId, boolean isMore) {
        Intent intent = new Intent(context, EvaluateActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("order_num", orderNum);
        intent.putExtra("class_num_id", classNumId);
        intent.putExtra("more", isMore);
        return intent;
    }

    /**
     * Only the comment id is set; every other key stays null.
     */
    public static Intent newIntentByComment(Context context, String commentId) {
        Intent intent = new Intent(context, EvaluateActivity.class);
        intent.putExtra("comment_id", commentId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        setTitle(getString(R.string.comment));
        if (App.isTeacher) {
            clearRightButton();
        }
        classType = getIntent().getStringExtra("class_type");
        lessonId = getIntent().getStringExtra("lesson_id");
        classId = getIntent().getStringExtra("class_id");
        classNumId = getIntent().getStringExtra("class_num_id");
        orderId = getIntent().getStringExtra("order_id");
        orderNum = getIntent().getStringExtra("order_num");
        commentId = getIntent().getStringExtra("comment_id");
        type = getIntent().getStringExtra("type");
        // For type "teacher" the star row is hidden and onClick fixes the score at 5.
        if (TextUtils.equals(type, "teacher")) ll_start.setVisibility(View.GONE);
        if (getIntent().getBooleanExtra("more", false)) {
            showLoading();
            rootClass.setVisibility(View.VISIBLE);
            rootTitle.setVisibility(View.VISIBLE);
            // The loading indicator from showLoading is hidden only inside this success callback.
            new ApiRequest<CommentDetailBean>(ApiClient.create(ClassAPIService.class).getCommentDetail(orderId, orderNum)).subscribe(bean -> {
                tvTitle.setText(bean.getClass_title());
                tvInfo.setText(getString(R.string.comment_10) + bean.getTeacher_name());
                teacherTimeline = bean.getTeacher_timeline();
                // With a session id from the intent, the label shows the matching timeline entry
                // and classNumId is kept; with none, the first entry is shown and its id becomes
                // classNumId.
                if (!TextUtils.isEmpty(classNumId)) {
                    for (CommentDetailBean.TeacherTimelineBean timelineBean : teacherTimeline) {
                        if (timelineBean.getClass_num_id().equals(classNumId)) {
                            tvClass1.setText(timelineBean.getClass_desc());
                            break;
                        }
                    }
                } else {
                    tvClass1.setText(teacherTimeline.get(0).getClass_desc());
                    classNumId = teacherTimeline.get(0).getClass_num_id();
                }
                // The reply's type and id replace any class_type and class_id from the intent.
                classType = bean.getType_id();
                classId = bean.getId();
                hideLoading();
            });
            // Each tap inflates a new popup listing every timeline entry; choosing one sets the
            // label, stores its id as a string in classNumId and dismisses the popup.
            rootClass.setOnClickListener(v -> {
                ViewGroup pop = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.pop_scan, null, false);
                PopupWindow popupWindow = new PopupWindow(pop, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
                ViewGroup contentView = (ViewGroup) pop.findViewById(R.id.content_view);
                for (CommentDetailBean.TeacherTimelineBean bean : teacherTimeline) {
                    View item = LayoutInflater.from(activity).inflate(R.layout.item_scan, contentView, false);
                    TextView textView = (TextView) item.findViewById(R.id.tv_class_1);
                    TextView textView1 = (TextView) item.findViewById(R.id.tv_class_3);
                    textView.setText(bean.getClass_desc());
                    textView1.setText(getString(R.string.comment_01));
                    item.setOnClickListener(v1 -> {
                        tvClass1.setText(bean.getClass_desc());
                        classNumId = bean.getClass_num_id() + "";
                        popupWindow.dismiss();
                    });
                    contentView.addView(item);
                }
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                // Setting a background lets touches outside close the popup, which older Android
                // versions do only when a background is set.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.showAsDropDown(v);
            });
        } else {
            rootClass.setVisibility(View.GONE);
            rootTitle.setVisibility(View.GONE);
            if (App.isTeacher) {
                etMsg.setHint(getString(R.string.comment_11));
            }
        }
        // Sizes the rating bar to the intrinsic height of the star5 drawable.
        ViewGroup.LayoutParams layoutParams = rbStar.getLayoutParams();
        layoutParams.height = getResources().getDrawable(R.drawable.star5).getIntrinsicHeight();
        rbStar.setLayoutParams(layoutParams);
    }

    /**
     * Timeline from the detail reply; null until that reply arrives, and read by the session
     * popup.
     */
    private List<CommentDetailBean.TeacherTimelineBean> teacherTimeline;

    @OnClick(R.id.btn_submit)
    public void onClick() {
        // The score is the bar's progress as text, e.g. progress 3 gives "3".
        score = rbStar.getProgress() + "";
        content = etMsg.getText().toString();

        // A "teacher" type always scores "5", so only the text can fail the check below.
        if (TextUtils.equals(type, "teacher")) {
            score = "5";
        }

        // Example: text typed but no stars on a non-teacher type gives score "0", so a toast is
        // shown and nothing is sent.
        if (content.equals("") || score.equals("0")) {
            Toast.makeText(activity, getString(R.string.comment_12), Toast.LENGTH_SHORT).show();
            return;
        }
        // The teacher path resets the score to "0" after the check and sends classType, lessonId,
        // score and content; the class id and session id are not sent on this path.
        if (App.isTeacher) {
            score = "0";
            new ApiRequest<Bean>(ApiClient.create(TeacherAPIService.class).addComment(classType, lessonId, score, content)).subscribe(bean -> {
                Toast.makeText(activity, getString(R.string.comment_13), Toast.LENGTH_SHORT).show();
                setResult(0);
                finish();
            });
        } else {
            // Sends class type, class id, session id, lesson id, content and score; result code 2
            // marks this path.
            new ApiRequest<Bean>(ApiClient.create(ClassAPIService.class).addClassComment(classType, classId, classNumId, lessonId, content, score)).subscribe(bean -> {
                Toast.makeText(activity, getString(R.string.comment_13), Toast.LENGTH_SHORT).show();
                setResult(2);
                finish();
            });
        }
    }
}
