/*
 * Connects the fragment's recyclerView field to the R.id.recyclerView view in a given tree and
 * clears it on unbind. unbind() may run once; a second call throws because target is already null.
 */
package com.solvovio.client.module.classroom;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovio.client.R;

public class TeacherCommentFragment_ViewBinding implements Unbinder {
  private TeacherCommentFragment target;

  @UiThread
  public TeacherCommentFragment_ViewBinding(TeacherCommentFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
