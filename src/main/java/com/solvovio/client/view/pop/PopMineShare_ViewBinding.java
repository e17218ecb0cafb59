/*
 * Binds the nine view fields of a PopMineShare and attaches debounced click handlers to
 * ibtn_close, tv_weixin and tv_save, all routed to the one onClick that switches on view id. The
 * three clickable views have no fields on the target, so this class keeps them itself to remove
 * their listeners in unbind. unbind may be called at most once: it nulls its target reference
 * first and throws on a second call.
 */
package com.solvovio.client.view.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class PopMineShare_ViewBinding implements Unbinder {
    private PopMineShare target;

    private View view7f0901fb;
    private View view7f090808;
    private View view7f09076f;

    public PopMineShare_ViewBinding(final PopMineShare target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails at bind time if the id is missing or the view has another
        // type, so the layout must contain all nine ids.
        target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
        target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
        target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
        target.iv_card = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'iv_card'", ImageView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_join = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tv_join'", TextView.class);
        target.tv_scan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'tv_scan'", TextView.class);
        target.iv_qr_code = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'iv_qr_code'", ImageView.class);
        target.ll_body = Utils.findRequiredViewAsType(source, R.id.ll_body, "field 'll_body'", LinearLayout.class);
        // A plain findRequiredView is enough here because only setOnClickListener is called on the
        // result.
        view = Utils.findRequiredView(source, R.id.ibtn_close, "method 'onClick'");
        view7f0901fb = view;
        // The debouncing wrapper drops a quick second tap, so a double tap on share does not
        // capture twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_weixin, "method 'onClick'");
        view7f090808 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
        view7f09076f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PopMineShare target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_avatar = null;
        target.tv_username = null;
        target.iv_bg = null;
        target.iv_card = null;
        target.tv_content = null;
        target.tv_join = null;
        target.tv_scan = null;
        target.iv_qr_code = null;
        target.ll_body = null;

        // Removing these listeners drops the last references from the views back to the target.
        view7f0901fb.setOnClickListener(null);
        view7f0901fb = null;
        view7f090808.setOnClickListener(null);
        view7f090808 = null;
        view7f09076f.setOnClickListener(null);
        view7f09076f = null;
    }
}
