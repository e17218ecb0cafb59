/*
 * Binds PayActivityNew's views in ButterKnife style: the constructor finds tv_price, ll_pay and
 * btn_submit in source, stores them in the activity's fields and routes btn_submit's clicks to
 * onClick. unbind clears those fields and the listener again, and may run only once.
 */
package com.solvovio.client.module.organization_v2;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class PayActivityNew_ViewBinding extends BaseActivity_ViewBinding {
    private PayActivityNew target;

    private View submitView;

    @UiThread
    public PayActivityNew_ViewBinding(PayActivityNew target) {
        // Uses the window's decor view as the view tree to search.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public PayActivityNew_ViewBinding(final PayActivityNew target, View source) {
        super(target, source);
        this.target = target;

        target.tvPrice=Utils.findRequiredViewAsType(source,R.id.tv_price,"field 'tvPrice'",TextView.class);
        target.ll_pay =Utils.findRequiredViewAsType(source,R.id.ll_pay,"field 'll_pay'",LinearLayout.class);
        // The description strings name the field or method in the error raised when the view is
        // missing or has the wrong type.
        submitView= Utils.findRequiredView(source,R.id.btn_submit,"field 'btn_submit' and method 'onClick'");
        target.btn_submit=Utils.castView(submitView,R.id.btn_submit,"field 'btn_submit'",Button.class);
        // DebouncingOnClickListener drops clicks that arrive in quick succession, in addition to
        // the isFastClick check in onClick.
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PayActivityNew target=this.target;
        if (target==null){
            // A second unbind fails here, because target was nulled by the first call.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target=null;
        target.tvPrice=null;
        target.ll_pay=null;
        target.btn_submit=null;
        // Clearing the listener drops the anonymous class that still holds the activity.
        submitView.setOnClickListener(null);
        submitView=null;

        super.unbind();

    }
}
