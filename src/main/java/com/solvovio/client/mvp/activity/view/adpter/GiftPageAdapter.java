/*
 * Feeds one page of a gift grid from a shared list of gifts. Each adapter covers the slice that
 * starts at pageIndex * pageSize and maps its local positions to absolute indexes in that list.
 * getView fills in the icon, title, hot count and price, and tints the selected cell. A tap
 * records the absolute index as the selection, redraws the grid and passes the index to the
 * registered listener.
 */
package com.solvovio.client.mvp.activity.view.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvovio.client.R;
import com.solvovio.client.bean.Gift02Bean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GiftPageAdapter extends BaseAdapter {

    private List<Gift02Bean.GiftBean> gifts;
    private Context context;
    private int pageIndex;
    private int pageSize;
    private LayoutInflater inflater;
    /**
     * Holds an absolute index into gifts, not a page-local position. Because it starts at 0, only
     * the adapter whose slice contains index 0 highlights a cell before any tap.
     */
    private int selectedPosition = 0;

    private OnGiftSelectedListener listener;

    public GiftPageAdapter(Context context, List<Gift02Bean.GiftBean> gifts, int pageIndex, int pageSize) {
        this.gifts = gifts;
        this.context = context;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;

        inflater = LayoutInflater.from(context);
    }

    //这里的要根据整体size和每页的size来确定条目
    @Override
    public int getCount() {
        // Pages before the last are full, and the last page holds the remainder. For example, with
        // 19 gifts and pageSize 8, page 2 has 19 <= 24, so it shows 19 - 16 = 3 cells, while page
        // 1 has 19 > 16 and shows 8.
        return gifts.size() <= (pageIndex + 1) * pageSize ? gifts.size() - pageIndex * pageSize : pageSize;
    }

    @Override
    public Object getItem(int position) {
        // Position is page-local; adding pageIndex * pageSize gives the index in the full list.
        // getItemId returns the same absolute index.
        return gifts.get(position + pageIndex * pageSize);
    }

    @Override
    public long getItemId(int position) {
        return position + pageIndex * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GiftViewHolder gifeViewHolder;
        // Views are inflated and looked up only for a new cell; a recycled cell reuses the holder
        // stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gridview, parent, false);

            gifeViewHolder = new GiftViewHolder();
            gifeViewHolder.container = (LinearLayout) convertView.findViewById(R.id.line09);
            gifeViewHolder.iconView = (ImageView) convertView.findViewById(R.id.icon);
            gifeViewHolder.titleView = (TextView) convertView.findViewById(R.id.tvName);
            gifeViewHolder.hotView = (TextView) convertView.findViewById(R.id.tvHot);
            gifeViewHolder.priceView = (TextView) convertView.findViewById(R.id.tvPrice);

            convertView.setTag(gifeViewHolder);

        } else {
            gifeViewHolder = (GiftViewHolder) convertView.getTag();
        }

        int curPosition = position + pageIndex * pageSize;
        Gift02Bean.GiftBean data = gifts.get(curPosition);

        Picasso.with(context).load(data.getIcon()).into(gifeViewHolder.iconView);
        gifeViewHolder.titleView.setText(data.getTitle());
        gifeViewHolder.hotView.setText("+" + data.getHot() + "人气");
        gifeViewHolder.priceView.setText(data.getPrice() + "芬享豆");

        // The colour is set on every bind, not only for the selected cell, because a recycled cell
        // may still carry the other colour.
        gifeViewHolder.container.setBackgroundColor(selectedPosition == curPosition ? context.getResources().getColor(R.color.black7) : context.getResources().getColor(R.color.black3));
        // The listener is replaced on each bind, so a click reports the gift this recycled cell
        // currently shows, as an absolute index rather than a page position.
        gifeViewHolder.container.setOnClickListener(v -> {
            selectedPosition = curPosition;
            notifyDataSetChanged(); //刷新gridview，使背景正常变化

            if (listener != null) {
                listener.onSelected(selectedPosition);
            }
        });

        return convertView;
    }

    public void setOnGiftSelectedListener(OnGiftSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the absolute index into the shared gift list.
     */
    public interface OnGiftSelectedListener{
        void onSelected(int selectedPosition);
    }

    /**
     * Caches the child views of one inflated cell so that rebinding skips repeated findViewById
     * calls.
     */
    class GiftViewHolder {
        private TextView hotView;
        private TextView titleView;
        private TextView priceView;
        private ImageView iconView;
        private LinearLayout container;
    }
}
