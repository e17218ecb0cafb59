/*
 * Lets a user rate and comment on a record, sending a star score and text through
 * RecordAPIService.createComment. onCreate reads the record id and an optional lesson id from the
 * intent, then branches on App.isTeacher. The teacher path hides the lesson pickers and comments
 * on the whole record. The other path loads a comment preview, labels each lesson with its number
 * and date, drops lessons already commented on, and lets the user pick a lesson from a popup. The
 * chosen lesson id lives in classNumId, which the preview callback, the popup and onClick all
 * share; onClick submits and finishes with result code 2.
 */
package com.solvovio.client.module.mine.recordOrder;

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
import com.solvovio.client.bean.RecordCommentPre;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.RecordAPIService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 评价
 */

public class EvaluateActivity extends BaseActivity {
    @BindView(R.id.rb_star)
    RatingBar rbStar;
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.root_title)
    LinearLayout rootTitle;
    @BindView(R.id.tv_class_1)
    TextView tvClass1;
    @BindView(R.id.tv_class_2)
    TextView tvClass2;
    @BindView(R.id.root_class)
    LinearLayout rootClass;

    /**
     * Filled in onClick from the rating bar and the text box just before the request is built.
     */
    String score;
    String recordId;
    /**
     * Lesson to comment on in the non-teacher path: it comes from the intent, else is set to the
     * first uncommented lesson, and is replaced when a popup row is tapped.
     */
    String classNumId;
    String content;
    /**
     * Assigned when the preview response arrives, with entries already commented on removed; the
     * popup builds its rows from this list.
     */
    List<RecordCommentPre.DetailsBean> details;

    /**
     * Puts only the record id in the intent, so class_num_id is absent and the non-teacher path
     * defaults to the first uncommented lesson.
     */
    public static Intent buildIntent(Context context, String recordId) {
        Intent intent = new Intent(context, EvaluateActivity.class);
        intent.putExtra("id", recordId);
        return intent;
    }

    /**
     * Also preselects a lesson, which onCreate matches against the preview ids.
     */
    public static Intent buildIntent(Context context, String recordId, String classNumId) {
        Intent intent = new Intent(context, EvaluateActivity.class);
        intent.putExtra("id", recordId);
        intent.putExtra("class_num_id", classNumId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_evaluate);
        setTitle("评价");
        clearRightButton();
        tvInfo.setVisibility(View.GONE);

        recordId = getIntent().getStringExtra("id");
        classNumId = getIntent().getStringExtra("class_num_id");
        // Teachers comment on the record as a whole, so the title and lesson picker are hidden and
        // no preview is loaded.
        if (App.isTeacher) {
            etMsg.setHint("快写下你的学生的评价吧");
            rootClass.setVisibility(View.GONE);
            rootTitle.setVisibility(View.GONE);
        } else {
            showLoading();
            rootClass.setVisibility(View.VISIBLE);
            rootTitle.setVisibility(View.VISIBLE);
            new ApiRequest<>(ApiClient.create(RecordAPIService.class).commentPre(recordId)).subscribe(pre -> {
                tvTitle.setText(pre.getTitle());
                details = pre.getDetails();
                SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
                for (int i = 0; i < details.size(); i++) {
                    RecordCommentPre.DetailsBean detail = details.get(i);
                    // Timestamps are in seconds and are multiplied by 1000 for Date. Numbering
                    // uses the position before filtering, so if lesson 1 is already commented on,
                    // the first remaining entry still reads 第2节课.
                    detail.setDesc(String.format("第%d节课 （%s）", i + 1, sdf.format(new Date(detail.getTimestamp() * 1000L))));
                }

                //过滤已经评价的
                Iterator<RecordCommentPre.DetailsBean> iterator = details.iterator();
                // Removing through the iterator avoids a ConcurrentModificationException that a
                // for-each loop would raise.
                while (iterator.hasNext()) {
                    RecordCommentPre.DetailsBean data = iterator.next();
                    if (data.getIs_comment() == 1) { //已经评价
                        iterator.remove();
                    }
                }

                // With no lesson id given, the first remaining lesson becomes both the label and
                // the id that will be submitted.
                if (TextUtils.isEmpty(classNumId) && !details.isEmpty()) {
                    tvClass1.setText(details.get(0).getDesc());
                    classNumId = details.get(0).getId();
                } else {
                    // A given id only updates the label when it matches a remaining lesson;
                    // otherwise the label stays as laid out and classNumId is kept unchanged.
                    for (RecordCommentPre.DetailsBean detail : details) {
                        if (detail.getId().equals(classNumId)) {
                            tvClass1.setText(detail.getDesc());
                        }
                    }
                }
                hideLoading();
            });

            rootClass.setOnClickListener(view -> {
                ViewGroup scanView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.pop_scan, null, false);
                PopupWindow popupWindow = new PopupWindow(scanView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                ViewGroup contentView = (ViewGroup) scanView.findViewById(R.id.content_view);
                for (RecordCommentPre.DetailsBean detail : details) {
                    View item = LayoutInflater.from(activity).inflate(R.layout.item_scan, contentView, false);
                    TextView tvName = (TextView) item.findViewById(R.id.tv_class_1);
                    TextView tvStatus = (TextView) item.findViewById(R.id.tv_class_3);
                    tvName.setText(detail.getDesc());
                    // Every row reads as pending, because lessons already commented on were
                    // removed from details.
                    tvStatus.setText("待评价");

                    item.setOnClickListener(v -> {
                        tvClass1.setText(detail.getDesc());
                        classNumId = detail.getId() + "";
                        popupWindow.dismiss();
                    });
                    contentView.addView(item);
                }

                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                // A background drawable is set together with outside-touchable so that touches
                // outside the popup dismiss it.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.showAsDropDown(view);
            });
        }
        ViewGroup.LayoutParams layoutParams = rbStar.getLayoutParams();
        // The bar's height is set to the star drawable's intrinsic height so the bar is exactly
        // one star image tall.
        layoutParams.height = getResources().getDrawable(R.drawable.star5).getIntrinsicHeight();
        rbStar.setLayoutParams(layoutParams);
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        score = rbStar.getProgress() + "";
        content = etMsg.getText().toString();

        // Teachers comment on recordId with one type tag, while others comment on the chosen
        // lesson id with another tag; both then close with result code 2.
        if (App.isTeacher) {
            new ApiRequest<>(ApiClient.create(RecordAPIService.class).createComment(recordId, "SCHEDULEORDERDS", content, 0, 0, score)).subscribe(data -> {
                Toast.makeText(activity, "感谢你的评价！", Toast.LENGTH_SHORT).show();
                setResult(2);
                finish();
            });
        } else {
            new ApiRequest<>(ApiClient.create(RecordAPIService.class).createComment(classNumId, "SCHEDULEORDERDETAILS", content, 0, 0, score)).subscribe(data -> {
                Toast.makeText(activity, "感谢你的评价！", Toast.LENGTH_SHORT).show();
                setResult(2);
                finish();
            });
        }
    }
}
