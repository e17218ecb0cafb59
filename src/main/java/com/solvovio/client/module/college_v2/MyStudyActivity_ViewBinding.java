/*
 * Connects MyStudyActivity to its layout. The constructor looks up six views by id and stores them
 * in the activity's fields, and it attaches debounced click listeners to four buttons, all of
 * which forward to the activity's onClick. unbind reverses this by clearing the fields and
 * listeners, and it may be called only once. The four button references are kept so that unbind
 * can detach their listeners.
 */
package com.solvovio.client.module.college_v2;

import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class MyStudyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyStudyActivity target;

  private View viewSelectCourse;

  private View viewApprove;

  private View viewBack;

  private View viewMessageClose;

  @UiThread
  public MyStudyActivity_ViewBinding(MyStudyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyStudyActivity_ViewBinding(final MyStudyActivity target, View source) {
    // The parent binding handles the base activity's views before this class binds its own.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.rl_message = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rl_message'", RelativeLayout.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_select_course, "method 'onClick'");
    viewSelectCourse = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's reset has
    // run, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_approve, "method 'onClick'");
    viewApprove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_message_close, "method 'onClick'");
    viewMessageClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyStudyActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException rather than
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
    target.tv_toolbar_title = null;
    target.rl_message = null;
    target.tv_message = null;
    target.banner = null;

    // Removing each listener detaches the anonymous class, which holds a reference to the
    // activity; super.unbind then runs last, after this class's own state is cleared.
    viewSelectCourse.setOnClickListener(null);
    viewSelectCourse = null;
    viewApprove.setOnClickListener(null);
    viewApprove = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMessageClose.setOnClickListener(null);
    viewMessageClose = null;

    super.unbind();
  }
}
