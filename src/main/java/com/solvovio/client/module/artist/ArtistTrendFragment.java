/*
 * Shows one artist's news items in a vertical list, each with its text, its day and up to six
 * images that open a photo viewer. onCreateView inflates and binds the layout, then requests the
 * news for the artist id held by the host activity. When the response arrives, newsList is
 * refilled and a new adapter is attached. The adapter reads newsList by position to fill recycled
 * row holders.
 */
package com.solvovio.client.module.artist;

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

import com.solvovio.client.R;
import com.solvovio.client.bean.ArtistHomeBean;
import com.solvovio.client.module.common.PhotoViewActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.ArtistAPIService;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ArtistTrendFragment extends Fragment {
    @BindView(R.id.comment_list)
    RecyclerView recyclerView;

    /**
     * The adapter reads this list on every bind, and it is replaced as a whole only when a
     * response arrives.
     */
    List<ArtistHomeBean.News> newsList = new ArrayList<>();
    /**
     * Stays null until the first response, and each later response replaces it.
     */
    ArtistTrendAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_artist_trend, container, false);
        ButterKnife.bind(this, view);
        // Assumes the host is ArtistHomeActivity, since the cast fails anywhere else. Results are
        // placed in newsList, replacing earlier ones, and the adapter is attached only after they arrive.
        new ApiRequest<>(ApiClient.create(ArtistAPIService.class).getArtistNews(((ArtistHomeActivity) getActivity()).getArtistId())).subscribe(artistNewsBean -> {
            newsList.clear();
            newsList.addAll(artistNewsBean.artist_news);
            adapter = new ArtistTrendAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
        });
        return view;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.grid_img)
        ViewGroup grid_img;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class ArtistTrendAdapter extends RecyclerView.Adapter<ViewHolder> {
        /**
         * Formats only the day part, in the device's default time zone. There is one instance per
         * adapter, and it is used during binding on the UI thread.
         */
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            bindNewsItem(holder, position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return newViewHolder(parent, viewType);
        }

        public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_trend, parent, false));
        }

        public void bindNewsItem(ViewHolder holder, int position) {

            ArtistHomeBean.News news = newsList.get(position);
            // The timeline is in seconds. Multiplying by 1000L gives milliseconds in long
            // arithmetic, so 2,000,000,000 seconds becomes 2,000,000,000,000 ms without int
            // overflow.
            holder.tvTime.setText(dateFormat.format(new Date(news.getTimeline() * 1000L)));
            holder.tvInfo.setText(news.getContent());
            List<String> imgs = news.getImgs();
            // When imgs is null, all grid children are hidden.
            if (imgs != null) {
                // The grid must hold at least six ImageView children. Child i shows image i, so
                // with three images children 0–2 are shown and 3–5 hidden, and images past the
                // sixth never appear. Every child's visibility is set because holders are
                // recycled.
                for (int i = 0; i < 6; i++) {
                    ImageView imgView = (ImageView) holder.grid_img.getChildAt(i);
                    // The tag carries the child's index, so the click listener opens the viewer at
                    // the tapped image.
                    imgView.setTag(i);
                    if (imgs.size() > i) {
                        imgView.setVisibility(View.VISIBLE);
                        Picasso.with(getContext()).load(imgs.get(i)).fit().centerCrop().transform(new RoundedCornersTransform()).placeholder(R.drawable.b_hot).into(imgView);
                        imgView.setOnClickListener(v -> startActivity(PhotoViewActivity.newIntent(getContext(), imgs, (int) v.getTag())));
                    } else {
                        imgView.setVisibility(View.GONE);
                    }
                }
            } else {
                for (int i = 0; i < 6; i++) {
                    holder.grid_img.getChildAt(i).setVisibility(View.GONE);
                }
            }
        }


        @Override
        public int getItemCount() {
            return newsList.size();
        }
    }


}
