/*
 * Lists scoring questions, each with four options worth 5, 10, 15 and 20 points. A row shows its
 * one-based number joined to the title. It enables or disables every option by the constructor's
 * enabled flag and marks the option that matches the bean's score. Option taps go only to whatever
 * child-click listener the host registers on the adapter.
 */
package com.solvovio.client.module.examination.adpter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.VideoScoreBean;

public class VideoScoreAdpter extends BaseQuickAdapter<VideoScoreBean, BaseViewHolder> {

    private boolean enabled;

    public VideoScoreAdpter(boolean enabled) {
        super(R.layout.item_video_score);
        this.enabled = enabled;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoScoreBean item) {

        // %d%s puts the number directly before the title with no separator, so position 0 with
        // title Tone gives 1Tone.
        helper.setText(R.id.tv_title, String.format("%d%s", helper.getAdapterPosition() + 1, item.getTitle()))
                .addOnClickListener(R.id.line_video_score_5, R.id.line_video_score_10, R.id.line_video_score_15, R.id.line_video_score_20);

        // The array order follows the score steps, so index i stands for a score of 5 times (i +
        // 1).
        View[] views = {
                helper.getView(R.id.line_video_score_5),
                helper.getView(R.id.line_video_score_10),
                helper.getView(R.id.line_video_score_15),
                helper.getView(R.id.line_video_score_20)};

        for (View view : views) {
            view.setEnabled(enabled);
        }

        // Highlight the option matching the current score
        switch (item.getScore()) {
            case 5:
                clearSelection(views);
                views[0].setSelected(true);
                break;
            case 10:
                clearSelection(views);
                views[1].setSelected(true);
                break;
            case 15:
                clearSelection(views);
                views[2].setSelected(true);
                break;
            case 20:
                clearSelection(views);
                views[3].setSelected(true);
                break;
            // A score other than 5, 10, 15 or 20 clears all options, so none stays selected.
            default:
                clearSelection(views);
                break;
        }
    }

    /**
     * Clearing first matters because a recycled row's options may still be selected from an
     * earlier item.
     */
    private void clearSelection(View[] views) {
        for (View view : views) {
            view.setSelected(false);
        }
    }
}
