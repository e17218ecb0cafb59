/*
 * Binds RecordDetailActivity's views from a root view and sends every button tap to the activity's
 * single onClick(View). The constructor first lets BaseActivity_ViewBinding bind its own views. It
 * then looks up each required id, casts it to the expected type and stores it in the activity's
 * fields. For the five clickable ids it also keeps the raw View in a private field, so unbind can
 * detach the listeners later. unbind clears this class's references before calling super.unbind,
 * and a second call throws.
 */
package com.solvovio.client.module.record;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class RecordDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RecordDetailActivity target;

  /**
   * The five clickable views are held here only so unbind can remove their listeners; btnRightView
   * has no matching field on the activity.
   */
  private View btnStartView;

  private View btnShareView;

  private View btnPhoneView;

  private View btnPlayView;

  private View btnRightView;

  @UiThread
  public RecordDetailActivity_ViewBinding(RecordDetailActivity target) {
    // The window's decor view is the root, so ids anywhere in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordDetailActivity_ViewBinding(final RecordDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is missing, so the layout
    // must contain every id bound below.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onClick'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", ImageView.class);
    btnStartView = view;
    // All five listeners call the same target.onClick, which has to tell the buttons apart by
    // v.getId(); the debouncing base class drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClick'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", ImageView.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_phone, "field 'btnPhone' and method 'onClick'");
    target.btnPhone = Utils.castView(view, R.id.btn_phone, "field 'btnPhone'", ImageView.class);
    btnPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'onClick'");
    target.btnPlay = Utils.castView(view, R.id.btn_play, "field 'btnPlay'", LinearLayout.class);
    btnPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rootAction = Utils.findRequiredViewAsType(source, R.id.root_action, "field 'rootAction'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // btn_right is bound only for its click and is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.btn_right, "method 'onClick'");
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied and then nulled, so a second unbind reaches the throw instead of
    // clearing everything twice.
    RecordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnStart = null;
    target.btnShare = null;
    target.btnPhone = null;
    target.btnPlay = null;
    target.rootAction = null;
    target.recyclerView = null;
    target.swipeToLoadLayout = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    btnStartView.setOnClickListener(null);
    btnStartView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnPhoneView.setOnClickListener(null);
    btnPhoneView = null;
    btnPlayView.setOnClickListener(null);
    btnPlayView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;

    // The base binding is cleared last, after this subclass's own fields and listeners.
    super.unbind();
  }
}
