/*
 * Lists the signed-in teacher's studios and reloads them from RecordAPIService on each onResume.
 * The BaseQuickAdapter and the row click handler both read the one records list, so a click
 * indexes the same data that is shown. After each load the empty view follows whether the list is
 * empty. The post button opens PostRecordActivity, and a row opens RecordDetailActivity for that
 * studio's id.
 */
package com.solvovio.client.module.record.teacher;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.bean.RecordBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.record.RecordDetailActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.RecordAPIService;
import com.solvovio.client.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The teacher's own studios: a row opens the studio (where he manages it); with none yet, the
 * empty view's button publishes the first one.
 */
public class MyRecordActivity extends BaseActivity {
    final List<RecordBean> records = new ArrayList<>();
    BaseQuickAdapter<RecordBean, BaseViewHolder> adapter;
    View rootEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_record);
        setTitle("我的录音棚");
        clearRightButton();
        rootEmpty = findViewById(R.id.root_empty);
        findViewById(R.id.btn_post).setOnClickListener(v -> startActivity(new android.content.Intent(this, PostRecordActivity.class)));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<RecordBean, BaseViewHolder>(R.layout.item_my_record, records) {
            @Override
            protected void convert(BaseViewHolder helper, RecordBean item) {
                // Each row shows title, address and price per hour; when the studio has images,
                // the first one becomes the icon.
                helper.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_address, item.getAddress())
                        .setText(R.id.tv_price, "¥ " + item.getPrice() + "/小时");
                if (item.getImages() != null && !item.getImages().isEmpty()) {
                    ImageLoader.load(mContext, item.getImages().get(0)).into((ImageView) helper.getView(R.id.iv_icon));
                }
            }
        };
        // bindToRecyclerView attaches the adapter to the list, so no separate setAdapter call is
        // made.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener((a, v, position) ->
                startActivity(RecordDetailActivity.newIntent(this, records.get(position).getId())));
    }

    /**
     * Reloading on every resume lets a studio just published through the post button appear on
     * return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // With no user signed in, an empty teacher id is sent. Only page 1 is requested, and each
        // result replaces the whole list.
        String teacherId = App.user == null ? "" : App.user.getUser_id();
        new ApiRequest<>(ApiClient.create(RecordAPIService.class).getStudios2(teacherId, 1)).subscribe(list -> {
            records.clear();
            records.addAll(list);
            adapter.notifyDataSetChanged();
            rootEmpty.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }
}
