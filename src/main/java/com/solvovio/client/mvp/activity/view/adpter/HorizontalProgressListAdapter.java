/*
 * Draws the stages of an activity as a numbered horizontal step row and tracks one selected stage.
 * Binding a row shows its 1-based number and stage name, and hides the outer connector at either
 * end. The row's views are marked selected when its position equals selectedPosition. A tap on the
 * row stores that position, rebinds every row so the old selection clears, then reports the
 * position to the listener if one is set.
 */
package com.solvovio.client.mvp.activity.view.adpter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.ActivityPeriodBean;

public class HorizontalProgressListAdapter extends BaseQuickAdapter<ActivityPeriodBean.ListBean,BaseViewHolder> {

    /**
     * Starts at 0, so the first stage is selected until setSelectedPosition or a tap changes it.
     * setSelectedPosition does not refresh the rows itself.
     */
    private int selectedPosition;
    OnProgressSelectListener listener;

    @Override
    protected void convert(BaseViewHolder helper, ActivityPeriodBean.ListBean item) {
        bindProgressItem(helper, item);
    }

    public HorizontalProgressListAdapter() {
        super(R.layout.horizontalprogress);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    protected void bindProgressItem(BaseViewHolder holder, ActivityPeriodBean.ListBean item) {
        int position = holder.getLayoutPosition();


        // With a single item the first branch wins, so its left connector is hidden and its right
        // one stays visible.
        if (position == 0) {
            holder.setGone(R.id.v_left,false)
                    .setGone(R.id.v_right,true);
        } else if (position == mData.size() - 1) {
            holder.setGone(R.id.v_left,true)
                    .setGone(R.id.v_right,false);
        } else {
            holder.setGone(R.id.v_left,true)
                    .setGone(R.id.v_right,true);
        }

        holder.setText(R.id.tvText, position + 1 + "").setText(R.id.tvStates, item.getActivity_schedule_name());

        boolean selected = selectedPosition == position;
        holder.getView(R.id.v_left).setSelected(selected);
        holder.getView(R.id.v_right).setSelected(selected);
        holder.getView(R.id.tvText).setSelected(selected);
        holder.getView(R.id.tvStates).setSelected(selected);


        holder.getView(R.id.line05).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the layout position captured when this row was bound.
                selectedPosition = position;
                notifyDataSetChanged();
                if (listener!=null){
                    listener.onProgressSelected(position);
                }
            }
        });
    }

    public interface OnProgressSelectListener{
        void onProgressSelected(int position);
    }

    public void setListener(OnProgressSelectListener listener) {
        this.listener = listener;
    }
}
