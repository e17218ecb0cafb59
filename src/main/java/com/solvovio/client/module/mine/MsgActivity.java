/*
 * Shows a paged message list with pull-to-refresh and load-more. In onCreate, setRefreshing(true)
 * starts the first load through onRefresh, which resets the page and the list; onLoadMore advances
 * the page instead. Both then call loadMessages, which asks the server for that page with a type
 * chosen by role and appends the result to msgList. MsgAdapter reads msgList directly, so every
 * change to the list is followed by notifyDataSetChanged.
 */
package com.solvovio.client.module.mine;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.solvovio.client.R;
import com.solvovio.client.bean.MsgBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.TeacherAPIService;
import com.solvovio.client.view.SheetItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MsgActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

    /**
     * Read from the intent in onCreate. It decides which message type is requested and whether
     * rightIcon is shown.
     */
    private boolean isTeacher;
    @BindView(R.id.swipe_target)
    RecyclerView rl_gift;

    MsgAdapter adapter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * The one store shared by the loader and the adapter; only onRefresh and the success callback
     * change it.
     */
    List<MsgBean> msgList = new ArrayList<>();
    @BindView(R.id.root_empty)
    LinearLayout rootEmpty;
    /**
     * A 1-based page number. It is raised before a load-more request and lowered again if that
     * request fails.
     */
    int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        // When the extra is missing, the screen behaves as the non-teacher case and requests
        // message type 1.
        isTeacher = getIntent().getBooleanExtra("isTeacher", false);
        swipeToLoadLayout.setLoadMoreFooterView(LayoutInflater.from(this).inflate(R.layout.footer_loadmore, swipeToLoadLayout, false));
        swipeToLoadLayout.setRefreshHeaderView(LayoutInflater.from(this).inflate(R.layout.header_refresh, swipeToLoadLayout, false));
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        // Shows the refresh header at once and starts the first load (onRefresh). The response
        // callback in loadMessages turns it off.
        swipeToLoadLayout.setRefreshing(true);

        rl_gift.setLayoutManager(new LinearLayoutManager(this));
        rl_gift.addItemDecoration(new SheetItemDecoration(this));
        adapter = new MsgAdapter();
        rl_gift.setAdapter(adapter);
        setTitle(getString(R.string.msg_02));
    }

    private void loadMessages() {
        // Teachers request type 2 with rightIcon hidden; everyone else requests type 1 with it
        // shown.
        int mType = 0;
        if (isTeacher) {
            rightIcon.setVisibility(View.GONE);
            mType = 2;
        } else {
            rightIcon.setVisibility(View.VISIBLE);
            mType = 1;
        }

        new ApiRequest<>(ApiClient.create(TeacherAPIService.class).getMsgList(mType, page))
                .subscribe(dataBeans -> {
                    // Always appends. A refresh starts from an empty list only because onRefresh clears
                    // it first.
                    msgList.addAll(dataBeans);
                    adapter.notifyDataSetChanged();
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                    // The empty placeholder changes only after a successful response; a failed
                    // request leaves its visibility as it was.
                    if (msgList.isEmpty())
                        rootEmpty.setVisibility(View.VISIBLE);
                    else rootEmpty.setVisibility(View.GONE);
                }, e -> {
                    // This keeps a failed load-more retryable. For example, if page 3 fails, page
                    // goes back to 2, and the next onLoadMore asks for 3 again. A failed refresh
                    // leaves page at 1.
                    if (page > 1) page--;
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                    ApiRequest.errorHandler.call(e);
                });
    }

    /**
     * Holds one row's three text views. The view type passed in decides whether the whole row is
     * clickable.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_time)
        TextView tv_time;

        public ViewHolder(View itemView, int type) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only type 1, the adapter's invite type, gets a click listener that shows a short
            // toast; rows of other types ignore taps.
            switch (type) {
                case 1:
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Toast.makeText(MsgActivity.this, "点了邀请函", Toast.LENGTH_SHORT).show();
                        }
                    });
                    break;

            }


        }
    }

    // Load the next page
    @Override
    public void onLoadMore() {

        // Raising the page first means loadMessages requests the next page, and its error path
        // lowers it again.
        page++;
        loadMessages();
    }

    // Reload from the first page
    @Override
    public void onRefresh() {
        // The list is cleared and the adapter notified before the request, so the appended
        // response rebuilds the list from page 1 and the RecyclerView never points at positions
        // that were removed.
        page = 1;
        msgList.clear();
        adapter.notifyDataSetChanged();
        loadMessages();
    }

    /**
     * A raw adapter that reads msgList directly. The view type picks both the row layout and the
     * title colour.
     */
    class MsgAdapter extends RecyclerView.Adapter {
        final int typeInvite = 1;
        final int typeNormal = 2;
        final int typeHighlight = 3;

        MsgAdapter() {
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder myHolder, int position) {
            bindHolder((ViewHolder) myHolder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public int getItemViewType(int position) {
            // Message types 1 and 2 both map to typeInvite and every other value maps to
            // typeNormal. For example, a message of type 2 gets the invite layout and the tap
            // toast, while a type 5 message gets the plain layout with the accent title colour.
            return msgList.get(position).getMessage_type() == 1 ? typeInvite : (msgList.get(position).getMessage_type() == 2) ? typeInvite : typeNormal;
        }

        /**
         * viewType is passed on to the holder so it can decide whether to attach the invite click
         * listener.
         */
        public ViewHolder createHolder(ViewGroup parent, int viewType) {
            ViewHolder holder;
            switch (viewType) {
                case typeInvite:
                    holder = new ViewHolder(LayoutInflater.from(MsgActivity.this).inflate(R.layout.list_msg_yaoqinghan, parent, false), viewType);
                    break;
                default:
                    holder = new ViewHolder(LayoutInflater.from(MsgActivity.this).inflate(R.layout.list_msg, parent, false), viewType);
                    break;
            }
            return holder;
        }

        /**
         * All three texts are set on every bind. The title colour is set only for typeNormal rows,
         * which cannot leak into invite rows because RecyclerView reuses holders only within the
         * same view type.
         */
        public void bindHolder(ViewHolder holder, int position) {
            holder.tv_title.setText(msgList.get(position).getMessage_title());
            holder.tv_content.setText(msgList.get(position).getMessage_content());
            holder.tv_time.setText(msgList.get(position).getCreated_at());
            switch (getItemViewType(position)) {
                case typeNormal:
                    holder.tv_title.setTextColor(getResources().getColor(R.color.colorAccent));
                    break;
                case typeHighlight:
                    holder.tv_title.setTextColor(getResources().getColor(R.color.tff));
                    break;
            }

        }

        /**
         * The row count follows msgList directly, so it drops to 0 the moment onRefresh clears the
         * list.
         */
        public int getItemCount() {
            return msgList.size();
        }

    }

}
