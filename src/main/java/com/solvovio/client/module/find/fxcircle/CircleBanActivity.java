/*
 * Shows a circle's members, each with a silence button, and silences a member when the button is
 * tapped. The screen first loads the silenced ids into banned and only then asks for the members,
 * so every row knows its state the first time it is drawn. A tap on a row's button reaches ban
 * through the adapter's child-click listener. ban either reports that the member is already
 * silenced, or asks the server and, on success, adds the id to banned and repaints. The banned set
 * is the state that loading, tapping and row drawing all share.
 */
package com.solvovio.client.module.find.fxcircle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.CommentBean;
import com.solvovio.client.bean.CoterieCaresBean;
import com.solvovio.client.bean.CoterieUser;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.FxCircleAPIService;
import com.solvovio.client.utils.EmptyViewUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.view.SheetItemDecoration;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 禁言: the circle's members; a manager silences one with its button. Members already silenced
 * show "已禁言".
 */
public class CircleBanActivity extends BaseActivity {

    @BindView(R.id.rv_member)
    RecyclerView rv_member;

    /**
     * Read from the "coterie_id" extra that getStartIntent writes, and passed to every request
     * this screen makes.
     */
    String coterieId;
    /**
     * The adapter's own data list. It is cleared and refilled in place and never replaced, so
     * notifyDataSetChanged sees the new rows.
     */
    List<CoterieUser> members = new ArrayList<>();
    /**
     * Ids of silenced members. The server list fills it, and a successful ban adds to it locally
     * without a reload.
     */
    Set<Integer> banned = new HashSet<>();
    MemberAdapter adapter;

    public static Intent getStartIntent(Context context, String coterieId) {
        return new Intent(context, CircleBanActivity.class).putExtra("coterie_id", coterieId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_ban);
        setTitle("禁言");
        setNoRight();
        coterieId = getIntent().getStringExtra("coterie_id");
        adapter = new MemberAdapter(members);
        rv_member.setLayoutManager(new LinearLayoutManager(mContext));
        rv_member.addItemDecoration(new SheetItemDecoration(mContext));
        adapter.bindToRecyclerView(rv_member);
        // Child clicks fire only for views registered with addOnClickListener in convert, which
        // here is the tv_ban button.
        adapter.setOnItemChildClickListener((a, view, position) -> ban(position));
        loadBanned();
    }

    /**
     * The silenced members first, then the members (so their buttons show the state).
     */
    private void loadBanned() {
        new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class).getBannedUsers(coterieId))
                .subscribe(this::onBannedLoaded);
    }

    private void onBannedLoaded(CoterieCaresBean bean) throws Exception {
        // Cleared first, so a reload replaces the old set instead of merging into it.
        banned.clear();
        if (bean.users != null) {
            for (CoterieUser user : bean.users) {
                banned.add(user.user_id);
            }
        }
        // The member list is requested only from this callback, so if the banned request never
        // delivers, the members are never asked for.
        new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class)
                .getCoterieUsers(coterieId, new Integer[]{2, 3}, 1))
                .subscribe(this::onMembersLoaded);
    }

    private void onMembersLoaded(CoterieCaresBean bean) throws Exception {
        members.clear();
        if (bean.users != null) {
            members.addAll(bean.users);
        }
        adapter.setEmptyView(EmptyViewUtils.createEmptyView(mContext, R.layout.empty_view_new, "圈子还没有成员"));
        adapter.notifyDataSetChanged();
    }

    private void ban(int position) {
        CoterieUser user = members.get(position);
        // Silencing only goes one way here: a tap on an already silenced member shows a toast and
        // sends nothing.
        if (banned.contains(user.user_id)) {
            showToast("已禁言");
            return;
        }
        new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class).banUser(coterieId, user.user_id, user.username))
                .subscribe(bean -> onBanned(user, bean));
    }

    private void onBanned(CoterieUser user, CommentBean bean) throws Exception {
        // For example, with banned = {7} and members 7 and 9, a successful tap on 9 makes banned
        // {7, 9}, and the full repaint turns row 9's button to "已禁言" too.
        banned.add(user.user_id);
        showToast("已禁言" + user.username);
        adapter.notifyDataSetChanged();
    }

    class MemberAdapter extends BaseQuickAdapter<CoterieUser, BaseViewHolder> {
        MemberAdapter(List<CoterieUser> data) {
            super(R.layout.item_circle_ban, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CoterieUser item) {
            ImageLoader.load(mContext, item.avatar).transform(new CircleTransform()).into((ImageView) helper.getView(R.id.iv_avatar));
            helper.setText(R.id.tv_name, item.username)
                    .setText(R.id.tv_level, item.level_text)
                    .addOnClickListener(R.id.tv_ban);
            TextView tv_ban = helper.getView(R.id.tv_ban);
            // Selected is true only for members who can still be silenced; a silenced row shows
            // "已禁言" and is unselected.
            boolean isBanned = banned.contains(item.user_id);
            tv_ban.setText(isBanned ? "已禁言" : "禁言");
            tv_ban.setSelected(!isBanned);
        }
    }
}
