/*
 * Looks up eight views of ExamAnswerActivity's layout by id and stores each one in the activity
 * field of the same name, on top of what the base binding fills in. unbind later sets all those
 * fields back to null and then hands off to the base binding. A binding is made once and may be
 * unbound only once.
 */
package com.solvovio.client.module.college_fx;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class ExamAnswerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ExamAnswerActivity target;

  public ExamAnswerActivity_ViewBinding(ExamAnswerActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ExamAnswerActivity_ViewBinding(ExamAnswerActivity target, View source) {
    // The base binding runs first, so its fields are filled before this class looks up its own.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted field name
    // shows up in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.ll_questions = Utils.findRequiredViewAsType(source, R.id.ll_questions, "field 'll_questions'", LinearLayout.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_own_answer_text = Utils.findRequiredViewAsType(source, R.id.tv_own_answer_text, "field 'tv_own_answer_text'", TextView.class);
    target.tv_answer_text = Utils.findRequiredViewAsType(source, R.id.tv_answer_text, "field 'tv_answer_text'", TextView.class);
    target.tv_analysis = Utils.findRequiredViewAsType(source, R.id.tv_analysis, "field 'tv_analysis'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExamAnswerActivity target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ll_title = null;
    target.ll_questions = null;
    target.tv_status = null;
    target.tv_own_answer_text = null;
    target.tv_answer_text = null;
    target.tv_analysis = null;
    target.recyclerView = null;

    // The base binding is cleared last, after this class's fields.
    super.unbind();
  }
}
