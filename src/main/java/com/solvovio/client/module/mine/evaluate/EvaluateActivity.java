/*
 * Collects a comment and submits it in one of three modes chosen by the type extra: receive, need
 * or student. Callers build the intent with one of the static methods, and onCreate copies its
 * extras into fields. Receive and need hide the star and lesson rows, while student loads the
 * order's goods name, lessons and tags by url. Tag taps and the lesson popup update tagIds and
 * subRelationId, and the submit button sends the comment through the CommonApi overload for the
 * mode. On success every mode shows the same toast, posts two RefreshEvents and finishes.
 */
package com.solvovio.client.module.mine.evaluate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.CommentEntity;
import com.solvovio.client.bean.DictBean;
import com.solvovio.client.bean.OrderClassBean;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.CommonApi;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.view.pop.PopDropDown;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class EvaluateActivity extends BaseActivity {
    /**
     * These are compared with TextUtils.equals against the type extra. A missing or unknown type
     * matches none of them, so the screen uses the non-student layout and submit sends nothing.
     */
    private static String TYPE_STUDENT = "student";
    private static String TYPE_NEED = "need";
    private static String TYPE_RECEIVE = "receive";
    @BindView(R.id.tv_title)
    TextView tv_title;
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
    @BindView(R.id.tv_tag_1)
    TextView tv_tag_1;
    @BindView(R.id.tv_tag_2)
    TextView tv_tag_2;
    @BindView(R.id.tv_tag_3)
    TextView tv_tag_3;
    @BindView(R.id.tv_tag_4)
    TextView tv_tag_4;
    @BindView(R.id.ll_tags)
    LinearLayout ll_tags;
    @BindView(R.id.rb_star)
    RatingBar rb_star;
    @BindView(R.id.ll_comment_start)
    LinearLayout ll_comment_start;
    @BindView(R.id.ll_item)
    LinearLayout ll_item;
    @BindView(R.id.tv_item)
    TextView tv_item;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.rl_comment_edit)
    RelativeLayout rl_comment_edit;
    /**
     * 星级
     */
    int starCount = 5;

    /**
     * Lessons of the current order, filled by showOrderInfo and handed to the lesson popup.
     */
    List<DictBean> lessons = new ArrayList<>();

    /**
     * Ids of the selected tags in tap order, sent only by the student submit.
     */
    ArrayList<Integer> tagIds = new ArrayList<>();
    /**
     * Copied from the intent extras in onCreate; subRelationId can later be replaced by the first
     * lesson's id or by a popup choice.
     */
    String type, relationId, subRelationId, commentType, subCommentType, beCommentedId, url;
    /**
     * 选择评价课程
     */
    PopDropDown lessonPopup;

    // Rejects input that contains emoji characters
    InputFilter emojiFilter = new InputFilter() {
        // Matches the code points U+1F000 to U+1F7FF, written as surrogate-pair ranges, and U+2600
        // to U+27FF.
        Pattern emojiPattern = Pattern
                .compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
                        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emojiPattern.matcher(source);
            // Returning an empty string drops the whole inserted chunk, so pasted text holding a
            // single emoji is rejected entirely; returning null accepts the input unchanged.
            if (emojiMatcher.find()) {
                return "";
            }
            return null;
        }
    };

    /**
     * Sets only be_commented_id and type, which is all the receive submit reads; the other fields
     * stay null.
     */
    public static Intent buildReceiveIntent(Context activity, String beCommentedId) {
        return new Intent(activity, EvaluateActivity.class)
                .putExtra("be_commented_id", beCommentedId)
                .putExtra("type", TYPE_RECEIVE);
    }

    /**
     * commentType and subCommentType travel as strings and are parsed with Integer.parseInt at
     * submit, so they must hold decimal integers.
     */
    public static Intent buildNeedIntent(Context activity, String relationId, String subRelationId,
                                         String commentType, String subCommentType, String beCommentedId) {
        return new Intent(activity, EvaluateActivity.class)
                .putExtra("relation_id", relationId)
                .putExtra("sub_relation_id", subRelationId)
                .putExtra("comment_type", commentType)
                .putExtra("sub_comment_type", subCommentType)
                .putExtra("be_commented_id", beCommentedId)
                .putExtra("type", TYPE_NEED);
    }

    /**
     * Same extras as the need intent plus url, which onCreate passes to loadLessons to fetch the
     * order's lessons and tags.
     */
    public static Intent buildStudentIntent(Context activity, String relationId, String subRelationId,
                                            String commentType, String subCommentType, String beCommentedId, String url) {
        return new Intent(activity, EvaluateActivity.class)
                .putExtra("relation_id", relationId)
                .putExtra("sub_relation_id", subRelationId)
                .putExtra("comment_type", commentType)
                .putExtra("sub_comment_type", subCommentType)
                .putExtra("be_commented_id", beCommentedId)
                .putExtra("url", url)
                .putExtra("type", TYPE_STUDENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        setNoRight();
        setTitle(getString(R.string.comment));
        type = getIntent().getStringExtra("type");
        relationId = getIntent().getStringExtra("relation_id");
        subRelationId = getIntent().getStringExtra("sub_relation_id");
        commentType = getIntent().getStringExtra("comment_type");
        subCommentType = getIntent().getStringExtra("sub_comment_type");
        beCommentedId = getIntent().getStringExtra("be_commented_id");
        url = getIntent().getStringExtra("url");
        // With the star and lesson rows gone, the edit box takes a 9dp top margin in their place.
        if (!TextUtils.equals(type, TYPE_STUDENT)) {
            LinearLayout.LayoutParams linea = (LinearLayout.LayoutParams) rl_comment_edit.getLayoutParams();
            linea.topMargin = DensityUtils.dp2px(this, 9.0F);
            rl_comment_edit.setLayoutParams(linea);

            ll_comment_start.setVisibility(View.GONE);
            ll_item.setVisibility(View.GONE);
        } else {
            // Dragging the bar to zero snaps it back to one, so a student rating is at least one
            // star.
            rb_star.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
                if (rating <= 0) {
                    ratingBar.setRating(1);
                }
            });

            // An empty url hides the lesson row; loadLessons is still called with it.
            if (TextUtils.isEmpty(url))
                ll_item.setVisibility(View.GONE);
            loadLessons(url);
        }

        // setFilters replaces any filters the EditText already had, such as a maximum length set
        // in the layout.
        et_content.setFilters(new InputFilter[]{emojiFilter});
    }

    private void loadLessons(String url) {
        new RetryingObservable<>(ApiClient.create(UserAPIService.class)
                .getLessonsByOrder(url)).subscribe(orderClassBean -> showOrderInfo(orderClassBean));
    }

    private void showOrderInfo(OrderClassBean orderClassBean) throws Exception {
        tv_title.setText(orderClassBean.goods_name);
        // With no lessons the row is hidden and subRelationId keeps the value from the intent.
        if (orderClassBean.lessons == null || orderClassBean.lessons.size() == 0)
            ll_item.setVisibility(View.GONE);
        else {
            tv_item.setText(orderClassBean.lessons.get(0).name);
            // With only one lesson there is nothing to choose, so the row is hidden; that lesson's
            // id still becomes the default below.
            if (orderClassBean.lessons.size() == 1)
                ll_item.setVisibility(View.GONE);
            // A subRelationId from the intent takes precedence; otherwise the first lesson is the
            // default. For lessons A and B with no extra, A's id is sent unless the popup picks B.
            if (TextUtils.isEmpty(subRelationId))
                subRelationId = orderClassBean.lessons.get(0).id;
            lessons.clear();
            lessons.addAll(orderClassBean.lessons);
        }

        if (orderClassBean.tags != null && orderClassBean.tags.size() != 0) {
            // Tags fill the four TextViews in order, so the list must hold at most four entries;
            // with two tags, tv_tag_3 and tv_tag_4 get no id or listener.
            TextView[] tags = {tv_tag_1, tv_tag_2, tv_tag_3, tv_tag_4};
            ll_tags.setVisibility(View.VISIBLE);
            for (int i = 0; i < orderClassBean.tags.size(); i++) {
                // The tag id is stored on the view and read back with an Integer cast when the tag
                // is toggled.
                tags[i].setTag(orderClassBean.tags.get(i).tag_id);
                tags[i].setText(orderClassBean.tags.get(i).name);
                tags[i].setOnClickListener(tagClickListener(tags[i]));
            }
        }

    }

    private View.OnClickListener tagClickListener(TextView tv) {
        // The lambda captures the TextView, so the toggle acts on the tag that was bound whatever
        // view the click reports.
        return (v) -> toggleTag(tv, v);
    }

    private void toggleTag(TextView v, View tv) {
        // Selection is read from the text colour: font_color_1 means selected, and any other
        // colour means unselected.
        if (v.getCurrentTextColor() != ContextCompat.getColor(this, R.color.font_color_1)) {
            v.setBackgroundResource(R.drawable.shape_text_tag_checked);
            v.setTextColor(ContextCompat.getColor(this, R.color.font_color_1));
            // All four branches add the id in the same way; a view that is none of the four tags
            // changes colour but adds no id.
            if (v == tv_tag_1) {
                tagIds.add((Integer) v.getTag());
            } else if (v == tv_tag_2) {
                tagIds.add((Integer) v.getTag());
            } else if (v == tv_tag_3) {
                tagIds.add((Integer) v.getTag());
            } else if (v == tv_tag_4) {
                tagIds.add((Integer) v.getTag());
            }
        } else {
            v.setBackgroundResource(R.drawable.shape_text_tag_default);
            v.setTextColor(ContextCompat.getColor(this, R.color.b6));
            // getTag returns Object, so this calls remove(Object): the Integer id is removed by
            // value, not treated as a list index.
            tagIds.remove(v.getTag());
        }
    }

    @OnClick({R.id.btn_submit, R.id.iv_star1, R.id.iv_star2, R.id.iv_star3, R.id.iv_star4, R.id.iv_star5, R.id.tv_item})
    public void onClick(View view) {
        // A tap that doubleClick rejects is ignored entirely, submit included.
        if (doubleClick())
            return;
        switch (view.getId()) {
            // Each star case greys all five stars and then lights the first N. Tapping star 3
            // after star 5 leaves stars 1 to 3 lit and starCount at 3.
            case R.id.iv_star1:
                starCount = 1;
                resetStars();
                iv_star1.setImageResource(R.mipmap.ic_star2);
                break;
            case R.id.iv_star2:
                starCount = 2;
                resetStars();
                iv_star1.setImageResource(R.mipmap.ic_star2);
                iv_star2.setImageResource(R.mipmap.ic_star2);
                break;
            case R.id.iv_star3:
                starCount = 3;
                resetStars();
                iv_star1.setImageResource(R.mipmap.ic_star2);
                iv_star2.setImageResource(R.mipmap.ic_star2);
                iv_star3.setImageResource(R.mipmap.ic_star2);
                break;
            case R.id.iv_star4:
                starCount = 4;
                resetStars();
                iv_star1.setImageResource(R.mipmap.ic_star2);
                iv_star2.setImageResource(R.mipmap.ic_star2);
                iv_star3.setImageResource(R.mipmap.ic_star2);
                iv_star4.setImageResource(R.mipmap.ic_star2);
                break;
            case R.id.iv_star5:
                starCount = 5;
                resetStars();
                iv_star1.setImageResource(R.mipmap.ic_star2);
                iv_star2.setImageResource(R.mipmap.ic_star2);
                iv_star3.setImageResource(R.mipmap.ic_star2);
                iv_star4.setImageResource(R.mipmap.ic_star2);
                iv_star5.setImageResource(R.mipmap.ic_star2);
                break;
            case R.id.tv_item:
                // The popup is built on the first tap and reused; a selection goes to
                // onLessonSelected.
                if (lessonPopup == null
                        )
                    lessonPopup = new PopDropDown(EvaluateActivity.this,
                            lessons,
                            dictBean -> onLessonSelected(dictBean));
                lessonPopup.show(null);
                break;
            case R.id.btn_submit:
                // Each mode calls a different addComment overload; all send the content text with
                // "0" as the last argument.
                if (TextUtils.equals(type, TYPE_RECEIVE)) {
                    new RetryingObservable<>(ApiClient.create(CommonApi.class)
                            .addComment(beCommentedId, et_content.getText().toString(), "0"))
                            .subscribe(commentEntity -> onReceiveCommentDone(commentEntity));
                } else if (TextUtils.equals(type, TYPE_NEED)) {
                    // Integer.parseInt throws NumberFormatException before any request if
                    // commentType or subCommentType is null or not a decimal number.
                    new RetryingObservable<>(ApiClient.create(CommonApi.class).addComment(relationId,
                            subRelationId,
                            Integer.parseInt(commentType),
                            Integer.parseInt(subCommentType),
                            beCommentedId,
                            et_content.getText().toString(),
                            "0"))
                            .subscribe(commentEntity -> onNeedCommentDone(commentEntity));
                } else if (TextUtils.equals(type, TYPE_STUDENT)) {
                    // The student score comes from the rating bar's progress, not from the star
                    // images: progress 0 becomes 1, and progress 4 stays 4.
                    starCount = rb_star.getProgress() == 0 ? 1 : rb_star.getProgress();
                    // Tag ids go out as an Integer array in the order they were selected.
                    new RetryingObservable<>(ApiClient.create(CommonApi.class)
                            .addComment(relationId,
                                    subRelationId,
                                    Integer.parseInt(commentType),
                                    Integer.parseInt(subCommentType),
                                    beCommentedId,
                                    et_content.getText().toString(),
                                    tagIds.toArray(new Integer[tagIds.size()]),
                                    starCount,
                                    "0"))
                            .subscribe(commentEntity -> onStudentCommentDone(commentEntity));
                }
                break;
        }
    }

    /**
     * The chosen lesson's id replaces subRelationId, which the next need or student submit sends.
     */
    private void onLessonSelected(DictBean dictBean) {
        lessonPopup.dismiss();
        tv_item.setText(dictBean.name);
        subRelationId = dictBean.id;
    }

    /**
     * The three completion handlers do the same thing: show the toast, post RefreshEvent 3 and 4
     * to EventBus subscribers, then finish.
     */
    private void onReceiveCommentDone(CommentEntity commentEntity) throws Exception {
        Toast.makeText(mContext, getString(R.string.comment_05), Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post(new RefreshEvent(3, true));
        EventBus.getDefault().post(new RefreshEvent(4, true));
        finish();
    }

    private void onNeedCommentDone(CommentEntity commentEntity) throws Exception {
        Toast.makeText(mContext, getString(R.string.comment_05), Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post(new RefreshEvent(3, true));
        EventBus.getDefault().post(new RefreshEvent(4, true));
        finish();
    }

    private void onStudentCommentDone(CommentEntity commentEntity) throws Exception {
        Toast.makeText(mContext, getString(R.string.comment_05), Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post(new RefreshEvent(3, true));
        EventBus.getDefault().post(new RefreshEvent(4, true));
        finish();
    }

    /**
     * Greys all five star images; onClick lights the selected ones right after this call.
     */
    private void resetStars() {
        iv_star1.setImageResource(R.mipmap.ic_star2_grey);
        iv_star2.setImageResource(R.mipmap.ic_star2_grey);
        iv_star3.setImageResource(R.mipmap.ic_star2_grey);
        iv_star4.setImageResource(R.mipmap.ic_star2_grey);
        iv_star5.setImageResource(R.mipmap.ic_star2_grey);
    }
}
