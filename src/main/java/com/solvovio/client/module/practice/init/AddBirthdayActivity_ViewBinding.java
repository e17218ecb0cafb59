/*
 * Connects AddBirthdayActivity to its layout. The constructor looks up the required body container
 * and the confirm button from a root view, and routes confirm taps through a debouncing listener
 * to onClick. unbind undoes all of it.
 */
package com.solvovio.client.module.practice.init;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class AddBirthdayActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AddBirthdayActivity target;
    private View viewBtnOk;

    public AddBirthdayActivity_ViewBinding(AddBirthdayActivity target) {
        // With no root given, the window's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AddBirthdayActivity_ViewBinding(final AddBirthdayActivity target, View source) {
        super(target, source);

        this.target = target;

        target.ll_body = Utils.findRequiredViewAsType(source, R.id.ll_body, "field 'll_body'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
        viewBtnOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddBirthdayActivity target = this.target;
        // target is cleared before any other cleanup, so a second call to unbind fails here
        // instead of detaching listeners twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_body = null;


        viewBtnOk.setOnClickListener(null);
        viewBtnOk = null;


        super.unbind();
    }
}
