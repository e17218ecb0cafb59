/*
 * Binds CircleDetailActivity's views in two passes. First, eleven fields are looked up as required
 * views, so a layout missing any of them fails before a single listener is set. Click handling
 * then comes from two sources: thirteen numeric ids looked up one by one, and the ten ids in
 * SWITCH_IDS. Each view found gets a debouncing listener that forwards to target.onClick. Every
 * view given a listener is remembered, in its own field or in switchViews, so unbind can detach
 * exactly those.
 */
package com.solvovio.client.module.find.fxcircle;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

/**
 * Binds CircleDetailActivity's views and click handlers from the layout; unbind() undoes every assignment made here.
 */
public class CircleDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared first in unbind, which makes a second unbind throw instead of nulling the fields
   * again.
   */
  private CircleDetailActivity target;

  /**
   * Five of these ids (bt_create, ll_more_close, iv_tips, ll_alert, tv_append) are also bound as
   * fields; the others are only click targets and may be absent from the layout.
   */
  private static final int[] SWITCH_IDS = {R.id.bt_create, R.id.tv_photo, R.id.tv_camera, R.id.tv_radio,
      R.id.tv_question, R.id.iv_close, R.id.tv_append, R.id.iv_tips, R.id.ll_alert, R.id.ll_more_close};

  /**
   * Holds only the views actually found, so unbind never touches a view that was missing.
   */
  private final java.util.List<View> switchViews = new java.util.ArrayList<>();

  /**
   * Each of these fields stays null unless a view with its number was found, and unbind checks for
   * null before detaching.
   */
  private View view2131296406;

  private View view2131297034;

  private View view2131296863;

  private View view2131298108;

  private View view2131297863;

  private View view2131298127;

  private View view2131298124;

  private View view2131297074;

  private View view2131297146;

  private View view2131297835;

  private View view2131296961;

  private View view2131297035;

  private View view2131296711;

  @UiThread
  public CircleDetailActivity_ViewBinding(CircleDetailActivity target) {
    // The decor view covers the whole window, so ids anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleDetailActivity_ViewBinding(final CircleDetailActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another class, and
    // names the field in its message.
    target.rv_circle = Utils.findRequiredViewAsType(source, R.id.rv_circle, "field 'rv_circle'", RecyclerView.class);
    target.rv_member_list = Utils.findRequiredViewAsType(source, R.id.rv_member_list, "field 'rv_member_list'", RecyclerView.class);
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SwipeRefreshLayout.class);
    target.bt_create = Utils.findRequiredViewAsType(source, R.id.bt_create, "field 'bt_create'", Button.class);
    target.ll_more_close = Utils.findRequiredViewAsType(source, R.id.ll_more_close, "field 'll_more_close'", LinearLayout.class);
    target.fl_more = Utils.findRequiredViewAsType(source, R.id.fl_more, "field 'fl_more'", FrameLayout.class);
    target.iv_tips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'iv_tips'", ImageView.class);
    target.ll_alert = Utils.findRequiredViewAsType(source, R.id.ll_alert, "field 'll_alert'", LinearLayout.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_append = Utils.findRequiredViewAsType(source, R.id.tv_append, "field 'tv_append'", TextView.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    // A numeric id that no view of this build's layouts carries: bound only where a view has it.
    view = source.findViewById(2131296406);
    // findViewById returns null when no view carries the id, so this lookup is optional and a miss
    // leaves the field null.
    if (view != null) {
      view2131296406 = view;
      // Forwarding to target.onClick leaves the activity's switch to decide what each id does; the
      // debouncing listener drops a click that comes before the previous one has cleared the main
      // thread.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    // The remaining numeric ids follow the same optional pattern, with one field per id.
    view = source.findViewById(2131297034);
    if (view != null) {
      view2131297034 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(2131296863);
    if (view != null) {
      view2131296863 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(2131298108);
    if (view != null) {
      view2131298108 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(2131297863);
    if (view != null) {
      view2131297863 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(2131298127);
    if (view != null) {
      view2131298127 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(2131298124);
    if (view != null) {
      view2131298124 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(2131297074);
    if (view != null) {
      view2131297074 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(2131297146);
    if (view != null) {
      view2131297146 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(2131297835);
    if (view != null) {
      view2131297835 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(2131296961);
    if (view != null) {
      view2131296961 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(2131297035);
    if (view != null) {
      view2131297035 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(2131296711);
    if (view != null) {
      view2131296711 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    // The views onClick's switch names: bound by name, as no evidence ties each name to one of the
    // numbers above.
    for (int id : SWITCH_IDS) {
      // setOnClickListener replaces any earlier listener, so a view found both here and under a
      // numeric id keeps only this loop's listener.
      view = source.findViewById(id);
      if (view != null) {
        switchViews.add(view);
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
      }
    }
  }

  @Override
  @UiThread
  public void unbind() {
    CircleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity keeps no views after unbind.
    target.rv_circle = null;
    target.rv_member_list = null;
    target.srl_refresh = null;
    target.bt_create = null;
    target.ll_more_close = null;
    target.fl_more = null;
    target.iv_tips = null;
    target.ll_alert = null;
    target.tv_num = null;
    target.tv_append = null;
    target.tv_notice = null;

    // Null checks are needed because each optional lookup may have found nothing.
    if (view2131296406 != null) view2131296406.setOnClickListener(null);
    view2131296406 = null;

    if (view2131297034 != null) view2131297034.setOnClickListener(null);
    view2131297034 = null;

    if (view2131296863 != null) view2131296863.setOnClickListener(null);
    view2131296863 = null;

    if (view2131298108 != null) view2131298108.setOnClickListener(null);
    view2131298108 = null;

    if (view2131297863 != null) view2131297863.setOnClickListener(null);
    view2131297863 = null;

    if (view2131298127 != null) view2131298127.setOnClickListener(null);
    view2131298127 = null;

    if (view2131298124 != null) view2131298124.setOnClickListener(null);
    view2131298124 = null;

    if (view2131297074 != null) view2131297074.setOnClickListener(null);
    view2131297074 = null;

    if (view2131297146 != null) view2131297146.setOnClickListener(null);
    view2131297146 = null;

    if (view2131297835 != null) view2131297835.setOnClickListener(null);
    view2131297835 = null;

    if (view2131296961 != null) view2131296961.setOnClickListener(null);
    view2131296961 = null;

    if (view2131297035 != null) view2131297035.setOnClickListener(null);
    view2131297035 = null;

    if (view2131296711 != null) view2131296711.setOnClickListener(null);
    view2131296711 = null;

    // A view that is in this list and also held by a numeric field is simply cleared twice, with
    // no further effect.
    for (View v : switchViews) v.setOnClickListener(null);
    // Cleared so the list drops its view references along with the target.
    switchViews.clear();
    // The base class is unbound last, after this class's own fields and listeners.
    super.unbind();
  }
}
