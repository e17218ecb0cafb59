/*
 * Wires AskActivity's title field and its three photo slots to the layout. Taps on those slots and
 * on the OK button go to onClick through debouncing listeners. unbind, allowed once, clears the
 * fields, detaches all four listeners and then calls the base binding's unbind.
 */
package com.solvovio.client.module.college_fx;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class AskActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AskActivity target;

    private View clickAddPhoto1View;
    private View clickAddPhoto2View;
    private View clickAddPhoto3View;
    private View clickOkView;

    public AskActivity_ViewBinding(AskActivity target) {
        // With no explicit root given, the lookup uses the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AskActivity_ViewBinding(final AskActivity target, View source) {
        super(target, source);

        this.target = target;

        target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
        View view;
        // Each slot view is both a field and a click target. The same reference is kept
        // separately, so unbind can remove its listener after the field is nulled.
        view = Utils.findRequiredView(source, R.id.ll_add1, "field 'll_add1' and method 'onClick'");
        target.ll_add1 = view;
        clickAddPhoto1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add2, "field 'll_add2' and method 'onClick'");
        target.ll_add2 = view;
        clickAddPhoto2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add3, "field 'll_add3' and method 'onClick'");
        target.ll_add3 = view;
        clickAddPhoto3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // btn_ok is only a click target; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
        clickOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AskActivity target = this.target;
        // A second unbind fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_title = null;
        target.ll_add1 = null;
        target.ll_add2 = null;
        target.ll_add3 = null;

        clickAddPhoto1View.setOnClickListener(null);
        clickAddPhoto1View = null;
        clickAddPhoto2View.setOnClickListener(null);
        clickAddPhoto2View = null;
        clickAddPhoto3View.setOnClickListener(null);
        clickAddPhoto3View = null;
        clickOkView.setOnClickListener(null);
        clickOkView = null;

        // The base binding is released last, after this class's own views.
        super.unbind();
    }
}
