/*
 * Connects MemberRecallActivity's annotated fields to views in its layout and routes clicks on the
 * submit button to its OnClick method. The constructor looks each view up by id and fails with the
 * given description if one is missing or of the wrong type. unbind reverses this by clearing the
 * fields and the listener.
 */
package com.solvovio.client.module.find.fxcircle;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;
import com.solvovio.client.view.LabelsView;

public class MemberRecallActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MemberRecallActivity target;

    /**
     * Kept so that unbind can detach the click listener from the same view.
     */
    private View viewBtRecall;

    public MemberRecallActivity_ViewBinding(MemberRecallActivity target) {
        // When no source view is given, the activity's window decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public MemberRecallActivity_ViewBinding(final MemberRecallActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
        target.et_recall = Utils.findRequiredViewAsType(source, R.id.et_recall, "field 'et_recall'", EditText.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rv_pic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rv_pic'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.bt_recall, "field 'bt_recall' and method 'OnClick'");
        target.bt_recall = Utils.castView(view, R.id.bt_recall, "field 'bt_recall'", Button.class);
        viewBtRecall = view;
        // The debouncing listener filters rapid repeat clicks before they reach OnClick, which
        // also applies its own doubleClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MemberRecallActivity target = this.target;
        // A second unbind call throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.labels = null;
        target.et_recall = null;
        target.tv_desc = null;
        target.tv_title = null;
        target.rv_pic = null;
        target.bt_recall = null;

        viewBtRecall.setOnClickListener(null);
        viewBtRecall = null;

        super.unbind();
    }
}
