/*
 * Shows one contest entry. On creation it fetches the product details and the user's vote ticket,
 * then fills either a video player or a multi-picture thumbnail, plus the name, author, like state
 * and a two-tab pager. Every network call goes through ApiClient with
 * RetryingObservable.transformer and the shared mCompositeDisposable. The result handlers write
 * fields (ticket, ticketCount, likeInfo, isLiked, artWorks, photoUrls) that onClick later reads,
 * so a popup uses whatever values have arrived by the time it is tapped. An EventBus subscription,
 * registered in onCreate and removed in onDestroy, opens the comment popup when an
 * ActivityRefreshEvent is posted.
 */
package com.solvovio.client.mvp.activity.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.solvovio.client.R;
import com.solvovio.client.manager.UserManager;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.ArtWorksBean;
import com.solvovio.client.bean.IsLikeBean;
import com.solvovio.client.bean.ShareInfoBean;
import com.solvovio.client.bean.TicketBean;
import com.solvovio.client.bean.WorksContainerBean;
import com.solvovio.client.event.ActivityRefreshEvent;
import com.solvovio.client.module.common.PhotoViewActivity;
import com.solvovio.client.mvp.activity.view.fragment.RewardFragment;
import com.solvovio.client.mvp.activity.view.fragment.WorksDetailFragment;
import com.solvovio.client.mvp.activity.view.pop.CommentPopup;
import com.solvovio.client.mvp.activity.view.pop.GiftPopup;
import com.solvovio.client.mvp.activity.view.pop.VotePopup;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ResultData;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv3.ActivityAPIService;
import com.solvovio.client.utils.ShareUtils;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.view.video.JzvdStdPL;
import com.solvovio.client.view.video.PLJZMedia;
import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.XPopup;
import com.squareup.picasso.Picasso;
import com.wapchief.likestarlibrary.like.TCHeartLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ArtWorksDetailActivity extends BaseActivity {
    @BindView(R.id.jzvdstd_pl)
    JzvdStdPL jzvdstdPl;
    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.tv_ticket)
    TextView tv_ticket;
    @BindView(R.id.btn_make)
    Button btnMake;
    @BindView(R.id.tvOne)
    TextView tvOne;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.heart_layout)
    TCHeartLayout heart_layout;
    @BindView(R.id.tvHeart)
    TextView tvHeart;
    @BindView(R.id.tabLayout2)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.iv_thumb)
    ImageView iv_thumb;
    @BindView(R.id.rl_multi)
    RelativeLayout rl_multi;
    /**
     * Tab labels indexed by pager position. Their order must match the fragments added in
     * showArtWorks (details first, rewards second), because getPageTitle reads this array with the
     * same index.
     */
    private String[] tabTitles = {"作品介绍", "互动"};

    /**
     * Filled only in showArtWorks and served by DetailPagerAdapter by position.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Starts as the intent extra and is overwritten by showArtWorks with the id from the details
     * response. The like, share, comment, gift and vote actions all use its current value.
     */
    private String productId;
    private long activityId;
    /**
     * ticket comes from getUserTicket, while ticketCount is the entry's vote total from the
     * details response. Both are handed to VotePopup.
     */
    private String ticket;
    private String ticketCount;
    /**
     * likeInfo is the like object from the details response, mutated in place by the heart click.
     * isLiked mirrors whether its is_like field equals "1".
     */
    private IsLikeBean likeInfo;
    private boolean isLiked = false;
    /**
     * Picture URLs for type 3 entries, opened in PhotoViewActivity starting at index 0.
     */
    private List<String> photoUrls = new ArrayList<>();

    /**
     * onCreate reads back the same two keys. A missing activity_id falls back to 0.
     */
    public static Intent newIntent(Context context, String id, long activityId) {
        return new Intent(context, ArtWorksDetailActivity.class)
                .putExtra("product_id", id)
                .putExtra("activity_id", activityId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_art_works_detail);
        // Extras are read before loadDetails so that the request carries productId.
        activityId = getIntent().getLongExtra("activity_id", 0);
        productId = getIntent().getStringExtra("product_id");
        // Both requests are fired before the remaining setup. Their handlers fill the views later,
        // asynchronously.
        loadDetails();
        loadUserTicket();
        setTitle(getString(R.string.works_detail));
        setToolbarWhite();
        // The player uses PLJZMedia as its media backend. showArtWorks passes the same class to
        // setUp for the video case.
        jzvdstdPl.setMediaInterface(PLJZMedia.class);
        jzvdstdPl.setScreen(0);
        // Paired with unregister in onDestroy, so pop receives events only while the activity
        // exists.
        EventBus.getDefault().register(this);
    }

    /**
     * On failure the error only goes to RetryingObservable.handleError. ticket stays null and the
     * button keeps its layout text.
     */
    private void loadUserTicket() {
        ApiClient.create(ActivityAPIService.class).getUserTicket()
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(this::showTicket, throwable -> {
                    RetryingObservable.handleError(throwable);
                });
    }

    private void showTicket(ResultData<TicketBean> ticketBeanResultData) throws Exception {
        ticket = ticketBeanResultData.getData().getTicket();
        // The ticket string is the single argument of the txtmake format, so a ticket of "5" is
        // substituted into the button label.
        btnMake.setText(String.format(getString(R.string.txtmake), ticketBeanResultData.getData().getTicket()));
    }

    private void loadDetails() {
        // Either showDetails or handleDetailsError hides this dialog, so both outcomes of the
        // request close it.
        showLoadingDialog();
        ApiClient.create(ActivityAPIService.class).productDetails(productId)
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(this::showDetails, this::handleDetailsError);
    }

    private void showDetails(ResultData<WorksContainerBean> resultData) throws Exception {
        hideLoadingDialog();
        // showArtWorks also replaces productId with the id from the response before the ticket
        // count and like state are drawn.
        showArtWorks(resultData.getData().getProduct());
        showTicketCount(resultData.getData().getTicket_count());
        showLikeState(resultData.getData().getLike());
    }

    private void handleDetailsError(Throwable throwable) throws Exception {
        hideLoadingDialog();
        RetryingObservable.handleError(throwable);
    }

    private void showLikeState(IsLikeBean isLikeBean) {
        // is_like is a string flag: exactly "1" counts as liked, and anything else as not liked.
        // The same test sets isLiked below.
        tvHeart.setSelected(isLikeBean.getIs_like().equals("1"));
        // The raw num string fills the heart format, so num "12" is shown through R.string.heart.
        tvHeart.setText(String.format(getString(R.string.heart), isLikeBean.getNum()));
        likeInfo = isLikeBean;
        isLiked = isLikeBean.getIs_like().equals("1");
    }

    private void showTicketCount(String tickets) {
        ticketCount = tickets;
        // The total is shown as the raw string followed by a fixed suffix character.
        tv_ticket.setText(tickets + "票");
    }

    @OnClick({R.id.btn_make, R.id.left_icon, R.id.tvComment, R.id.tvShare, R.id.tvHeart, R.id.frame, R.id.tv_multi, R.id.rl_multi, R.id.thumb, R.id.iv_center})
    public void onClick(View view) {
        // One handler serves all ten bound ids. The four picture ids share a single branch.
        switch (view.getId()) {
            case R.id.btn_make:
                new XPopup.Builder(mContext)
                        .enableDrag(false)
                        .asCustom(new VotePopup(mContext, artWorks, ticket, productId, activityId, ticketCount))
                        .show();
                break;
            case R.id.left_icon:
                finish();
                break;
            case R.id.tvComment:
                new XPopup.Builder(mContext)
                        .enableDrag(false)
                        .asCustom(new CommentPopup(mContext,productId,activityId))
                        .show();
                break;
            case R.id.tvHeart:
                // The count changes locally before the server answers. Liked with num "7" becomes
                // not liked with "6"; not liked with "7" becomes liked with "8" and plays the
                // heart animation. num must parse as an integer, or Integer.valueOf throws.
                if (isLiked) {
                    likeInfo.setIs_like(likeInfo.getIs_like().equals("1") ? "0" : "1");
                    likeInfo.setNum(String.valueOf(Integer.valueOf(likeInfo.getNum()) - 1));
                } else {
                    likeInfo.setIs_like(likeInfo.getIs_like().equals("1") ? "0" : "1");
                    likeInfo.setNum(String.valueOf(Integer.valueOf(likeInfo.getNum()) + 1));
                    heart_layout.addFavor();
                }
                // showLikeState redraws the heart and resets isLiked from the flipped flag, so the
                // next click takes the other branch. sendLike then reports the change to the
                // server.
                showLikeState(likeInfo);
                sendLike();
                break;
            case R.id.tvShare:
                // showShareInfo or handleShareError closes this dialog. The request sends the
                // logged-in user's id from UserManager.
                showLoadingDialog();
                ApiClient.create(ActivityAPIService.class).
                        shareInfo(productId, String.valueOf(activityId), UserManager.getUser().getUser_id())
                        .compose(RetryingObservable.transformer(mCompositeDisposable))
                        .subscribe(this::showShareInfo, this::handleShareError);
                break;
            case R.id.frame:
                new XPopup.Builder(mContext)
                        .enableDrag(false)
                        .asCustom(new GiftPopup(mContext, productId, String.valueOf(activityId)))
                        .show();
                break;
            case R.id.rl_multi:
            case R.id.tv_multi:
            case R.id.thumb:
            case R.id.iv_center:
                // Opens the viewer on the list built in showArtWorks, starting at the first
                // picture.
                startActivity(PhotoViewActivity.createIntent(mContext, photoUrls, 0));
                break;

        }
    }

    private void showShareInfo(ResultData<ShareInfoBean> shareInfoBeanResultData) throws Exception {
        hideLoadingDialog();
        ShareUtils.share(mContext, shareInfoBeanResultData.getData());
    }

    private void handleShareError(Throwable throwable) throws Exception {
        hideLoadingDialog();
        RetryingObservable.handleError(throwable);
    }

    private void sendLike() {
        ApiClient.create(ActivityAPIService.class).doLike(productId, String.valueOf(activityId))
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(ArtWorksDetailActivity::onLikeResult, ArtWorksDetailActivity::handleLikeError);
    }

    /**
     * Nothing to redraw here, because the heart state was already updated before the request was
     * sent.
     */
    private static void onLikeResult(ResultData<?> objectResultData) throws Exception {
    }

    private static void handleLikeError(Throwable throwable) throws Exception {
        RetryingObservable.handleError(throwable);
    }

    /**
     * Set by showArtWorks and passed to VotePopup. It is null until the details response arrives.
     */
    ArtWorksBean artWorks;

    private void showArtWorks(ArtWorksBean artWorks) {
        this.artWorks = artWorks;
        productId = artWorks.getId();
        tvOne.setText("NO." + artWorks.getId());
        // type 3 works carry a comma-separated list of pictures instead of a video
        if (artWorks.getType().endsWith("3")) {
            // The address is split on commas and each piece is appended to photoUrls, so
            // "a.jpg,b.jpg" gives two entries. The player is hidden and the cover picture goes
            // into iv_thumb.
            String[] split = artWorks.getVideo_address().split(",");
            jzvdstdPl.setVisibility(View.GONE);
            rl_multi.setVisibility(View.VISIBLE);
            Picasso.with(this).load(artWorks.getPicture_address()).fit().centerCrop().into(iv_thumb);
            for (int i = 0; i < split.length; i++) {
                photoUrls.add(split[i]);
            }
        } else {
            rl_multi.setVisibility(View.GONE);
            jzvdstdPl.setVisibility(View.VISIBLE);
            // Other types load the cover into the player's thumbnail and set up the video address
            // with an empty title and screen mode 0.
            Picasso.with(this).load(artWorks.getPicture_address()).fit().centerCrop().into(jzvdstdPl.thumbImageView);
            jzvdstdPl.setUp(artWorks.getVideo_address(), "", 0, PLJZMedia.class);
        }
        tvName.setText(artWorks.getProduct_name());
        tvAuthor.setText(artWorks.getUsername());
        Picasso.with(this).load(artWorks.getAvatar()).fit().centerCrop().transform(new CircleTransform()).into(ivFace);

        // Fragments are appended, so their positions fix the tab order that tabTitles labels.
        fragments.add(WorksDetailFragment.newInstance(artWorks.getPerformer(), artWorks.getWorder(),
                artWorks.getSonger(), artWorks.getProduct_detail(),artWorks.getActivity_id()));
        fragments.add(RewardFragment.newInstance(artWorks.getId()));
        // The adapter is attached only after both fragments exist. setupWithViewPager then builds
        // one tab per page from getPageTitle.
        vp.setAdapter(new DetailPagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(vp);
    }

    /**
     * Any ActivityRefreshEvent posted while this activity is registered opens a new comment popup
     * for the current product.
     */
    @Subscribe
    public void pop(ActivityRefreshEvent activityRefreshEvent) {
        new XPopup.Builder(mContext)
                .enableDrag(false)
                .asCustom(new CommentPopup(mContext,productId,activityId))
                .show();
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player consumed the press, for example by leaving
        // full screen. In that case the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every playing video whenever the activity leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Serves the shared fragments list by position. getPageTitle needs each position to be below
     * tabTitles.length, that is, at most two pages.
     */
    class DetailPagerAdapter extends FragmentPagerAdapter {

        public DetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
