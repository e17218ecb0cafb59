/*
 * Shows the screen after a practice session: it loads recommended trainers, a cached course list
 * and star-rating comment templates, and lets the user rate, pick tags, write text and post a
 * comment. onCreate reads the trainer and record ids from the launching intent, sets up three
 * adapters over the activity's own lists, then fires three independent requests whose callbacks
 * refill those lists and notify the adapters. Tapping a star stores the rating and applies the
 * template whose star matches it. The submit button joins the checked tags and sends everything in
 * one request, closing the screen once a result arrives.
 */
package com.solvovio.client.module.practice.play;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.CourseBean;
import com.solvovio.client.bean.Courses;
import com.solvovio.client.bean.PracticeCommentInfoBean;
import com.solvovio.client.bean.PracticeTrainerListBean;
import com.solvovio.client.bean.Trainer;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.divider.SpaceItemDecoration;
import com.solvovio.client.module.college_v2.CategoryDetailActivity;
import com.solvovio.client.module.practice.CourseDetailActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.CommonAPIService;
import com.solvovio.client.network.apiv2.PracticeAPIService;
import com.solvovio.client.network.apiv2.CollegeAPIService;
import com.solvovio.client.network.ApiConfig.ApiServiceType;
import com.solvovio.client.utils.CacheUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.ShareUtils;
import com.solvovio.client.utils.transform.RoundedCornersTransform;

import io.rx_cache2.DynamicKeyGroup;
import io.rx_cache2.EvictDynamicKeyGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PiacticeFinishActivity extends BaseActivity {
    /**
     * onCreate reads both extras back under these same keys, so renaming a key means changing both
     * places.
     */
    public static Intent newIntent(Context context, String trainerId, String trainerRecordId) {
        return new Intent(context, PiacticeFinishActivity.class)
                .putExtra("trainer_id", trainerId)
                .putExtra("trainer_record_id", trainerRecordId);
    }

    @BindView(R.id.rv_tags)
    RecyclerView rv_tags;
    @BindView(R.id.et_content)
    EditText     et_content;

    @BindView(R.id.tv_star2)
    TextView tv_star2;
    @BindView(R.id.tv_star3)
    TextView tv_star3;
    @BindView(R.id.tv_star4)
    TextView tv_star4;
    @BindView(R.id.tv_star5)
    TextView tv_star5;

    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    @BindView(R.id.tv_comment_desc)
    TextView     tv_comment_desc;
    @BindView(R.id.cb_anonymous)
    CheckBox     cb_anonymous;

    @BindView(R.id.ibtn_share)
    ImageButton ibtn_share;
    @BindView(R.id.rv_recommend)
    RecyclerView rv_recommend;
    @BindView(R.id.ll_course)
    LinearLayout ll_course;
    @BindView(R.id.rv_course)
    RecyclerView rv_course;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_finish);

        // Read before loadData, which passes both ids to the trainer request; trainerId also
        // becomes the comment's relation_id. A missing extra leaves the field null.
        trainerId = getIntent().getStringExtra("trainer_id");
        trainerRecordId = getIntent().getStringExtra("trainer_record_id");

        // Adapters must exist before loadData, because its callbacks call notifyDataSetChanged on
        // them.
        initRecyclerViews();
        loadData();
    }

    /**
     * The adapters hold these exact list instances, so callbacks clear and refill them in place
     * rather than replacing them. commentInfos is replaced whole instead and stays null until its
     * request returns.
     */
    List<Trainer>                               trainers        = new ArrayList<>();
    List<Courses>                               courses         = new ArrayList<>();
    List<PracticeCommentInfoBean.Tag>           tags            = new ArrayList<>();
    List<PracticeCommentInfoBean.CommentInfo>   commentInfos;
    TrainerAdapter                              trainerAdapter;
    CourseAdapter                               courseAdapter;
    TagAdapter                                  tagAdapter;
    String                                      trainerId;
    String                                      trainerRecordId;
    /**
     * Rating set by the star buttons, 2 through 5; it stays -1 until one is tapped and is sent
     * unchanged in the star parameter.
     */
    int                                         selectedStar    = -1;

    private void initRecyclerViews() {
        // Two-column grid; the decoration gets the column count plus spacings of 10dp and 6dp.
        rv_recommend.setLayoutManager(new GridLayoutManager(mContext, 2));
        rv_recommend.addItemDecoration(new SpaceItemDecoration(2, dip2px(10), dip2px(6)));
        trainerAdapter = new TrainerAdapter(trainers);
        trainerAdapter.bindToRecyclerView(rv_recommend);
        trainerAdapter.setOnItemClickListener((adapter, view, position) -> onTrainerClick(adapter, view, position));

        rv_course.setLayoutManager(new GridLayoutManager(mContext, 2));
        rv_course.addItemDecoration(new SpaceItemDecoration(2, dip2px(10), dip2px(6)));
        courseAdapter = new CourseAdapter(courses);
        courseAdapter.bindToRecyclerView(rv_course);
        courseAdapter.setOnItemClickListener((adapter, view, position) -> onCourseClick(adapter, view, position));

        // Tags scroll in one horizontal row with 6dp gaps and a transparent divider.
        rv_tags.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        rv_tags.addItemDecoration(new SheetItemDecoration(mContext, dip2px(6), 0, true, R.color.transparent));
        tagAdapter = new TagAdapter(tags);
        tagAdapter.bindToRecyclerView(rv_tags);
        tagAdapter.setOnItemClickListener((adapter, view, position) -> onTagClick(adapter, view, position));
    }

    private void onTrainerClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes trainers directly, which holds because that list is the adapter's
        // data.
        startActivity(CourseDetailActivity.newIntent(mContext, trainers.get(position).trainer_id));
    }

    private void onCourseClick(BaseQuickAdapter adapter, View view, int position) {
        // Appending "" turns the numeric course_id into the String the intent expects, e.g. 42
        // becomes "42".
        startActivity(CategoryDetailActivity.newIntentWithTopFloat(mContext, courses.get(position).course_id + "", courses.get(position).top_float));
    }

    private void onTagClick(BaseQuickAdapter adapter, View view, int position) {
        // Flips the flag on the shared tag object and redraws every row so TagAdapter shows the
        // new background; submit later reads this flag.
        tags.get(position).isChecked = !tags.get(position).isChecked;
        tagAdapter.notifyDataSetChanged();
    }

    private void loadData() {
        // The three requests run independently, so their callbacks may arrive in any order.
        mCompositeDisposable.add(new RetryingObservable<>(ApiClient.create(PracticeAPIService.class).getRecommendTrainers(trainerId, trainerRecordId))
                .subscribe(this::onTrainersLoaded, RetryingObservable.errorConsumer));
        Map<String, String> params = new HashMap<>();
        // The same category string is the second part of the cache key below, so cached courses
        // are kept per category.
        params.put("list_category", "home-teache");
        // course list goes through the local cache, which is evicted when CacheUtils says so
        ApiClient.createCache(ApiServiceType.class)
                .getCourses(ApiClient.create(CollegeAPIService.class).getCourses(params), new DynamicKeyGroup("delicate-course", "home-teache"), new EvictDynamicKeyGroup(CacheUtils.shouldEvictCache()))
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(bean -> {
                    onCoursesLoaded(bean);
                });

        mCompositeDisposable.add(new RetryingObservable<>(ApiClient.create(CommonAPIService.class).getCommentInfo())
                .subscribe(this::onCommentInfoLoaded, RetryingObservable.errorConsumer));

    }

    /**
     * Null or empty recommend_trainers (per checkNull) leaves the list empty. The share button
     * receives a listener only when share_info is present.
     */
    private void onTrainersLoaded(PracticeTrainerListBean bean) throws Exception {
        trainers.clear();
        if (!checkNull(bean.recommend_trainers))
            trainers.addAll(bean.recommend_trainers);
        if (bean.share_info != null) {
            ibtn_share.setOnClickListener(view -> shareTrainer(bean, view));
        }
        trainerAdapter.notifyDataSetChanged();
    }

    private void shareTrainer(PracticeTrainerListBean bean, View view) {
        ShareUtils.share(mContext, getWindow().getDecorView(), bean.share_info);
    }

    /**
     * Same refill pattern as onTrainersLoaded, reading the courses from bean.getData().
     */
    private void onCoursesLoaded(CourseBean bean) throws Exception {
        courses.clear();
        if (!checkNull(bean.getData().courses))
            courses.addAll(bean.getData().courses);
        courseAdapter.notifyDataSetChanged();
    }

    private void onCommentInfoLoaded(PracticeCommentInfoBean bean) throws Exception {
        // The templates are only stored here; they take effect on the next star tap through
        // updateStarPanel, so the tag row stays empty until then.
        this.commentInfos = bean.comment_info;
        tagAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_star2, R.id.tv_star3, R.id.tv_star4, R.id.tv_star5, R.id.tv_add_comment, R.id.tv_home})
    public void onClick(View view) {
        // When doubleClick() reports a repeated tap, the click is ignored before any branch runs.
        if (doubleClick())
            return;
        switch (view.getId()) {
            case R.id.tv_add_comment:
                Map<String, String> params = new HashMap<>();
                params.put("relation_id", trainerId);
                params.put("comment_type", "1021");
                params.put("content", et_content.getText().toString().trim());
                // Joins the ids of checked tags with commas in list order, e.g. checked tags 3 and
                // 7 give "3,7", and none checked gives "".
                String tag_ids = "";
                for (PracticeCommentInfoBean.Tag tag : tags) {
                    if (tag.isChecked) {
                        if (tag_ids.length() > 0) {
                            tag_ids += ",";
                        }
                        tag_ids += tag.tag_id;
                    }
                }
                params.put("tag_ids", tag_ids);
                // selectedStar 4 is sent as "4"; with no star tapped yet, "-1" is sent.
                params.put("star", selectedStar + "");
                params.put("anonymous", cb_anonymous.isChecked() ? "1" : "0");

                // onCommentAdded closes the screen as soon as the request emits a result.
                new RetryingObservable<>(ApiClient.create(CommonAPIService.class).addComment(params)).subscribe(this::onCommentAdded);
                break;
            case R.id.tv_star2:
                selectedStar = 2;
                // updateStarPanel first resets all four icons to unchecked, and the next line then
                // sets the tapped one. Swapping the two steps would erase the highlight.
                updateStarPanel();
                tv_star2.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_practice_comment_02, 0, 0);
                break;
            case R.id.tv_star3:
                selectedStar = 3;
                updateStarPanel();
                tv_star3.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_practice_comment_03, 0, 0);
                break;
            case R.id.tv_star4:
                selectedStar = 4;
                updateStarPanel();
                tv_star4.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_practice_comment_04, 0, 0);
                break;
            case R.id.tv_star5:
                selectedStar = 5;
                updateStarPanel();
                tv_star5.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_practice_comment_05, 0, 0);
                break;
            case R.id.tv_home:
                finish();
                break;

        }
    }

    private void onCommentAdded(Object result) throws Exception {
        finish();
    }

    /**
     * Shows the comment panel, resets every star icon, then applies the first template whose star
     * equals selectedStar: its message, input hint and tag set. If commentInfos is null or empty,
     * or no template matches, the text and tags stay as they were.
     */
    private void updateStarPanel() {
        ll_comment.setVisibility(View.VISIBLE);
        tv_star2.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_practice_comment_02_uncheck, 0, 0);
        tv_star3.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_practice_comment_03_uncheck, 0, 0);
        tv_star4.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_practice_comment_04_uncheck, 0, 0);
        tv_star5.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_practice_comment_05_uncheck, 0, 0);

        if (!checkNull(commentInfos)) {
            for (PracticeCommentInfoBean.CommentInfo commentInfo : commentInfos) {
                if (commentInfo.star == selectedStar) {
                    tv_comment_desc.setText(commentInfo.msg);
                    et_content.setHint(commentInfo.text);
                    tags.clear();
                    // The list now holds the template's own Tag objects, so checks made under one
                    // star reappear when the user returns to that star.
                    tags.addAll(commentInfo.tags);
                    tagAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Fills a trainer card with its cover image, title and participant-count text.
     */
    class TrainerAdapter extends BaseQuickAdapter<Trainer, BaseViewHolder> {
        TrainerAdapter(List<Trainer> data) {
            super(R.layout.item_practice_recomend_trainers, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Trainer item) {
            ImageLoader.load(mContext, item.cover_url).into((ImageView) helper.getView(R.id.iv_bg));
            helper.setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_num, item.people_num_text);
        }
    }

    class CourseAdapter extends BaseQuickAdapter<Courses, BaseViewHolder> {
        CourseAdapter(List<Courses> data) {
            super(R.layout.item_popular_courses, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Courses item) {
            // Course cover is drawn with 3dp rounded corners.
            ImageLoader.load(mContext, item.course_img)
                    .transform(new RoundedCornersTransform(dip2px(3)))
                    .into((ImageView) helper.getView(R.id.iv_img));
            helper.setText(R.id.tv_tag, item.category_name);
            helper.setText(R.id.tv_hot, item.hot_text);
            helper.setText(R.id.tv_title, item.course_title);
            // setGone(id, true) keeps a view visible, so the hot row and category tag show only
            // when their text is non-empty.
            helper.setGone(R.id.ll_hot, !TextUtils.isEmpty(item.hot_text));
            helper.setGone(R.id.tv_tag, !TextUtils.isEmpty(item.category_name));
        }
    }

    class TagAdapter extends BaseQuickAdapter<PracticeCommentInfoBean.Tag, BaseViewHolder> {
        TagAdapter(List<PracticeCommentInfoBean.Tag> data) {
            super(R.layout.item_practice_comment_tag, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PracticeCommentInfoBean.Tag item) {
            helper.setText(R.id.tv_name, item.name);
            // The background follows isChecked: deeper grey border when checked, plain grey
            // otherwise.
            helper.setBackgroundRes(R.id.tv_name, item.isChecked ? R.drawable.bg_greydeep_border_corner30 : R.drawable.bg_grey_border_corner30);
        }
    }
}
