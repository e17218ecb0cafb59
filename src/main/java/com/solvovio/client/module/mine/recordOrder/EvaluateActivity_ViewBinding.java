/*
 * Connects EvaluateActivity's annotated fields to views found under a source view, and routes
 * submit button clicks to its onClick through a debouncing listener. The one-argument constructor
 * uses the activity window's decor view as the source. unbind clears every bound field and the
 * click listener, then defers to the base binding; it may run once only, and a second call throws
 * IllegalStateException.
 */
package com.solvovio.client.module.mine.recordOrder;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class EvaluateActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Kept so unbind can clear the activity's fields; null marks the bindings as already cleared.
     */
    private EvaluateActivity target;

    /**
     * Kept so unbind can detach the click listener from the submit button.
     */
    private View submitView;

    @UiThread
    public EvaluateActivity_ViewBinding(EvaluateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.rbStar = Utils.findRequiredViewAsType(source, R.id.rb_star, "field 'rbStar'", RatingBar.class);
        target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.rootTitle = Utils.findRequiredViewAsType(source, R.id.root_title, "field 'rootTitle'", LinearLayout.class);
        target.tvClass1 = Utils.findRequiredViewAsType(source, R.id.tv_class_1, "field 'tvClass1'", TextView.class);
        target.tvClass2 = Utils.findRequiredViewAsType(source, R.id.tv_class_2, "field 'tvClass2'", TextView.class);
        target.rootClass = Utils.findRequiredViewAsType(source, R.id.root_class, "field 'rootClass'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        submitView = view;
        // The debouncing listener drops a quick repeated tap, so one press does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        EvaluateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so a second unbind call hits the check above.
        this.target = null;

        target.rbStar = null;
        target.etMsg = null;
        target.tvTitle = null;
        target.tvInfo = null;
        target.rootTitle = null;
        target.tvClass1 = null;
        target.tvClass2 = null;
        target.rootClass = null;

        submitView.setOnClickListener(null);
        submitView = null;

        // The base binding is cleared after this class's own fields.
        super.unbind();
    }
}
