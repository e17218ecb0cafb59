/*
 * Shows a popup of order items in a five-column grid where the user ticks items one at a time or
 * all at once, switches each cell between its price and count label, and sees a running total. The
 * constructor inflates the layout, binds the views, fills the avatar and title from the VideoBean,
 * and wires the adapter and the two check boxes. Item taps and the select-all box both change the
 * check flags on the shared itemList and then call updateChosen, which recomputes the total, the
 * count and the submit label from that list. Submit dismisses and forwards the click only when at
 * least one item is checked, so the caller reads getCheckIds or getCheckNum afterwards. show dims
 * the activity window, and dismissing restores it.
 */
package com.solvovio.client.view;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.OrderItemsBean;
import com.solvovio.client.bean.VideoBean;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.RoundedCornersTransform;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 套餐
 * 大课项目弹窗
 */
public class PopBigClassOrderItem extends PopupWindow{
    private Activity mContext;
    View view;
    @BindView(R.id.btn_submit)
    TextView btn_submit;
    View.OnClickListener clickListener;

    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_chosen)
    TextView tv_chosen;
    @BindView(R.id.cb_select_all)
    CheckBox cb_select_all;
    @BindView(R.id.cb_showprice)
    CheckBox cb_showprice;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    MyAdapter myAdapter;
    /**
     * Read by the adapter's convert to choose between price_text and num_text for each cell.
     */
    boolean showPrice;

    /**
     * Replaced by the constructor argument, so the check flags changed by the adapter are on the
     * same item objects that the counting and id helpers read.
     */
    List<OrderItemsBean.OrderItem> itemList = new ArrayList<>();

    public PopBigClassOrderItem(Activity context, VideoBean bean, List<OrderItemsBean.OrderItem> itemList, View.OnClickListener listener) {
        mContext = context;
        view = LayoutInflater.from(mContext).inflate(R.layout.pop_bigclass_order_item, null, false);
        setContentView(view);
        ButterKnife.bind(this, view);

        this.clickListener = listener;

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);

        ImageLoader.load(context,bean.img).transform(new RoundedCornersTransform(DensityUtils.dp2px(context,4.0F)))
                .into(iv_avatar);
        tv_title.setText(bean.title);

        this.itemList = itemList;
        recyclerView.setLayoutManager(new GridLayoutManager(context,5));
        myAdapter = new MyAdapter(itemList);
        // Attaches the adapter to the grid, so cells are created from itemList in list order.
        myAdapter.bindToRecyclerView(recyclerView);
        myAdapter.notifyDataSetChanged();

        // Toggling rebinds every cell, so all labels switch between price and count at once.
        cb_showprice.setOnCheckedChangeListener((buttonView,isChecked)->{
            showPrice = isChecked;

            myAdapter.notifyDataSetChanged();
        });

        // A click listener is used rather than a checked-change listener, so the programmatic
        // setChecked in updateSelectAll does not re-run this bulk loop.
        cb_select_all.setOnClickListener(v->{
            for(OrderItemsBean.OrderItem item:this.itemList){
                // Copies the box's new state onto every item in the list.
                item.setChecked(cb_select_all.isChecked());
            }
            cb_select_all.setText(context.getString(cb_select_all.isChecked()?R.string.cancel:R.string.check_all));
            myAdapter.notifyDataSetChanged();

            updateChosen();
        });
    }

    @OnClick({R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // With nothing checked the tap is ignored and the popup stays open.
                if(getCheckNum()==0)
                    return;

                // The popup is dismissed before the caller's listener runs, and that listener
                // receives the submit button view.
                dismiss();
                if (clickListener != null)
                    clickListener.onClick(v);
                break;
        }

    }

    private void updateSelectAll(){
        // Ticked only when every item is checked. For example, 3 of 5 checked leaves it unticked
        // with the check_all label. An empty list gives 0 == 0, so it is ticked.
        cb_select_all.setChecked(getCheckNum()==itemList.size());
        cb_select_all.setText(mContext.getString(cb_select_all.isChecked()?R.string.cancel:R.string.check_all));
    }

    private void updateChosen(){
        // Refreshes the total with a yuan sign, the chosen count, and the submit label with the
        // count in brackets, such as "(2)".
        tv_price.setText("￥"+getCheckPrice());
        tv_chosen.setText(mContext.getString(R.string.class_84,getCheckNum()));
        btn_submit.setText(mContext.getString(R.string.class_85,"("+getCheckNum()+")"));
    }

    /**
     * Sums the float prices of checked items and formats them with two decimals. For example, 12.5
     * and 7 give "19.50", and no checked items give "0.00".
     */
    private String getCheckPrice(){
        float price = 0f;
        for(OrderItemsBean.OrderItem item:itemList){
            if(item.isChecked()){
                price += item.getPriceFloat();
            }
        }
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(price);
    }

    public int getCheckNum(){
        int num = 0;
        for(OrderItemsBean.OrderItem item:itemList){
            if(item.isChecked()){
                num++;
            }
        }
        return num;
    }

    /**
     * Joins the goods_item_id of checked items with commas in list order. For example, ids 3 and 7
     * give "3,7", and no checked items give an empty string.
     */
    public String getCheckIds(){
        StringBuilder ids = new StringBuilder();
        for(OrderItemsBean.OrderItem item:itemList){
            if(item.isChecked()){
                if(ids.length()>0)
                    ids.append(",");
                ids.append(item.goods_item_id);
            }
        }
        return ids.toString();
    }

    /**
     * A null anchor places the popup at the bottom of the activity's decor view; otherwise it
     * drops down below the anchor. Both paths dim the window.
     */
    public void show(View view) {
        if (view != null) {
            showAsDropDown(view);
        } else {
            showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }

        popOutShadow();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and above, the height is fixed to the screen space below the anchor in place
        // of WRAP_CONTENT. For example, a 2000 px screen with the anchor bottom at 400 gives 1600.
        if (Build.VERSION.SDK_INT >= 24) {//7.0
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * Sets the activity window alpha to 0.7, and installs a dismiss listener that restores it to
     * 1. This replaces any dismiss listener set earlier.
     */
    private void popOutShadow() {
        //让背景变暗
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = 0.7f;
        mContext.getWindow().setAttributes(lp);
        setOnDismissListener(() -> {
            WindowManager.LayoutParams lp1 = mContext.getWindow().getAttributes();
            lp1.alpha = 1f;
            mContext.getWindow().setAttributes(lp1);
        });
    }

    class MyAdapter extends BaseQuickAdapter<OrderItemsBean.OrderItem, BaseViewHolder> {

        public MyAdapter(@Nullable List<OrderItemsBean.OrderItem> data) {
            super(R.layout.item_pop_bigclass_order_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderItemsBean.OrderItem item) {
            ImageLoader.load(mContext,item.icon).into((ImageView)helper.getView(R.id.iv_item));

            // In this adapter library setGone(id, visible) shows the view when the flag is true.
            // So the icon shows only when it is non-empty, the check mark only for checked items,
            // and items that cannot be checked get the lighter text colour.
            helper.setText(R.id.tv_item,showPrice?item.price_text:item.num_text)
                    .setGone(R.id.iv_item,!TextUtils.isEmpty(item.icon))
                    .setGone(R.id.iv_check,item.isChecked())
                    .setTextColor(R.id.tv_item, ContextCompat.getColor(mContext,item.isCheckable()?R.color.text_color_normal:R.color.text_color_lighter2));

            ImageView iv_check = helper.getView(R.id.iv_check);

            RelativeLayout rlContainer = helper.getView(R.id.rl_item);
            // Taps on items that cannot be checked are ignored. Otherwise the flag flips, only
            // this cell's check mark is updated, and then the totals and the select-all box are
            // recomputed from the whole list.
            rlContainer.setOnClickListener(v -> {
                if(!item.isCheckable()){
                    return;
                }

                item.setChecked(!item.isChecked());

                helper.setGone(R.id.iv_check,item.isChecked());

                updateChosen();
                updateSelectAll();
            });
        }
    }
}
