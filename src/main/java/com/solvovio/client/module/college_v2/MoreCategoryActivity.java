/*
 * Shows a paged, pull-to-refresh list of courses, filtered by the list category, category id and
 * optional id_no that the launching Intent carries. The static factories pack those extras;
 * initView unpacks them into fields, wires the RecyclerView, adapter and listeners, and fires the
 * first request. Load-more and refresh change the inherited page counter and then call
 * loadCourses, which builds the query map and fetches through a cached, retrying observable.
 * onCoursesLoaded replaces or extends the courses list the adapter shows and stops load-more on
 * the last page, while onLoadFailed steps the counter back. Tapping a row opens that course's
 * detail screen.
 */
package com.solvovio.client.module.college_v2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.CourseBean;
import com.solvovio.client.bean.Courses;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.CollegeAPIService;
import com.solvovio.client.network.ApiConfig.ApiServiceType;
import com.solvovio.client.utils.CacheUtils;
import com.solvovio.client.utils.EmptyViewUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.utils.transform.RoundedCornersTransform;

import io.rx_cache2.DynamicKeyGroup;
import io.rx_cache2.EvictDynamicKeyGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreCategoryActivity extends BaseActivity {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Filter values read from the Intent in initView and sent as query parameters by loadCourses.
     * A null or empty string, or a categoryId of -1, leaves that parameter out of the request.
     */
    String listCategory;
    int categoryId;
    String idNo;

    /**
     * courses is handed to the adapter at construction; the load callbacks change this same list
     * in place and then notify the adapter.
     */
    CourseAdapter adapter;
    List<Courses> courses = new ArrayList<>();
    /**
     * Default title, overwritten in initView by the title extra, which is null when the extra is
     * absent.
     */
    String title = "更多课程";

    /**
     * Builds the Intent without id_no, so idNo stays null and loadCourses sends no id_no
     * parameter.
     */
    public static Intent newIntent(Context context, String listCategory, int
            categoryId, String title) {
        return new Intent(context, MoreCategoryActivity.class)
                .putExtra("list_category", listCategory)
                .putExtra("category_id", categoryId)
                .putExtra("title", title);
    }

    /**
     * Carries the same extras as newIntent plus id_no, which loadCourses sends whenever it is
     * non-empty.
     */
    public static Intent newIntentWithIdNo(Context context, String listCategory, int
            categoryId, String idNo, String title) {
        return new Intent(context, MoreCategoryActivity.class)
                .putExtra("list_category", listCategory)
                .putExtra("category_id", categoryId)
                .putExtra("title", title)
                .putExtra("id_no", idNo);
    }

    /**
     * Carries the same five extras as newIntentWithIdNo.
     */
    public static Intent newIntentForIdNo(Context context, String listCategory, int
            categoryId, String idNo, String title) {
        return new Intent(context, MoreCategoryActivity.class)
                .putExtra("list_category", listCategory)
                .putExtra("category_id", categoryId)
                .putExtra("title", title)
                .putExtra("id_no", idNo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView, which uses recyclerView and swipeRefreshLayout.
        setContentView(R.layout.activity_list_new);
        setNoRight();
        initView();
    }

    private void initView() {
        listCategory = getIntent().getStringExtra("list_category");
        categoryId = getIntent().getIntExtra("category_id", 0);
        title = getIntent().getStringExtra("title");
        setTitle(title);
        idNo = getIntent().getStringExtra("id_no");

        idNo = getIntent().getStringExtra("id_no");
        // The second read uses -1 as its default, so a launch without category_id ends with -1,
        // which loadCourses treats as no category filter. newIntent(ctx, "hot", 5, "T") gives 5
        // and sends category_id=5.
        categoryId = getIntent().getIntExtra("category_id", -1);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SheetItemDecoration(mContext, dip2px(8), dip2px(8), ""));
        adapter = new CourseAdapter(courses);
        // Load-more calls loadNextPage when the list is scrolled to its end; pull-to-refresh calls
        // reloadFirstPage.
        adapter.setOnLoadMoreListener(this::loadNextPage, recyclerView);
        swipeRefreshLayout.setOnRefreshListener(this::reloadFirstPage);
        adapter.setOnItemClickListener(this::onItemClicked);
        recyclerView.setAdapter(adapter);
        // The first request uses whatever page value the activity starts with; it is not set here.
        loadCourses();
    }

    private void loadNextPage() {
        // Incremented before the request; onLoadFailed undoes this if that page fails.
        page++;
        loadCourses();
    }

    private void reloadFirstPage() {
        // Requesting page 1 makes onCoursesLoaded clear the list, because the response then
        // reports page_no 1.
        page = 1;
        loadCourses();
    }

    private void onItemClicked(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // position indexes straight into courses, the list the adapter shows. course_id becomes a
        // String by concatenation.
        startActivity(CategoryDetailActivity.newIntentWithTopFloat(mContext, courses.get(position).course_id + "", courses.get(position).top_float));
    }

    private void loadCourses() {
        Map<String, String> map = new HashMap<>();
        // Only non-empty values go into the map. Example: listCategory "hot", categoryId -1, idNo
        // null and page 2 give {list_category=hot, page=2}.
        if (!TextUtils.isEmpty(listCategory)) {
            map.put("list_category", listCategory);
        }
        if (categoryId != -1) {
            map.put("category_id", categoryId + "");
        }

        if (!TextUtils.isEmpty(idNo)) {
            map.put("id_no", idNo);
        }

        if (!TextUtils.isEmpty(idNo)) {
            map.put("id_no", idNo);
        }

        // page is sent on every request, even when every filter is absent.
        map.put("page", "" + page);
        // The network call is wrapped by the RxCache provider. DynamicKeyGroup keys the cached
        // result by page and by the string of the whole parameter map, so each filter combination
        // and each page is cached apart. EvictDynamicKeyGroup drops that entry when
        // CacheUtils.shouldEvictCache() returns true.
        ApiClient.createCache(ApiServiceType.class)
                .getCourses(ApiClient.create(CollegeAPIService.class)
                        .getCourses(map), new DynamicKeyGroup(page, map.toString()), new EvictDynamicKeyGroup(CacheUtils.shouldEvictCache()))
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(this::onCoursesLoaded, this::onLoadFailed);
    }

    private void onCoursesLoaded(CourseBean bean) throws Exception {
        swipeRefreshLayout.setRefreshing(false);
        // The choice follows the page_no the server returns, not the local counter: page 1
        // replaces the list, and later pages are appended.
        if (bean.getData().page_info.page_no == 1) {
            courses.clear();
        }
        courses.addAll(bean.getData().courses);
        adapter.setEmptyView(R.layout.empty_view_new);
        // Re-arms load-more for the next page, unless loadMoreEnd below ends it.
        adapter.loadMoreComplete();
        adapter.notifyDataSetChanged();
        // Last page reached. With total_page 3, a response for page 3 calls loadMoreEnd, so no
        // further pages are requested; an empty result with total_page 0 ends the same way on page
        // 1.
        if (bean.getData().page_info.page_no >= bean.getData().page_info.total_page) {
            adapter.setEmptyView(R.layout.empty_view_new);
            adapter.loadMoreEnd();
        }
    }

    /**
     * loadMoreComplete re-arms load-more so the user can scroll to try again. The page counter
     * steps back so the failed page is requested again.
     */
    private void onLoadFailed(Throwable throwable) throws Exception {
        swipeRefreshLayout.setRefreshing(false);
        // The guard keeps the counter at 1 or above, so a failed first load or refresh leaves it
        // at 1.
        if (page > 1) {
            page--;
        }
        adapter.loadMoreComplete();
        // The spinner and the load-more state are reset before the error is passed to
        // RetryingObservable.
        RetryingObservable.handleError(throwable);
    }

    /**
     * Binds each Courses item into an item_college_category row; convert delegates to bindItem.
     */
    class CourseAdapter extends BaseQuickAdapter<Courses, BaseViewHolder> {

        CourseAdapter(List<Courses> data) {
            super(R.layout.item_college_category, data);
        }

        /**
         * Rows are recycled, so each bind sets every visibility, every text and every dynamic
         * child list again, not only when data is present.
         */
        protected void bindItem(BaseViewHolder baseViewHolder, Courses item) {
            ImageLoader.load(mContext, item.course_img)
                    .transform(new RoundedCornersTransform(dip2px(3)))
                    .into((ImageView) baseViewHolder.getView(R.id.iv_recommend_img));

            // The avatar is shown and loaded as a circle only for a non-empty URL, with a fallback
            // drawable on load error; otherwise it is removed from the layout.
            if (!TextUtils.isEmpty(item.sponsor_avatar)) {
                baseViewHolder.getView(R.id.iv_avatar).setVisibility(View.VISIBLE);
                ImageLoader.load(mContext, item.sponsor_avatar)
                        .error(R.drawable.weidenglubeijingtu)
                        .transform(new CircleTransform())
                        .into((ImageView) baseViewHolder.getView(R.id.iv_avatar));
            } else {
                baseViewHolder.getView(R.id.iv_avatar).setVisibility(View.GONE);
            }

            // setGone shows a view when the flag is true and hides it otherwise, so tv_type and
            // ll_hot appear only for non-empty text. tv_price shows the VIP price for VIP items
            // and the regular course price for all others.
            baseViewHolder.setText(R.id.tv_title, item.course_title)
                    .setGone(R.id.tv_type, !TextUtils.isEmpty(item.category_name))
                    .setText(R.id.tv_type, item.category_name)
                    .setGone(R.id.ll_hot, !TextUtils.isEmpty(item.hot_text))
                    .setText(R.id.tv_hot, item.hot_text + "")
                    .setText(R.id.tv_name, item.sponsor_name)
                    .setText(R.id.tv_old_price, item.original_price_text)
                    .setText(R.id.tv_recommend_price, item.recommended_price_text)
                    .setText(R.id.tv_unit, item.product_unit)
                    .setText(R.id.tv_price2, item.course_price_text)
                    .setText(R.id.tv_price, item.isVip() ? item.vip_price_text : item.course_price_text);

            // The VIP tag, the VIP price marker and tv_price2 show only for VIP items. A VIP row
            // therefore shows both its VIP price and, in tv_price2, the regular course price.
            baseViewHolder.setGone(R.id.iv_vip_tag, item.isVip());
            baseViewHolder.setGone(R.id.iv_vip_price, item.isVip());
            baseViewHolder.setGone(R.id.tv_price2, item.isVip());

            LinearLayout linearLayout = baseViewHolder.getView(R.id.ll_star);
            EmptyViewUtils.setStars(mContext, linearLayout, item.course_star, false);

            ((TextView) baseViewHolder.getView(R.id.tv_old_price))
                    .getPaint().setStrikeThruText(true); //中划线
            ((TextView) baseViewHolder.getView(R.id.tv_recommend_price))
                    .getPaint().setStrikeThruText(true); //中划线

            LinearLayout llDesc = baseViewHolder.getView(R.id.ll_desc);
            // Children are cleared first so that a recycled row does not keep badges from its
            // previous item.
            llDesc.removeAllViews();
            for (int i = 0; i < item.discount_items.size(); i++) {
                Courses.DiscountItem di = item.discount_items.get(i);
                TextView tv = new TextView(mContext);
                tv.setText(di.text);
                // bg_color gets a '#' prefix, so it is expected as bare hex such as FF5500.
                // Color.parseColor throws IllegalArgumentException on a malformed value.
                tv.setBackgroundColor(Color.parseColor("#" + di.bg_color));
                tv.setPadding(dip2px(2), 0, dip2px(2), 0);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = dip2px(3);
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tv.setTextSize(10);
                tv.setLayoutParams(layoutParams);
                llDesc.addView(tv);
            }

            LinearLayout llTagContainer = baseViewHolder.getView(R.id.ll_tag);
            llTagContainer.removeAllViews();
            // At most four tags are shown: with six tag_texts only indices 0 to 3 get views, and a
            // shorter array shows all of its entries.
            for (int i = 0; i < item.tag_texts.length && i < 4; i++) {
                TextView tv = new TextView(mContext);
                tv.setText(item.tag_texts[i]);
                tv.setTextSize(10);
                tv.setLines(1);
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_lighter2));
                tv.setPadding(dip2px(2), dip2px(2), dip2px(2), dip2px(2));
                tv.setBackgroundResource(R.drawable.shape_text_tag);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = dip2px(7);
                llTagContainer.addView(tv, lp);
            }
        }

        /**
         * Called by the adapter for each row it binds.
         */
        @Override
        protected void convert(BaseViewHolder helper, Courses item) {
            bindItem(helper, item);
        }
    }
}
