/*
 * Binds the one TextView of an ApproveStudentNextActivity.ViewHolder from a row view and later
 * releases it. The constructor does the lookup, and unbind may run only once.
 */
package com.solvovio.client.module.college_fx;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class ApproveStudentNextActivity$ViewHolder_ViewBinding implements Unbinder {
    private ApproveStudentNextActivity.ViewHolder target;

    public ApproveStudentNextActivity$ViewHolder_ViewBinding(ApproveStudentNextActivity.ViewHolder target, View source) {
        this.target = target;

        target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    }

    @Override
    public void unbind() {
        ApproveStudentNextActivity.ViewHolder target = this.target;
        // target is nulled before the field is cleared, so a second unbind fails here rather than
        // repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text1 = null;
    }
}
