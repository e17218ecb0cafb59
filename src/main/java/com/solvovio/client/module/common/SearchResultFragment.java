/*
 * Shows one paged list of search results, where the "big_type" argument chooses both the row
 * adapter and the request that fills it. initView reads the arguments and parses the category JSON
 * into tags, and initData relies on those fields to build the tag row, bind one adapter to rv_list
 * and request page 1 through loadData. Each response callback refills searchList, musicList or
 * mvList, the same lists the adapters were built on, so notifyDataSetChanged shows the new rows.
 * Load-more, tag taps and RefreshEvent all go back through loadData and share the pageNo and
 * categoryId fields.
 */
package com.solvovio.client.module.common;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.base.BaseFragment;
import com.solvovio.client.bean.Courses;
import com.solvovio.client.bean.MVBean;
import com.solvovio.client.bean.SearchList;
import com.solvovio.client.bean.SearchMVList;
import com.solvovio.client.bean.SearchMusicList;
import com.solvovio.client.bean.SearchTabBean;
import com.solvovio.client.database.MusicEntity;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.module.artist.ArtistHomeActivityNew;
import com.solvovio.client.module.classroom.PlayVideoActivityNew;
import com.solvovio.client.module.college_v2.CategoryDetailActivity;
import com.solvovio.client.module.playMusic.PlayerActivity;
import com.solvovio.client.module.find.album.AlbumDetailActivityNew;
import com.solvovio.client.module.organization_v2.ShowDetailActivityNew;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.CommonAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.EmptyViewUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.MusicPlayUtils;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchResultFragment extends BaseFragment {
    /**
     * Result kind from the arguments; initData and loadData each switch on it, so a case must
     * exist in both for a kind to get an adapter and a request.
     */
    int bigType;
    String searchText;
    String categoriesJson;
    /**
     * Backs every adapter except MusicAdapter and MvAdapter. These lists are only ever cleared and
     * refilled, never replaced, because the adapter was built on them and notifyDataSetChanged
     * alone makes it show the changes.
     */
    List<SearchList.SearchListBean> searchList = new ArrayList<>();
    List<MusicEntity> musicList = new ArrayList<>();
    List<MVBean> mvList = new ArrayList<>();
    /**
     * Parsed once in initView; initTags makes one TextView per entry in this order, with the first
     * entry shown as selected.
     */
    List<SearchTabBean.Category> categoryTags;
    @BindView(R.id.ll_tag)
    LinearLayout ll_tag;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    /**
     * The tag currently highlighted, so that onTagSelected can reset it before highlighting the
     * tapped one.
     */
    TextView selectedTag;
    /**
     * Sent with every request; it stays 0 until a tag is tapped, even though initTags already
     * highlights the first tag.
     */
    int categoryId = 0;
    /**
     * Page sent with the next request, starting at 1. Load-more callbacks raise it, while
     * initData, onTagSelected and onEvent reset it to 1, and the response callbacks clear the list
     * only when it is 1.
     */
    int pageNo = 1;
    /**
     * Passed unchanged from the arguments into every request.
     */
    String listCategory;
    /**
     * Title header, attached above the rows only while searchText is empty.
     */
    View headerView;
    /**
     * The one typed adapter that initData picked, held as the base type so that loading, tag
     * switching and the callbacks need no switch on bigType.
     */
    BaseQuickAdapter adapter;
    /**
     * Only the field matching bigType is assigned in initData; the others stay null.
     */
    AlbumAdapter albumAdapter;
    ArtistAdapter2 artistAdapter;
    TeacherAdapter teacherAdapter;
    CourseAdapter courseAdapter;
    ShowAdapter showAdapter;
    TheaterAdapter theaterAdapter;
    TicketAdapter ticketAdapter;
    MusicAdapter musicAdapter;
    MvAdapter mvAdapter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers for RefreshEvent delivery to onEvent; onDestroyView undoes this, so the two
        // must stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    public View initView() {
        // Inflated without a parent; the view is returned to the base class.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_search_list, null);
        // All four values must be present in the arguments; getInt gives 0 for a missing
        // "big_type", which matches no case in initData or loadData.
        bigType = getArguments().getInt("big_type");
        searchText = getArguments().getString("search_text");
        categoriesJson = getArguments().getString("categories");
        listCategory = getArguments().getString("list_category");
        // A TypeToken is needed because a plain List.class would lose the element type, and Gson
        // would then build maps instead of Category objects.
        categoryTags = new Gson().fromJson(categoriesJson, new TypeToken<List<SearchTabBean.Category>>() {
        }.getType());
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // Clears rows and paging so a repeated initData starts from page 1 with no stale rows.
        searchList.clear();
        musicList.clear();
        mvList.clear();
        pageNo = 1;
        // Inflated fresh here; the response callbacks attach or detach this same instance.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_search_title, null);
        // Rebuilt before the adapter exists, since only the views and listeners are set up here;
        // the first load goes out at the end of this method.
        initTags();
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Turns off nested scrolling for the list, so it does not join a parent's nested scroll.
        rv_list.setNestedScrollingEnabled(false);

        // Each case builds its adapter on the list its callbacks fill, binds it, sets the click
        // and load-more listeners and then stores it in adapter. 1006 and 1014 use musicList and
        // mvList, and all other cases use searchList. 1009002 and 1007 space rows with padding
        // instead of a divider, and 1009 and 1014 add neither.
        switch (bigType) {
            case 1001:
                courseAdapter = new CourseAdapter(searchList);
                courseAdapter.bindToRecyclerView(rv_list);
                courseAdapter.setOnItemClickListener(this::onCourseClick);
                // The library calls the listener when the user reaches the end of the list; every
                // load-more method just raises pageNo and calls loadData.
                courseAdapter.setOnLoadMoreListener(this::loadMoreCourses, rv_list);
                rv_list.addItemDecoration(new SheetItemDecoration(getContext(), false, DensityUtils.dp2px(mContext, 13), DensityUtils.dp2px(mContext, 13)));
                adapter = courseAdapter;
                break;
            case 1002:
                ticketAdapter = new TicketAdapter(searchList);
                ticketAdapter.bindToRecyclerView(rv_list);
                ticketAdapter.setOnItemClickListener(this::onShowClick);
                ticketAdapter.setOnLoadMoreListener(this::loadMoreTickets, rv_list);
                rv_list.addItemDecoration(new SheetItemDecoration(getContext(), false, DensityUtils.dp2px(mContext, 13), DensityUtils.dp2px(mContext, 13)));
                adapter = ticketAdapter;
                break;
            case 1005:
                showAdapter = new ShowAdapter(searchList);
                showAdapter.bindToRecyclerView(rv_list);
                showAdapter.setOnItemClickListener(this::onVideoClick);
                showAdapter.setOnLoadMoreListener(this::loadMoreShows, rv_list);
                rv_list.addItemDecoration(new SheetItemDecoration(getContext(), false, DensityUtils.dp2px(mContext, 13), DensityUtils.dp2px(mContext, 13)));
                adapter = showAdapter;
                break;
            case 1008:
                theaterAdapter = new TheaterAdapter(searchList);
                theaterAdapter.bindToRecyclerView(rv_list);
                theaterAdapter.setOnItemClickListener(this::onCopyIdClick);
                theaterAdapter.setOnLoadMoreListener(this::loadMoreTheaters, rv_list);
                rv_list.addItemDecoration(new SheetItemDecoration(getContext(), false, DensityUtils.dp2px(mContext, 13), DensityUtils.dp2px(mContext, 13)));
                adapter = theaterAdapter;
                break;
            case 1009:
                teacherAdapter = new TeacherAdapter(searchList);
                teacherAdapter.bindToRecyclerView(rv_list);
                teacherAdapter.setOnItemClickListener(this::onArtistClick);
                teacherAdapter.setOnLoadMoreListener(this::loadMoreTeachers, rv_list);
                adapter = teacherAdapter;
                break;
            case 1009002:
                artistAdapter = new ArtistAdapter2(searchList);
                artistAdapter.bindToRecyclerView(rv_list);
                artistAdapter.setOnItemClickListener(this::onTeacherClick);
                artistAdapter.setOnLoadMoreListener(this::loadMoreArtists, rv_list);
                // Padding of 13 dp on the left and right only, in place of the divider used by the
                // other kinds.
                rv_list.setPadding(DensityUtils.dp2px(mContext, 13), 0, DensityUtils.dp2px(mContext, 13), 0);
                adapter = artistAdapter;
                break;
            case 1007:
                albumAdapter = new AlbumAdapter(searchList);
                albumAdapter.bindToRecyclerView(rv_list);
                albumAdapter.setOnItemClickListener(this::onAlbumClick);
                albumAdapter.setOnLoadMoreListener(this::loadMoreAlbums, rv_list);
                // Same 13 dp sides as 1009002, plus 5 dp on the top and bottom.
                rv_list.setPadding(DensityUtils.dp2px(mContext, 13), DensityUtils.dp2px(mContext, 5),DensityUtils.dp2px(mContext, 13),DensityUtils.dp2px(mContext, 5));
                adapter = albumAdapter;
                break;
            case 1006:
                musicAdapter = new MusicAdapter(musicList);
                musicAdapter.bindToRecyclerView(rv_list);
                musicAdapter.setOnItemClickListener(this::onMusicClick);
                musicAdapter.setOnItemChildClickListener(SearchResultFragment::onItemChildClick);
                musicAdapter.setOnLoadMoreListener(this::loadMoreMusic, rv_list);
                rv_list.addItemDecoration(new SheetItemDecoration(getContext(), false, DensityUtils.dp2px(mContext, 13), DensityUtils.dp2px(mContext, 13)));
                adapter = musicAdapter;
                break;
            case 1014:
                mvAdapter = new MvAdapter(mvList);
                mvAdapter.bindToRecyclerView(rv_list);
                mvAdapter.setOnItemClickListener(this::onMvClick);
                mvAdapter.setOnLoadMoreListener(this::loadMoreMvs, rv_list);
                adapter = mvAdapter;
                break;
        }
        // First request, with pageNo 1 and categoryId at its current value.
        loadData();
    }

    /**
     * Returns early when doubleClick() is true; every other click handler here checks it the same
     * way. The position indexes straight into searchList.
     */
    private void onCourseClick(BaseQuickAdapter adapter, View view, int position) {
        if (doubleClick()) return;
        // course_id is turned into a String by appending "", and top_float is passed through.
        startActivity(CategoryDetailActivity.newIntentWithTopFloat(mContext, searchList.get(position).course_id+"",searchList.get(position).top_float));
    }

    /**
     * onSearchError steps pageNo back if this page fails, so the next load-more asks for the same
     * page again.
     */
    private void loadMoreCourses() {
        pageNo++;
        loadData();
    }

    /**
     * Opens the detail screen using the row's show_id.
     */
    private void onShowClick(BaseQuickAdapter adapter, View view, int position) {
        if (doubleClick()) return;
        startActivity(ShowDetailActivityNew.newIntent(mContext, searchList.get(position).show_id));
    }

    private void loadMoreTickets() {
        pageNo++;
        loadData();
    }

    /**
     * Appending "" turns video_id into the String the intent factory takes; the cover URL goes
     * along with it.
     */
    private void onVideoClick(BaseQuickAdapter adapter, View view, int position) {
        if (doubleClick()) return;
        startActivity(PlayVideoActivityNew.createIntent(mContext, searchList.get(position).video_id+"", searchList.get(position).cover_url));
    }

    private void loadMoreShows() {
        pageNo++;
        loadData();
    }

    /**
     * Copies the row's id_no through DensityUtils.copyText instead of opening a screen.
     */
    private void onCopyIdClick(BaseQuickAdapter adapter, View view, int position) {
        if (doubleClick()) return;
        DensityUtils.copyText(mContext, searchList.get(position).id_no);
    }

    private void loadMoreTheaters() {
        pageNo++;
        loadData();
    }

    /**
     * Passes id_no as it is, while onTeacherClick appends "" to the same field; both open
     * ArtistHomeActivityNew.
     */
    private void onArtistClick(BaseQuickAdapter adapter, View view, int position) {
        if (doubleClick()) return;
        startActivity(ArtistHomeActivityNew.newIntent(mContext, searchList.get(position).id_no));
    }

    private void loadMoreTeachers() {
        pageNo++;
        loadData();
    }

    private void onTeacherClick(BaseQuickAdapter adapter, View view, int position) {
        if (doubleClick()) return;
        startActivity(ArtistHomeActivityNew.newIntent(mContext, searchList.get(position).id_no+""));
    }

    private void loadMoreArtists() {
        pageNo++;
        loadData();
    }

    /**
     * Appending "" turns the row's id into the String that the album intent takes.
     */
    private void onAlbumClick(BaseQuickAdapter adapter, View view, int position) {
        if (doubleClick()) return;
        startActivity(AlbumDetailActivityNew.createIntent(mContext, searchList.get(position).id+""));
    }

    private void loadMoreAlbums() {
        pageNo++;
        loadData();
    }

    private static void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Reads from musicList, which backs MusicAdapter, and passes mActivity rather than mContext to
     * MusicPlayUtils.playSong.
     */
    private void onMusicClick(BaseQuickAdapter adapter, View view, int position) {
        if (doubleClick()) return;
        MusicPlayUtils.playSong(mActivity, musicList.get(position).getId() + "");
    }

    private void loadMoreMusic() {
        pageNo++;
        loadData();
    }

    /**
     * Reads from mvList and passes the MV's id and picture to PlayerActivity.
     */
    private void onMvClick(BaseQuickAdapter adapter, View view, int position) {
        if (doubleClick()) return;
        startActivity(PlayerActivity.newIntent(mContext, mvList.get(position).mv_id, mvList.get(position).mv_picture));
    }

    private void loadMoreMvs() {
        pageNo++;
        loadData();
    }

    /**
     * Removes old tags first, so a repeated initData does not add the row twice. With three
     * categories it builds three tags with left margins of 0, 20 and 20 dp, and only the first is
     * selected and tinted with color_living_user.
     */
    private void initTags() {
        ll_tag.removeAllViews();
        for (int i = 0; i < categoryTags.size(); i++) {
            final SearchTabBean.Category category = categoryTags.get(i);
            TextView tag = new TextView(mContext);
            tag.setText(category.category_name);
            tag.setBackgroundResource(R.drawable.selector_text_tag);
            tag.setPadding(DensityUtils.dp2px(mContext, 8), DensityUtils.dp2px(mContext, 2), DensityUtils.dp2px(mContext, 8), DensityUtils.dp2px(mContext, 2));
            tag.setTextColor(ContextCompat.getColor(mContext, R.color.b9));
            tag.setTextSize(13);
            LinearLayout.LayoutParams lsp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i != 0) {
                lsp.leftMargin = DensityUtils.dp2px(mContext, 20);
            } else {
                tag.setSelected(true);
                tag.setTextColor(ContextCompat.getColor(mContext, R.color.color_living_user));
                selectedTag = tag;
            }
            tag.setLayoutParams(lsp);
            // The lambda captures this tag and its category, so a tap knows which one it came from
            // without looking up an index.
            tag.setOnClickListener(view -> onTagSelected(tag, category, view));
            ll_tag.addView(tag);
        }
    }

    /**
     * Moves the highlight to the tapped tag and switches the category, then restarts paging. The
     * lists are emptied and notified before the request, so old rows disappear at once instead of
     * staying until the response arrives.
     */
    private void onTagSelected(TextView tag, SearchTabBean.Category category, View view) {
        if (selectedTag != null) {
            selectedTag.setSelected(false);
            selectedTag.setTextColor(ContextCompat.getColor(mContext, R.color.b9));
        }
        tag.setTextColor(ContextCompat.getColor(mContext, R.color.color_living_user));
        tag.setSelected(true);
        selectedTag = tag;
        // Tapping the tag that is already selected still resets the list and reloads page 1.
        categoryId = category.category_id;
        pageNo = 1;
        searchList.clear();
        musicList.clear();
        mvList.clear();
        adapter.notifyDataSetChanged();
        // The header is detached here; if searchText is empty, the success callback attaches it
        // again.
        adapter.removeHeaderView(headerView);
        loadData();
    }

    /**
     * The seven kinds that share searchList use one endpoint, while 1006 and 1014 each have their
     * own endpoint and bean type. All three requests send the same five values. Each success
     * callback writes into the list that the active adapter was built on.
     */
    private void loadData() {
        switch (bigType) {
            case 1001:
            case 1002:
            case 1005:
            case 1008:
            case 1009:
            case 1009002:
            case 1007:
                // The success and error callbacks are the fragment's own methods, so both run
                // against the current pageNo and adapter.
                new RetryingObservable<SearchList>(ApiClient.create(CommonAPIService.class).searchList(bigType, searchText, categoryId, pageNo, listCategory))
                        .subscribe(this::onSearchLoaded, this::onSearchError);
                break;
            case 1006:
                new RetryingObservable<SearchMusicList>(ApiClient.create(CommonAPIService.class).searchMusicList(bigType, searchText, categoryId, pageNo, listCategory))
                        .subscribe(this::onMusicLoaded, this::onMusicError);
                break;
            case 1014:
                new RetryingObservable<SearchMVList>(ApiClient.create(CommonAPIService.class).searchMVList(bigType, searchText, categoryId, pageNo,listCategory))
                        .subscribe(this::onMvLoaded, this::onMvError);
                break;
        }
    }

    /**
     * Page 1 clears first because onEvent reloads without emptying the list, so the first page
     * replaces the old rows instead of being appended to them. loadMoreEnd stops further load-more
     * calls once page_no reaches total_page: with a total_page of 3, the response for page 3 ends
     * paging, and a total_page of 0 ends it after page 1.
     */
    private void onSearchLoaded(SearchList data) throws Exception {
        if (pageNo == 1) searchList.clear();
        searchList.addAll(data.search_list);
        adapter.loadMoreComplete();
        adapter.notifyDataSetChanged();
        if (data.page_info.page_no >= data.page_info.total_page) adapter.loadMoreEnd();
        // A non-empty search text always removes the header. Otherwise the header is added only
        // while it has no parent, so later pages do not try to attach it a second time.
        if (!TextUtils.isEmpty(searchText)) {
            adapter.removeHeaderView(headerView);
        } else if (headerView.getParent() == null) {
            adapter.addHeaderView(headerView);
        }
    }

    /**
     * loadMoreComplete lets the footer leave its loading state so that a later scroll can ask for
     * more again. pageNo steps back from a failed later page, so the next load-more asks for it again.
     */
    private void onSearchError(Throwable error) throws Exception {
        if (pageNo > 1) pageNo--;
        adapter.loadMoreComplete();
        RetryingObservable.handleError(error);
    }

    /**
     * Same steps as onSearchLoaded, applied to musicList for MusicAdapter.
     */
    private void onMusicLoaded(SearchMusicList data) throws Exception {
        if (pageNo == 1) musicList.clear();
        musicList.addAll(data.search_list);
        adapter.loadMoreComplete();
        adapter.notifyDataSetChanged();
        if (data.page_info.page_no >= data.page_info.total_page) adapter.loadMoreEnd();
        if (!TextUtils.isEmpty(searchText)) {
            adapter.removeHeaderView(headerView);
        } else if (headerView.getParent() == null) {
            adapter.addHeaderView(headerView);
        }
    }

    private void onMusicError(Throwable error) throws Exception {
        adapter.loadMoreComplete();
        RetryingObservable.handleError(error);
    }

    /**
     * Same steps as onSearchLoaded, applied to mvList for MvAdapter.
     */
    private void onMvLoaded(SearchMVList data) throws Exception {
        if (pageNo == 1) mvList.clear();
        mvList.addAll(data.search_list);
        adapter.loadMoreComplete();
        adapter.notifyDataSetChanged();
        if (data.page_info.page_no >= data.page_info.total_page) adapter.loadMoreEnd();
        if (!TextUtils.isEmpty(searchText)) {
            adapter.removeHeaderView(headerView);
        } else if (headerView.getParent() == null) {
            adapter.addHeaderView(headerView);
        }
    }

    private void onMvError(Throwable error) throws Exception {
        adapter.loadMoreComplete();
        RetryingObservable.handleError(error);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onActivityCreated, so no events reach the fragment after
        // its view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        switch (event.type) {
            case 7:
            case 9:
                pageNo = 1;
                loadData();
                break;
        }
    }

    /**
     * Row adapter for kind 1014. The library calls convert once per bound row, and convert hands
     * the row to bindMvItem.
     */
    class MvAdapter extends BaseQuickAdapter<MVBean, BaseViewHolder> {

        public MvAdapter(@Nullable List<MVBean> data) {
            super(R.layout.item_mv_large_more, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MVBean item) {
            bindMvItem(helper, item);
        }

        protected void bindMvItem(BaseViewHolder helper, MVBean item) {
            // Uses RoundedCornersTransform with its default radius, unlike the theater, show and
            // ticket rows, which pass 4 dp.
            ImageLoader.load(mContext, item.getMv_picture())
                    .transform(new RoundedCornersTransform())
                    .into((ImageView) helper.getView(R.id.iv_icon));
            helper.setText(R.id.tv_author, item.getAitisatname())
                    .setText(R.id.tv_song, item.getName())
                    .setText(R.id.tv_play_count, item.play_num);
        }
    }

    /**
     * Row adapter for kind 1006, showing only the song name and the author.
     */
    class MusicAdapter extends BaseQuickAdapter<MusicEntity, BaseViewHolder> {

        public MusicAdapter(@Nullable List<MusicEntity> data) {
            super(R.layout.layout_artist_music, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MusicEntity item) {
            bindMusicItem(helper, item);
        }

        protected void bindMusicItem(BaseViewHolder helper, MusicEntity item) {
            // addOnClickListener makes btn_more_action report through the item child click
            // listener set in initData, separate from the row click that plays the song.
            helper.setText(R.id.tv_song, item.getName())
                    .setText(R.id.tv_author, item.aitisatname)
                    .addOnClickListener(R.id.btn_more_action);
        }
    }

    /**
     * Row adapter for kind 1007.
     */
    class AlbumAdapter extends BaseQuickAdapter<SearchList.SearchListBean, BaseViewHolder> {

        public AlbumAdapter(@Nullable List<SearchList.SearchListBean> data) {
            super(R.layout.item_album_large, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchList.SearchListBean item) {
            bindAlbumItem(helper, item);
        }

        protected void bindAlbumItem(BaseViewHolder helper, SearchList.SearchListBean item) {
            // A new formatter is made per bound row and uses the device's default time zone and
            // locale.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            ImageLoader.load(SearchResultFragment.this.getContext(), item.img).into((ImageView) helper.getView(R.id.iv_icon));
            // time is in seconds and is scaled to milliseconds. The 1000L keeps the product in
            // long arithmetic, so that 3,000,000 seconds gives 3,000,000,000 ms instead of passing
            // int's limit of 2,147,483,647.
            helper.setText(R.id.tv_song, item.name).
                    setText(R.id.tv_info, format.format(new Date(item.time * 1000L))).
                    setText(R.id.tv_author, item.artistname).
                    setGone(R.id.view_split, helper.getLayoutPosition() != 0);
        }
    }

    /**
     * Row adapter for kind 1009002, showing a round avatar and a name.
     */
    class ArtistAdapter2 extends BaseQuickAdapter<SearchList.SearchListBean, BaseViewHolder> {

        public ArtistAdapter2(@Nullable List<SearchList.SearchListBean> data) {
            super(R.layout.item_artist, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchList.SearchListBean item) {
            bindArtistItem(helper, item);
        }

        protected void bindArtistItem(BaseViewHolder helper, SearchList.SearchListBean item) {
            // With no image URL, any pending Picasso request for this recycled ImageView is
            // cancelled first. That stops a late load for an earlier row from replacing the gray
            // placeholder.
            if (!TextUtils.isEmpty(item.headimage)) {
                Picasso.with(mContext).load(item.headimage).fit().centerCrop()
                        .placeholder(R.drawable.yi_shu_jia_hui_se_bei_jing)
                        .transform(new CircleTransform())
                        .into((ImageView) helper.getView(R.id.iv_icon));
            } else {
                Picasso.with(mContext).cancelRequest((ImageView) helper.getView(R.id.iv_icon));
                ((ImageView) helper.getView(R.id.iv_icon)).setImageResource(R.drawable.yi_shu_jia_hui_se_bei_jing);
            }
            // The layout position counts the header when it is attached, so which row hides its
            // divider depends on whether the header is showing.
            int position = helper.getLayoutPosition();
            // root_index is always hidden, and view_split is hidden only at layout position 1.
            helper.setGone(R.id.root_index, false)
                    .setText(R.id.tv_author, item.name)
                    .setGone(R.id.view_split, position != 1);
        }
    }

    /**
     * Row adapter for kind 1009, which fills name, years, colleges, price text, slogan, category
     * tags and stars.
     */
    class TeacherAdapter extends BaseQuickAdapter<SearchList.SearchListBean, BaseViewHolder> {

        public TeacherAdapter(@Nullable List<SearchList.SearchListBean> data) {
            super(R.layout.item_organization_teacher, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchList.SearchListBean item) {
            bindTeacherItem(helper, item);
        }

        protected void bindTeacherItem(BaseViewHolder helper, SearchList.SearchListBean item) {
            ImageLoader.load(mContext, item.avatar)
                    .transform(new CircleTransform())
                    .into((ImageView) helper.getView(R.id.iv_avatar));
            // teach_year is shown with the R.string.unit_teacher_year text appended.
            // rl_professional shows when is_professional is 1 and tv_unprofessional when it is 0,
            // so any other value hides both. tv_colleges is hidden only for an empty string.
            helper.setText(R.id.tv_teacher_name, item.teacher_name)
                    .setText(R.id.tv_teach_year, item.teach_year + SearchResultFragment.this.getString(R.string.unit_teacher_year))
                    .setText(R.id.tv_colleges, item.colleges)
                    .setText(R.id.tv_money_text, item.money_text)
                    .setText(R.id.tv_unprofessional, item.teacher_slogen)
                    .setGone(R.id.rl_professional, item.is_professional == 1)
                    .setGone(R.id.tv_colleges, !TextUtils.equals("", item.colleges))
                    .setGone(R.id.tv_unprofessional, item.is_professional == 0)
                    .setBackgroundColor(R.id.ll_organization_teacher, ContextCompat.getColor(SearchResultFragment.this.getContext(), R.color.white));
            //添加风格标签
            LinearLayout ll_categories = (LinearLayout) helper.getView(R.id.ll_category_names);
            // Rows are recycled, so old tags are removed first; without this, every rebind would
            // add another set of tags.
            ll_categories.removeAllViews();
            // Tags are kept to one line, ending in an ellipsis, with a 6 dp gap after each.
            for (int j = 0; j < item.category_names.length; j++) {
                TextView tag = new TextView(mContext);
                tag.setText(item.category_names[j]);
                tag.setBackgroundResource(R.drawable.shape_text_grey_tag);
                tag.setPadding(DensityUtils.dp2px(mContext, 6), 0, DensityUtils.dp2px(mContext, 6), 0);
                tag.setTextColor(ContextCompat.getColor(mContext, R.color.b6));
                tag.setTextSize(10);
                tag.setLines(1);
                tag.setEllipsize(TextUtils.TruncateAt.END);
                LinearLayout.LayoutParams lsp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lsp.rightMargin = DensityUtils.dp2px(mContext, 6);
                ll_categories.addView(tag, lsp);
            }
            //显示星级
            LinearLayout ll_stars = (LinearLayout) helper.getView(R.id.ll_stars);
            // Shows the star rating from item.star in the ll_stars container.
            EmptyViewUtils.setStars(mContext, ll_stars, item.star, false);
        }
    }

    /**
     * Row adapter for kind 1008, showing a cover with 4 dp rounded corners, the theater name and
     * the address.
     */
    class TheaterAdapter extends BaseQuickAdapter<SearchList.SearchListBean, BaseViewHolder> {

        public TheaterAdapter(@Nullable List<SearchList.SearchListBean> data) {
            super(R.layout.item_theater, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchList.SearchListBean item) {
            bindTheaterItem(helper, item);
        }

        protected void bindTheaterItem(BaseViewHolder helper, SearchList.SearchListBean item) {
            ImageLoader.load(mContext, item.theatre_cover)
                    .transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 4)))
                    .into((ImageView) helper.getView(R.id.iv_img));
            helper.setText(R.id.tv_title, item.theatre_name)
                    .setText(R.id.tv_location, item.address);
        }
    }

    /**
     * Row adapter for kind 1005. The category tag shows only when category_name is non-empty,
     * play_num_text is shown in tv_date, and view_space is always hidden.
     */
    class ShowAdapter extends BaseQuickAdapter<SearchList.SearchListBean, BaseViewHolder> {

        public ShowAdapter(List<SearchList.SearchListBean> searchVideoBeans) {
            super(R.layout.item_show_record, searchVideoBeans);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchList.SearchListBean item) {
            bindShowItem(helper, item);
        }

        protected void bindShowItem(BaseViewHolder helper, SearchList.SearchListBean item) {
            ImageLoader.load(mContext, item.cover_url).
                    transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 4)))
                    .into((ImageView) helper.getView(R.id.iv_img));
            helper.setGone(R.id.tv_tag, !TextUtils.isEmpty(item.category_name))
                    .setText(R.id.tv_tag, item.category_name)
                    .setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_date, item.play_num_text)
                    .setText(R.id.tv_price, item.price_text)
                    .setGone(R.id.view_space, false);
        }
    }

    /**
     * Row adapter for kind 1002. The date and address get fixed prefixes, and the status label
     * tv_type shows only when status_info.style is not 0.
     */
    class TicketAdapter extends BaseQuickAdapter<SearchList.SearchListBean, BaseViewHolder> {

        public TicketAdapter(@Nullable List<SearchList.SearchListBean> data) {
            super(R.layout.item_ticket_moudle_hot, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchList.SearchListBean item) {
            bindTicketItem(helper, item);
        }

        protected void bindTicketItem(BaseViewHolder helper, SearchList.SearchListBean item) {
            ImageLoader.load(mContext, item.cover_url).
                    transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 4))).into((ImageView) helper.getView(R.id.iv_img));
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
     * Row adapter for kind 1001, with prices, VIP marks, stars, discount labels and text tags.
     */
    class CourseAdapter extends BaseQuickAdapter<SearchList.SearchListBean, BaseViewHolder> {

        public CourseAdapter(List<SearchList.SearchListBean> searchList) {
            super(R.layout.item_college_category, searchList);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchList.SearchListBean item) {
            bindCourseItem(helper, item);
        }

        protected void bindCourseItem(BaseViewHolder helper, SearchList.SearchListBean item) {
            ImageLoader.load(mContext, item.course_img)
                    .transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 3)))
                    .into((ImageView) helper.getView(R.id.iv_recommend_img));
            // The avatar is requested only for a non-empty URL, and the error drawable is used if
            // that load fails.
            if (!TextUtils.isEmpty(item.sponsor_avatar)) {
                ImageLoader.load(mContext, item.sponsor_avatar)
                        .error(R.drawable.weidenglubeijingtu)
                        .transform(new CircleTransform())
                        .into((ImageView) helper.getView(R.id.iv_avatar));
            }
            // For a VIP row, tv_price shows vip_price_text and tv_price2 shows the course price
            // next to it. Otherwise tv_price shows the course price and tv_price2 is hidden.
            helper.setText(R.id.tv_title, item.course_title)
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
            // The VIP tag, the VIP price mark and tv_price2 all follow the same isVip() result.
            helper.setGone(R.id.iv_vip_tag, item.isVip());
            helper.setGone(R.id.iv_vip_price, item.isVip());
            helper.setGone(R.id.tv_price2, item.isVip());
            LinearLayout ll_stars = (LinearLayout) helper.getView(R.id.ll_star);
            EmptyViewUtils.setStars(mContext, ll_stars, item.course_star, false);
            ((TextView) helper.getView(R.id.tv_old_price)).getPaint().setStrikeThruText(true);
            ((TextView) helper.getView(R.id.tv_recommend_price)).getPaint().setStrikeThruText(true);
            LinearLayout ll_desc = (LinearLayout) helper.getView(R.id.ll_desc);
            // Cleared before refilling, for the same recycling reason as the teacher tags.
            ll_desc.removeAllViews();
            for (int j = 0; j < item.discount_items.size(); j++) {
                Courses.DiscountItem discountItem = item.discount_items.get(j);
                TextView tag = new TextView(mContext);
                tag.setText(discountItem.text);
                // bg_color is joined after a "#", so a value like "FF5500" becomes "#FF5500".
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                tag.setBackgroundColor(Color.parseColor("#" + discountItem.bg_color));
                tag.setPadding(DensityUtils.dp2px(mContext, 2), 0, DensityUtils.dp2px(mContext, 2), 0);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Each discount label gets 3 dp on its left and 2 dp of side padding, with white
                // 10 sp text.
                lp.leftMargin = DensityUtils.dp2px(mContext, 3);
                tag.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tag.setTextSize(10);
                tag.setLayoutParams(lp);
                ll_desc.addView(tag);
            }
            LinearLayout ll_tag = (LinearLayout) helper.getView(R.id.ll_tag);
            // This is the row's own ll_tag from the item layout, not the fragment's category row
            // field of the same name.
            ll_tag.removeAllViews();
            // One single-line tag per tag_texts entry, with 7 dp after each.
            for (int k = 0; k < item.tag_texts.length; k++) {

                TextView tag = new TextView(mContext);
                tag.setText(item.tag_texts[k]);
                tag.setTextSize(10);
                tag.setLines(1);
                tag.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_lighter2));
                tag.setPadding(DensityUtils.dp2px(mContext, 4), DensityUtils.dp2px(mContext, 2), DensityUtils.dp2px(mContext, 4), DensityUtils.dp2px(mContext, 2));
                tag.setBackgroundResource(R.drawable.shape_text_tag);
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams1.rightMargin = DensityUtils.dp2px(mContext, 7);
                ll_tag.addView(tag, layoutParams1);
            }
        }
    }
}
