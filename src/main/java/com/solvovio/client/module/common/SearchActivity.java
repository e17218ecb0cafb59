/*
 * Shows a search screen with four result lists (shows, videos, theatres, courses), filled from one
 * of three search endpoints chosen by the intent's integer "type" extra. onCreate sets up the
 * lists and their click targets, then sends an empty-keyword request so the screen opens with
 * content. Pressing the keyboard's search action repeats the request with the typed, trimmed
 * keyword. Each response goes through showResults, which refills the four shared lists in place
 * and refreshes the adapters, so lists, adapters and click handlers must keep referring to the
 * same list objects. The cancel view finishes the activity.
 */
package com.solvovio.client.module.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.Courses;
import com.solvovio.client.bean.SearchShowsBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.classroom.PlayVideoActivityNew;
import com.solvovio.client.module.college_v2.CategoryDetailActivity;
import com.solvovio.client.module.organization_v2.ShowDetailActivityNew;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.apiv2.CollegeAPIService;
import com.solvovio.client.network.apiv2.CommonAPIService;
import com.solvovio.client.network.apiv2.TheatreAPIService;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.solvovio.client.utils.EmptyViewUtils;
import com.solvovio.client.view.SheetItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.rv_list_1)
    RecyclerView rv_list_1;
    @BindView(R.id.rv_list_2)
    RecyclerView rv_list_2;
    @BindView(R.id.rv_list_3)
    RecyclerView rv_list_3;
    @BindView(R.id.rv_list_4)
    RecyclerView rv_list_4;

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_header1)
    TextView tv_header1;
    @BindView(R.id.tv_header2)
    TextView tv_header2;
    @BindView(R.id.tv_header3)
    TextView tv_header3;
    @BindView(R.id.tv_header4)
    TextView tv_header4;

    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    /**
     * Backing data for the four adapters. The same instances are handed to the adapters and read
     * by the click listeners by position, so they are only cleared and refilled, never reassigned.
     */
    List<SearchShowsBean.Shows> shows = new ArrayList<>();
    List<SearchShowsBean.VideoBean> videos = new ArrayList<>();
    List<SearchShowsBean.Theatres> theatres = new ArrayList<>();
    List<Courses> courses = new ArrayList<>();

    /**
     * The "type" extra selects the endpoint in search2 (1, 2 or 3; any other value makes search2
     * send nothing), and "hint" becomes the search box hint.
     */
    public static Intent createIntent(Context context, int type, String hint) {
        return new Intent(context, SearchActivity.class).putExtra("type", type).putExtra("hint", hint);
    }

    /**
     * Opens the search of a part of the app by its name: "theatre" searches shows and theatres,
     * "college" courses, any other ("index", "find") everything.
     */
    public static Intent newIntent(Context context, String scene) {
        // For scene "theatre" this yields type 2, so search2 calls TheatreAPIService.searchShows;
        // "college" yields 3. Any other string, null included, gives 1, since equals on the
        // literal returns false for null.
        int type = "theatre".equals(scene) ? 2 : "college".equals(scene) ? 3 : 1;
        // The scene is stored as an extra too, though this class reads only "type" and "hint".
        return createIntent(context, type, "搜索").putExtra("scene", scene);
    }

    /**
     * An overload of createIntent that takes a scene name and delegates entirely to newIntent.
     */
    public static Intent createIntent(Context context, String scene) {
        return newIntent(context, scene);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // setupListsAndSearch uses the bound view fields at once, so it runs after setContentView.
        setupListsAndSearch();
    }

    /**
     * Held as fields so showResults can refresh each one after refilling its list. They are
     * created in setupListsAndSearch, so showResults must not run before that method.
     */
    ShowsAdapter showsAdapter;
    VideoAdapter videoAdapter;
    TheatresAdapter theatresAdapter;
    CoursesAdapter coursesAdapter;

    private void setupListsAndSearch() {

        // A missing "hint" extra gives null, which leaves the box without a hint.
        et_search.setHint(getIntent().getStringExtra("hint"));

        // All four lists get the same setup: a vertical linear layout, a SheetItemDecoration with
        // 13 dp converted by dp2px for both size arguments, nested scrolling off, then an adapter
        // bound to the view and a click listener.
        rv_list_1.setLayoutManager(new LinearLayoutManager(activity));
        rv_list_1.addItemDecoration(new SheetItemDecoration(activity, DensityUtils.dp2px(activity, 13), DensityUtils.dp2px(activity, 13)));
        rv_list_1.setNestedScrollingEnabled(false);
        showsAdapter = new ShowsAdapter(R.layout.item_ticket_moudle_hot, shows);
        showsAdapter.bindToRecyclerView(rv_list_1);
        // The position indexes the activity's own list, which is the adapter's data, so the two
        // stay in step.
        showsAdapter.setOnItemClickListener((adapter, view, position) -> {
            startActivity(ShowDetailActivityNew.newIntent(activity, shows.get(position).show_id));
        });

        rv_list_2.setLayoutManager(new LinearLayoutManager(activity));
        rv_list_2.addItemDecoration(new SheetItemDecoration(activity, DensityUtils.dp2px(activity, 13), DensityUtils.dp2px(activity, 13)));
        rv_list_2.setNestedScrollingEnabled(false);
        videoAdapter = new VideoAdapter(R.layout.item_show_record, videos);
        videoAdapter.bindToRecyclerView(rv_list_2);
        videoAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The numeric video id is turned into a string by concatenating it with an empty
            // string.
            startActivity(PlayVideoActivityNew.createIntent(activity, videos.get(position).video_id + "", videos.get(position).cover_url));
        });

        rv_list_3.setLayoutManager(new LinearLayoutManager(activity));
        rv_list_3.addItemDecoration(new SheetItemDecoration(activity, DensityUtils.dp2px(activity, 13), DensityUtils.dp2px(activity, 13)));
        rv_list_3.setNestedScrollingEnabled(false);
        theatresAdapter = new TheatresAdapter(R.layout.item_theater, theatres);
        theatresAdapter.bindToRecyclerView(rv_list_3);
        theatresAdapter.setOnItemClickListener((adapter, view, position) -> {
            DensityUtils.openOrganization(activity, theatres.get(position).id_no);
        });

        rv_list_4.setLayoutManager(new LinearLayoutManager(activity));
        rv_list_4.addItemDecoration(new SheetItemDecoration(activity, DensityUtils.dp2px(activity, 13), DensityUtils.dp2px(activity, 13)));
        rv_list_4.setNestedScrollingEnabled(false);
        coursesAdapter = new CoursesAdapter(R.layout.item_college_category, courses);
        coursesAdapter.bindToRecyclerView(rv_list_4);
        coursesAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The course id is passed as a string, together with the course's top_float value.
            startActivity(CategoryDetailActivity.newIntentWithTopFloat(activity, courses.get(position).course_id + "", courses.get(position).top_float));
        });

        // Initial load: an empty keyword, "other" as the request type, and false, so showResults
        // leaves the headers and the empty view alone except header 4.
        search2("", "other", false);

        // Every editor action is consumed by returning true, but only the IME search action sends
        // a request. The text is trimmed, so a query of only spaces goes out as an empty keyword,
        // and the keyboard is hidden after the request starts.
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH:
                    search2(et_search.getText().toString().trim(), "my", true);
                    DensityUtils.hideKeyboard(activity);
                    //搜索操作
                    break;
            }
            return true;
        });

    }

    /**
     * Picks the endpoint from the launching intent's "type" extra on every call; all three
     * endpoints yield a SearchShowsBean and share showResults. With no extra, getIntExtra returns
     * 0, which matches no case, so nothing is requested. Only a success callback is supplied.
     */
    private void search2(String keyword, String type, boolean showError) {
        switch (getIntent().getIntExtra("type", 0)) {
            case 1:
                new ApiRequest<>(ApiClient.create(CommonAPIService.class).search(keyword, type))
                        .subscribe(bean -> {
                            showResults(bean, showError);
                        });
                break;
            case 2:
                new ApiRequest<>(ApiClient.create(TheatreAPIService.class).searchShows(keyword, type))
                        .subscribe(bean -> {
                            showResults(bean, showError);
                        });
                break;
            case 3:
                new ApiRequest<>(ApiClient.create(CollegeAPIService.class).search(keyword, type))
                        .subscribe(bean -> {
                            showResults(bean, showError);
                        });
                break;
        }
    }

    /**
     * Applies one response: each list is cleared and refilled from the bean, each list view is
     * hidden when its list is empty, and every adapter is notified. showError only gates the
     * header texts, their per-section visibility and the empty placeholder. With false (the
     * initial load), header 4 is forced visible and the other headers keep their current state.
     * Example: a user search returning 2 shows and nothing else leaves only header 1 and list 1
     * visible, with ll_empty gone.
     */
    private void showResults(SearchShowsBean bean, boolean showError) {
        tv_header4.setVisibility(View.VISIBLE);
        shows.clear();
        videos.clear();
        theatres.clear();
        courses.clear();
        shows.addAll(bean.shows);
        videos.addAll(bean.videos);
        theatres.addAll(bean.theatres);
        courses.addAll(bean.course);
        if (showError) {
            tv_header1.setText(getString(R.string.theater_23));
            tv_header2.setText(getString(R.string.theater_24));
            tv_header3.setText(getString(R.string.theater_25));
            tv_header4.setText("课程：");

            tv_header1.setVisibility(shows.size() == 0 ? View.GONE : View.VISIBLE);
            tv_header2.setVisibility(videos.size() == 0 ? View.GONE : View.VISIBLE);
            tv_header3.setVisibility(theatres.size() == 0 ? View.GONE : View.VISIBLE);
            tv_header4.setVisibility(courses.size() == 0 ? View.GONE : View.VISIBLE);

            // The placeholder depends on the header visibility just set, so it shows only when all
            // four sections came back empty.
            boolean isEmpty = tv_header1.getVisibility() == View.GONE &&
                    tv_header2.getVisibility() == View.GONE &&
                    tv_header3.getVisibility() == View.GONE &&
                    tv_header4.getVisibility() == View.GONE;
            ll_empty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }

        rv_list_1.setVisibility(shows.isEmpty() ? View.GONE : View.VISIBLE);
        rv_list_2.setVisibility(videos.isEmpty() ? View.GONE : View.VISIBLE);
        rv_list_3.setVisibility(theatres.isEmpty() ? View.GONE : View.VISIBLE);
        rv_list_4.setVisibility(courses.isEmpty() ? View.GONE : View.VISIBLE);

        // notifyDataSetChanged is needed because the lists were changed directly rather than
        // through the adapters.
        showsAdapter.notifyDataSetChanged();
        videoAdapter.notifyDataSetChanged();
        theatresAdapter.notifyDataSetChanged();
        coursesAdapter.notifyDataSetChanged();
    }

    /**
     * The generated binding routes tv_cancel clicks here; the switch lets further ids share this
     * handler.
     */
    @OnClick({R.id.tv_cancel})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    /**
     * A raw BaseQuickAdapter, so convert receives Object and casts it. The cast holds because the
     * list given to the constructor holds only Shows.
     */
    class ShowsAdapter extends BaseQuickAdapter {

        public ShowsAdapter(int layoutResId, @Nullable List<SearchShowsBean.Shows> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            SearchShowsBean.Shows objectResponse = (SearchShowsBean.Shows) item;
            convertShow(helper, objectResponse);
        }

        protected void convertShow(BaseViewHolder helper, SearchShowsBean.Shows shows) {
            ImageLoader.load(mContext, shows.cover_url)
                    .transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 4)))
                    .into((ImageView) helper.getView(R.id.iv_img));

            // setGone here shows the view when its flag is true. The tag shows only with a
            // category name, the spacer is always hidden, and the status label shows when
            // status_info.style is non-zero. status_info is read unguarded, so every show must
            // carry it.
            helper.setGone(R.id.tv_tag, !TextUtils.isEmpty(shows.category_name))
                    .setText(R.id.tv_tag, shows.category_name)
                    .setText(R.id.tv_title, shows.title)
                    .setText(R.id.tv_date, "时间：" + shows.time_text)
                    .setText(R.id.tv_address, "地址：" + shows.address)
                    .setText(R.id.tv_price, shows.price_text)
                    .setGone(R.id.view_space, false)
                    .setGone(R.id.tv_type, shows.status_info.style != 0)
                    .setText(R.id.tv_type, shows.status_info.text)
            ;
        }
    }

    /**
     * Fills the same view ids as the show row, with the play-count text in tv_date; no address or
     * status label is set.
     */
    class VideoAdapter extends BaseQuickAdapter {

        public VideoAdapter(int layoutResId, @Nullable List<SearchShowsBean.VideoBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            SearchShowsBean.VideoBean video = (SearchShowsBean.VideoBean) item;
            convertVideo(helper, video);
        }

        protected void convertVideo(BaseViewHolder helper, SearchShowsBean.VideoBean videoBean) {
            ImageLoader.load(mContext, videoBean.cover_url)
                    .transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 4)))
                    .into((ImageView) helper.getView(R.id.iv_img));

            helper.setGone(R.id.tv_tag, !TextUtils.isEmpty(videoBean.category_name))
                    .setText(R.id.tv_tag, videoBean.category_name)
                    .setText(R.id.tv_title, videoBean.title)
                    .setText(R.id.tv_date, videoBean.play_num_text)
                    .setText(R.id.tv_price, videoBean.price_text)
                    .setGone(R.id.view_space, false)
            ;
        }
    }

    /**
     * Only the cover, the theatre name and the address are bound.
     */
    class TheatresAdapter extends BaseQuickAdapter {

        public TheatresAdapter(int layoutResId, @Nullable List<SearchShowsBean.Theatres> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            SearchShowsBean.Theatres theatres = (SearchShowsBean.Theatres) item;
            convertTheatre(helper, theatres);
        }

        protected void convertTheatre(BaseViewHolder helper, SearchShowsBean.Theatres theatres) {
            ImageLoader.load(mContext, theatres.theatre_cover)
                    .transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 4)))
                    .into((ImageView) helper.getView(R.id.iv_img));

            helper.setText(R.id.tv_title, theatres.theatre_name)
                    .setText(R.id.tv_location, theatres.address)
            ;
        }
    }

    class CoursesAdapter extends BaseQuickAdapter {

        public CoursesAdapter(int layoutResId, @Nullable List<Courses> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            Courses objectResponse = (Courses) item;
            convertCourse(helper, objectResponse);
        }

        /**
         * Binds a course row. Because rows are recycled, ll_desc and ll_tag are emptied before
         * their child views are rebuilt from this course. Otherwise labels from the course last
         * bound to this holder would pile up.
         */
        protected void convertCourse(BaseViewHolder helper, Courses courses) {

            ImageLoader.load(mContext, courses.course_img)
                    .transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 3)))
                    .into((ImageView) helper.getView(R.id.iv_recommend_img));

            // With no avatar URL, no load starts and the view keeps whatever it last showed.
            if (!TextUtils.isEmpty(courses.sponsor_avatar)) {
                ImageLoader.load(mContext, courses.sponsor_avatar)
                        .error(R.drawable.weidenglubeijingtu)
                        .transform(new CircleTransform())
                        .into((ImageView) helper.getView(R.id.iv_avatar));
            }

            // courses.hot_text + "" turns null into the text "null", but the hot block is hidden
            // in that case, because the setGone check before it treats null as empty.
            helper.setText(R.id.tv_title, courses.course_title)
                    .setGone(R.id.tv_type, !TextUtils.isEmpty(courses.category_name))
                    .setText(R.id.tv_type, courses.category_name)
                    .setGone(R.id.ll_hot, !TextUtils.isEmpty(courses.hot_text))
                    .setText(R.id.tv_hot, courses.hot_text + "")
                    .setText(R.id.tv_name, courses.sponsor_name)
                    .setText(R.id.tv_old_price, courses.original_price_text)
                    .setText(R.id.tv_recommend_price, courses.recommended_price_text)
                    .setText(R.id.tv_unit, courses.product_unit)
                    .setText(R.id.tv_price, courses.course_price_text);

            LinearLayout ll_star = (LinearLayout) helper.getView(R.id.ll_star);

            // The star row is drawn by EmptyViewUtils from course_star. Both price lines get
            // strike-through on their paint at each bind.
            EmptyViewUtils.setStars(mContext, ll_star, courses.course_star, false);
            ((TextView) helper.getView(R.id.tv_old_price)).getPaint().setStrikeThruText(true);
            ((TextView) helper.getView(R.id.tv_recommend_price)).getPaint().setStrikeThruText(true);
            LinearLayout ll_desc = (LinearLayout) helper.getView(R.id.ll_desc);
            ll_desc.removeAllViews();
            // Each discount item becomes a small white label on its own colour. bg_color is stored
            // without the '#', so "FF6600" is parsed as "#FF6600", and a value Color.parseColor
            // cannot read throws IllegalArgumentException. discount_items must be non-null.
            for (int i = 0; i < courses.discount_items.size(); i++) {
                Courses.DiscountItem discountItem = courses.discount_items.get(i);
                TextView textView = new TextView(mContext);

                textView.setText(discountItem.text);
                textView.setBackgroundColor(Color.parseColor("#" + discountItem.bg_color));
                textView.setPadding(DensityUtils.dp2px(mContext, 2), 0, DensityUtils.dp2px(mContext, 2), 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = DensityUtils.dp2px(mContext, 3f);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                textView.setTextSize(10);
                textView.setLayoutParams(params);
                ll_desc.addView(textView);
            }
            LinearLayout ll_tag = (LinearLayout) helper.getView(R.id.ll_tag);
            ll_tag.removeAllViews();
            // Each tag_texts entry becomes a single-line label with the tag shape background, 7 dp
            // from the previous one. The array must be non-null.
            for (int i = 0; i < courses.tag_texts.length; i++) {
                TextView textView = new TextView(mContext);
                textView.setText(courses.tag_texts[i]);
                textView.setTextSize(10);
                textView.setLines(1);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_lighter2));
                textView.setPadding(DensityUtils.dp2px(mContext, 2), DensityUtils.dp2px(mContext, 2), DensityUtils.dp2px(mContext, 2), DensityUtils.dp2px(mContext, 2));
                textView.setBackgroundResource(R.drawable.shape_text_tag);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = DensityUtils.dp2px(mContext, 7f);

                ll_tag.addView(textView, params);
            }
        }
    }
}
