/*
 * Lists the complaints raised in one circle and opens the post behind a complaint when it is
 * tapped. The activity registers with EventBus before its first load and unregisters when
 * destroyed. While registered, any RefreshEvent of type 41 reloads the list from the server, and
 * the rows are replaced in place. Tapping a row hands both the post id and the complaint id to
 * DynamicDetailActivity.
 */
package com.solvovio.client.module.find.fxcircle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.CoterieComplaintBean;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.FxCircleAPIService;
import com.solvovio.client.utils.EmptyViewUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.view.SheetItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 投诉处理: complaints made in the circle. A complaint opens its post, where a manager handles it
 * (RefreshEvent 41 reloads the list afterwards).
 */
public class CircleComplainActivity extends BaseActivity {

    @BindView(R.id.rv_complain)
    RecyclerView rv_complain;

    String coterieId;
    /**
     * Shared with the adapter by reference; each load clears and refills it before
     * notifyDataSetChanged.
     */
    List<CoterieComplaintBean.Complaint> complaints = new ArrayList<>();
    ComplaintAdapter adapter;

    public static Intent getStartIntent(Context context, String coterieId) {
        return new Intent(context, CircleComplainActivity.class).putExtra("coterie_id", coterieId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_complain);
        setTitle("投诉处理");
        setNoRight();
        coterieId = getIntent().getStringExtra("coterie_id");
        adapter = new ComplaintAdapter(complaints);
        rv_complain.setLayoutManager(new LinearLayoutManager(mContext));
        rv_complain.addItemDecoration(new SheetItemDecoration(mContext));
        adapter.bindToRecyclerView(rv_complain);
        adapter.setOnItemClickListener((a, view, position) -> openComplaint(position));
        // This pairs with the unregister in onDestroy, and while registered the bus holds a
        // reference to this activity.
        EventBus.getDefault().register(this);
        loadComplaints();
    }

    private void loadComplaints() {
        new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class).getComplaints(coterieId))
                .subscribe(this::onComplaintsLoaded);
    }

    private void onComplaintsLoaded(CoterieComplaintBean bean) throws Exception {
        complaints.clear();
        if (bean.complaints != null) {
            complaints.addAll(bean.complaints);
        }
        // The empty view is set on every load, and the adapter shows it only when the refilled
        // list has no complaints.
        adapter.setEmptyView(EmptyViewUtils.createEmptyView(mContext, R.layout.empty_view_new, "暂无投诉"));
        adapter.notifyDataSetChanged();
    }

    private void openComplaint(int position) {
        CoterieComplaintBean.Complaint complaint = complaints.get(position);
        // The position indexes complaints directly because no header is added to the adapter; the
        // detail page gets the tapped row's post id and complaint id.
        startActivity(DynamicDetailActivity.newIntent(mContext, complaint.dynamic_id, complaint.complaint_id));
    }

    /**
     * No thread mode is given, so EventBus delivers on the thread that posted the event, and
     * loadComplaints runs there.
     */
    @Subscribe
    public void onEvent(RefreshEvent event) {
        // Only type 41 matters here; other refresh types, such as 39 and 40 used by the circles
        // tab, pass through.
        if (event.type == 41) {
            loadComplaints();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the bus would keep delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    class ComplaintAdapter extends BaseQuickAdapter<CoterieComplaintBean.Complaint, BaseViewHolder> {
        ComplaintAdapter(List<CoterieComplaintBean.Complaint> data) {
            super(R.layout.item_circle_complain, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CoterieComplaintBean.Complaint item) {
            // Avatars are cropped to circles; the name, text, time and status text come straight
            // from the complaint.
            ImageLoader.load(mContext, item.avatar).transform(new CircleTransform()).into((ImageView) helper.getView(R.id.iv_avatar));
            helper.setText(R.id.tv_name, item.username)
                    .setText(R.id.tv_content, item.content)
                    .setText(R.id.tv_time, item.created_at)
                    .setText(R.id.tv_status, item.status_text);
        }
    }
}
