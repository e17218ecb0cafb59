/*
 * Binds the three view fields of DiscountCouponActivity and routes taps on tv_no_discount to the
 * activity's onClick. The constructor finds each id under the given root view. unbind nulls the
 * fields, removes the click listener and then hands over to the base binding; it may run only
 * once.
 */
package com.solvovio.client.module.classroom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class DiscountCouponActivity_ViewBinding extends BaseActivity_ViewBinding {
    private DiscountCouponActivity target;

    private View noDiscountView;

    public DiscountCouponActivity_ViewBinding(DiscountCouponActivity target) {
        // Searches from the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public DiscountCouponActivity_ViewBinding(DiscountCouponActivity target, View source) {
        super(target, source);
        this.target = target;

        target.ll_discount_coupon = Utils.findRequiredViewAsType(source, R.id.ll_discount_coupon, "field 'll_discount_coupon'", LinearLayout.class);
        target.ll_no_coupon = Utils.findRequiredViewAsType(source, R.id.ll_no_coupon, "field 'll_no_coupon'", LinearLayout.class);
        View view;
        // Finds the view first without a type check, so the same reference can be cast into the
        // field and also kept for removing the listener.
        view = Utils.findRequiredView(source, R.id.tv_no_discount, "field 'tv_no_discount' and method 'onClick'");
        target.tv_no_discount = Utils.castView(view, R.id.tv_no_discount, "field 'tv_no_discount'", TextView.class);
        // Kept so unbind can still detach the listener after it has cleared the target's field.
        noDiscountView = view;
        // ButterKnife's debouncing listener ignores further taps until the first one has been
        // handled, so a double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        DiscountCouponActivity target = this.target;
        // A second unbind throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_discount_coupon = null;
        target.ll_no_coupon = null;
        target.tv_no_discount = null;
        // Detaching the listener drops the anonymous class's reference to the activity.
        noDiscountView.setOnClickListener(null);
        noDiscountView = null;

        super.unbind();
    }
}
