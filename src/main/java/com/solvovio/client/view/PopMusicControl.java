/*
 * Full-screen batch-edit panel for a song list: each row has a btn_check whose selected state
 * mirrors whether the song's id is in idLists. Tapping a row toggles that id, and the left toolbar
 * text selects or clears all ids. Two actions pass the selection to the listener, either as ids to
 * remove from the collection or as the matching MusicEntity objects to append to the play list,
 * and then close the popup. Both actions refuse to run with an empty selection, and the listener
 * must be set before either is tapped.
 */
package com.solvovio.client.view;

import android.content.Context;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.database.MusicEntity;

import java.util.ArrayList;
import java.util.List;

public class PopMusicControl extends PopupWindow {
    Context mContext;
    @BindView(R.id.rv_music_list)
    RecyclerView rv_music_list;                     //歌曲列表

    @BindView(R.id.toolbar)
    Toolbar toolbar;                                //bar

    @BindView(R.id.ll_cancel_collection)
    LinearLayout ll_cancel_collection;              //取消收藏

    @BindView(R.id.ll_add_list)
    LinearLayout ll_add_list;                        //添加到播放列表

    @BindView(R.id.left_icon)
    ImageView left_icon;                            //左全选

    @BindView(R.id.right_icon)
    ImageView right_icon;                            //右关闭

    @BindView(R.id.left_text)
    TextView left_text;                             //左全选

    @BindView(R.id.right_text)
    TextView right_text;                             //右关闭

    @BindView(R.id.title_text)
    TextView title_text;                          //标题

    /**
     * Selected song ids, the source of truth for selection; the adapter repaints each row's
     * btn_check from it, so reused rows stay correct.
     */
    List<Integer> idLists = new ArrayList<>();

    /**
     * The same list handed to the adapter, so its positions match the adapter positions used in
     * the click handlers.
     */
    List<MusicEntity> data;

    MyAdapter myAdapter;

    private OnMusicControlListener onMusicControlListener;

    public PopMusicControl(Context context, List<MusicEntity> data) {
        mContext = context;
        this.data = data;
        View content = LayoutInflater.from(mContext).inflate(R.layout.layout_music_control_popu, null);
        ButterKnife.bind(this, content);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Outside taps do not close the panel; it closes through btn_right or one of the two
        // actions.
        setOutsideTouchable(false);
        toolbar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.black));
        left_icon.setVisibility(View.GONE);
        right_icon.setVisibility(View.GONE);
        left_text.setVisibility(View.VISIBLE);
        right_text.setVisibility(View.VISIBLE);
        left_text.setText("全选");
        right_text.setText("关闭");
        title_text.setText("批量操作");
        rv_music_list.setLayoutManager(new LinearLayoutManager(mContext));
        rv_music_list.addItemDecoration(new SheetItemDecoration(mContext));
        myAdapter = new MyAdapter(R.layout.item_music_more, data);
        // bindToRecyclerView sets this adapter on rv_music_list and lets getViewByPosition find
        // row views later.
        myAdapter.bindToRecyclerView(rv_music_list);
        myAdapter.notifyDataSetChanged();
        myAdapter.setOnItemClickListener((adapterPre, view, i) -> {
            // The row's btn_check state decides whether the id is added or dropped, and the
            // contains checks keep each id in the list at most once.
            View v = adapterPre.getViewByPosition(i, R.id.btn_check);
            if (v.isSelected()) {
                v.setSelected(false);
                if (idLists.contains(data.get(i).getId()))
                    idLists.remove(data.get(i).getId());
            } else {
                v.setSelected(true);
                if (!idLists.contains(data.get(i).getId()))
                    idLists.add(data.get(i).getId());
            }
        });
    }

    @OnClick({R.id.ll_cancel_collection, R.id.ll_add_list, R.id.btn_left, R.id.btn_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_cancel_collection://取消收藏
                // With nothing selected a toast asks for a choice and the panel stays open.
                if (idLists.size() == 0) {
                    Toast.makeText(mContext, "请先选择取消收藏的歌曲", Toast.LENGTH_SHORT).show();
                    break;
                }
                onMusicControlListener.onMusicCancelCollection(idLists);
                dismiss();
                break;
            case R.id.ll_add_list://添加到列表
                if (idLists.size() == 0) {
                    Toast.makeText(mContext, "请先选择播放的歌曲", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Walks data in order and keeps songs whose id appears in idLists, so the list
                // passed on follows data order, not the order of taps.
                ArrayList<MusicEntity> musicEntities = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    MusicEntity musicEntity = data.get(i);
                    for (int j = 0; j < idLists.size(); j++) {
                        if (idLists.get(j) == musicEntity.getId()) {
                            musicEntities.add(musicEntity);
                        }
                    }
                }

                onMusicControlListener.onMusicAppendList(musicEntities);
                dismiss();
                break;
            case R.id.btn_left:
                // The label text doubles as the mode flag: 全选 selects everything, any other text
                // clears the selection.
                if (TextUtils.equals(left_text.getText().toString(), "全选")) {
                    // Cleared first so ids are not duplicated when every id is added below.
                    idLists.clear();
                    for (int i = 0; i < data.size(); i++) {
                        // Only rows currently laid out return a view; off-screen rows get null and
                        // take their state from idLists when convert binds them.
                        View v = myAdapter.getViewByPosition(i, R.id.btn_check);
                        if (v != null)
                            v.setSelected(true);
                        idLists.add(data.get(i).getId());
                    }
                    left_text.setText("全不选");
                } else {
                    for (int i = 0; i < data.size(); i++) {
                        View v = myAdapter.getViewByPosition(i, R.id.btn_check);
                        if (v != null)
                            v.setSelected(false);
                        idLists.clear();
                    }
                    left_text.setText("全选");
                }
                break;
            case R.id.btn_right:
                dismiss();
                break;
        }
    }

    public void setOnMusicControlListener(OnMusicControlListener onMusicControlListener) {
        this.onMusicControlListener = onMusicControlListener;
    }

    /**
     * Implemented by the caller; ids go out for removal from the collection, full entities for
     * appending to the play list.
     */
    public interface OnMusicControlListener {
        void onMusicCancelCollection(List<Integer> idLists);

        void onMusicAppendList(List<MusicEntity> musicEntities);
    }

    class MyAdapter extends BaseQuickAdapter<MusicEntity, BaseViewHolder> {

        public MyAdapter(@LayoutRes int layoutResId, @Nullable List<MusicEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MusicEntity item) {
            // setGone takes a visible flag: true shows btn_check, false removes btn_more_action
            // from the row.
            helper.setText(R.id.tv_author, item.getAitisatname())
                    .setText(R.id.tv_song, item.getName())
                    .setGone(R.id.btn_check, true)
                    .setGone(R.id.btn_more_action, false);
            // Selection is redrawn from idLists on every bind instead of being kept in the view,
            // because rows are reused while scrolling.
            helper.getView(R.id.btn_check).setSelected(idLists.contains(item.getId()));
        }
    }
}
