/*
 * Connects the hot-teacher row holder to its layout. The constructor looks up four required child
 * views of the item view by id and stores them in the holder's fields, and unbind clears them
 * again. unbind may run only once, because a second call finds no target and throws.
 */
package com.solvovio.client.module.classroom;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class ClassFragmentNew$HotTeacherAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ClassFragmentNew.HotTeacherAdapter.ViewHolder target;

    @UiThread
    public ClassFragmentNew$HotTeacherAdapter$ViewHolder_ViewBinding(ClassFragmentNew.HotTeacherAdapter.ViewHolder target,
                                                                     View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent or the view has a
        // different type, so the holder never gets a null view.
        target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
        target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", ImageView.class);
        target.iv_name = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'iv_name'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassFragmentNew.HotTeacherAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_avatar = null;
        target.tv_header = null;
        target.iv_name = null;
        target.tv_type = null;
    }
}
