/*
 * Lists message categories fetched from the server and opens AuditOrTradeActivity for the tapped
 * one. initData sets up the RecyclerView and an adapter over the shared menuList, registers the
 * click handler, then subscribes to getMessageCategorys through RetryingObservable and passes each
 * result to addMenus. The adapter and the fragment hold the same list object, so appending to it
 * and calling notifyDataSetChanged is what refreshes the rows.
 */
package com.solvovio.client.module.mine.message;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseFragment;
import com.solvovio.client.bean.NotifyInfoBean;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ResultData;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.transform.CircleTransform;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class NotifyListFragment extends BaseFragment {
    @BindView(R.id.rv_notify)
    RecyclerView rv_notify;
    @Override
    public View initView() {
        return View.inflate(getContext(), R.layout.fragment_notify_list, null);
    }

    @Override
    public void initData() {
        super.initData();
        rv_notify.setLayoutManager(new LinearLayoutManager(getContext()));
        // Converts 13 dp to pixels for the device density before passing it to the decoration.
        rv_notify.addItemDecoration(new SheetItemDecoration(mContext,DensityUtils.dp2px(mContext, 13), 0));
        // Receives the same menuList instance, not a copy, so later additions in addMenus show up
        // in the adapter.
        NotifyListAdapter reCommendListAdapter = new NotifyListAdapter(R.layout.item_notify_list, menuList);
        reCommendListAdapter.bindToRecyclerView(rv_notify);

        // Reads the tapped entry from menuList by position and passes its title and type as the
        // "title" and "type" extras.
        reCommendListAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), AuditOrTradeActivity.class);
            intent.putExtra("title",menuList.get(position).title);
            intent.putExtra("type",menuList.get(position).type);
            startActivity(intent);
        });
        UserAPIService api = new ApiClient().create(UserAPIService.class);
        Observable<ResultData<List<NotifyInfoBean.NotifyMenu>>> notifyInfo;

        notifyInfo = api.getMessageCategorys();
        new RetryingObservable<>(notifyInfo).subscribe(menus -> {
            addMenus(reCommendListAdapter,menus);
        });
    }

    private void addMenus(NotifyListAdapter reCommendListAdapter, List<NotifyInfoBean.NotifyMenu> menus) throws Exception {
        // Appends rather than replaces, so each list that arrives adds to the entries already
        // there.
        menuList.addAll(menus);
        reCommendListAdapter.notifyDataSetChanged();
        // Set only after the first response, so no empty placeholder appears while the request is
        // still loading.
        reCommendListAdapter.setEmptyView(R.layout.empty_view_new);
    }

    /**
     * Initialised at construction, so it exists before initData reads it, even though it is
     * declared after the methods.
     */
    List<NotifyInfoBean.NotifyMenu> menuList = new ArrayList<>();

    class NotifyListAdapter extends BaseQuickAdapter<NotifyInfoBean.NotifyMenu, BaseViewHolder> {

        public NotifyListAdapter(int layoutResId, List<NotifyInfoBean.NotifyMenu> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NotifyInfoBean.NotifyMenu item) {
            bindMenuItem(helper, item);
        }


        protected void bindMenuItem(BaseViewHolder helper, NotifyInfoBean.NotifyMenu item) {
            helper.setText(R.id.tv_item_title, item.title);
            // Fits and centre-crops the left_icon image to the ImageView, then clips it to a
            // circle.
            Picasso.with(mContext).load(item.left_icon)
                    .fit()
                    .centerCrop()
                    .transform(new CircleTransform())
                    .into((ImageView) helper.getView(R.id.iv_item_icon));
        }
    }
}
