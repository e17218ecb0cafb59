/*
 * Lets the user pick an express company. The companies are fetched into a list that the adapter
 * shows by name; a tap returns the chosen company as Gson JSON and closes the screen.
 */
package com.solvovio.client.module.finance.teacher;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.solvovio.client.R;
import com.solvovio.client.bean.Bean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.FinanceAPIService;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the express company the goods go with: answers result code 1 with the company as JSON in
 * "data".
 */
public class EmsActivity extends BaseActivity {
    /**
     * The adapter's own backing list, refreshed in place when the response arrives.
     */
    final List<Bean> companies = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ems);
        setTitle("选择快递公司");
        clearRightButton();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter<Bean, BaseViewHolder> adapter = new BaseQuickAdapter<Bean, BaseViewHolder>(R.layout.item_ems, companies) {
            @Override
            protected void convert(BaseViewHolder helper, Bean item) {
                // Each row shows only the company's express_name.
                helper.setText(R.id.tv_name, item.express_name);
            }
        };
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener((a, v, position) -> {
            // The result code is the literal 1, not RESULT_OK, so the caller must check for 1. The
            // extra "data" holds the whole company serialized by Gson.
            setResult(1, new Intent().putExtra("data", new Gson().toJson(companies.get(position))));
            finish();
        });
        new ApiRequest<>(ApiClient.create(FinanceAPIService.class).getExpressList()).subscribe(list -> {
            // The response replaces the whole list before the adapter is notified.
            companies.clear();
            companies.addAll(list);
            adapter.notifyDataSetChanged();
        });
    }
}
