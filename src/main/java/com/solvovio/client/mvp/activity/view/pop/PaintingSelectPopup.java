/*
 * A full-screen chooser with three tappable option rows and a close icon. All three rows share
 * this popup as their click handler: a tap dismisses the popup and then passes the tapped view to
 * the registered OnPaintingSelectListener, so the listener has to tell the options apart by that
 * view. The close icon dismisses without notifying anyone.
 */
package com.solvovio.client.mvp.activity.view.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solvovio.client.R;
import com.lxj.xpopup.impl.FullScreenPopupView;

public class PaintingSelectPopup extends FullScreenPopupView implements View.OnClickListener {

    RelativeLayout paintingOption1;
    RelativeLayout paintingOption2;
    RelativeLayout paintingOption3;
    ImageView closeButton;

    private OnPaintingSelectListener selectListener;

    public PaintingSelectPopup(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        paintingOption1 = findViewById(R.id.rl_painting_01);
        paintingOption2 = findViewById(R.id.rl_painting_02);
        paintingOption3 = findViewById(R.id.rl_painting_03);
        closeButton = findViewById(R.id.iv_close);
        paintingOption1.setOnClickListener(this);
        paintingOption2.setOnClickListener(this);
        paintingOption3.setOnClickListener(this);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Dismissal starts before the callback runs. With no listener set, a tap only closes the
        // popup.
        dismiss();
        if (selectListener != null)
            selectListener.onSelect(v);
    }


    /**
     * Stores the selection callback and replaces any earlier one. Its parameter type makes this an
     * overload, separate from View.setOnClickListener.
     */
    public void setOnClickListener(OnPaintingSelectListener listener) {
        this.selectListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_select_full_screen;
    }

    public interface OnPaintingSelectListener {
        void onSelect(View v);
    }
}
