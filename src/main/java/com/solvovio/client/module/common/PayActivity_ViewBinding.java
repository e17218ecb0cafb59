/*
 * Binds PayActivity's views by id and sends clicks on the balance, WeChat and submit buttons to
 * its onClick handlers. Each handler is wrapped in a debouncing listener. The clicked views are
 * kept in fields so that unbind can detach their listeners and null the activity's view fields.
 */
package com.solvovio.client.module.common;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class PayActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PayActivity target;

    /**
     * These three references exist only so that unbind can remove the click listeners it set.
     */
    private View viewBtnBalance;
    private View viewBtnWechat;
    private View viewBtnSubmit;

    @UiThread
    public PayActivity_ViewBinding(PayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayActivity_ViewBinding(final PayActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
        target.ivBalance = Utils.findRequiredViewAsType(source, R.id.iv_balance, "field 'ivBalance'", ImageView.class);
        // The description string names the field and both handler methods, so an error for a
        // missing view says what needed it.
        view = Utils.findRequiredView(source, R.id.btn_balance, "field 'btnBalance', method 'onClick', and method 'onClick'");
        target.btnBalance = Utils.castView(view, R.id.btn_balance, "field 'btnBalance'", LinearLayout.class);
        viewBtnBalance = view;
        // A balance click calls onClick(View) first and then the no-argument onClick, matching the
        // two @OnClick bindings on btn_balance.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
                target.onClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_wechat, "field 'btn_wechat' and method 'onClick'");
        target.btn_wechat = Utils.castView(view, R.id.btn_wechat, "field 'btn_wechat'", LinearLayout.class);
        viewBtnWechat = view;
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // handled, which limits rapid taps on these buttons to one action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.view_split = Utils.findRequiredView(source, R.id.view_split, "field 'view_split'");
        // The submit button gets only a click handler and no field on the activity.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        PayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPrice = null;
        target.ivWechat = null;
        target.ivBalance = null;
        target.btnBalance = null;
        target.btn_wechat = null;
        target.view_split = null;

        // Removing the listeners stops the views from holding on to the binding and, through it,
        // the activity.
        viewBtnBalance.setOnClickListener(null);
        viewBtnBalance = null;
        viewBtnWechat.setOnClickListener(null);
        viewBtnWechat = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;

        super.unbind();
    }
}
