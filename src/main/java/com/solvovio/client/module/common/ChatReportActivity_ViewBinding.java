/*
 * Connects ChatReportActivity to its layout. The constructor finds the list and the text input
 * under a root view, stores them in the activity's fields and routes clicks on the title bar's
 * right button to onClick(). unbind clears those fields and the listener, and throws if it is
 * called a second time.
 */
package com.solvovio.client.module.common;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class ChatReportActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ChatReportActivity target;

    private View rightButtonView;

    public ChatReportActivity_ViewBinding(ChatReportActivity target) {
        // When no root is given, binding uses the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ChatReportActivity_ViewBinding(final ChatReportActivity target, View source) {
        super(target, source);

        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
        View view;
        // The right button is looked up only to attach the listener. The activity keeps no field
        // for it, so this binder holds the reference in order to detach the listener in unbind.
        view = Utils.findRequiredView(source, R.id.btn_right, "method 'onClick'");
        rightButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        ChatReportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.et_input = null;

        rightButtonView.setOnClickListener(null);
        rightButtonView = null;
        super.unbind();
    }
}
