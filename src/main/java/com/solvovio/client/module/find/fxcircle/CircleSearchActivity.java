/*
 * Runs the circle search screen: on creation it wires five lists and three tabs, then fetches hot
 * search terms and the search history from FxCircleAPIService. Tapping a hot term or a history
 * record fills the search box, sets searchType and selects the matching tab. Every search path
 * ends in search2, which empties all result lists and, if the box holds text, requests results for
 * searchType. showSearchResult fills whichever of the post, circle and user lists the response
 * carries, and swaps the history panel for the result panel. The history list reloads from the
 * server after each single or full deletion, and each user row toggles a follow state in place.
 */
package com.solvovio.client.module.find.fxcircle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.CircleSearchHot;
import com.solvovio.client.bean.CircleSearchRecord;
import com.solvovio.client.bean.CircleSearchResultBean;
import com.solvovio.client.bean.CommentBean;
import com.solvovio.client.bean.CoterieBean;
import com.solvovio.client.bean.CoterieUser;
import com.solvovio.client.bean.DynamicBean;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.FxCircleAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * FX圈搜索页面
 */
public class CircleSearchActivity extends BaseActivity {

    /**
     * Builds an explicit Intent with no extras, so the screen opens with an empty search box and
     * the first tab selected.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, CircleSearchActivity.class);
    }

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.rv_hot)
    RecyclerView rv_hot;
    @BindView(R.id.rv_record)
    RecyclerView rv_record;
    @BindView(R.id.ll_search_record)
    LinearLayout ll_search_record;
    @BindView(R.id.ll_search_result)
    LinearLayout ll_search_result;
    @BindView(R.id.rv_dynamics)
    RecyclerView rv_dynamics;
    @BindView(R.id.rv_circle)
    RecyclerView rv_circle;
    @BindView(R.id.rv_user)
    RecyclerView rv_user;
    @BindView(R.id.tv_do_search)
    TextView tv_do_search;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;

    /**
     * Adapter for the horizontal hot-term row; hotAdapter below is the plain list it displays, not
     * an adapter.
     */
    HotAdapter hotAdapterInstance;
    /**
     * Backing list handed to hotAdapterInstance; it is cleared and refilled in place, so the
     * adapter keeps seeing the same list object.
     */
    List<CircleSearchHot.Item> hotAdapter = new ArrayList<>();
    RecordAdapter recordAdapter;
    List<CircleSearchRecord.Item> searchRecords = new ArrayList<>();
    CircleInfoAdapter dynamicAdapter;
    /**
     * Each result adapter is built over its list field, so search2 and showSearchResult change
     * these lists in place and then notify the adapter instead of replacing the list.
     */
    List<DynamicBean.CoterieDynamics> dynamics = new ArrayList<>();
    CircleAdapter circleAdapter;
    List<CoterieBean.Coterie> coteries = new ArrayList<>();
    UserAdapter userAdapter;
    List<CoterieUser> users = new ArrayList<>();

    /**
     * Type sent with every search request; the tabs and hot terms set it to "dynamic", "coterie"
     * or "user", a clicked record sets it to its stored type, and the default matches the first
     * tab.
     */
    String searchType = "dynamic";

    /**
     * Clear-history footer, inflated once and attached to the record list only while that list has
     * records.
     */
    View footerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_search);
        // initViews must run before loadData, because the load callbacks write into the adapters
        // and footerView that initViews creates.
        initViews();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (dynamicAdapter != null) {
            // Reruns the current search each time the screen comes to the front; with an empty
            // box, search2 only clears the result lists and sends nothing.
            search2();
        }
    }

    private void initViews() {
        et_search.setOnEditorActionListener(this::onEditorAction);
        rv_hot.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rv_hot.addItemDecoration(new SheetItemDecoration(mContext, dip2px(13), 0, true, R.color.white));
        hotAdapterInstance = new HotAdapter(hotAdapter);
        hotAdapterInstance.bindToRecyclerView(rv_hot);
        hotAdapterInstance.setOnItemClickListener(this::onHotItemClick);
        rv_record.setLayoutManager(new LinearLayoutManager(mContext));
        recordAdapter = new RecordAdapter(searchRecords);
        recordAdapter.bindToRecyclerView(rv_record);
        recordAdapter.setOnItemClickListener(this::onRecordItemClick);
        // Inflated without a parent so the adapter can attach it later; layout params from the
        // root of footer_clear_search are therefore not applied.
        footerView = LayoutInflater.from(mContext).inflate(R.layout.footer_clear_search, null);
        footerView.setOnClickListener(this::onFooterClick);
        rv_dynamics.setLayoutManager(new LinearLayoutManager(mContext));
        rv_dynamics.addItemDecoration(new SheetItemDecoration(mContext, dip2px(10), dip2px(10), false, R.color.grey_bg));
        dynamicAdapter = new CircleInfoAdapter(dynamics, this);
        dynamicAdapter.hideFirstContent();
        dynamicAdapter.bindToRecyclerView(rv_dynamics);
        // Empty views appear when a visible list has no rows, and showSearchResult relies on this
        // for empty results.
        dynamicAdapter.setEmptyView(R.layout.empty_view_small);
        rv_circle.setLayoutManager(new LinearLayoutManager(mContext));
        rv_circle.addItemDecoration(new SheetItemDecoration(mContext, dip2px(10), dip2px(10), false, R.color.grey_bg));
        circleAdapter = new CircleAdapter(coteries);
        circleAdapter.bindToRecyclerView(rv_circle);
        circleAdapter.setEmptyView(R.layout.empty_view_small);
        circleAdapter.setOnItemClickListener(this::onCircleItemClick);
        rv_user.setLayoutManager(new LinearLayoutManager(mContext));
        rv_user.addItemDecoration(new SheetItemDecoration(mContext, dip2px(0.5f), dip2px(10), false, R.color.grey_bg));
        userAdapter = new UserAdapter(users);
        userAdapter.bindToRecyclerView(rv_user);
        userAdapter.setEmptyView(R.layout.empty_view_small);
        tab_layout.addTab(tab_layout.newTab().setText("帖子"));
        tab_layout.addTab(tab_layout.newTab().setText("圈子"));
        tab_layout.addTab(tab_layout.newTab().setText("用户"));
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Chooses searchType by the tab's label, so these labels must match the ones added
                // above; a label with no case keeps the previous type.
                switch (tab.getText().toString()) {
                    case "帖子":
                        searchType = "dynamic";
                        break;
                    case "圈子":
                        searchType = "coterie";
                        break;
                    case "用户":
                        searchType = "user";
                        break;
                }
                search2();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the current tab lands here instead of in onTabSelected, so no new search
            // starts.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Routes the keyboard's search key through the same click handler as the search
            // button, so it also gets the double-click guard and keyboard hiding.
            tv_do_search.performClick();
        }
        // Returning false lets the default editor handling run as well.
        return false;
    }

    private void onHotItemClick(BaseQuickAdapter adapter, View view, int i) {
        et_search.setText(hotAdapter.get(i).content);
        // Puts the cursor after the inserted term.
        et_search.setSelection(hotAdapter.get(i).content.length());
        searchType = "dynamic";
        // Selecting tab 0 fires onTabSelected only when another tab was selected; the explicit
        // search2 below covers the case where tab 0 already was.
        tab_layout.getTabAt(0).select();
        search2();
    }

    private void onRecordItemClick(BaseQuickAdapter adapter, View view, int i) {
        et_search.setText(searchRecords.get(i).search_word);
        searchType = searchRecords.get(i).type;
        // getTypeIndex picks the tab for the record's stored type; as with hot terms, search2 is
        // called directly because selecting the tab that is already selected starts no search.
        tab_layout.getTabAt(searchRecords.get(i).getTypeIndex()).select();
        search2();
    }

    private void onFooterClick(View v) {
        clearSearchHistory();
    }

    private void onCircleItemClick(BaseQuickAdapter adapter, View view, int i) {
        // coterie_id is turned into a String by concatenation before it is passed to the detail
        // screen.
        startActivity(CircleDetailActivity.getStartIntent(mContext, coteries.get(i).coterie_id + ""));
    }

    private void loadData() {
        loadHotSearchs();
        loadSearchHistory();
    }

    /**
     * 搜索热词
     */
    private void loadHotSearchs() {
        new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class).getHotSearchs())
                .subscribe(this::showHotSearchs);
    }

    private void showHotSearchs(CircleSearchHot hot) throws Exception {
        // Terms are replaced, not appended, on each load.
        hotAdapter.clear();
        if (!checkNull(hot.hot_searchs)) {
            hotAdapter.addAll(hot.hot_searchs);
            hotAdapterInstance.notifyDataSetChanged();
        }
    }

    /**
     * 搜索记录
     */
    private void loadSearchHistory() {
        new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class)
                .searchHistory())
                .subscribe(this::showSearchHistory);
    }

    private void showSearchHistory(CircleSearchRecord record) throws Exception {
        searchRecords.clear();
        // Notifying right after the clear removes old rows even when the response holds no
        // records.
        recordAdapter.notifyDataSetChanged();
        if (!checkNull(record.coterie_searchs)) {
            searchRecords.addAll(record.coterie_searchs);
            recordAdapter.notifyDataSetChanged();
            // The parent check stops the footer from being added twice across reloads, because a
            // View that already has a parent cannot be added again.
            if (footerView.getParent() == null) recordAdapter.addFooterView(footerView);
        } else {
            // With no records the footer is dropped, so the clear action appears only when there
            // is something to clear.
            recordAdapter.removeFooterView(footerView);
        }
    }

    /**
     * 清空搜索记录
     */
    private void clearSearchHistory() {
        new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class).delAllSearchHistory())
                .subscribe(this::onHistoryDeleted);
    }

    private void onHistoryDeleted(Object o) throws Exception {
        // Reloads instead of clearing locally, so the list shows what the server holds after the
        // deletion.
        loadSearchHistory();
    }

    private void search2() {
        // All three result lists are hidden and emptied first, so rows from the previous keyword
        // or type disappear at once.
        rv_dynamics.setVisibility(View.GONE);
        rv_circle.setVisibility(View.GONE);
        rv_user.setVisibility(View.GONE);
        dynamics.clear();
        coteries.clear();
        users.clear();
        dynamicAdapter.notifyDataSetChanged();
        circleAdapter.notifyDataSetChanged();
        userAdapter.notifyDataSetChanged();
        String keyword = et_search.getText().toString().trim();
        // An empty or whitespace-only keyword stops here, leaving the lists cleared and hidden
        // with no request sent.
        if (TextUtils.isEmpty(keyword)) return;
        new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class).
                search(keyword, searchType))
                .subscribe(this::showSearchResult);
    }

    /**
     * 搜索结果
     */
    private void showSearchResult(CircleSearchResultBean bean) throws Exception {
        // Each list that checkNull accepts is refilled and shown.
        if (!checkNull(bean.search_data.coterie_dynamics)) {
            rv_dynamics.setVisibility(View.VISIBLE);
            dynamics.clear();
            dynamics.addAll(bean.search_data.coterie_dynamics);
            dynamicAdapter.notifyDataSetChanged();
        }
        if (!checkNull(bean.search_data.coteries)) {
            rv_circle.setVisibility(View.VISIBLE);
            coteries.clear();
            coteries.addAll(bean.search_data.coteries);
            circleAdapter.notifyDataSetChanged();
        }
        if (!checkNull(bean.search_data.users)) {
            rv_user.setVisibility(View.VISIBLE);
            users.clear();
            users.addAll(bean.search_data.users);
            userAdapter.notifyDataSetChanged();
        }
        // A list that comes back present but empty is also shown, so its empty view appears, while
        // a list missing from the response stays hidden. For example, coteries [a, b], users []
        // and coterie_dynamics null give two circle rows, the user list's empty view and no post
        // list.
        if (bean.search_data.coterie_dynamics != null && bean.search_data.coterie_dynamics.isEmpty()){
            rv_dynamics.setVisibility(View.VISIBLE);
        }
        if (bean.search_data.coteries != null && bean.search_data.coteries.isEmpty()){
            rv_circle.setVisibility(View.VISIBLE);
        }
        if (bean.search_data.users != null && bean.search_data.users.isEmpty()){
            rv_user.setVisibility(View.VISIBLE);
        }
        // Whatever the response holds, the history panel is swapped for the result panel.
        ll_search_record.setVisibility(View.GONE);
        ll_search_result.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.ibtn_back, R.id.tv_do_search})
    public void onClick(View view) {
        // When doubleClick() reports true, the click is dropped.
        if (doubleClick()) return;
        switch (view.getId()) {
            case R.id.ibtn_back:
                onBackPressed();
                break;
            case R.id.tv_do_search:
                search2();
                // The keyboard is hidden after search2 returns, so it closes even for an empty
                // keyword.
                DensityUtils.hideKeyboard(mContext);
                break;
        }
    }

    class HotAdapter extends BaseQuickAdapter<CircleSearchHot.Item, BaseViewHolder> {

        HotAdapter(List<CircleSearchHot.Item> data) {
            super(R.layout.item_circle_search_hot, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CircleSearchHot.Item item) {
            bindHot(helper, item);
        }

        protected void bindHot(BaseViewHolder helper, CircleSearchHot.Item item) {
            helper.setText(R.id.tv_name, item.content);
        }
    }

    class RecordAdapter extends BaseQuickAdapter<CircleSearchRecord.Item, BaseViewHolder> {

        @Override
        protected void convert(BaseViewHolder helper, CircleSearchRecord.Item item) {
            bindRecord(helper, item);
        }

        RecordAdapter(List<CircleSearchRecord.Item> data) {
            super(R.layout.item_circle_search_record, data);
        }

        protected void bindRecord(BaseViewHolder helper, CircleSearchRecord.Item item) {
            helper.setText(R.id.tv_name, item.search_word);
            // The delete listener is set again on every bind because rows are recycled, so each
            // button deletes the record currently bound to it.
            helper.getView(R.id.ibtn_del).setOnClickListener(v -> onDeleteClick(item, v));
        }

        private void onDeleteClick(CircleSearchRecord.Item item, View v) {
            // Deletes by coterie_search_id, then reloads the whole history through the enclosing
            // activity.
            new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class)
                    .delOneSearchHistory(item.coterie_search_id))
                    .subscribe(this::onRecordDeleted);
        }

        private void onRecordDeleted(Object o) throws Exception {
            loadSearchHistory();
        }
    }

    class CircleAdapter extends BaseQuickAdapter<CoterieBean.Coterie, BaseViewHolder> {

        @Override
        protected void convert(BaseViewHolder helper, CoterieBean.Coterie item) {
            bindCoterie(helper, item);
        }

        CircleAdapter(List<CoterieBean.Coterie> data) {
            super(R.layout.item_circle_search_circle, data);
        }

        protected void bindCoterie(BaseViewHolder helper, CoterieBean.Coterie item) {
            helper.setText(R.id.tv_title, item.title);
            helper.setText(R.id.tv_slogan, item.slogan);
            ImageLoader.load(mContext, item.avatar).into((ImageView) helper.getView(R.id.iv_avatar));
        }
    }

    class UserAdapter extends BaseQuickAdapter<CoterieUser, BaseViewHolder> {

        @Override
        protected void convert(BaseViewHolder helper, CoterieUser item) {
            bindUser(helper, item);
        }

        UserAdapter(List<CoterieUser> data) {
            super(R.layout.item_circle_search_user, data);
        }

        protected void bindUser(BaseViewHolder helper, CoterieUser item) {
            helper.setText(R.id.tv_username, item.username);
            ImageLoader.load(mContext, item.avatar).into((ImageView) helper.getView(R.id.iv_avatar));
            final TextView textView = (TextView) helper.getView(R.id.tv_attention);
            // isCare() drives the selection, label and color together; the two success handlers
            // below set the same three properties.
            textView.setSelected(item.isCare());
            textView.setText(item.isCare() ? "已关注" : "+关注");
            textView.setTextColor(ContextCompat.getColor(mContext, item.isCare() ? R.color.colorAccent : R.color.b9));
            textView.setOnClickListener(v -> onCareClick(item, textView, v));
        }

        /**
         * Chooses unfollow or follow from the item's current state, so taps alternate once each
         * request succeeds; the row changes only in the success handlers.
         */
        private void onCareClick(CoterieUser item, final TextView textView, View v) {
            if (item.isCare()) {
                new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class)
                        .delCoterieCare(item.user_id))
                        .subscribe(bean -> onCancelCareDone(textView, item, bean));
            } else {
                new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class)
                        .addCoterieCare(item.user_id)).subscribe(bean -> onCareDone(textView, item, bean));
            }
        }

        private void onCancelCareDone(TextView textView, CoterieUser item, CommentBean o) throws Exception {
            textView.setSelected(false);
            // Writing is_care back into the item keeps the row correct when it is rebound after
            // scrolling; the response body is not used.
            item.is_care = 0;
            textView.setText("+关注");
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.b9));
        }

        private void onCareDone(TextView textView, CoterieUser item, CommentBean bean) throws Exception {
            textView.setSelected(true);
            item.is_care = 1;
            textView.setText("已关注");
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
        }
    }
}
