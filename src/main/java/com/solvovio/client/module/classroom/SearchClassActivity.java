/*
 * Runs the class search screen, which shows either a history list or a result list. onCreate loads
 * up to 20 saved "class" queries, newest Id first, into a history list made of a header of
 * hot-search chips, one row per query and a footer with a clear button. It also requests hot
 * searches, which arrive asynchronously and are drawn whenever both the reply and the header
 * exist. Pressing Done or tapping a history row runs performSearch. That method moves the query to
 * the top of the stored history, hides the history list in favour of the result list, and requests
 * results that fill searchResults. The clear button or Back empties the box and brings the history
 * list back.
 */
package com.solvovio.client.module.classroom;

import android.content.Context;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.bean.SearchClassBean;
import com.solvovio.client.database.HistoryEntity;
import com.solvovio.client.database.HistoryEntityDao;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.ClassAPIService;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.utils.DensityUtils;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchClassActivity extends AppCompatActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.btn_clear)
    ImageView btnClear;
    @BindView(R.id.historyView)
    RecyclerView historyView;
    @BindView(R.id.resultView)
    RecyclerView resultView;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.root_empty)
    View rootEmpty;

    /**
     * Set in onCreate and used by both adapters to inflate rows and to launch other screens.
     */
    Context context;
    /**
     * Filled by the hot-search reply and read by showHotSearches to build the header chips.
     */
    List<SearchClassBean> hotSearches = new ArrayList<>();
    /**
     * Backing list for ResultAdapter; its contents are replaced on each non-empty search reply.
     */
    List<SearchClassBean> searchResults = new ArrayList<>();
    /**
     * Taken from the app's dao session during field initialisation, before onCreate runs.
     */
    HistoryEntityDao historyDao = App.getDaoSession().getHistoryEntityDao();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_search);
        context = this;
        ButterKnife.bind(this);

        // Newest first by Id, capped at 20; HistoryAdapter shows these between its header and
        // footer rows.
        historyEntities = historyDao.queryBuilder().where(HistoryEntityDao.Properties.Type.eq("class")).orderDesc(HistoryEntityDao.Properties.Id).limit(20).build().list();

        historyView.setLayoutManager(new LinearLayoutManager(this));
        historyView.setAdapter(new HistoryAdapter());

        // The reply may come before or after the header row is inflated, so addHotSearches and
        // createHolder each try to draw the chips.
        new ApiRequest<>(ApiClient.create(ClassAPIService.class).getHotSearchList()).subscribe(this::addHotSearches);

        resultView.setLayoutManager(new LinearLayoutManager(this));
        resultView.addItemDecoration(new SheetItemDecoration(this));
        resultView.setAdapter(new ResultAdapter());

        // Tapping the background drops focus from the search box, and onSearchFocusChanged then
        // hides the keyboard.
        root.setOnClickListener(this::clearFocusAndLayout);
        btnClear.setOnClickListener(this::resetSearch);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the box has text; onBackPressed reads this
                // visibility to decide whether to reset the search or leave the screen.
                if (s.toString().length() == 0) {
                    btnClear.setVisibility(View.GONE);
                } else {
                    btnClear.setVisibility(View.VISIBLE);
                }
            }
        });
        etSearch.setOnFocusChangeListener(this::onSearchFocusChanged);
        etSearch.setOnEditorActionListener(this::onEditorAction);
    }

    /**
     * Stores the reply first. If the header's flow layout does not exist yet, the chips are drawn
     * later when createHolder inflates the header.
     */
    void addHotSearches(List<SearchClassBean> data) {
        hotSearches.addAll(data);
        if (flowLayout != null) showHotSearches();
    }

    /**
     * clearFocus makes onSearchFocusChanged run with hasFocus false, which hides the soft
     * keyboard.
     */
    void clearFocusAndLayout(View view) {
        etSearch.clearFocus();
        view.forceLayout();
    }

    /**
     * Emptying the box also hides the clear button through the text watcher.
     */
    void resetSearch(View view) {
        etSearch.setText("");
        historyView.setVisibility(View.VISIBLE);
        resultView.setVisibility(View.GONE);
        rootEmpty.setVisibility(View.GONE);
    }

    void onSearchFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        }
    }

    /**
     * On Done, clicking root drops focus and hides the keyboard before the search starts.
     * Returning false leaves the action unconsumed, so the default editor handling still runs.
     */
    boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            root.performClick();
            performSearch();
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Performs the same reset as resetSearch while text is present, so Back first clears the
        // search and only then closes the screen.
        if (btnClear.getVisibility() == View.VISIBLE) {
            etSearch.setText("");
            historyView.setVisibility(View.VISIBLE);
            resultView.setVisibility(View.GONE);
            rootEmpty.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Null until HistoryAdapter inflates its header row (view type 0); addHotSearches uses the
     * null check to know whether chips can be drawn yet.
     */
    FlexboxLayout flowLayout;
    View headerView;

    /**
     * Adds one padded, rounded TextView to flowLayout for each entry in hotSearches, using the x35
     * and y10 dimensions for padding. Each chip's click runs onHotSearchClick with its own bean.
     */
    private void showHotSearches() {
        flowLayout.setVisibility(View.VISIBLE);
        for (SearchClassBean searchClassBean : hotSearches) {
            TextView textView = new TextView(this);
            int padding = getResources().getDimensionPixelOffset(R.dimen.x35);
            int paddingV = getResources().getDimensionPixelOffset(R.dimen.y10);
            textView.setPadding(padding, paddingV, padding, paddingV);
            textView.setTextColor(getResources().getColor(R.color.t3));
            textView.setBackgroundResource(R.drawable.bg_round_line_b3);
            textView.setText(searchClassBean.getTitle());
            textView.setOnClickListener(v -> onHotSearchClick(searchClassBean, v));
            textView.setLayoutParams(new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            flowLayout.addView(textView);
        }
    }

    /**
     * Routes by the bean's type string, converting ids and status to strings by concatenating them
     * with "". Type strings not listed here do nothing.
     */
    void onHotSearchClick(SearchClassBean bean, View view) {
        switch (bean.getType()) {
            case "organization":
                DensityUtils.openOrganization(context, bean.getId() + "");
                break;
            case "teacher":
                startActivity(TeacherActivityNew.intentForUser(context, bean.getId() + ""));
                break;
            case "class":
            case "activity":
                DensityUtils.openClass(context, bean.getStatus() + "", bean.getId() + "");
                break;
        }
    }

    /**
     * An empty key does nothing. A new key is inserted and put at the front of the in-memory list
     * without reloading. An existing key is deleted and inserted again as a new row, and the list
     * is then reloaded by Id descending with the same 20-row cap used in onCreate.
     */
    private void performSearch() {
        String key = etSearch.getText().toString();
        if (!key.isEmpty()) {
            HistoryEntity historyEntity = historyDao.queryBuilder().where(HistoryEntityDao.Properties.Content.eq(key), HistoryEntityDao.Properties.Type.eq("class")).build().unique();
            if (historyEntity == null) {
                HistoryEntity he = new HistoryEntity();
                he.setContent(key);
                he.setType("class");
                historyDao.insert(he);
                historyEntities.add(0, he);
            } else {
                historyDao.delete(historyEntity);
                HistoryEntity he = new HistoryEntity();
                he.setContent(key);
                he.setType("class");
                historyDao.insert(he);

                historyEntities = historyDao.queryBuilder().where(HistoryEntityDao.Properties.Type.eq("class")).orderDesc(HistoryEntityDao.Properties.Id).limit(20).build().list();
            }
            // Refreshes the history rows before the list is hidden, so they are current when
            // resetSearch or Back shows it again.
            historyView.getAdapter().notifyDataSetChanged();
            historyView.setVisibility(View.GONE);
            resultView.setVisibility(View.VISIBLE);
            new ApiRequest<>(ApiClient.create(ClassAPIService.class).search(key)).subscribe(this::showSearchResults);
        }
    }

    /**
     * A null or empty reply shows the empty view and hides the results, leaving searchResults as
     * it was. A non-empty reply replaces the list contents and relies on performSearch having
     * already made resultView visible.
     */
    void showSearchResults(List<SearchClassBean> data) {
        if (data == null || data.isEmpty()) {
            rootEmpty.setVisibility(View.VISIBLE);
            resultView.setVisibility(View.GONE);
        } else {
            rootEmpty.setVisibility(View.GONE);
            searchResults.clear();
            searchResults.addAll(data);
            resultView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Rows shown by HistoryAdapter; adapter position p, from 1 to size, reads index p - 1 because
     * position 0 is the header.
     */
    private List<HistoryEntity> historyEntities = new ArrayList<>();

    /**
     * Lists a header, then one row per history entry, then a footer. For example, with 3 entries
     * getItemCount is 5: position 0 is the header, positions 1 to 3 are rows and position 4 is the
     * footer.
     */
    public class HistoryAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((View2Holder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public View2Holder createHolder(ViewGroup parent, int viewType) {
            View2Holder holder;
            // Inflating the header also records headerView and flowLayout on the activity and
            // draws any hot searches already received.
            if (viewType == 0) {
                headerView = LayoutInflater.from(context).inflate(R.layout.header_search, parent, false);
                flowLayout = (FlexboxLayout) headerView.findViewById(R.id.flow_layout);
                showHotSearches();
                holder = new View2Holder(headerView, viewType);
            } else if (viewType == 1) {
                holder = new View2Holder(LayoutInflater.from(context).inflate(R.layout.item_history, parent, false), viewType);
            } else {
                View footerView = LayoutInflater.from(context).inflate(R.layout.footer_search, parent, false);
                // The footer's own clear button wipes the stored "class" history through
                // clearHistory.
                footerView.findViewById(R.id.btn_clear).setOnClickListener(this::clearHistory);
                holder = new View2Holder(footerView, viewType);
            }
            return holder;
        }

        void clearHistory(View view) {
            // Removes only the "class" history rows, leaving other types in the table.
            for (HistoryEntity he : historyDao.queryBuilder().where(HistoryEntityDao.Properties.Type.eq("class")).build().list()) {
                historyDao.delete(he);
            }
            // After this only the header and footer remain, because getItemCount becomes 2.
            historyEntities.clear();
            notifyDataSetChanged();
        }

        public void bindHolder(View2Holder holder, int position) {
            // Only history rows bind data; the header and footer holders have no bound fields to
            // fill.
            if (getItemViewType(position) == 1) {
                HistoryEntity historyEntity = historyEntities.get(position - 1);
                holder.tvInfo.setText(historyEntity.getContent());
                holder.btnDel.setOnClickListener(v -> onDeleteHistory(historyEntity, v));
                holder.itemView.setOnClickListener(v -> onHistoryItemClick(historyEntity, v));
            }
        }

        /**
         * Removes the row from the database and then from the in-memory list, matching the same
         * object that bindHolder captured.
         */
        void onDeleteHistory(HistoryEntity historyEntity, View view) {
            historyDao.delete(historyEntity);
            historyEntities.remove(historyEntity);
            notifyDataSetChanged();
        }

        /**
         * Putting the text in the box first matters because performSearch reads its key from the
         * box; the search then moves this entry to the top of the history.
         */
        void onHistoryItemClick(HistoryEntity historyEntity, View view) {
            etSearch.setText(historyEntity.getContent());
            performSearch();
        }

        // 0: header, 1: history item, 2: footer
        @Override
        public int getItemViewType(int position) {
            // With 2 entries, position 0 gives 0, positions 1 and 2 give 1, and position 3 (size +
            // 1) gives 2.
            return position == 0 ? 0 : position == historyEntities.size() + 1 ? 2 : 1;
        }

        @Override
        public int getItemCount() {
            return historyEntities.size() + 2;
        }
    }

    /**
     * Binds tvInfo and btnDel only for history rows (view type 1); header and footer holders leave
     * both fields null.
     */
    class View2Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.btn_del)
        ImageView btnDel;

        public View2Holder(View itemView, int viewType) {
            super(itemView);
            if (viewType != 0 && viewType != 2) {
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Shows one row per searchResults entry with a single view type.
     */
    public class ResultAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((ResultViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public ResultViewHolder createHolder(ViewGroup parent, int viewType) {
            ResultViewHolder viewHolder = new ResultViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_result, parent, false));
            return viewHolder;
        }

        public void bindHolder(ResultViewHolder viewHolder, int position) {
            SearchClassBean bean = searchResults.get(position);
            // Each known type sets a leading icon, a trailing detail icon, the title and its own
            // click handler; "class" and "activity" share one branch. Other type strings leave the
            // holder unchanged.
            switch (bean.getType()) {
                case "teacher":
                    viewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nicheng, 0, R.drawable.xiangqingicon, 0);
                    viewHolder.titleView.setText(bean.getTitle());
                    viewHolder.itemView.setOnClickListener(v -> onTeacherClick(bean, v));
                    break;
                case "organization":
                    viewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fenxiangyinyuexueyuan, 0, R.drawable.xiangqingicon, 0);
                    viewHolder.titleView.setText(bean.getTitle());
                    viewHolder.itemView.setOnClickListener(v -> onOrganizationClick(bean, v));
                    break;
                case "class":
                case "activity":
                    viewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gangqinduzoudashike, 0, R.drawable.xiangqingicon, 0);
                    viewHolder.titleView.setText(bean.getTitle());
                    viewHolder.itemView.setOnClickListener(v -> onClassClick(bean, v));
                    break;
                case "video":
                    viewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.yinyuemvicon, 0, R.drawable.xiangqingicon, 0);
                    viewHolder.titleView.setText(bean.getTitle());
                    viewHolder.itemView.setOnClickListener(v -> onVideoClick(bean, v));
                    break;
            }
        }

        void onTeacherClick(SearchClassBean bean, View view) {
            startActivity(TeacherActivityNew.intentForUser(context, bean.getId() + ""));
        }

        void onOrganizationClick(SearchClassBean bean, View view) {
            DensityUtils.openOrganization(context, bean.getId() + "");
        }

        void onClassClick(SearchClassBean bean, View view) {
            DensityUtils.openClass(context, bean.getStatus() + "", bean.getId() + "");
        }

        void onVideoClick(SearchClassBean bean, View view) {
            startActivity(PlayVideoActivityNew.newIntent(context, bean.getId() + "", ""));
        }

        @Override
        public int getItemCount() {
            return searchResults.size();
        }
    }

    /**
     * Looks up its title view by hand with findViewById rather than through a generated binding.
     */
    class ResultViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public ResultViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_info);
        }
    }

}
