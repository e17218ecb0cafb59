/*
 * Binds tv_money and recyclerView of a PopLivingGiftLists and routes taps on tv_money to its
 * OnClick, which opens the account screen. The tapped view is kept in a field so unbind can detach
 * its listener. unbind may run only once.
 */
package com.solvovio.client.view.pop;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopLivingGiftLists_ViewBinding implements Unbinder {
    private PopLivingGiftLists target;

    private View view7f0906f3;

    public PopLivingGiftLists_ViewBinding(final PopLivingGiftLists target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click handler, so the castView below reuses
        // this view instead of searching again.
        view = Utils.findRequiredView(source, R.id.tv_money, "field 'tv_money' and method 'OnClick'");
        target.tv_money = Utils.castView(view, R.id.tv_money, "field 'tv_money'", TextView.class);
        view7f0906f3 = view;
        // The handler is debounced, so a quick second tap is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PopLivingGiftLists target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_money = null;
        target.recyclerView = null;

        view7f0906f3.setOnClickListener(null);
        view7f0906f3 = null;
    }
}
