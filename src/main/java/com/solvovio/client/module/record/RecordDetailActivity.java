/*
 * Shows one studio's detail screen. A single API call loads the record, then a RecyclerView lists
 * paged comments under a header filled from that record. showRecord stores the record before
 * setupRefresh attaches the adapter, because the header is inflated and filled only when the
 * adapter creates position 0. pageNum is shared by refresh, load-more and the error handler, so a
 * failed page is requested again on the next attempt. The teacher who owns the studio gets a
 * bottom popup menu for delete, pause, edit, share, time management and a support call.
 * Non-teachers keep the action bar for collect, call and booking, and any pay-callback event
 * closes the screen.
 */
package com.solvovio.client.module.record;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.bean.Bean;
import com.solvovio.client.bean.CommentEntity;
import com.solvovio.client.bean.RecordBean;
import com.solvovio.client.event.PayCallbackEvent;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.classroom.TeacherActivityNew;
import com.solvovio.client.module.login.LoginActivity;
import com.solvovio.client.module.playMusic.MusicActivity;
import com.solvovio.client.module.record.teacher.PostRecordActivity;
import com.solvovio.client.module.record.teacher.TimeManagerActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.FinanceAPIService;
import com.solvovio.client.network.api.RecordAPIService;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.cache.RoleCache;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ShareUtils;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own refresh and load-more listener; setupRefresh registers it with the swipe layout.
 */
public class RecordDetailActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

  @BindView(R.id.btn_play)
  LinearLayout btnPlay;
  @BindView(R.id.btn_share)
  ImageView btnShare;
  @BindView(R.id.btn_start)
  ImageView btnStart;
  @BindView(R.id.btn_phone)
  ImageView btnPhone;
  @BindView(R.id.swipe_target)
  RecyclerView recyclerView;
  @BindView(R.id.swipeToLoadLayout)
  SwipeToLoadLayout swipeToLoadLayout;
  @BindView(R.id.root_action)
  LinearLayout rootAction;

  /**
   * Null until the header row is created, which is why onResume and onPause check it.
   */
  private ConvenientBanner<String> banner;
  /**
   * Assigned each time the adapter creates a type-0 holder; bindHeader reads every child view from
   * it.
   */
  private View headerView;

  /**
   * Null until the detail request returns; click handlers and bindHeader read it directly, so they
   * expect that load to have finished.
   */
  RecordBean record;
  /**
   * Built on the first showPopupMenu call and reused afterwards.
   */
  PopupWindow popupMenu;
  String studioId;
  /**
   * One-based index of the last requested comment page; raised before a load-more request and
   * lowered again if that request fails.
   */
  private int pageNum = 1;
  CommentAdapter adapter;
  /**
   * Comments collected across pages; adapter position p shows comments[p-1] because position 0 is
   * the header.
   */
  List<CommentEntity> comments = new ArrayList<>();

  /**
   * The id travels under the same extra key that onCreate reads back.
   */
  public static Intent newIntent(Context context, String id) {
    Intent intent = new Intent(context, RecordDetailActivity.class);
    intent.putExtra("studioId", id);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_record_detail);

    studioId = getIntent().getStringExtra("studioId");
    showLoading();
    // The loading indicator is cleared only in showRecord, and the list is not set up until this
    // request succeeds.
    new ApiRequest<>(ApiClient.create(RecordAPIService.class).getDetail(studioId))
        .subscribe(this::showRecord);
    // Registered here and unregistered in onDestroy, so onPayCallBack receives events for the
    // activity's lifetime.
    EventBus.getDefault().register(this);
  }

  /**
   * Teacher accounts lose the action bar. Only the teacher whose user id matches the record's
   * teacher keeps the right title button; the concatenation turns the teacher id into text before
   * comparing.
   */
  void showRecord(final RecordBean record) {
    this.record = record;
    if (App.isTeacher) {
      if (("" + record.getTeacher().getUser_id()).equals(App.user.getUser_id())) {
        setRightTitle("录音棚管理");
      } else {
        btnRight.setVisibility(View.GONE);
      }
      rootAction.setVisibility(View.GONE);
    }

    // is_collect of 1 pre-selects the collect button that onClick later toggles.
    if (record.getIs_collect() == 1)
      btnStart.setSelected(true);
    // Must follow the record assignment above, since the adapter it attaches fills the header
    // through bindHeader, which reads record.
    setupRefresh();
    hideLoading();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Any PayCallbackEvent closes this screen, whatever its content.
   */
  @Subscribe
  public void onPayCallBack(PayCallbackEvent event) {
    finish();
  }

  @OnClick({R.id.btn_right, R.id.btn_share, R.id.btn_start, R.id.btn_phone, R.id.btn_play})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_right:
        // Only the owning teacher can see btn_right, so the teacher branch opens the management
        // popup; non-teachers go to MusicActivity.
        if (App.isTeacher) {
          showPopupMenu();
        } else {
          startActivity(new Intent(this, MusicActivity.class));
        }
        break;

      case R.id.btn_share:
        // Shares the first image, so record.getImages() must hold at least one entry.
        ShareUtils.share(activity, rootAction, record.getImages().get(0), record.getShare_url(), record.getTitle(), record.getTeacher().getTeacher_name());
        break;

      case R.id.btn_start:
        // The request carries studioId with type STUDIO; only on success is the button's selected
        // state flipped locally.
        new ApiRequest<>(ApiClient.create(FinanceAPIService.class).collect(studioId, "STUDIO"))
            .subscribe(result -> view.setSelected(!view.isSelected()));
        break;

      case R.id.btn_phone:
        // Confirming the dialog calls callTeacher, which opens the dialer with the number rather
        // than placing the call.
        DensityUtils.showConfirmDialog(activity, null, record.getTeacher().getMobile(), this::callTeacher);
        break;

      case R.id.btn_play:
        // A null token means no login, so booking sends the user to the login screen first.
        if (App.token == null) {
          startActivity(new Intent(activity, LoginActivity.class));
        } else {
          startActivity(SelectTimeActivity.createIntent(activity, record));
        }
        break;
    }
  }

  void callTeacher(View view) {
    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + record.getTeacher().getMobile())));
  }

  /**
   * Fills the header row from record. It is called from createHolder right after headerView is
   * inflated, so it runs when a header holder is created, not on every bind.
   */
  private void bindHeader() {
    TextView tvCommentCount = (TextView) headerView.findViewById(R.id.tv_comment_count);

    LinearLayout rootInfo = (LinearLayout) headerView.findViewById(R.id.root_info);
    TextView btnSwitch2 = (TextView) headerView.findViewById(R.id.btn_switch2);
    TextView tvInfo = (TextView) headerView.findViewById(R.id.tv_info);

    TextView btnSwitch1 = (TextView) headerView.findViewById(R.id.btn_switch1);
    TextView tvAddress = (TextView) headerView.findViewById(R.id.tv_address);

    LinearLayout rootTeacher = (LinearLayout) headerView.findViewById(R.id.root_teacher);
    LinearLayout btnTeacher = (LinearLayout) headerView.findViewById(R.id.btn_teacher);
    TextView tvAuthor = (TextView) headerView.findViewById(R.id.tv_author);
    ImageView ivAvatar = (ImageView) headerView.findViewById(R.id.iv_avatar);
    TextView tvPhone = (TextView) headerView.findViewById(R.id.tv_phone);
    TextView tvTime = (TextView) headerView.findViewById(R.id.tv_time);
    TextView tvDesc = (TextView) headerView.findViewById(R.id.tv_desc);

    TextView tvMoney = (TextView) headerView.findViewById(R.id.tv_money);
    RatingBar ratingLevel = (RatingBar) headerView.findViewById(R.id.rb_level);
    TextView tvTitle = (TextView) headerView.findViewById(R.id.tv_title);

    banner = (ConvenientBanner<String>) headerView.findViewById(R.id.banner);
    banner.setPageIndicator(new int[]{R.drawable.bannerdian1, R.drawable.bannerdian2});
    // One banner page per image URL, each drawn by a new BannerHolder.
    banner.setPages(this::createBannerHolder, record.getImages());

    setTitle(record.getTitle());
    tvTitle.setText(record.getTitle());
    try {
      // The rating is like_num divided by like_people_num; any exception while computing or
      // setting it is swallowed, leaving the bar at its layout value.
      ratingLevel.setRating(record.getLike_num() / record.getLike_people_num());
    } catch (Exception e) {

    }
    tvMoney.setText("¥ " + record.getPrice() + "/小时");
    tvDesc.setText(record.getServices());
    tvInfo.setText(record.getIntro());
    tvPhone.setText(record.getMobile());
    tvAddress.setText(record.getAddress());

    // Start and end arrive as HH:mm:ss and are shown as HH:mm, so 09:30:00 and 18:00:00 give
    // 09:30-18:00; if either fails to parse, the text stays unset.
    SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
    SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm");
    try {
      tvTime.setText(hourMinuteFormat.format(format.parse(record.getStart_time())) + "-" + hourMinuteFormat.format(format.parse(record.getEnd_time())));
    } catch (ParseException e) {
    }
    // The teacher block with avatar and name is shown only to non-teacher users.
    if (!App.isTeacher) {
      rootTeacher.setVisibility(View.VISIBLE);
      Picasso.with(activity)
          .load(record.getTeacher().getAvatar())
          .fit().centerCrop()
          .transform(new RoundedCornersTransform())
          .into(ivAvatar);
      tvAuthor.setText(record.getTeacher().getTeacher_name());
    }
    tvCommentCount.setText("评论（" + record.getComment_num() + "）");

    // expands or collapses the studio info
    btnSwitch1.setOnClickListener(v -> {
      // The selected state doubles as the expanded flag: selected shows rootInfo, unselected hides
      // it.
      btnSwitch1.setSelected(!btnSwitch1.isSelected());
      if (btnSwitch1.isSelected()) {
        btnSwitch1.setText("收起");
        rootInfo.setVisibility(View.VISIBLE);
      } else {
        rootInfo.setVisibility(View.GONE);
        btnSwitch1.setText("展开");
      }
    });
    // The second switch delegates to the first, so both share one toggle state.
    btnSwitch2.setOnClickListener(v -> btnSwitch1.performClick());
    btnTeacher.setOnClickListener(this::openTeacher);

    tvAddress.setOnClickListener(this::openAddressMap);
  }

  Object createBannerHolder() {
    return new BannerHolder();
  }

  void openTeacher(View view) {
    startActivity(TeacherActivityNew.intentForUser(activity, record.user_id));
  }

  void openAddressMap(View view) {
    startActivity(AddressMapActivity.newIntent(activity, record.getTitle(), record.getAddress(),
        record.getLnglat().getLat(), record.getLnglat().getLng()));
  }

  /**
   * UpdateUI loads into the ImageView that createView stored, so createView must run first for
   * each holder.
   */
  public class BannerHolder implements Holder<String> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
      imageView = new ImageView(context);
      return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
      Picasso.with(context).load(data)
          .fit().centerCrop()
          .placeholder(R.drawable.bannerhui_se_bei_jing_tu)
          .into(imageView);
    }
  }

  /**
   * Wires the swipe layout to this activity and attaches a new adapter, and the layout starts in
   * the refreshing state. loadComments is called only from onRefresh and onLoadMore.
   */
  private void setupRefresh() {
    swipeToLoadLayout.setLoadMoreFooterView(LayoutInflater.from(activity).inflate(R.layout.footer_loadmore, swipeToLoadLayout, false));
    swipeToLoadLayout.setRefreshHeaderView(LayoutInflater.from(activity).inflate(R.layout.header_refresh, swipeToLoadLayout, false));
    swipeToLoadLayout.setOnLoadMoreListener(this);
    swipeToLoadLayout.setOnRefreshListener(this);

    swipeToLoadLayout.setLoadMoreEnabled(true);
    swipeToLoadLayout.setRefreshEnabled(true);

    swipeToLoadLayout.setRefreshing(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    adapter = new CommentAdapter();
    recyclerView.setAdapter(adapter);
  }

  //开始自动翻页
  @Override
  public void onResume() {
    super.onResume();
    // Pages turn every 5000 ms while the screen is in the foreground; banner is null until the
    // header row exists.
    if (banner != null)
      //开始自动翻页
      banner.startTurning(5000);
  }

  //停止自动翻页
  @Override
  public void onPause() {
    super.onPause();
    //停止翻页
    if (banner != null)
      banner.stopTurning();
  }

  @Override
  public void onLoadMore() {
    // Advances the page before requesting, for example from 2 to 3; onCommentsError undoes this if
    // the request fails.
    pageNum += 1;
    loadComments();
  }

  @Override
  public void onRefresh() {
    // Resetting to 1 makes showComments replace the list instead of appending.
    pageNum = 1;
    loadComments();
  }

  private void loadComments() {
    // Requests page pageNum of this studio's comments under the SCHEDULEORDERDETAILS type.
    new ApiRequest<>(ApiClient.create(FinanceAPIService.class).getComments(studioId, "SCHEDULEORDERDETAILS", pageNum))
        .subscribe(this::showComments, this::onCommentsError);
  }

  private void onCommentsError(Throwable throwable) {
    // Page 1 is never decremented, so a failed refresh stays on page 1 while a failed page 3 drops
    // back to 2.
    if (pageNum > 1) {
      pageNum -= 1;
    }
    // Both indicators are cleared because one error path serves refresh and load-more alike.
    swipeToLoadLayout.setRefreshing(false);
    swipeToLoadLayout.setLoadingMore(false);
    ApiRequest.errorHandler.call(throwable);
  }

  void showComments(List response) {
    // On page 1 the old list is cleared first, so a refresh replaces the comments and later pages
    // accumulate.
    if (pageNum == 1) {
      comments.clear();
    }
    comments.addAll(response);
    // Every row is rebound; the header's bind does nothing because bindHolder skips position 0.
    adapter.notifyDataSetChanged();
    swipeToLoadLayout.setRefreshing(false);
    swipeToLoadLayout.setLoadingMore(false);
  }

  /**
   * Position 0 is the header (view type 0) and every later position is a comment (type 1). So 10
   * comments give 11 rows.
   */
  public class CommentAdapter extends RecyclerView.Adapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ViewHolder viewHolder = (ViewHolder) holder;
      bindHolder(viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return createHolder(parent, viewType);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
      ViewHolder holder;
      if (viewType == 0) {
        // Inflating the header also reassigns headerView and fills it once; a reused header holder
        // keeps the content it was created with.
        headerView = LayoutInflater.from(activity).inflate(R.layout.header_recond, parent, false);
        bindHeader();
        holder = new ViewHolder(headerView, viewType);
      } else {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_finance_comment, parent, false);
        holder = new ViewHolder(view, viewType);
      }
      return holder;
    }

    public void bindHolder(ViewHolder holder, int position) {
      if (position != 0) {
        // Offset by one for the header row: position 1 shows comments[0].
        CommentEntity entity = comments.get(position - 1);
        Picasso.with(activity).load(entity.getUser().getAvatar())
            .fit().centerCrop()
            .transform(new RoundedCornersTransform())
            .into(holder.ivAvatar);
        holder.tvName.setText(entity.getUser().getUsername());
        holder.tvContent.setText(entity.getContent());
        // The reply container, reply button and like button are reset to hidden on every bind, so
        // reused rows carry nothing over.
        holder.rootReplay.removeAllViews();
        holder.rootReplay.setVisibility(View.GONE);
        holder.btnReplay.setVisibility(View.GONE);
        holder.btnZan.setVisibility(View.GONE);
        // Timestamps longer than 17 characters are cut to the first 16, so yyyy-MM-dd HH:mm:ss
        // (19) becomes yyyy-MM-dd HH:mm. The shortened value is written back into the entity, so
        // later binds skip the cut.
        if (entity.getCreated_at().length() > 17)//默认yyyy-MM-dd HH:mm:ss
          entity.setCreated_at(entity.getCreated_at().substring(0, 16));
        holder.tvTime.setText(entity.getCreated_at());
      }
    }

    @Override
    public int getItemCount() {
      return comments.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
      return position == 0 ? 0 : 1;
    }
  }


  /**
   * Only comment rows (type 1) go through the generated binding; the header holder's fields stay
   * null, and bindHolder never touches them because it skips position 0.
   */
  class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_zan)
    TextView btnZan;
    @BindView(R.id.btn_replay)
    TextView btnReplay;
    @BindView(R.id.root_replay)
    LinearLayout rootReplay;

    ViewHolder(View view, int type) {
      super(view);
      if (type == 1)
        ButterKnife.bind(this, view);
    }
  }

  /**
   * Builds the popup once. The lock label is chosen only at build time: is_lock 1 shows the resume
   * label and icon, and later calls reuse that view.
   */
  private void showPopupMenu() {
    if (popupMenu == null) {
      View contentView = LayoutInflater.from(activity).inflate(R.layout.action_studio, null, false);
      popupMenu = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
      popupMenu.setFocusable(true);
      popupMenu.setOutsideTouchable(true);
      // A background is set alongside outside touchability so touches outside the popup dismiss
      // it.
      popupMenu.setBackgroundDrawable(new BitmapDrawable());
      if (record.getIs_lock() == 1) {
        TextView btnClose = (TextView) contentView.findViewById(R.id.btn_close);
        btnClose.setText("恢复营业");
        btnClose.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.huifuyingye_icon_j_1, 0, 0);
      }
      contentView.findViewById(R.id.btn_cancel).setOnClickListener(this::closePopupMenu);
      contentView.findViewById(R.id.btn_del).setOnClickListener(this::confirmDelete);
      contentView.findViewById(R.id.btn_call).setOnClickListener(this::openSettings);
      contentView.findViewById(R.id.btn_close).setOnClickListener(this::pauseRecord);
      contentView.findViewById(R.id.btn_edit).setOnClickListener(this::editRecord);
      contentView.findViewById(R.id.btn_share).setOnClickListener(this::shareRecord);
      contentView.findViewById(R.id.btn_manager).setOnClickListener(this::manageTime);
    }
    // Shown full width at the bottom of the window's decor view.
    popupMenu.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
  }

  void closePopupMenu(View view) {
    popupMenu.dismiss();
  }

  /**
   * Deletion needs confirmation; deleteRecord runs only from this dialog.
   */
  void confirmDelete(View view) {
    popupMenu.dismiss();
    DensityUtils.showConfirmDialog(activity, null, "你确定要删除该录音棚吗？", this::deleteRecord);
  }

  void deleteRecord(View view) {
    showLoading();
    new ApiRequest<>(ApiClient.create(RecordAPIService.class).delete(studioId)).subscribe(this::onDeleteSuccess, this::onDeleteError);
  }

  /**
   * A successful delete closes the screen without reading the response.
   */
  void onDeleteSuccess(int[] response) {
    hideLoading();
    finish();
  }

  void onDeleteError(Throwable throwable) {
    hideLoading();
    ApiRequest.errorHandler.call(throwable);
  }

  /**
   * Fetches settings for the customer-service number, caches it in RoleCache, then offers to dial
   * it.
   */
  void openSettings(View view) {
    popupMenu.dismiss();
    new ApiRequest<>(ApiClient.create(UserAPIService.class).getSettings())
        .subscribe(this::showCustomerPhone);
  }

  void showCustomerPhone(Bean response) {
    RoleCache.setCustomerPhone(response.customer);
    DensityUtils.showConfirmDialog(activity, null, response.customer, view -> dialCustomer(response, view));
  }

  void dialCustomer(Bean response, View view) {
    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + response.customer)));
  }

  /**
   * With is_lock 1 the shutdown request is sent at once; otherwise the user must first confirm a
   * dialog, which calls shutdownRecord. Both paths use the same shutdown endpoint.
   */
  void pauseRecord(View view) {
    popupMenu.dismiss();
    if (record.getIs_lock() == 1)//是否暂停营业
    {
      new ApiRequest<>(ApiClient.create(RecordAPIService.class).shutdown(studioId)).subscribe(this::onPauseSuccess, this::onPauseError);
    } else {
      DensityUtils.showConfirmDialog(activity, null, "您还有未完成的订单，如果暂停营业将自动取消订单", null, "暂停营业", this::shutdownRecord);
    }
  }

  void onPauseSuccess(int[] response) {
    hideLoading();
    finish();
  }

  void onPauseError(Throwable throwable) {
    hideLoading();
    ApiRequest.errorHandler.call(throwable);
  }

  void shutdownRecord(View view) {
    // Loading is shown before the request; both outcomes hide it, and success closes the screen.
    showLoading();
    new ApiRequest<>(ApiClient.create(RecordAPIService.class).shutdown(studioId)).subscribe(this::onShutdownSuccess,
        this::onShutdownError);
  }

  void onShutdownSuccess(int[] response) {
    hideLoading();
    finish();
  }

  void onShutdownError(Throwable throwable) {
    hideLoading();
    ApiRequest.errorHandler.call(throwable);
  }

  void editRecord(View view) {
    popupMenu.dismiss();
    // Passes the loaded record to the edit screen.
    startActivity(PostRecordActivity.createIntent(activity, record));
  }

  void shareRecord(View view) {
    popupMenu.dismiss();
    // Same share call as btn_share, made after dismissing the menu, so it also needs at least one
    // image.
    ShareUtils.share(activity, rootAction, record.getImages().get(0), record.getShare_url(), record.getTitle(), record.getTeacher().getTeacher_name());
  }

  void manageTime(View view) {
    popupMenu.dismiss();
    // Opens time management with the loaded record.
    startActivity(TimeManagerActivity.newIntent(activity, record));
  }
}
