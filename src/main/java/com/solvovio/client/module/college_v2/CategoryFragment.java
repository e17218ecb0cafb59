/*
 * Shows one category's courses as a paged list with pull-to-refresh. initViews reads the category
 * id from the fragment arguments, wires the adapter, the load-more, click and refresh listeners,
 * then calls loadCourses for page 1. loadNextPage and onRefresh only move pageNo before calling
 * loadCourses, whose cached request reports to onCoursesLoaded or onCoursesError. Those two merge
 * results into the shared courses list that CourseAdapter renders, and onCoursesError undoes the
 * page step on failure. Tapping a row opens CategoryDetailActivity for that course.
 */
package com.solvovio.client.module.college_v2;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.MyBaseFragment;
import com.solvovio.client.bean.CourseBean;
import com.solvovio.client.bean.Courses;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiConfig;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.CollegeAPIService;
import com.solvovio.client.utils.CacheUtils;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.EmptyViewUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.utils.transform.RoundedCornersTransform;

import io.rx_cache2.DynamicKeyGroup;
import io.rx_cache2.EvictDynamicKeyGroup;

import java.util.ArrayList;
import java.util.List;

//分类页面，可复用
public class CategoryFragment extends MyBaseFragment {
    /**
     * Renders the shared courses list. It is created in initViews, so nothing may touch it before
     * that runs.
     */
    CourseAdapter courseAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Backing list for courseAdapter. It is changed in place and then notifyDataSetChanged is
     * called, so the adapter must keep this same instance.
     */
    List<Courses> courses = new ArrayList<>();
    /**
     * The page to request, starting at 1. loadNextPage moves it up, onRefresh resets it, and
     * onCoursesError moves it back.
     */
    int pageNo = 1;
    /**
     * Filled from the "category_id" argument. loadCourses parses it with Integer.parseInt, so it
     * must be numeric text or a NumberFormatException follows.
     */
    String categoryId;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_common_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initViews() {
        // Arguments must be set before the view is built. CollegeActivity supplies this key for
        // every category except id "0".
        categoryId = getArguments().getString("category_id");

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SheetItemDecoration(getContext(), DensityUtils.dp2px(getContext(), 8), DensityUtils.dp2px(getContext(), 8), ""));
        courseAdapter = new CourseAdapter(courses);
        // Each load-more trigger from the RecyclerView raises pageNo by one before fetching.
        courseAdapter.setOnLoadMoreListener(() -> loadNextPage(), recyclerView);
        courseAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        recyclerView.setAdapter(courseAdapter);

        swipeRefreshLayout.setOnRefreshListener(() -> onRefresh());

        loadCourses();
    }

    /**
     * Increments before fetching so the request asks for the page after the last one shown.
     * onCoursesError takes the step back if the request fails.
     */
    private void loadNextPage() {
        pageNo++;
        loadCourses();
    }

    /**
     * position indexes courses directly, which holds because the adapter is bound to this same
     * list. The id is sent as a string, and top_float is passed along unchanged.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        startActivity(CategoryDetailActivity.newIntentWithTopFloat(getContext(), "" + courses.get(position).course_id, courses.get(position).top_float));
    }

    /**
     * Resetting to 1 makes onCoursesLoaded clear the old rows when the first page returns, instead
     * of appending to them.
     */
    private void onRefresh() {
        pageNo = 1;
        loadCourses();
    }

    /**
     * Builds the network call for the current pageNo and category and hands it to the cache layer,
     * where CacheUtils.shouldEvictCache decides whether the stored copy is evicted. The stream
     * passes through RetryingObservable's transformer with this fragment's disposable container
     * before the two handlers receive it.
     */
    private void loadCourses() {
        // The response is cached per page under a key group of pageNo and "home-type" plus the
        // category id, so pages and categories do not overwrite each other.
        ApiClient.createCache(ApiConfig.ApiServiceType.class).getCourses(ApiClient.create(CollegeAPIService.class).getCourses("home-type", Integer.parseInt(categoryId), pageNo), new DynamicKeyGroup(pageNo, "home-type-" + categoryId), new EvictDynamicKeyGroup(CacheUtils.shouldEvictCache()))
                .compose(RetryingObservable.transformer(mCompositeDisposable)).subscribe(bean -> onCoursesLoaded(bean), error -> onCoursesError(error));
    }

    /**
     * Uses the page number echoed by the server, not pageNo, to choose between replace and append.
     * A page_no of 1 clears the list first, and any later page is added after the existing rows.
     */
    private void onCoursesLoaded(CourseBean bean) throws Exception {
        swipeRefreshLayout.setRefreshing(false);
        if(bean.getData().page_info.page_no==1){
            courses.clear();
        }
        courses.addAll(bean.getData().courses);
        courseAdapter.loadMoreComplete();
        courseAdapter.notifyDataSetChanged();
        // Reached on the last page, for example page 1 of 1 or page 3 of 3. The empty layout is
        // attached and load-more is marked ended, so the list stops asking for more pages.
        if (bean.getData().page_info.page_no >= bean.getData().page_info.total_page) {
            courseAdapter.setEmptyView(R.layout.empty_view_new);
            courseAdapter.loadMoreEnd();
        }
    }

    /**
     * Rolls pageNo back so the next load-more asks for the same page again. For example, a failed
     * page 3 leaves pageNo at 2, and the next load-more raises it to 3 again. Page 1 is never
     * decremented.
     */
    private void onCoursesError(Throwable error) throws Exception {
        swipeRefreshLayout.setRefreshing(false);
        if (pageNo > 1) {
            pageNo--;
        }
        // Ends the loading state so load-more can be triggered again after the error.
        courseAdapter.loadMoreComplete();
        RetryingObservable.handleError(error);
    }


    /**
     * Binds each Courses item to item_college_category. Rows are recycled, so every bound view is
     * set or rebuilt for the current course.
     */
    class CourseAdapter extends BaseQuickAdapter<Courses, BaseViewHolder> {

        CourseAdapter(List<Courses> data) {
            super(R.layout.item_college_category, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, Courses courses) {
            convertCourse(holder, courses);
        }

        /**
         * Fills the top half (image, title, type, hot label, sponsor, prices) and then the bottom
         * half (VIP pricing, stars, discount chips, tag chips). The avatar image is loaded only
         * when sponsor_avatar is non-empty, and the avatar's setGone flag uses the same test.
         */
        protected void convertCourse(BaseViewHolder holder, Courses courses) {
            //上部分
            ImageLoader.load(getContext(), courses.course_img).transform(new RoundedCornersTransform(DensityUtils.dp2px(getContext(), 3))).into((ImageView) holder.getView(R.id.iv_recommend_img));
            if (!TextUtils.isEmpty(courses.sponsor_avatar)) {
                ImageLoader.load(getContext(), courses.sponsor_avatar).transform(new CircleTransform()).into((ImageView) holder.getView(R.id.iv_avatar));
            }

            holder.setText(R.id.tv_title, courses.course_title)
                    .setGone(R.id.tv_type, !TextUtils.isEmpty(courses.category_name))
                    .setText(R.id.tv_type, courses.category_name)
                    .setGone(R.id.ll_hot, !TextUtils.isEmpty(courses.hot_text))
                    .setText(R.id.tv_hot, "" + courses.hot_text)
                    .setText(R.id.tv_name, courses.sponsor_name)
                    .setText(R.id.tv_old_price, courses.original_price_text)
                    .setText(R.id.tv_recommend_price, courses.recommended_price_text)
                    .setText(R.id.tv_unit, courses.product_unit)
                    .setText(R.id.tv_price, courses.course_price_text)
                    .setGone(R.id.iv_avatar, !TextUtils.isEmpty(courses.sponsor_avatar));
            //下部分
            holder.setGone(R.id.iv_vip_tag, courses.isVip());
            // For VIP courses, tv_price shows vip_price_text and tv_price2 carries the regular
            // course_price_text. For other courses, tv_price shows course_price_text.
            holder.setGone(R.id.tv_price2, courses.isVip());
            holder.setText(R.id.tv_price2, courses.course_price_text);
            holder.setText(R.id.tv_price, (courses.isVip() ? courses.vip_price_text : courses.course_price_text));
            EmptyViewUtils.setStars(mContext, (LinearLayout) holder.getView(R.id.ll_star), courses.course_star, false);
            //设置删除线
            ((TextView) holder.getView(R.id.tv_old_price)).getPaint().setStrikeThruText(true);
            ((TextView) holder.getView(R.id.tv_recommend_price)).getPaint().setStrikeThruText(true);

            //循环添加打折项

            LinearLayout linearLayout2 = ((LinearLayout) holder.getView(R.id.ll_desc));
            // Recycled holders still carry the previous course's chips, so the container is
            // emptied before this course's discount items are added.
            linearLayout2.removeAllViews();
            for (int i = 0; i < courses.discount_items.size(); i++) {
                Courses.DiscountItem discountItem = courses.discount_items.get(i);
                TextView textView = new TextView(mContext);
                textView.setText(discountItem.text);
                // bg_color is expected without the leading '#', so "FF5A00" becomes "#FF5A00".
                // Color.parseColor throws IllegalArgumentException for text it cannot parse.
                textView.setBackgroundColor(Color.parseColor("#" + discountItem.bg_color));
                textView.setPadding(DensityUtils.dp2px(mContext, 2), 0, DensityUtils.dp2px(mContext, 2), 0);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = DensityUtils.dp2px(mContext, 3);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                // A bare number in setTextSize is taken as scaled pixels, so chips follow the
                // user's font size setting.
                textView.setTextSize(10);
                textView.setLayoutParams(lp);
                linearLayout2.addView(textView);
            }

            //标签
            LinearLayout linearLayout = ((LinearLayout) holder.getView(R.id.ll_tag));
            // Tag chips get the same reset as the discount row, so chips from a recycled row do
            // not pile up.
            linearLayout.removeAllViews();
            for (int i = 0; i < courses.tag_texts.length; i++) {
                TextView textView = new TextView(getContext());
                textView.setText(courses.tag_texts[i]);
                textView.setTextSize(10);
                textView.setLines(1);
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_lighter2));
                textView.setPadding(DensityUtils.dp2px(getContext(), 2), DensityUtils.dp2px(getContext(), 2), DensityUtils.dp2px(getContext(), 2), DensityUtils.dp2px(getContext(), 2));
                textView.setBackgroundResource(R.drawable.shape_text_tag);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.rightMargin = DensityUtils.dp2px(getContext(), 7);
                linearLayout.addView(textView, lp);
            }
        }
    }
}
