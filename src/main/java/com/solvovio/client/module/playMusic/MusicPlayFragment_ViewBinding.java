/*
 * Connects a MusicPlayFragment to the views of its layout. The constructor looks up each view by
 * id in source, stores it in the fragment's field and routes its clicks to the fragment's onClick
 * or onClicks; unbind reverses all of it. Clicks on previous, play and next go to onClick, while
 * the mode, download, start, delete and send buttons go to onClicks. The clickable views are also
 * kept here so their listeners can be removed later. unbind may be called at most once, and
 * afterwards the fragment holds none of these views.
 */
package com.solvovio.client.module.playMusic;

import androidx.annotation.UiThread;
import android.view.View;
import androidx.appcompat.widget.AppCompatSeekBar;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;

/**
 * Binds MusicPlayFragment's views and click handlers from the layout; unbind() undoes every assignment made here.
 */
public class MusicPlayFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, which is how a second unbind is detected.
   */
  private MusicPlayFragment target;

  /**
   * Clickable views, held only so unbind can clear their listeners.
   */
  private View btnPreviousView;

  private View btnPlayView;

  private View btnNextView;

  private View btnModuleView;

  /**
   * The send button has no field in the fragment, so this is the only reference kept for it.
   */
  private View viewBtnSend;

  private View btnDownloadView;

  private View btnStartView;

  private View btn_delView;

  @UiThread
  public MusicPlayFragment_ViewBinding(final MusicPlayFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException quoting this description when the layout
    // lacks the id, so a missing view fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.btn_module, "field 'btnModule' and method 'onClicks'");
    // castView checks that the view really is an ImageView and fails with the given description if
    // it is not.
    target.btnModule = Utils.castView(view, R.id.btn_module, "field 'btnModule'", ImageView.class);
    btnModuleView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'btnPrevious' and method 'onClick'");
    target.btnPrevious = Utils.castView(view, R.id.btn_previous, "field 'btnPrevious'", ImageButton.class);
    btnPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'onClick'");
    target.btnPlay = Utils.castView(view, R.id.btn_play, "field 'btnPlay'", ImageButton.class);
    btnPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", ImageButton.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download, "field 'btnDownload' and method 'onClicks'");
    target.btnDownload = Utils.castView(view, R.id.btn_download, "field 'btnDownload'", ImageView.class);
    btnDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onClicks'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", ImageView.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    // Display-only views: each is bound to its field with a type check but gets no click listener.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvSong = Utils.findRequiredViewAsType(source, R.id.tv_song, "field 'tvSong'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    target.tvLrc = Utils.findRequiredViewAsType(source, R.id.tv_lrc, "field 'tvLrc'", TextView.class);
    // The progress bar is a seek bar, so the view in the layout must be an AppCompatSeekBar or
    // binding fails.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", AppCompatSeekBar.class);
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'btn_del' and method 'onClicks'");
    target.btn_del = Utils.castView(view, R.id.btn_del, "field 'btn_del'", ImageButton.class);
    btn_delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.pb_loading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pb_loading'", ProgressBar.class);
    // Bound for its click only, which is why the description names a method and no field.
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClicks'");
    viewBtnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
  }

  @Override
  @UiThread
  public void unbind() {
    MusicPlayFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the fragment object lives on.
    target.btnModule = null;
    target.btnPrevious = null;
    target.btnPlay = null;
    target.btnNext = null;
    target.btnDownload = null;
    target.btnStart = null;
    target.ivIcon = null;
    target.tvSong = null;
    target.tvAuthor = null;
    target.tvTime = null;
    target.tvTime2 = null;
    target.tvLrc = null;
    target.progressBar = null;
    target.btn_del = null;
    target.pb_loading = null;

    // The anonymous listeners capture the fragment, so removing them keeps the views from holding
    // it reachable.
    btnPreviousView.setOnClickListener(null);
    btnPreviousView = null;

    btnPlayView.setOnClickListener(null);
    btnPlayView = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;

    btnModuleView.setOnClickListener(null);
    btnModuleView = null;

    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;

    btnDownloadView.setOnClickListener(null);
    btnDownloadView = null;

    btnStartView.setOnClickListener(null);
    btnStartView = null;

    btn_delView.setOnClickListener(null);
    btn_delView = null;
  }
}
