/*
 * Runs a bottom-sheet popup for sending gifts to one work in an activity. onCreate wires the views
 * and starts three requests: the user's balance, the reward log shown in an auto-scrolling list,
 * and the gift catalogue. renderGiftPages splits the catalogue into GridView pages of eight inside
 * a ViewPager, with one dot per page. A grid tap, or the first gift by default, sets
 * selectedGiftId. The send button posts that id with the count field; on success the new log entry
 * goes to the top, a toast appears and the balance is reloaded.
 */
package com.solvovio.client.mvp.activity.view.pop;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.solvovio.client.R;
import com.solvovio.client.bean.Gift02Bean;
import com.solvovio.client.bean.Gift03Bean;
import com.solvovio.client.bean.RechargeWayBean;
import com.solvovio.client.bean.RewardBean;
import com.solvovio.client.module.mine.account.AccountNewActivity;
import com.solvovio.client.mvp.activity.view.adpter.GiftAdpter;
import com.solvovio.client.mvp.activity.view.adpter.GiftPageAdapter;
import com.solvovio.client.mvp.activity.view.adpter.MyViewPagerAdapter;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ResultData;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.network.apiv3.ActivityAPIService;
import com.solvovio.client.view.rv.AutoPollRecyclerView;
import com.solvovio.client.view.rv.LooperVerLayManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class GiftPopup extends com.lxj.xpopup.core.BottomPopupView implements View.OnClickListener, ViewPager.OnPageChangeListener {

    ProgressBar progressBar;
    TextView tvBalance;
    ViewPager viewPager;
    AutoPollRecyclerView rvGifts;
    EditText etNum;

    /**
     * Feeds rvGifts with reward log entries; the gift grid uses a separate GiftPageAdapter for
     * each page.
     */
    private GiftAdpter adapter;
    private Context context;
    private String activityId;
    private String workId;

    /**
     * Gifts per page. GiftPageAdapter receives the same value, so page sizes and index offsets
     * agree.
     */
    private int pageSize = 8;
    private int currentPage;
    private int pageCount; //page个数
    /**
     * Holds one dot per page, built in renderGiftPages and recoloured by onPageSelected. The page
     * change listener is added only after the dots exist.
     */
    private ImageView[] dots; //页码指示点
    private LinearLayout pointsLayout;
    private List<View> pages;

    /**
     * Gift id sent by the send button. It stays null until a non-empty gift list loads, then holds
     * the first gift's id or the last one tapped.
     */
    private String selectedGiftId;

    public GiftPopup(Context context, String activityId, String workId) {
        super(context);
        this.context = context;
        this.activityId = activityId;
        this.workId = workId;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_gift;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rvGifts = findViewById(R.id.autoRV);
        viewPager = findViewById(R.id.viewPager);
        pointsLayout = findViewById(R.id.points);
        tvBalance = findViewById(R.id.tvWorks2);
        etNum = findViewById(R.id.edit);
        progressBar = findViewById(R.id.pro02);

        findViewById(R.id.recharge).setOnClickListener(this);
        findViewById(R.id.tvLess).setOnClickListener(this);
        findViewById(R.id.tvAdd).setOnClickListener(this);
        findViewById(R.id.btnGift).setOnClickListener(this);

        // Moves the cursor to the end of the count field's initial text.
        etNum.setSelection(etNum.getText().toString().trim().length());

        adapter = new GiftAdpter();

        //添加布局管理器
        LooperVerLayManager llmM = new LooperVerLayManager();
        rvGifts.setLayoutManager(llmM);
        rvGifts.setAdapter(adapter);

        // The balance, reward and gift requests run independently, and their replies may arrive in
        // any order. Each reply touches only its own views.
        getBalance();

        // The layout manager is passed to showRewards so that looping is enabled only once rewards
        // exist.
        ApiClient.create(ActivityAPIService.class)
                .getRewardList(activityId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> showRewards(llmM, data), GiftPopup::handleRewardError);

        getGifts();
    }

    /**
     * An empty reward list leaves looping off and the list idle.
     */
    private void showRewards(LooperVerLayManager llmM, ResultData<RewardBean> data) throws Exception {
        if (!data.getData().getReward().isEmpty()) {
            adapter.setNewData(data.getData().getReward());
            llmM.setLooperEnable(true);
            // A reply that arrives after onDismiss leaves the list stopped.
            if (isShown()) {
                rvGifts.start();
            }
        }
    }

    private static void handleRewardError(Throwable throwable) throws Exception {
        RetryingObservable.handleError(throwable);
    }

    /**
     * Also called after each successful gift, so the balance shown is read again.
     */
    private void getBalance() {
        new RetryingObservable<>(ApiClient.create(UserAPIService.class)
                .getRechargeMay())
                .subscribe(this::showBalance);
    }

    private void showBalance(RechargeWayBean data) throws Exception {
        tvBalance.setText("芬享豆：" + data.user_money);
    }

    /**
     * While loading, the progress bar replaces both the pager and the dots.
     */
    private void setLoading(boolean isLoading) {
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        viewPager.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        pointsLayout.setVisibility(isLoading ? View.GONE : View.VISIBLE);
    }

    private void getGifts() {
        setLoading(true);

        ApiClient.create(ActivityAPIService.class)
                .getGiftList()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showGifts, this::onGiftsError);
    }

    private void showGifts(ResultData<Gift02Bean> data) throws Exception {
        setLoading(false);
        renderGiftPages(data.getData().getGift());
    }

    /**
     * A failed gift load still hides the progress bar, leaving the pager visible with no pages.
     */
    private void onGiftsError(Throwable throwable) throws Exception {
        setLoading(false);
        RetryingObservable.handleError(throwable);
    }

    private void renderGiftPages(List<Gift02Bean.GiftBean> data) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // Multiplying by 1.0 forces floating-point division so that a partial page rounds up. For
        // example, 17 gifts give 17 / 8 = 2.125, so there are 3 pages and the last holds one gift.
        // An empty list gives 0 pages, no grids and no dots.
        pageCount = (int) Math.ceil(data.size() * 1.0 / pageSize);
        pages = new ArrayList<>();

        for (int i = 0; i < pageCount; i++) {
            GridView gridView = (GridView) inflater.inflate(R.layout.gridview_layout, viewPager, false);
            // Each page adapter gets the full list plus its page index and works out its own
            // offsets.
            GiftPageAdapter giftPageAdapter = new GiftPageAdapter(context, data, i, pageSize);
            giftPageAdapter.setOnGiftSelectedListener(new GiftPageAdapter.OnGiftSelectedListener() {
                @Override
                public void onSelected(int selectedGiftPosition) {
                    selectedGiftId = data.get(selectedGiftPosition).getId();
                }
            });

            gridView.setAdapter(giftPageAdapter);
            pages.add(gridView);
        }
        // Defaults the selection to the first gift, matching the highlight GiftPageAdapter shows
        // at index 0 before any tap.
        if (!data.isEmpty()) {
            selectedGiftId = data.get(0).getId();
        }

        MyViewPagerAdapter viewPagerAdapter = new MyViewPagerAdapter(pages);
        viewPager.setAdapter(viewPagerAdapter);

        dots = new ImageView[pageCount];
        for (int i = 0; i < dots.length; i++) {
            ImageView imageView = new ImageView(context);
            // These 10x10 params are replaced by linearParams when the dot is added to
            // pointsLayout, whose margins are in pixels.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
            // The first dot starts red because the pager opens on page 0.
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.origin_red);
            } else {
                imageView.setBackgroundResource(R.drawable.origin_gray);
            }
            dots[i] = imageView;
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearParams.leftMargin = 20;
            linearParams.rightMargin = 20;

            pointsLayout.addView(imageView, linearParams);
        }

        // Added last because onPageSelected indexes into dots.
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Stops the auto-scroll started by showRewards.
        rvGifts.stop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recharge:
                context.startActivity(new Intent(context, AccountNewActivity.class));
                break;
            case R.id.tvAdd:
                // Empty or unparsable text counts as 0, so the add button turns it into 1.
                int i = parseCount(etNum.getText().toString()) + 1;
                etNum.setText(String.valueOf(i));

                etNum.setSelection(etNum.getText().toString().trim().length());
                break;
            case R.id.tvLess:
                int num = parseCount(etNum.getText().toString()) - 1;
                // The count never drops below 1. Text of "1" gives 0 and empty text gives -1, and
                // both reset to "1", while "5" becomes "4".
                if (num <= 0) {
                    etNum.setText("1");
                } else {
                    etNum.setText(String.valueOf(num));
                }
                etNum.setSelection(etNum.getText().toString().trim().length());
                break;
            case R.id.btnGift:
                // The count text is sent as typed, not passed through parseCount.
                sendGift(selectedGiftId, etNum.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * Returns 0 for text that is not an int after trimming, including empty text and values beyond
     * int range.
     */
    private static int parseCount(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void sendGift(String gId, String num) {
        new RetryingObservable<>(ApiClient.create(ActivityAPIService.class)
                .doReward(activityId, workId, gId, num))
                .subscribe(this::onGiftSent, GiftPopup::handleSendError);
    }

    private void onGiftSent(Gift03Bean gift03Bean) throws Exception {
        // The new log entry goes to the front, so it appears first in the auto-scrolling list.
        adapter.addData(0, gift03Bean.getLog());
        adapter.notifyDataSetChanged();
        Toast.makeText(context, context.getString(R.string.success), Toast.LENGTH_SHORT).show();
        getBalance();
    }

    private static void handleSendError(Throwable e) throws Exception {
        RetryingObservable.handleError(e);
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at 85% of the window height, truncated to int.
        return (int) (com.lxj.xpopup.util.XPopupUtils.getWindowHeight(getContext()) * .85f);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        //position 是当前选中页面的位置编号
        setImageBackground(position);
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Colours the selected index red and every other dot gray; an index outside dots leaves all of
     * them gray.
     */
    private void setImageBackground(int selectItems) {
        for (int i = 0; i < dots.length; i++) {
            if (i == selectItems) {
                dots[i].setBackgroundResource(R.drawable.origin_red); //相等的时候显示小红点
            } else {
                dots[i].setBackgroundResource(R.drawable.origin_gray); //其余显示灰点
            }
        }
    }
}
