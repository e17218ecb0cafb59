/*
 * Fills the four text views of a CourseEditActivity row holder from its item layout, throwing at
 * bind time if any id is missing. unbind() clears them again and may run only once.
 */
package com.solvovio.client.module.teacher.single;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class CourseEditActivity$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CourseEditActivity.MyAdapter.ViewHolder target;

    @UiThread
    public CourseEditActivity$MyAdapter$ViewHolder_ViewBinding(CourseEditActivity.MyAdapter.ViewHolder target, View source) {
        this.target = target;

        // No click listeners are set here. The adapter attaches them to btn_edit and btn_del on
        // every bind.
        target.tv_week = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tv_week'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.btn_edit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btn_edit'", TextView.class);
        target.btn_del = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btn_del'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseEditActivity.MyAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first makes any repeated unbind() hit the check above.
        this.target = null;

        target.tv_week = null;
        target.tv_time = null;
        target.btn_edit = null;
        target.btn_del = null;
    }
}
