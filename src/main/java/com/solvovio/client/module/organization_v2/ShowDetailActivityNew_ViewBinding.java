/*
 * Wires ShowDetailActivityNew to its layout. The constructor looks up each required view by id,
 * stores it in the activity's field after a checked cast, and attaches a debounced click listener
 * that forwards to the activity's single onClick(View). For every clicked view it also keeps a
 * reference of its own. unbind() uses those references to detach the listeners, so it can run only
 * once, after the constructor has completed; the activity's view fields are null afterwards.
 */
package com.solvovio.client.module.organization_v2;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.RelativeLayout;
import com.solvovio.client.view.tag.TagContainerLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

/**
 * Binds ShowDetailActivityNew's views and click handlers from the layout; unbind() undoes every assignment made here.
 */
public class ShowDetailActivityNew_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, and that null is how a second unbind() is
   * detected.
   */
  private ShowDetailActivityNew target;

  /**
   * The back button has a click handler but no field in the activity, so this reference is the
   * only way unbind() can reach it to remove the listener.
   */
  private View viewIbtnBack;

  /**
   * Each ...View member holds a view whose clicks go to target.onClick. It lets unbind() clear
   * that listener after the activity's own field has been nulled.
   */
  private View tv_msgView;

  private View tv_collectView;

  private View tv_introView;

  private View tv_shareView;

  private View tv_show_theaterView;

  private View tv_show_dateView;

  private View tv_send_commentView;

  private View tv_chatView;

  /**
   * The buy-tip row is clickable only and has no activity field; this is its only stored
   * reference.
   */
  private View viewLlBuyTip;

  private View tv_comment_moreView;

  /**
   * The chat row, like the buy-tip row, is stored only here.
   */
  private View viewLlChat;

  private View btn_actionView;

  private View btn_action2View;

  /**
   * Binds against the window's decor view, so the views exist only once setContentView has
   * inflated the layout; called earlier, it fails on the first required id.
   */
  @UiThread
  public ShowDetailActivityNew_ViewBinding(ShowDetailActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source can be any view that contains the layout, and ids are searched below it. Every lookup
   * is required: a missing id throws IllegalStateException whose message uses the description
   * string. A view of the wrong class fails in the same way, so the layout must keep all of these
   * ids and types.
   */
  @UiThread
  public ShowDetailActivityNew_ViewBinding(final ShowDetailActivityNew target, View source) {
    this.target = target;

    // Scratch slot reused for each view that is both a field and a click target, so one instance
    // goes into the activity field and the ...View member and gets the listener.
    View view;
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.iv_img2 = Utils.findRequiredViewAsType(source, R.id.iv_img2, "field 'iv_img2'", ImageView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_hot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tv_hot'", TextView.class);
    target.tcl_tag = Utils.findRequiredViewAsType(source, R.id.tcl_tag, "field 'tcl_tag'", TagContainerLayout.class);
    // Found first as a plain View because the same view also needs a listener; castView then
    // checks that it is a TextView before storing it.
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tv_collect' and method 'onClick'");
    target.tv_collect = Utils.castView(view, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    tv_collectView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled. That gate is shared by all such listeners, so two of these views cannot both fire
    // in one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All fourteen click handlers call this same method, so target.onClick must tell them
        // apart by v.getId().
        target.onClick(v);
      }
    });
    target.rl_teacher = Utils.findRequiredViewAsType(source, R.id.rl_teacher, "field 'rl_teacher'", RelativeLayout.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
    target.tv_teacher_info = Utils.findRequiredViewAsType(source, R.id.tv_teacher_info, "field 'tv_teacher_info'", TextView.class);
    target.ll_teacher_star = Utils.findRequiredViewAsType(source, R.id.ll_teacher_star, "field 'll_teacher_star'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onClick'");
    target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
    tv_shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat, "field 'tv_chat' and method 'onClick'");
    target.tv_chat = Utils.castView(view, R.id.tv_chat, "field 'tv_chat'", TextView.class);
    tv_chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // view_split is looked up as a plain View, so any view class in the layout passes the type
    // check.
    target.view_split = Utils.findRequiredViewAsType(source, R.id.view_split, "field 'view_split'", View.class);
    target.rv_intro_content = Utils.findRequiredViewAsType(source, R.id.rv_intro_content, "field 'rv_intro_content'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_show_theater, "field 'tv_show_theater' and method 'onClick'");
    target.tv_show_theater = Utils.castView(view, R.id.tv_show_theater, "field 'tv_show_theater'", TextView.class);
    tv_show_theaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_date, "field 'tv_show_date' and method 'onClick'");
    target.tv_show_date = Utils.castView(view, R.id.tv_show_date, "field 'tv_show_date'", TextView.class);
    tv_show_dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rv_video_more = Utils.findRequiredViewAsType(source, R.id.rv_video_more, "field 'rv_video_more'", RecyclerView.class);
    target.tv_index_teacher = Utils.findRequiredViewAsType(source, R.id.tv_index_teacher, "field 'tv_index_teacher'", TextView.class);
    target.ll_intro = Utils.findRequiredViewAsType(source, R.id.ll_intro, "field 'll_intro'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_intro, "field 'tv_intro' and method 'onClick'");
    target.tv_intro = Utils.castView(view, R.id.tv_intro, "field 'tv_intro'", TextView.class);
    tv_introView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_teacher = Utils.findRequiredViewAsType(source, R.id.ll_teacher, "field 'll_teacher'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_msg, "field 'tv_msg' and method 'onClick'");
    target.tv_msg = Utils.castView(view, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    tv_msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_msg_count = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tv_msg_count'", TextView.class);
    target.iv_avatar1 = Utils.findRequiredViewAsType(source, R.id.iv_avatar1, "field 'iv_avatar1'", ImageView.class);
    target.tv_status_info = Utils.findRequiredViewAsType(source, R.id.tv_status_info, "field 'tv_status_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_more, "field 'tv_comment_more' and method 'onClick'");
    target.tv_comment_more = Utils.castView(view, R.id.tv_comment_more, "field 'tv_comment_more'", TextView.class);
    tv_comment_moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rcy_comment = Utils.findRequiredViewAsType(source, R.id.rcy_comment, "field 'rcy_comment'", RecyclerView.class);
    target.rl_footer_comment = Utils.findRequiredViewAsType(source, R.id.rl_footer_comment, "field 'rl_footer_comment'", RelativeLayout.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_comment, "field 'tv_send_comment' and method 'onClick'");
    target.tv_send_comment = Utils.castView(view, R.id.tv_send_comment, "field 'tv_send_comment'", TextView.class);
    tv_send_commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_live = Utils.findRequiredViewAsType(source, R.id.ll_live, "field 'll_live'", LinearLayout.class);
    target.ll_ticket = Utils.findRequiredViewAsType(source, R.id.ll_ticket, "field 'll_ticket'", LinearLayout.class);
    target.tv_net_live = Utils.findRequiredViewAsType(source, R.id.tv_net_live, "field 'tv_net_live'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_action, "field 'btn_action' and method 'onClick'");
    target.btn_action = Utils.castView(view, R.id.btn_action, "field 'btn_action'", Button.class);
    btn_actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_action2, "field 'btn_action2' and method 'onClick'");
    target.btn_action2 = Utils.castView(view, R.id.btn_action2, "field 'btn_action2'", Button.class);
    btn_action2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ibtn_back, ll_buy_tip and ll_chat are looked up only for their click: the description names
    // just the method, and nothing is stored in the activity.
    view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onClick'");
    viewIbtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_buy_tip, "method 'onClick'");
    viewLlBuyTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chat, "method 'onClick'");
    viewLlChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @UiThread
  public void unbind() {
    // Copies target to a local and clears the member before anything else, so a second call hits
    // the null check and throws instead of running again.
    ShowDetailActivityNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views; code that runs after unbind() must not use
    // these fields.
    target.iv_img = null;
    target.iv_img2 = null;
    target.tv_tag = null;
    target.tv_title = null;
    target.tv_price = null;
    target.tv_hot = null;
    target.tcl_tag = null;
    target.tv_collect = null;
    target.rl_teacher = null;
    target.iv_avatar = null;
    target.tv_teacher_name = null;
    target.tv_teacher_info = null;
    target.ll_teacher_star = null;
    target.tv_share = null;
    target.tv_chat = null;
    target.view_split = null;
    target.rv_intro_content = null;
    target.tv_show_theater = null;
    target.tv_show_date = null;
    target.rv_video_more = null;
    target.tv_index_teacher = null;
    target.ll_intro = null;
    target.tv_intro = null;
    target.ll_teacher = null;
    target.tv_msg = null;
    target.tv_msg_count = null;
    target.iv_avatar1 = null;
    target.tv_status_info = null;
    target.tv_comment_more = null;
    target.rcy_comment = null;
    target.rl_footer_comment = null;
    target.et_comment = null;
    target.tv_send_comment = null;
    target.ll_live = null;
    target.ll_ticket = null;
    target.tv_net_live = null;
    target.btn_action = null;
    target.btn_action2 = null;

    // Listeners are cleared through this object's own references, because the activity's fields
    // were nulled above and three of the clicked views never had one. Each anonymous listener
    // captures target, so clearing it also drops the views' path back to the activity.
    viewIbtnBack.setOnClickListener(null);
    viewIbtnBack = null;

    tv_msgView.setOnClickListener(null);
    tv_msgView = null;

    tv_collectView.setOnClickListener(null);
    tv_collectView = null;

    tv_introView.setOnClickListener(null);
    tv_introView = null;

    tv_shareView.setOnClickListener(null);
    tv_shareView = null;

    tv_show_theaterView.setOnClickListener(null);
    tv_show_theaterView = null;

    tv_show_dateView.setOnClickListener(null);
    tv_show_dateView = null;

    tv_send_commentView.setOnClickListener(null);
    tv_send_commentView = null;

    tv_chatView.setOnClickListener(null);
    tv_chatView = null;

    viewLlBuyTip.setOnClickListener(null);
    viewLlBuyTip = null;

    tv_comment_moreView.setOnClickListener(null);
    tv_comment_moreView = null;

    viewLlChat.setOnClickListener(null);
    viewLlChat = null;

    btn_actionView.setOnClickListener(null);
    btn_actionView = null;

    btn_action2View.setOnClickListener(null);
    btn_action2View = null;
  }
}
