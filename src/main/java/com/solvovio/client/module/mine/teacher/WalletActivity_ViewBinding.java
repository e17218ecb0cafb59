/*
 * Binds the wallet screen's checkbox and price text into WalletActivity and wires four clickable
 * views to its protocol, bank, tiXianguanli and tiXian methods. Each click goes through a
 * debouncing listener, and each clicked view is kept in a field so unbind can remove its listener
 * later. Unbind clears the fields and listeners and then hands off to the base activity binding.
 */
package com.solvovio.client.module.mine.teacher;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class WalletActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * This is non-null from construction until unbind, and unbind checks it to reject a second
     * call.
     */
    private WalletActivity target;

    /**
     * These four fields are held only so unbind can detach the listeners attached in the
     * constructor.
     */
    private View protocolView;
    private View bankView;
    private View tixianManageView;
    private View tixianView;

    @UiThread
    public WalletActivity_ViewBinding(WalletActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalletActivity_ViewBinding(final WalletActivity target, View source) {
        super(target, source);

        this.target = target;

        target.cb_wether_agree = Utils.findRequiredViewAsType(source, R.id.cb_wether_agree, "field 'cb_wether_agree'", CheckBox.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);

        // One local is reused for every lookup. Each view is copied into its own field before the
        // next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'protocol'");
        protocolView = view;
        // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
        // quick double tap does not open the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.protocol();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bank, "method 'bank'");
        bankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.bank();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tixian, "method 'tiXianguanli'");
        tixianManageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.tiXianguanli();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_tixian, "method 'tiXian'");
        tixianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.tiXian();
            }
        });
    }

    @Override
    public void unbind() {
        WalletActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cb_wether_agree = null;
        target.tv_price = null;

        // The anonymous listeners capture the activity, so they are removed here to stop the views
        // from keeping it reachable.
        protocolView.setOnClickListener(null);
        protocolView = null;
        bankView.setOnClickListener(null);
        bankView = null;
        tixianManageView.setOnClickListener(null);
        tixianManageView = null;
        tixianView.setOnClickListener(null);
        tixianView = null;

        // The base binding is cleared last, after this class's own fields and listeners.
        super.unbind();
    }
}
