/*
 * Shows a full-screen search popup whose history list is stored as a JSON string array in
 * preferences under "search"/"history". The constructor inflates and binds the layout. initView
 * then loads the history and wires the list adapter, its footer, its empty view and the search
 * field. historyList is the one list the adapter displays, so each handler edits it in place,
 * writes it back as JSON and refreshes the adapter. A keyword reaches the listener from
 * setOnSearchListener either from a tapped history row or from the keyboard search action, and
 * both paths dismiss the popup.
 */
package com.solvovio.client.view.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.PreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class PopSearchView extends PopupWindow {
    @BindView(R.id.rv_history)
    RecyclerView rv_history;
    @BindView(R.id.tv_cancel)
    TextView      tv_cancel;
    @BindView(R.id.et_search)
    EditText et_search;
    Activity      mContext;
    List<String>  historyList = new ArrayList<>();
    SearchListener searchListener;

    public PopSearchView(Activity context) {
        super(context);
        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_search, null, false);
        setContentView(view);

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Binding fills rv_history, tv_cancel and et_search, so it has to run before initView,
        // which uses them.
        ButterKnife.bind(this, view);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setClippingEnabled(false);
        setBackgroundDrawable(null);
        // Making the popup focusable lets the EditText inside it take keyboard input.
        setFocusable(true);
        setOutsideTouchable(false);
        initView();
        DensityUtils.hideKeyboard(context);

    }

    private void initView() {
        // An empty stored value, which the clear footer writes, leaves historyList as the empty
        // list it was created with.
        String history = PreferenceUtils.get("search", "history", "");
        if (!TextUtils.isEmpty(history)) {
            historyList = new Gson().fromJson(history, new TypeToken<List<String>>() {
            }.getType());
        }
        rv_history.setLayoutManager(new LinearLayoutManager(mContext));
        rv_history.addItemDecoration(new SheetItemDecoration(mContext, DensityUtils.dp2px(mContext, 26), DensityUtils.dp2px(mContext, 26)));
        // The adapter gets historyList after the parsed list may have replaced it, so later
        // in-place edits of this field show up on notifyDataSetChanged.
        MyAdapter adapter = new MyAdapter(R.layout.item_search_history, historyList);
        adapter.bindToRecyclerView(rv_history);

        // Fires for iv_del, which convert registers as a child click; the position is used
        // directly as an index into historyList, which backs the rows.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_del:
                    //删除一个搜索项
                    historyList.remove(position);
                    PreferenceUtils.put("search", "history", new Gson().toJson(historyList));
                    adapter.notifyDataSetChanged();
                    break;
            }
        });
        // A tapped row dismisses first and then passes its stored keyword, unchanged, to the
        // listener.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            dismiss();
            searchListener.onSearch(historyList.get(position));
        });
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.footer_search_view, null);
        // Clearing removes the footer along with the rows and stores an empty string, which
        // initView later reads as no history.
        footerView.setOnClickListener(v -> {
            historyList.clear();
            adapter.removeAllFooterView();
            adapter.notifyDataSetChanged();
            PreferenceUtils.put("search", "history", "");
        });
        adapter.addFooterView(footerView);

        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_new, null);
        ((TextView) (emptyView.findViewById(R.id.tv_empty_desc))).setText("暂无搜索历史");
        // The adapter shows this view while historyList has no items.
        adapter.setEmptyView(emptyView);
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard search action is handled; the text is trimmed, so input of only
            // spaces counts as empty and just shows a toast while the popup stays open.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                DensityUtils.hideKeyboard(mContext);
                String keyword = et_search.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    Toast.makeText(mContext, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                } else {
                    searchListener.onSearch(keyword);
                    //存搜索记录
                    historyList.remove(keyword);
                    historyList.add(0, keyword);
                    PreferenceUtils.put("search", "history", new Gson().toJson(historyList));
                    dismiss();
                }
            }
            // Returning true consumes every editor action, including ones other than search.
            return true;
        });
    }

    @OnClick(R.id.tv_cancel)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    public void setOnSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    public interface SearchListener {
        void onSearch(String keyword);
    }

    class MyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public MyAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Registering iv_del as a child click routes its taps to the child-click listener in
            // initView rather than to the row click.
            helper
                    .setText(R.id.tv_history, item)
                    .addOnClickListener(R.id.iv_del);
        }

    }
}
