/*
 * Collects a text comment and a star rating for a lesson and submits them through ClassAPIService.
 * It is opened either with an order number, in which case that order's lessons are fetched and one
 * can be picked from a drop-down, or with a lesson id and no picker. The lesson id to submit is
 * kept in tv_item's tag, which the intent, the lesson fetch and the drop-down each set in turn. On
 * success it posts two RefreshEvents and closes.
 */
package com.solvovio.client.module.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.bean.Bean;
import com.solvovio.client.bean.DictBean;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.ClassAPIService;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.view.PopDropDown;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommentActivity extends BaseActivity {
    /**
     * Created on the first tap of tv_item and reused afterwards, so later taps show the same
     * popup.
     */
    PopDropDown popDropDown;
    @BindView(R.id.iv_star1)
    ImageView iv_star1;
    @BindView(R.id.iv_star2)
    ImageView iv_star2;
    @BindView(R.id.iv_star3)
    ImageView iv_star3;
    @BindView(R.id.iv_star4)
    ImageView iv_star4;
    @BindView(R.id.iv_star5)
    ImageView iv_star5;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_item)
    TextView tv_item;
    @BindView(R.id.ll_item)
    LinearLayout ll_item;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.rb_star)
    RatingBar rb_star;
    /**
     * Rating picked with the star images, 1 to 5; the submit path replaces it with the rating
     * bar's value.
     */
    int starRating = 5;
    /**
     * The order's lessons, filled by loadLessons and offered by the drop-down; stays empty when
     * the activity is opened by lesson.
     */
    List<DictBean> lessons = new ArrayList<>();

    /**
     * Order-based entry: the activity loads that order's lessons and shows the picker.
     */
    public static Intent newIntentByOrder(Context context, String orderNum, String title) {
        return new Intent(context, CommentActivity.class)
                .putExtra("order_num", orderNum)
                .putExtra("title", title);
    }

    /**
     * Lesson-based entry: the lesson id becomes the submission target and the picker row is
     * hidden.
     */
    public static Intent newIntentByLesson(Context context, String lesson_id, String title) {
        return new Intent(context, CommentActivity.class)
                .putExtra("lesson_id", lesson_id)
                .putExtra("title", title);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        setThemeColor(R.color.white);
        setTitle("评价");
        tv_title.setText(getIntent().getStringExtra("title"));
        // Seeds the tag with the lesson id; when opened by order the extra is absent, so the tag
        // is null until loadLessons replaces it.
        tv_item.setTag(getIntent().getStringExtra("lesson_id"));
        // Keeps the bar at one star or more: dragging it to 0 snaps it back to 1.
        rb_star.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            if (rating <= 0) {
                ratingBar.setRating(1);
            }
        });

        String orderNum = getIntent().getStringExtra("order_num");
        // An empty or missing order number means the lesson-based entry, so the picker row is
        // hidden.
        if (!TextUtils.isEmpty(orderNum))
            loadLessons(orderNum);
        else ll_item.setVisibility(View.GONE);

    }

    private void loadLessons(String orderNum) {
        new RetryingObservable<>(ApiClient.create(UserAPIService.class).getLessonsByOrder(orderNum))
                .subscribe(bean -> {
                    // The first lesson becomes the default target; on an empty list the label and
                    // tag keep their earlier values.
                    if (!bean.lessons.isEmpty()) {
                        tv_item.setText(bean.lessons.get(0).name);
                        tv_item.setTag(bean.lessons.get(0).id);
                        lessons.clear();
                        lessons.addAll(bean.lessons);
                    }
                });
    }

    @OnClick({R.id.btn_submit, R.id.tv_item, R.id.iv_star1, R.id.iv_star2, R.id.iv_star3,
            R.id.iv_star4, R.id.iv_star5})
    public void onClick(View view) {
        // Drops the click when isFastClick reports a rapid repeat.
        if (isFastClick())
            return;
        switch (view.getId()) {
            case R.id.btn_submit:
                // Goes on only when DensityUtils.checkEmpty returns false for the content field
                // and its label.
                if (!DensityUtils.checkEmpty(et_content, "评价内容")) {


                    // A progress of 0 is sent as 1, so the submitted score is never 0.
                    starRating = rb_star.getProgress() != 0 ? rb_star.getProgress() : 1;

                    // Sends the tag as the lesson id, the trimmed text and the score as a string,
                    // e.g. "4".
                    new ApiRequest<Bean>(ApiClient.create(ClassAPIService.class).addClassComment(null, (String) tv_item.getTag(), et_content.getText().toString().trim(), starRating + ""))
                            .subscribe(bean -> {

                                Toast.makeText(activity, "感谢你的评价！", Toast.LENGTH_SHORT).show();
                                // Two RefreshEvents, with codes 3 and 4, go out before finish so
                                // EventBus subscribers for either code are notified.
                                EventBus.getDefault().post(new RefreshEvent(3, true));
                                EventBus.getDefault().post(new RefreshEvent(4, true));
                                finish();
                            });
                }

                break;
            case R.id.iv_star1:
                // Each star case greys all five and then lights the first n; e.g. tapping star 3
                // sets starRating to 3, lights stars 1 to 3 and leaves 4 and 5 grey.
                starRating = 1;
                greyAllStars();
                iv_star1.setImageResource(R.mipmap.ic_star2);
                break;
            case R.id.iv_star2:
                starRating = 2;
                greyAllStars();
                iv_star1.setImageResource(R.mipmap.ic_star2);
                iv_star2.setImageResource(R.mipmap.ic_star2);
                break;
            case R.id.iv_star3:
                starRating = 3;
                greyAllStars();
                iv_star1.setImageResource(R.mipmap.ic_star2);
                iv_star2.setImageResource(R.mipmap.ic_star2);
                iv_star3.setImageResource(R.mipmap.ic_star2);
                break;
            case R.id.iv_star4:
                starRating = 4;
                greyAllStars();
                iv_star1.setImageResource(R.mipmap.ic_star2);
                iv_star2.setImageResource(R.mipmap.ic_star2);
                iv_star3.setImageResource(R.mipmap.ic_star2);
                iv_star4.setImageResource(R.mipmap.ic_star2);
                break;
            case R.id.iv_star5:
                starRating = 5;
                greyAllStars();
                iv_star1.setImageResource(R.mipmap.ic_star2);
                iv_star2.setImageResource(R.mipmap.ic_star2);
                iv_star3.setImageResource(R.mipmap.ic_star2);
                iv_star4.setImageResource(R.mipmap.ic_star2);
                iv_star5.setImageResource(R.mipmap.ic_star2);
                break;
            case R.id.tv_item:
                // The callback closes the popup and makes the chosen lesson both the label and the
                // submission tag.
                if (popDropDown == null)
                    popDropDown = new PopDropDown(activity, lessons, bean -> {
                        popDropDown.dismiss();
                        tv_item.setText(bean.name);
                        tv_item.setTag(bean.id);
                    });
                popDropDown.show(null);
                break;
        }
    }

    /**
     * Resets all five star images to grey before a star case lights the chosen ones.
     */
    private void greyAllStars() {
        iv_star1.setImageResource(R.mipmap.ic_star2_grey);
        iv_star2.setImageResource(R.mipmap.ic_star2_grey);
        iv_star3.setImageResource(R.mipmap.ic_star2_grey);
        iv_star4.setImageResource(R.mipmap.ic_star2_grey);
        iv_star5.setImageResource(R.mipmap.ic_star2_grey);
    }
}
