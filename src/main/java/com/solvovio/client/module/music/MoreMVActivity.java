/*
 * Lists music videos page by page in a pull-to-refresh list, for one of three kinds set by the
 * launching intent: hot, newest, or one artist's videos. onCreate reads the kind and title, then
 * setupViews wires the adapter and fetches the first page. Scrolling to the end raises the page
 * counter mode and fetches the next page, while pulling down, a payment result or a login success
 * resets mode to 1 and refetches. Each page is appended to mvList, the list the adapter displays,
 * and an empty page ends further loading.
 */
package com.solvovio.client.module.music;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.MVBean;
import com.solvovio.client.event.LoginSuccessEvent;
import com.solvovio.client.event.PayResultEvent;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.playMusic.PlayerActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.MVAPIService;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.RoundedCornersTransform;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MoreMVActivity extends BaseActivity {

    public static final int TYPE_HOT = 1;
    public static final int TYPE_NEWEST = 2;
    public static final int TYPE_ARTIST = 3;

    int type;
    String title;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    MVAdapter adapter;
    List<MVBean> mvList = new ArrayList<>();

    /**
     * Carries only the type, so title, artistId and module_serial are absent; getStringExtra then
     * yields null as the module serial sent with each request.
     */
    public static Intent createIntent(Context context, int type) {
        Intent intent = new Intent(context, MoreMVActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    public static Intent createIntent(Context context, String name, int type, int artistId,String module_serial) {
        Intent intent = new Intent(context, MoreMVActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", name);
        intent.putExtra("artistId", artistId);
        intent.putExtra("module_serial", module_serial);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_new);

        // A missing type falls back to TYPE_HOT; any value other than the three constants leaves
        // title null.
        type = getIntent().getIntExtra("type", TYPE_HOT);
        if (type == TYPE_HOT) {
            title = getString(R.string.music_32);
        } else if (type == TYPE_NEWEST) {
            title = getString(R.string.music_33);
        } else if (type == TYPE_ARTIST) {
            title = getIntent().getStringExtra("title");
        }
        setTitle(title);
        clearRightButton();
        setupViews();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void onPayEvent(PayResultEvent event) {
        // Empties the list on screen right away; when page 1 arrives it clears the list again and
        // refills it.
        mvList.clear();
        adapter.notifyDataSetChanged();
        mode = 1;
        loadPage(mode);
    }

    @Subscribe
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        mvList.clear();
        adapter.notifyDataSetChanged();
        mode = 1;
        loadPage(mode);
    }

    private void loadPage(final int page) {

        // Hot and newest send a sort key with artist id 0; the artist kind sends an empty sort and
        // the intent's artist id, which defaults to 0.
        String sort = "";
        int artist_id = 0;
        if (type == TYPE_HOT) {
            sort = "hot";
        } else if (type == TYPE_NEWEST) {
            sort = "new";
        } else if (type == TYPE_ARTIST) {
            artist_id = getIntent().getIntExtra("artistId", 0);
        }

        new ApiRequest<>(
                ApiClient.create(MVAPIService.class).getMvs(sort, getIntent().getStringExtra("module_serial"), artist_id, page)
        )
                .subscribe(bean -> {
                    swipeRefreshLayout.setRefreshing(false);
                    // Page 1 replaces the list, so a refresh whose response lands after earlier
                    // pages does not duplicate them.
                    if (page == 1) {
                        mvList.clear();
                    }
                    mvList.addAll(bean.mvs);
                    adapter.notifyDataSetChanged();
                    adapter.loadMoreComplete();
                    // An empty page shows the empty view and stops further load-more calls; a
                    // non-empty page only marks the current load as finished.
                    if (bean.mvs.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view_new);
                        adapter.loadMoreEnd();
                    }
                }, throwable -> {
                    swipeRefreshLayout.setRefreshing(false);
                    // Winds the counter back so the next scroll retries the failed page: if page 3
                    // fails with mode at 3, mode drops to 2 and the next load-more asks for 3
                    // again. When mode no longer equals page, a refresh has reset it and it is
                    // left alone.
                    if (page > 1 && mode == page) {
                        mode--;
                    }
                    adapter.loadMoreComplete();
                    ApiRequest.errorHandler.call(throwable);
                });
    }

    private void setupViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        adapter = new MVAdapter(R.layout.item_mv_large_more, mvList);
        // position indexes mvList directly, since that is the list handed to the adapter.
        adapter.setOnItemClickListener((BaseQuickAdapter adapter1, View view, int position) ->
                startActivity(PlayerActivity.newIntent(activity, mvList.get(position))));
        adapter.setOnLoadMoreListener(() -> {
            mode++;
            loadPage(mode);
        }, recyclerView);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            mode = 1;
            mvList.clear();
            adapter.notifyDataSetChanged();
            loadPage(mode);
        });
        loadPage(mode);
    }

    class MVAdapter extends BaseQuickAdapter<MVBean, BaseViewHolder> {

        public MVAdapter(int layoutResId, @Nullable List<MVBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MVBean item) {
            bindItem(helper, item);
        }

        /**
         * Picture, author, song and play count come from the same getters MVFragment uses for its
         * preview slots.
         */
        protected void bindItem(BaseViewHolder helper, MVBean item) {


            ImageLoader.load(mContext, item.getMv_picture())
                    .transform(new RoundedCornersTransform())
                    .into((ImageView) helper.getView(R.id.iv_icon));

            helper.setText(R.id.tv_author, item.getAitisatname())
                    .setText(R.id.tv_song, item.getName())
                    .setText(R.id.tv_play_count, String.valueOf(item.getMv_counts()));
        }
    }
}
