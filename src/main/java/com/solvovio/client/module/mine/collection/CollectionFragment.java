/*
 * Shows one kind of collected item as a paged, pull-to-refresh list, choosing the adapter, click
 * handling and request from the "big_type" argument read in initView. initData wires the chosen
 * adapter to the RecyclerView and loadData sends the page request. The success handlers append to
 * searchItems or musicItems, which the adapters display directly, and the error handlers step the
 * page counter back. The page counter is reset to 1 by pull-to-refresh, by onResume and by a
 * RefreshEvent of type 0x11, and it is advanced by each load-more callback. Courses and shows
 * share searchItems, while songs use musicItems.
 */
package com.solvovio.client.module.mine.collection;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.base.BaseFragment;
import com.solvovio.client.bean.Courses;
import com.solvovio.client.bean.LikeBean;
import com.solvovio.client.bean.SearchList;
import com.solvovio.client.bean.SongLikeBean;
import com.solvovio.client.database.MusicEntity;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.module.college_v2.CategoryDetailActivity;
import com.solvovio.client.module.playMusic.MusicActivity;
import com.solvovio.client.module.organization_v2.ShowDetailActivityNew;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.CommonAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.EmptyViewUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.utils.transform.RoundedCornersTransform;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CollectionFragment extends BaseFragment {
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    SearchListAdapter searchAdapter;
    MusicAdapter musicAdapter;
    List<SearchList.SearchListBean> searchItems = new ArrayList<>();
    List<MusicEntity> musicItems = new ArrayList<>();
    int bigType;
    CourseAdapter courseAdapter;
    /**
     * Holds whichever adapter initData chose. The shared load callbacks report progress through
     * it, so it stays null if bigType matches none of the three cases.
     */
    BaseQuickAdapter currentAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; onCollectionStatus is the method EventBus
        // delivers events to.
        EventBus.getDefault().register(this);
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_common_list, null);
        // Read from the arguments that CollectionActivity sets. Any value other than 1001, 1002 or
        // 1006 leaves the list without an adapter and without requests.
        bigType = getArguments().getInt("big_type");

        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // The adapters created below keep these same list objects, so the lists are cleared rather
        // than replaced.
        musicItems.clear();
        searchItems.clear();
        swipeRefreshLayout.setOnRefreshListener(this::refresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each case binds its adapter to the RecyclerView, routes item clicks and load-more to its
        // own handlers, and stores the adapter in currentAdapter. Only the song case adds a
        // child-click listener, for the row's more-action button.
        switch (bigType) {
            case 1001:
                courseAdapter = new CourseAdapter(searchItems);
                courseAdapter.bindToRecyclerView(recyclerView);
                courseAdapter.setOnItemClickListener(this::onCourseClick);
                courseAdapter.setOnLoadMoreListener(this::loadMoreCourses, recyclerView);
                recyclerView.addItemDecoration(new SheetItemDecoration(getContext()));
                currentAdapter = courseAdapter;
                break;
            case 1002:
                searchAdapter = new SearchListAdapter(searchItems);
                searchAdapter.bindToRecyclerView(recyclerView);
                searchAdapter.setOnItemClickListener(this::onShowClick);
                searchAdapter.setOnLoadMoreListener(this::loadMoreShows, recyclerView);
                recyclerView.addItemDecoration(new SheetItemDecoration(getContext()));
                currentAdapter = searchAdapter;
                break;
            case 1006:
                musicAdapter = new MusicAdapter(musicItems);
                musicAdapter.bindToRecyclerView(recyclerView);
                musicAdapter.setOnItemClickListener(this::onSongClick);
                musicAdapter.setOnItemChildClickListener(this::onSongChildClick);
                musicAdapter.setOnLoadMoreListener(this::loadMoreSongs, recyclerView);
                recyclerView.addItemDecoration(new SheetItemDecoration(getContext()));
                currentAdapter = musicAdapter;
                break;
        }
        loadData();
    }

    private void refresh() {
        // Going back to the first page makes onLikesLoaded or onSongLikesLoaded clear the list
        // before adding the reply.
        page = 1;
        loadData();
    }

    private void onCourseClick(BaseQuickAdapter adapter, View view, int position) {
        // The course id is turned into a string by concatenation, then passed together with the
        // item's top_float value.
        startActivity(CategoryDetailActivity.newIntentWithTopFloat(mContext, searchItems.get(position).course_id + "", searchItems.get(position).top_float));
    }

    private void loadMoreCourses() {
        // Increments before the request; the error handlers undo this, so the same page is asked
        // for again next time.
        page++;
        loadData();
    }

    private void onShowClick(BaseQuickAdapter adapter, View view, int position) {
        startActivity(ShowDetailActivityNew.newIntent(mContext, searchItems.get(position).show_id));
    }

    private void loadMoreShows() {
        page++;
        loadData();
    }

    private void onSongClick(BaseQuickAdapter adapter, View view, int position) {
        // A song whose play_free_time is 0 goes to the restricted-music handling instead of
        // playing and opening MusicActivity.
        if (musicItems.get(position).getPlay_free_time() == 0) {
            DensityUtils.handleRestrictedMusic(getActivity(), musicItems.get(position));
        } else {
            App.playMusic(musicItems.get(position), true);
            startActivity(new Intent(getContext(), MusicActivity.class));
        }
    }

    private void onSongChildClick(BaseQuickAdapter adapter, View view, int position) {
        // MusicAdapter registers only the more-action button as a child click, so this check
        // passes for that button alone.
        if (view.getId() == R.id.btn_more_action) {
            DensityUtils.showMusicMenu((BaseActivity) getActivity(), getView(), musicItems.get(position));
            // Choosing remove in the menu deletes the item at the captured position and redraws
            // the whole list.
            DensityUtils.setOnRemoveListener(() -> removeSong(position));
        }
    }

    private void removeSong(int position) {
        musicItems.remove(position);
        musicAdapter.notifyDataSetChanged();
    }

    private void loadMoreSongs() {
        page++;
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering means the bus no longer holds or calls this destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    private void loadData() {
        //收藏的课程&秀场
        if (bigType == 1001 || bigType == 1002) {
            // Both requests send bigType and the current page. The subscribe callbacks run the
            // matching success or error handler below.
            new RetryingObservable<>(
                    ApiClient.create(CommonAPIService.class).getLikes(bigType, page))
                    .subscribe(this::onLikesLoaded, this::onLikesError);
            //收藏的歌曲
        } else if (bigType == 1006) {
            new RetryingObservable<>(
                    ApiClient.create(CommonAPIService.class).getSongLikes(bigType, page))
                    .subscribe(this::onSongLikesLoaded, this::onSongLikesError);
        }
    }

    private void onLikesLoaded(LikeBean bean) throws Exception {
        swipeRefreshLayout.setRefreshing(false);
        // Only a first-page reply replaces the rows; later pages are appended after them.
        if (page == 1) {
            searchItems.clear();
        }
        searchItems.addAll(bean.likes);
        currentAdapter.loadMoreComplete();
        currentAdapter.notifyDataSetChanged();
        // The end check uses the server's paging info. With page_no 3 and total_page 3, load-more
        // is closed and the empty view is set, so it shows if the list has no rows.
        if (bean.page_info.page_no >= bean.page_info.total_page) {
            currentAdapter.loadMoreEnd();
            currentAdapter.setEmptyView(R.layout.empty_view_new);
        }
    }

    private void onLikesError(Throwable throwable) throws Exception {
        swipeRefreshLayout.setRefreshing(false);
        // Steps back so a failed page is retried: if page 2 fails, page becomes 1 and the next
        // load-more asks for page 2 again. Page is never lowered below 1.
        if (page > 1) {
            page--;
        }
        // Ends the loading footer so load-more can fire again after the failure.
        currentAdapter.loadMoreComplete();
        RetryingObservable.handleError(throwable);
    }

    private void onSongLikesLoaded(SongLikeBean bean) throws Exception {
        swipeRefreshLayout.setRefreshing(false);
        if (page == 1) {
            musicItems.clear();
        }
        // Same paging rules as onLikesLoaded, but the rows go to musicItems, which is the list
        // MusicAdapter displays.
        musicItems.addAll(bean.likes);
        currentAdapter.loadMoreComplete();
        currentAdapter.notifyDataSetChanged();
        if (bean.page_info.page_no >= bean.page_info.total_page) {
            currentAdapter.loadMoreEnd();
            currentAdapter.setEmptyView(R.layout.empty_view_new);
        }
    }

    private void onSongLikesError(Throwable throwable) throws Exception {
        swipeRefreshLayout.setRefreshing(false);
        if (page > 1) {
            page--;
        }
        currentAdapter.loadMoreComplete();
        RetryingObservable.handleError(throwable);
    }

    @Subscribe
    public void onCollectionStatus(RefreshEvent event) {
        // Only this event type triggers a reload from page 1; other RefreshEvents are ignored.
        if (event.type == 0x11) {
            page = 1;
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, starting again from page 1.
        page = 1;
        loadData();
    }


    /**
     * Binds a show row: a rounded cover, an optional category tag, the title, time and address
     * with their labels, the price and a status label.
     */
    class SearchListAdapter extends BaseQuickAdapter<SearchList.SearchListBean, BaseViewHolder> {

        public SearchListAdapter(List<SearchList.SearchListBean> data) {
            super(R.layout.item_ticket_moudle_hot, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchList.SearchListBean item) {
            ImageLoader.load(mContext, item.cover_url)
                    .transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 4.0f)))
                    .into((ImageView) helper.getView(R.id.iv_img));

            // setGone shows the view when its flag is true and hides it when false. So view_space
            // is always hidden, and tv_type appears only for a non-zero status style.
            helper.setGone(R.id.tv_tag, !TextUtils.isEmpty(item.category_name))
                    .setText(R.id.tv_tag, item.category_name)
                    .setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_date, "时间：" + item.time_text)
                    .setText(R.id.tv_address, "地址：" + item.address)
                    .setText(R.id.tv_price, item.price_text)
                    .setGone(R.id.view_space, false)
                    .setGone(R.id.tv_type, item.status_info.style != 0)
                    .setText(R.id.tv_type, item.status_info.text);
        }
    }

    /**
     * Binds a course row, rebuilding the discount badges and tag chips for each item because view
     * holders are reused.
     */
    class CourseAdapter extends BaseQuickAdapter<SearchList.SearchListBean, BaseViewHolder> {

        public CourseAdapter(List<SearchList.SearchListBean> data) {
            super(R.layout.item_college_category, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchList.SearchListBean item) {
            ImageLoader.load(this.mContext, item.course_img)
                    .transform(new RoundedCornersTransform(DensityUtils.dp2px(this.mContext, 3.0f)))
                    .into((ImageView) helper.getView(R.id.iv_recommend_img));
            // The avatar is loaded only when a URL is present, with a fallback drawable if loading
            // fails.
            if (!TextUtils.isEmpty(item.sponsor_avatar)) {
                ImageLoader.load(this.mContext, item.sponsor_avatar)
                        .error(R.drawable.weidenglubeijingtu)
                        .transform(new CircleTransform()).into((ImageView) helper.getView(R.id.iv_avatar));
            }
            helper.setText(R.id.tv_title, item.course_title)
                    .setGone(R.id.tv_type, !TextUtils.isEmpty(item.category_name))
                    .setText(R.id.tv_type, item.category_name)
                    .setGone(R.id.ll_hot, !TextUtils.isEmpty(item.hot_text))
                    .setText(R.id.tv_hot, "" + item.hot_text)
                    .setText(R.id.tv_name, item.sponsor_name)
                    .setText(R.id.tv_old_price, item.original_price_text)
                    .setText(R.id.tv_recommend_price, item.recommended_price_text)
                    .setText(R.id.tv_unit, item.product_unit)
                    .setText(R.id.tv_price, item.course_price_text);
            EmptyViewUtils.setStars(this.mContext, (LinearLayout) helper.getView(R.id.ll_star), item.course_star, false);
            ((TextView) helper.getView(R.id.tv_old_price)).getPaint().setStrikeThruText(true);
            ((TextView) helper.getView(R.id.tv_recommend_price)).getPaint().setStrikeThruText(true);
            LinearLayout ll_desc = (LinearLayout) helper.getView(R.id.ll_desc);
            // Cleared first because a reused holder still carries the previous item's badges,
            // which would otherwise pile up.
            ll_desc.removeAllViews();
            for (int i = 0; i < item.discount_items.size(); i++) {
                Courses.DiscountItem discountItem = item.discount_items.get(i);
                TextView item_text = new TextView(this.mContext);
                item_text.setText(discountItem.text);
                // bg_color is stored without the '#'. Color.parseColor throws
                // IllegalArgumentException if the result is not a valid color.
                item_text.setBackgroundColor(Color.parseColor("#" + discountItem.bg_color));
                // Padding and margins go through dp2px so they scale with screen density; the text
                // size of 10 is in sp.
                item_text.setPadding(DensityUtils.dp2px(this.mContext, 2.0f), 0, DensityUtils.dp2px(this.mContext, 2.0f), 0);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = DensityUtils.dp2px(this.mContext, 3.0f);
                item_text.setTextColor(ContextCompat.getColor(this.mContext, R.color.white));
                item_text.setTextSize(10.0f);
                item_text.setLayoutParams(layoutParams);
                ll_desc.addView(item_text);
            }
            LinearLayout ll_tag = (LinearLayout) helper.getView(R.id.ll_tag);
            ll_tag.removeAllViews();
            // Adds one chip per tag string, each on a single line, with a 7dp left margin passed
            // in addView.
            for (int j = 0; j < item.tag_texts.length; j++) {
                TextView textView = new TextView(this.mContext);
                textView.setText(item.tag_texts[j]);
                textView.setTextSize(10.0f);
                textView.setLines(1);
                textView.setTextColor(ContextCompat.getColor(this.mContext, R.color.text_color_lighter2));
                textView.setPadding(DensityUtils.dp2px(this.mContext, 2.0f), DensityUtils.dp2px(this.mContext, 2.0f),
                        DensityUtils.dp2px(this.mContext, 2.0f), DensityUtils.dp2px(this.mContext, 2.0f));
                textView.setBackgroundResource(R.drawable.shape_text_tag);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = DensityUtils.dp2px(this.mContext, 7.0f);
                ll_tag.addView(textView,params);
            }

        }
    }

    /**
     * Binds the song name and artist, and registers the more-action button so its taps reach
     * onSongChildClick instead of the row click.
     */
    class MusicAdapter extends BaseQuickAdapter<MusicEntity, BaseViewHolder> {

        public MusicAdapter(List<MusicEntity> data) {
            super(R.layout.layout_artist_music, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MusicEntity item) {
            helper.setText(R.id.tv_song, item.getName())
                    .setText(R.id.tv_author, item.getAitisatname())
                    .addOnClickListener(new int[]{R.id.btn_more_action});
        }
    }
}
