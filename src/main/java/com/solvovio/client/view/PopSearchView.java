/*
 * Shows a full-screen search popup with a text field and a list of past search terms. The history
 * is stored in preferences as a JSON string array under search/history. initView loads it into
 * historyList, which is the list the adapter displays, and every change to that list writes it
 * back: deleting one term, clearing all, or running a new search. Picking a history row or
 * pressing the keyboard's search action passes the term to the SearchListener set through
 * setOnSearchListener and closes the popup. The keyboard is shown as soon as the popup is built.
 */
package com.solvovio.client.view;

import android.app.Activity;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.PreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class PopSearchView extends PopupWindow {
    @BindView(R.id.et_search)
    EditText et_search;
    /**
     * Replaced by the stored list in initView when history exists. The adapter is created after
     * that, so it displays whichever list is current.
     */
    List<String> historyList = new ArrayList();
    Activity mContext;
    @BindView(R.id.rv_history)
    RecyclerView rv_history;
    /**
     * Must be set before the user can search, because both search paths call it directly.
     */
    SearchListener searchListener;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    public interface SearchListener {
        void onSearch(String keyword);
    }

    public PopSearchView(Activity activity) {
        super(activity);
        this.mContext = activity;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_search, null, false);
        setContentView(contentView);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Binding comes before initView because initView uses the bound list and search field.
        ButterKnife.bind(this, contentView);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setClippingEnabled(false);
        setBackgroundDrawable(null);
        setFocusable(true);
        setOutsideTouchable(false);
        initView();
        DensityUtils.showKeyboard(activity);
    }

    private void initView() {
        // An empty stored value means no history, and the initial empty list is kept.
        String historyJson = PreferenceUtils.get("search", "history", "");
        if (!TextUtils.isEmpty(historyJson)) {
            this.historyList = new Gson().fromJson(historyJson, new TypeToken<List<String>>() {
            }.getType());
        }
        this.rv_history.setLayoutManager(new LinearLayoutManager(this.mContext));
        // The divider insets are 26 dp on each side, converted to pixels.
        this.rv_history.addItemDecoration(new SheetItemDecoration(this.mContext, DensityUtils.dp2px(this.mContext, 26.0f), DensityUtils.dp2px(this.mContext, 26.0f)));
        final MyAdapter myAdapter = new MyAdapter(R.layout.item_search_history, this.historyList);
        myAdapter.bindToRecyclerView(this.rv_history);
        // Only the delete icon registered in convert reaches this handler. The term at that
        // position is removed and the list saved, which keeps the stored JSON in step with what is
        // shown.
        myAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_del) {
                PopSearchView.this.historyList.remove(position);
                PreferenceUtils.put("search", "history", new Gson().toJson(PopSearchView.this.historyList));
                myAdapter.notifyDataSetChanged();
            }
        });
        // The popup closes first, then the chosen term goes to the listener.
        myAdapter.setOnItemClickListener((adapter, view, position) -> {
            PopSearchView.this.dismiss();
            PopSearchView.this.searchListener.onSearch(PopSearchView.this.historyList.get(position));
        });
        // The footer clears all history. It empties the shared list, removes itself so no clear
        // control stays under the empty view, and stores an empty string, which initView reads as
        // no history.
        View footerView = LayoutInflater.from(this.mContext).inflate(R.layout.footer_search_view, null);
        footerView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PopSearchView.this.historyList.clear();
                myAdapter.removeAllFooterView();
                myAdapter.notifyDataSetChanged();
                PreferenceUtils.put("search", "history", "");
            }
        });
        myAdapter.addFooterView(footerView);
        // The adapter shows this view when the list has no rows, with text saying there is no
        // search history.
        View emptyView = LayoutInflater.from(this.mContext).inflate(R.layout.empty_view_new, null);
        ((TextView) emptyView.findViewById(R.id.tv_empty_desc)).setText("暂无搜索历史");
        myAdapter.setEmptyView(emptyView);
        this.et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Any editor action other than search is consumed and otherwise ignored.
                if (i != EditorInfo.IME_ACTION_SEARCH) {
                    return true;
                }
                DensityUtils.hideKeyboard(PopSearchView.this.mContext);
                // The text is trimmed. Blank input shows a toast asking for text and leaves the
                // popup open.
                String keyword = PopSearchView.this.et_search.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    Toast.makeText(PopSearchView.this.mContext, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                    return true;
                }
                PopSearchView.this.searchListener.onSearch(keyword);
                // The term goes to the front; a repeated term moves there and isn't duplicated.
                PopSearchView.this.historyList.remove(keyword);
                PopSearchView.this.historyList.add(0, keyword);
                // For example, history [a, b, c] and a search for b become [b, a, c] before being
                // saved.
                PreferenceUtils.put("search", "history", new Gson().toJson(PopSearchView.this.historyList));
                PopSearchView.this.dismiss();
                return true;
            }
        });
    }

    class MyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public MyAdapter(int layoutResId, @Nullable List<String> list) {
            super(layoutResId, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, String keyword) {
            // iv_del is registered as a child click, so taps on it go to the child-click listener
            // instead of the row listener.
            helper.setText(R.id.tv_history, keyword).addOnClickListener(R.id.iv_del);
        }
    }

    @OnClick({R.id.tv_cancel})
    public void onClick(View view) {
        // Only the cancel view is bound to this handler.
        if (view.getId() != R.id.tv_cancel) {
            return;
        }
        dismiss();
    }

    /**
     * Replaces any earlier listener; only one can be set at a time.
     */
    public void setOnSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }
}
