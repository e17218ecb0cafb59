/*
 * Runs the music search screen. It lists up to 20 stored music search terms between a header of
 * hot-search chips and a footer clear button, runs a search when the keyboard's done action fires
 * or a history row is tapped, and shows the server's results in a second list. History is kept in
 * the local database under type "music" and mirrored in historyEntities, which the history adapter
 * reads by position. Hot-search chips and result rows each switch on their bean type to open an
 * artist, album, sheet, MV or video page, or to start playback. The history list, the result list
 * and the empty view are swapped by visibility on the same screen.
 */
package com.solvovio.client.module.music;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.solvovio.client.bean.SearchBean;
import com.solvovio.client.database.HistoryEntity;
import com.solvovio.client.database.HistoryEntityDao;
import com.solvovio.client.module.album.AlbumDetailActivity;
import com.solvovio.client.module.artist.ArtistHomeActivity;
import com.solvovio.client.module.classroom.PlayVideoActivityNew;
import com.solvovio.client.module.playMusic.MusicActivity;
import com.solvovio.client.module.playMusic.PlayerActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.MVAPIService;
import com.solvovio.client.network.api.MusicAPIService;
import com.solvovio.client.view.SheetItemDecoration;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchMusicActivity extends AppCompatActivity {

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
     * Filled once from the hot-search request; showHotSearches adds one chip per entry.
     */
    List<SearchBean> hotSearches=new ArrayList<>();
    /**
     * Replaced as a whole by each non-empty search response; ResultAdapter reads it by position.
     */
    List<SearchBean> searchResults=new ArrayList<>();

    Context context;
    /**
     * Initialized as a field, so App's DAO session must already exist when the activity is
     * constructed.
     */
    HistoryEntityDao historyDao= App.getDaoSession().getHistoryEntityDao();
    /**
     * In-memory copy of the shown history. HistoryAdapter maps adapter position p to index p-1,
     * because position 0 is the header.
     */
    private List<HistoryEntity> historyEntities=new ArrayList<>();
    /**
     * Assigned in createHistoryHolder when the header row is inflated; showHotSearches adds its
     * chips to this layout.
     */
    FlexboxLayout flowLayout;
    View headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_search);
        context=this;
        ButterKnife.bind(this);
        // Loads at most 20 entries of type "music", highest id first; entries of other types in
        // the same table are left out.
        historyEntities= historyDao.queryBuilder().where(HistoryEntityDao.Properties.Type.eq("music"))
                .orderDesc(HistoryEntityDao.Properties.Id)
                .limit(20)
                .build().list();

        historyView.setLayoutManager(new LinearLayoutManager(this));
        historyView.setAdapter(new HistoryAdapter());

        // Hot searches are fetched once per creation; the response is appended to hotSearches and
        // turned into chips in the header.
        new ApiRequest<List<SearchBean>>(ApiClient.create(MusicAPIService.class).getHotSearchList())
            .subscribe(bean -> {
                hotSearches.addAll(bean);
                showHotSearches();
            });

        resultView.setLayoutManager(new LinearLayoutManager(this));
        resultView.addItemDecoration(new SheetItemDecoration(this));
        resultView.setAdapter(new ResultAdapter());

        // Tapping the background removes focus from the search field, which makes the focus
        // listener below hide the keyboard.
        root.setOnClickListener(view -> {
            etSearch.clearFocus();
            view.forceLayout();
        });

        // Clearing the text returns to the history list. The text watcher then hides this button,
        // because the field is now empty.
        btnClear.setOnClickListener(view -> {
            etSearch.setText("");
            historyView.setVisibility(View.VISIBLE);
            resultView.setVisibility(View.GONE);
            rootEmpty.setVisibility(View.GONE);
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button is visible exactly when the field holds text. onBackPressed
                // relies on this to decide whether back clears the search or leaves the screen.
                if(editable.toString().length()==0){
                    btnClear.setVisibility(View.GONE);
                }else {
                    btnClear.setVisibility(View.VISIBLE);
                }
            }
        });
        etSearch.setOnFocusChangeListener((view, hasFocus) -> {
            if(!hasFocus){
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
            }
        });

        // On the done action, focus is cleared first through the root click handler so the
        // keyboard closes, and then the search runs. Returning false leaves the action unconsumed,
        // so the editor's default handling still runs.
        etSearch.setOnEditorActionListener((view, actionId, keyEvent) -> {
            if(actionId == EditorInfo.IME_ACTION_DONE){
                root.performClick();
                searchMusic();
            }
            return false;
        });
    }

    @Override
    public void onBackPressed() {
        // With text present, back resets to the history state just as the clear button does; only
        // with an empty field does it leave the screen.
        if(btnClear.getVisibility()==View.VISIBLE){
            etSearch.setText("");
            historyView.setVisibility(View.VISIBLE);
            resultView.setVisibility(View.GONE);
            rootEmpty.setVisibility(View.GONE);
        }else {
            super.onBackPressed();
        }

    }

    /**
     * Builds one padded, outlined text chip per hot search and attaches a click handler that
     * switches on the bean's type string. A chip whose type matches no case does nothing when
     * tapped.
     */
    private void showHotSearches(){
        flowLayout.setVisibility(View.VISIBLE);
        for (final SearchBean bean:
             hotSearches) {
            TextView textView= new TextView(this);
            int px15=getResources().getDimensionPixelOffset(R.dimen.x35);
            int px5=getResources().getDimensionPixelOffset(R.dimen.y10);
            textView.setPadding(px15,px5,px15,px5);
            textView.setTextColor(getResources().getColor(R.color.t3));
            textView.setBackgroundResource(R.drawable.bg_round_line_b3);
            textView.setText(bean.getName());
            textView.setOnClickListener(view -> {
                // The type keys here are singular ("music", "album", "musicBook"), unlike the
                // plural keys that ResultAdapter switches on.
                switch (bean.getType()){
                    case "singer":
                        startActivity(ArtistHomeActivity.newIntent(SearchMusicActivity.this,bean.getId()));
                        break;
                    case "music":
                        // The track is fetched first; playback is started through App, and only
                        // then does the player screen open.
                        new ApiRequest<>(ApiClient.create(MusicAPIService.class).getMusic(bean.getId()))
                            .subscribe(music -> {
                                App.playMusic(music,true);
                                startActivity(new Intent(SearchMusicActivity.this,MusicActivity.class));
                            });
                        break;
                    case "mv":
                        new ApiRequest<>(ApiClient.create(MVAPIService.class).getMvInfo(bean.getId()))
                            .subscribe(mvBean -> startActivity(PlayerActivity.newIntent(SearchMusicActivity.this,mvBean)));
                        break;
                    case "album":
                        startActivity(AlbumDetailActivity.newIntent(SearchMusicActivity.this,bean.getId(),""));
                        break;
                    case "musicBook":
                        startActivity(SheetActivity.newIntent(SearchMusicActivity.this,bean.getId()));
                        break;
                    case "opera":
                        // Inside a lambda, this refers to the activity, the same object as
                        // SearchMusicActivity.this used in the cases above.
                        startActivity(PlayVideoActivityNew.newIntent(this, "" + bean.getId(),null));
                        break;
                    case "musicalPlay":
                        startActivity(PlayVideoActivityNew.newIntent(this, "" + bean.getId(),null));
                        break;
                    case "concert":
                        startActivity(PlayVideoActivityNew.newIntent(this, "" + bean.getId(),null));

                        break;

                }
            });
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams);

            flowLayout.addView(textView);
        }
    }

    /**
     * Lays out the header at position 0, one row per history entry at positions 1..n and the
     * footer at n+1, for n+2 items even when history is empty. For example, with 3 entries the
     * header is at 0, the entries at 1-3 and the footer at 4.
     */
    public class HistoryAdapter extends RecyclerView.Adapter {

        // 0: header with hot searches, 1: history entry, 2: footer with the clear button
        @Override
        public int getItemViewType(int position) {
            if(position==0)return 0;
            // The footer position moves with the list size, so it is worked out from the current
            // historyEntities on each call.
            if(position==historyEntities.size()+1)return 2;
            else return 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHistoryHolder(parent,viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHistoryHolder((View2Holder) holder,position);
        }

        /**
         * Inflating a header also stores headerView and flowLayout on the activity, so a newly
         * created header holder replaces the layout that showHotSearches writes into.
         */
        public View2Holder createHistoryHolder(ViewGroup parent, int viewType){
            View2Holder holder;
            if(viewType==0){
                headerView = LayoutInflater.from(context).inflate(R.layout.header_search, parent, false);
                flowLayout = (FlexboxLayout) headerView.findViewById(R.id.flow_layout);
                holder=new View2Holder(headerView,viewType);

            }else {
                if (viewType==1){
                    View view = LayoutInflater.from(context).inflate(R.layout.item_history, parent, false);
                    holder=new View2Holder(view,viewType);
                }else{
                    View view = LayoutInflater.from(context).inflate(R.layout.footer_search, parent, false);
                    // Only music history is deleted, matching the history query, and the
                    // in-memory list is emptied to match.
                    view.findViewById(R.id.btn_clear).setOnClickListener(v -> {
                        for (HistoryEntity he : historyDao.queryBuilder()
                                .where(HistoryEntityDao.Properties.Type.eq("music")).build().list()) {
                            historyDao.delete(he);
                        }
                        historyEntities.clear();
                        // After clearing, only the header and footer remain, which is 2 items.
                        notifyDataSetChanged();
                    });
                    holder=new View2Holder(view,viewType);
                }
            }
            return holder;
        }

        /**
         * Only type-1 rows receive data. Header and footer holders have no bound child views,
         * because View2Holder skips binding for them.
         */
        public void bindHistoryHolder(View2Holder holder, int position){
            if(getItemViewType(position)==1){
                // Position 1 maps to index 0, because the header occupies position 0.
                final HistoryEntity historyEntity= historyEntities.get(position-1);
                holder.tvInfo.setText(historyEntity.getContent());
                // Deletes the captured entity rather than the entity at a position, so the row
                // removed is the one tapped even if positions have shifted since binding.
                holder.btnDel.setOnClickListener(v -> {
                    historyDao.delete(historyEntity);
                    historyEntities.remove(historyEntity);
                    notifyDataSetChanged();
                });
                // Tapping a row puts its text back into the field and reruns the search, which
                // also moves that term to the top of the history.
                holder.itemView.setOnClickListener(v -> {
                    etSearch.setText(historyEntity.getContent());
                    searchMusic();
                });
            }
        }

        @Override
        public int getItemCount() {
            return historyEntities.size()+2;
        }
    }

    /**
     * For types 0 and 2 the constructor returns before binding, because the header and footer
     * layouts lack tv_info and btn_del, which the binding requires. For those holders both fields
     * stay null.
     */
    class View2Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.btn_del)
        ImageView btnDel;

        public View2Holder(View itemView,int type) {
            super(itemView);
            if(type==0||type==2)return;
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Shows one row per search result. The leading icon and the text format are chosen by the bean
     * type, and every handled type uses the same trailing icon.
     */
    public class ResultAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createResultHolder(parent,viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindResultHolder((ResultViewHolder) holder,position);
        }

        public ResultViewHolder createResultHolder(ViewGroup parent, int viewType){
            View view = LayoutInflater.from(context).inflate(R.layout.item_search_result, parent, false);
            return new ResultViewHolder(view);
        }

        /**
         * Most rows show the artist and the name joined by the spacer in the format string. Albums
         * show the album name instead of the name, and sheets show the music author instead of the
         * artist.
         */
        public void bindResultHolder(ResultViewHolder holder, int position){
            final SearchBean bean=searchResults.get(position);
            switch (bean.getType()) {
                case "singer":
                    holder.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nicheng, 0, R.drawable.xiangqingicon, 0);
                    holder.titleView.setText(bean.getName());
                    holder.itemView.setOnClickListener(view -> {
                        startActivity(ArtistHomeActivity.newIntent(context, bean.getId()));
                    });
                    break;
                case "musices":
                    holder.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gequicon, 0, R.drawable.xiangqingicon, 0);
                    holder.titleView.setText(String.format("%s　　%s", bean.getArtist_name(), bean.getName()));
                    holder.itemView.setOnClickListener(view -> {
                        // As with the hot-search chips, the track is fetched, playback is started
                        // and then the player screen opens.
                        new ApiRequest<>(ApiClient.create(MusicAPIService.class).getMusic(bean.getId())).subscribe(music -> {
                            App.playMusic(music, true);
                            startActivity(new Intent(context, MusicActivity.class));
                        });
                    });
                    break;
                case "mvs":
                    holder.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.yinyuemvicon, 0, R.drawable.xiangqingicon, 0);
                    holder.titleView.setText(String.format("%s　　%s", bean.getArtist_name(), bean.getName()));
                    holder.itemView.setOnClickListener(view -> {
                        new ApiRequest<>(ApiClient.create(MVAPIService.class).getMvInfo(bean.getId()))
                                .subscribe(mvBean -> startActivity(PlayerActivity.newIntent(context, mvBean)));
                    });
                    break;
                case "albums":
                    holder.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zhuanjiicon, 0, R.drawable.xiangqingicon, 0);
                    holder.titleView.setText(String.format("%s　　%s", bean.getArtist_name(), bean.getAlbum_name()));
                    // The album page receives the bean's name as its second argument, whereas the
                    // hot-search chip passes an empty string.
                    holder.itemView.setOnClickListener(view -> startActivity(AlbumDetailActivity.newIntent(context, bean.getId(), bean.getName())));
                    break;
                case "musicBooks":
                    holder.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.yuepuzuoquicon, 0, R.drawable.xiangqingicon, 0);
                    holder.titleView.setText(String.format("%s　　%s", bean.getMusicauthor(), bean.getName()));
                    holder.itemView.setOnClickListener(view -> startActivity(SheetActivity.newIntent(context, bean.getId())));
                    break;
                case "opera":
                    holder.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.yinyuemvicon, 0, R.drawable.xiangqingicon, 0);
                    holder.titleView.setText(String.format("%s　　%s", bean.getArtist_name(), bean.getName()));
                    holder.itemView.setOnClickListener(view -> startActivity(PlayVideoActivityNew.newIntent(context, "" + bean.getId(), null)));
                    break;
                case "musicalPlay":
                    holder.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.yinyuemvicon, 0, R.drawable.xiangqingicon, 0);
                    holder.titleView.setText(String.format("%s　　%s", bean.getArtist_name(), bean.getName()));
                    holder.itemView.setOnClickListener(view -> startActivity(PlayVideoActivityNew.newIntent(context, "" + bean.getId(), null)));
                    break;
                case "concert":
                    holder.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.yinyuemvicon, 0, R.drawable.xiangqingicon, 0);
                    holder.titleView.setText(String.format("%s　　%s", bean.getArtist_name(), bean.getName()));
                    holder.itemView.setOnClickListener(view -> startActivity(PlayVideoActivityNew.newIntent(context, "" + bean.getId(), null)));
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return searchResults.size();
        }
    }

    /**
     * Looks up the title view directly with findViewById instead of through ButterKnife.
     */
    class ResultViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        public ResultViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_info);
        }
    }

    /**
     * Does nothing when the field is empty. Otherwise it records the term in the music history and
     * sends the search; the history list is hidden and the result list shown before the response
     * arrives.
     */
    private void searchMusic(){
        final String content=etSearch.getText().toString();
        if(!content.isEmpty()){
            // Looks for a stored entry with the same content and type "music".
            HistoryEntity exist = historyDao.queryBuilder()
                    .where(HistoryEntityDao.Properties.Content.eq(content), HistoryEntityDao.Properties.Type.eq("music"))
                    .build().unique();
            // A new term is inserted into the database and placed at the front of the in-memory
            // list without reloading it.
            if(exist==null){
                HistoryEntity historyEntity=new HistoryEntity();
                historyEntity.setContent(content);
                historyEntity.setType("music");
                historyDao.insert(historyEntity);
                historyEntities.add(0,historyEntity);
            }else {
                historyDao.delete(exist);
                HistoryEntity historyEntity=new HistoryEntity();
                historyEntity.setContent(content);
                historyEntity.setType("music");
                historyDao.insert(historyEntity);
                historyEntities= historyDao.queryBuilder().where(HistoryEntityDao.Properties.Type.eq("music"))
                        .orderDesc(HistoryEntityDao.Properties.Id)
                        .limit(20)
                        .build().list();
            }
            historyView.getAdapter().notifyDataSetChanged();
            historyView.setVisibility(View.GONE);
            resultView.setVisibility(View.VISIBLE);

            new ApiRequest<List<SearchBean>>(ApiClient.create(MusicAPIService.class).searchAll(content))
                .subscribe(searchBeans -> {
                    // A null or empty response shows the empty view and hides the results, leaving
                    // searchResults unchanged. A non-empty response replaces the previous results
                    // completely.
                    if(searchBeans==null||searchBeans.isEmpty()){
                        rootEmpty.setVisibility(View.VISIBLE);
                        resultView.setVisibility(View.GONE);
                    }else {
                        rootEmpty.setVisibility(View.GONE);
                        searchResults.clear();
                        searchResults.addAll(searchBeans);
                        resultView.getAdapter().notifyDataSetChanged();
                    }
                });
        }
    }
}
