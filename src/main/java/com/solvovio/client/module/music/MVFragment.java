/*
 * Shows two previews of music videos, a hot set in a grid and a newest set in a linear row, each
 * filled from page 1 of the video list service, and opens the full lists or the player on tap.
 * onCreateView inflates and binds the layout, then fires both requests, and bindMvs writes each
 * response into the existing child views of its container. The fragment stays registered on the
 * default EventBus from onCreate to onDestroy, and a payment result or login success refetches
 * both lists into the same child views.
 */
package com.solvovio.client.module.music;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.bean.MVBean;
import com.solvovio.client.event.LoginSuccessEvent;
import com.solvovio.client.event.PayResultEvent;
import com.solvovio.client.module.playMusic.PlayerActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.api.MVAPIService;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MVFragment extends Fragment {
    @BindView(R.id.grid_hot_mv)
    GridLayout gridHotMv;
    @BindView(R.id.grid_newest_mv)
    LinearLayout gridNewestMv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_mv, container, false);
        ButterKnife.bind(this, view);

        // Runs on every view creation, so a recreated view is filled again; binding must come
        // first because the callbacks write into the bound containers.
        loadMvs();

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    private void loadMvs() {
        MVAPIService service = ApiClient.create(MVAPIService.class);
        // The two requests differ only in sort key, each sending an empty module serial, artist id
        // 0 and page 1; they run independently and may finish in either order.
        new ApiRequest<>(
                ApiClient.create(MVAPIService.class).getMvs("hot_index", "", 0, 1)
        )
                .subscribe(bean ->
                        bindMvs(gridHotMv, bean.mvs));

        new ApiRequest<>(
                ApiClient.create(MVAPIService.class).getMvs("new_index", "", 0, 1)
        )
                .subscribe(bean ->
                        bindMvs(gridNewestMv, bean.mvs));
    }

    @OnClick({R.id.btn_hot_more, R.id.btn_newest_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_hot_more:
                // The title passed here is not shown, because MoreMVActivity reads the title extra
                // only for TYPE_ARTIST and uses its own string resources for hot and newest.
                startActivity(MoreMVActivity.createIntent(getContext(), "最热MV", MoreMVActivity.TYPE_HOT, 0, ""));
                break;
            case R.id.btn_newest_more:
                startActivity(MoreMVActivity.createIntent(getContext(), "最新MV", MoreMVActivity.TYPE_NEWEST, 0, ""));
                break;
        }
    }

    @Subscribe
    public void onPayEvent(PayResultEvent event) {
        loadMvs();
    }

    @Subscribe
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        loadMvs();
    }

    private void bindMvs(final ViewGroup gridMv, List<MVBean> mList) {
        // A response can arrive after the fragment has left its activity; returning here avoids
        // loading images without a context.
        if (getActivity() == null) {
            return;
        }
        // Child i of the container is the slot for video i, so the container's children act as
        // fixed preview slots.
        for (int i = 0; i < mList.size(); i++) {
            View v = gridMv.getChildAt(i);
            final MVBean mv = mList.get(i);
            // mv is a fresh final per iteration, so each slot opens the player with its own video.
            v.setOnClickListener(view -> {
                startActivity(PlayerActivity.newIntent(getContext(), mv));
            });
            TextView tvSong = (TextView) v.findViewById(R.id.tv_song);
            TextView tvAuthor = (TextView) v.findViewById(R.id.tv_author);
            TextView tvPlayCount = (TextView) v.findViewById(R.id.tv_play_count);
            ImageView ivIcon = (ImageView) v.findViewById(R.id.iv_icon);

            // The placeholder depends on the container, so the hot grid and the newest row each
            // show their own drawable while covers load.
            Picasso.with(getActivity())
                    .load(mv.getMv_picture())
                    .fit()
                    .centerCrop()
                    .placeholder(gridMv == gridHotMv ? R.drawable.b_mv_hot : R.drawable.b_mv_new)
                    .transform(new RoundedCornersTransform())
                    .into(ivIcon);

            // keep the cover at a 16:9 aspect ratio
            ViewGroup.LayoutParams lp = ivIcon.getLayoutParams();
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) lp;
            // For a width of 320 px, 320 / 16F * 9 gives 180.0, cast to a height of 180; the cast
            // above requires the icon's parent to be a RelativeLayout.
            rlp.height = (int) (rlp.width / 16F * 9);
            ivIcon.setLayoutParams(rlp);
            tvAuthor.setText(mv.getAitisatname());
            tvSong.setText(mv.getName());
            tvPlayCount.setText(String.valueOf(mv.getMv_counts()));
        }
    }
}
