/*
 * Shows a paged list of music sheets below a divider row and opens a sheet's detail screen on tap.
 * setupViews wires the RecyclerView and the load-more footer, then fetches page 1. Each onLoadMore
 * advances page and fetches again, and the success callback appends to sheetBeans and redraws.
 * There is no refresh, so the list only grows. Adapter position 0 is the divider, so item position
 * p shows sheetBeans entry p - 1.
 */
package com.solvovio.client.module.music;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solvovio.client.R;
import com.solvovio.client.bean.SheetBean;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.SheetAPIService;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.solvovio.client.view.SheetItemDecoration;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SheetFragment extends Fragment implements OnLoadMoreListener {
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    SheetAdapter adapter;

    /**
     * Appended to on each successful load and read by the adapter with a one-place offset.
     */
    List<SheetBean> sheetBeans = new ArrayList<>();
    /**
     * Next page to request, starting at 1; rolled back on a failed load so the next load-more asks
     * for the same page again.
     */
    int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_sheet, container, false);
        // Fields must be bound before setupViews touches recyclerView or swipeToLoadLayout.
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    private void setupViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SheetItemDecoration(getContext(), 2));
        adapter = new SheetAdapter();
        recyclerView.setAdapter(adapter);

        swipeToLoadLayout.setOnLoadMoreListener(this);

        View footer = LayoutInflater.from(getContext()).inflate(R.layout.footer_loadmore, swipeToLoadLayout, false);
        swipeToLoadLayout.setLoadMoreFooterView(footer);
        // Shows the footer while the first page loads; both request callbacks switch it off.
        swipeToLoadLayout.setLoadingMore(true);

        loadSheets();
    }

    private void loadSheets() {
        new ApiRequest<>(ApiClient.create(SheetAPIService.class).getSheetList(page))
                .subscribe(bean -> {
                    // New items go after the existing ones and never replace them.
                    sheetBeans.addAll(bean.getMusicbook());
                    adapter.notifyDataSetChanged();
                    swipeToLoadLayout.setLoadingMore(false);
                }, e -> {
                    // Undoes the increment from onLoadMore; a failure on page 1 leaves page at 1.
                    if (page > 1) page--;
                    swipeToLoadLayout.setLoadingMore(false);
                    ApiRequest.errorHandler.call(e);
                });
    }

    /**
     * Item views are bound only for non-zero view types. The divider holder leaves ivIcon, tvSong
     * and tvAuthor null, and bindItemViewHolder skips position 0 accordingly.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_song)
        TextView tvSong;
        @BindView(R.id.tv_author)
        TextView tvAuthor;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType != 0){
                ButterKnife.bind(this, itemView);
            }

        }
    }

    public class SheetAdapter extends RecyclerView.Adapter{

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemViewHolder((ViewHolder) holder, position);

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0){ //用于头部分割线
                return 0;
            }else {
                return 1;
            }
        }

        /**
         * View type 0 inflates the divider layout; any other type inflates the sheet row layout.
         */
        public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0){
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dividing_line,parent,false);
                return new ViewHolder(view,viewType);
            }else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sheet, parent, false);
                return new ViewHolder(view, viewType);
            }
        }

        public void bindItemViewHolder(ViewHolder holder, int position) {
            if (position !=0 ){
                // For example, position 3 shows sheetBeans.get(2).
                final SheetBean sheetBean = sheetBeans.get(position  - 1);
                Picasso.with(getContext())
                        .load(sheetBean.getImg())
                        .placeholder(R.drawable.le_pu_hui_se_bei_jing_tu_)
                        .fit()
                        .centerCrop()
                        .transform(new RoundedCornersTransform())
                        .into(holder.ivIcon);
                holder.tvAuthor.setText(sheetBean.getBookmaker());
                holder.tvSong.setText(sheetBean.getName());
                // Tapping a row opens SheetActivity for that sheet's id; sheetBean is final, so
                // each lambda keeps its own row's item.
                holder.itemView.setOnClickListener(v -> {
                    startActivity(SheetActivity.newIntent(getContext(), sheetBean.getId()));
                });
            }
        }

        @Override
        public int getItemCount() {
            // One extra row for the divider, so even an empty list shows one row.
            return sheetBeans.size() + 1;
        }
    }



    @Override
    public void onLoadMore() {
        // Incremented before the request, and the error callback rolls it back.
        page ++;
        loadSheets();
    }

}
