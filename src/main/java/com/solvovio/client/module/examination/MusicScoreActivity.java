/*
 * Presents a paid music product as either a PDF score or an audio player, limiting non-buyers to a
 * preview. onCreate reads the product fields from the intent, picks the PDF view when a PDF URL is
 * present and the audio layout otherwise, and asks the server whether the product is paid. The
 * isFree flag starts from the intent and is replaced by that reply and by a purchase event; it
 * decides in onMove whether PDF swiping stays on and is passed to the music service's pause
 * timeout. Buying creates an order and opens the payment screen, and EventBus events then update
 * the buttons.
 */
package com.solvovio.client.module.examination;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.base.manager.ActivityRecorder;
import com.solvovio.client.base.manager.MusicManager;
import com.solvovio.client.base.service.MusicService;
import com.solvovio.client.bean.CommitOrdersBean;
import com.solvovio.client.bean.IsOrNoBean;
import com.solvovio.client.database.MusicEntity;
import com.solvovio.client.event.MusicPauseEvent;
import com.solvovio.client.event.MusicPayEvent;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.module.login.LoginActivity;
import com.solvovio.client.module.organization_v2.PayActivityNew;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ResultData;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.CommonApi;
import com.solvovio.client.network.apiv3.ExaminationAPIService;
import com.solvovio.client.utils.CacheUtils;
import com.solvovio.client.view.PdfViewLoad;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnMoveListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MusicScoreActivity extends BaseActivity implements
        OnLoadCompleteListener, OnMoveListener, OnPageScrollListener, OnPageErrorListener {

    @BindView(R.id.line_music)
    LinearLayout line_music;
    @BindView(R.id.rl_music)
    RelativeLayout rl_music;
    @BindView(R.id.orginalsong_music_pdf)
    PDFView orginalsong_music_pdf;
    @BindView(R.id.btn_play)
    ImageView btnPlay;

    /**
     * 是否已经播放过
     */
    private boolean mediaStarted = false;

    private String pdfUrl;
    private String fileName;
    private String musicUrl;
    private float price;
    private String productId;
    private boolean isMusicOnly = false;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.tv_audition)
    TextView tv_audition;
    private boolean isFree;

    /**
     * The keys written here must match the ones onCreate reads back.
     */
    public static Intent newIntent(Context context, List<String> imgs, String pdfUrl, String fileName, String musicUrl, float price, String productId,
                                   boolean isFree) {
        Intent intent = new Intent(context, MusicScoreActivity.class);
        intent.putExtra("pdfUrl", pdfUrl);
        intent.putExtra("fileName", fileName);
        intent.putExtra("isfree", isFree);
        intent.putExtra("musicUrl", musicUrl);
        intent.putExtra("id_no", productId);
        intent.putExtra("price", price);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_muisc_score);
        pdfUrl = getIntent().getStringExtra("pdfUrl");
        fileName = getIntent().getStringExtra("fileName");
        musicUrl = getIntent().getStringExtra("musicUrl");
        price = getIntent().getFloatExtra("price", 0);
        productId = getIntent().getStringExtra("id_no");
        isFree = getIntent().getBooleanExtra("isfree", false);
        // Example: a price of 12.5 gives the purchase label with "12.50"; a free product shows the
        // free-view label instead.
        btnBuy.setText(isFree ? "免费看" : String.format("购买%.2f元", price));
        // Registration happens before any request starts, so events posted while loading reach
        // this activity; onDestroy unregisters it.
        EventBus.getDefault()
                .register(this);
        //加载pdf;
        if (!TextUtils.isEmpty(pdfUrl)) {
            // A PDF URL takes priority; the music URL is only looked at when the PDF URL is empty.
            loadPdf(pdfUrl);
            setTitle(getString(R.string.tv_pdf));
        } else {
            // If both URLs are empty, neither the layout nor the title is changed.
            if (!TextUtils.isEmpty(musicUrl)) {
                showMusicLayout();
                setTitle(getString(R.string.tv_music));
            }
        }
        // The pay status is requested whichever layout was chosen.
        loadPayStatus(productId);
        // The service may be absent, which onEvent allows for by checking it for null.
        musicService = MusicManager.getInstance()
                .getMusicService();

    }

    private void loadPayStatus(String productId) {
        ApiClient.create(ExaminationAPIService.class)
                .getMusicScore(productId)
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(this::handlePayStatus, MusicScoreActivity::handleMusicScoreError);

    }

    private static void handleMusicScoreError(Throwable throwable) throws Exception {
        RetryingObservable.handleError(throwable);
    }

    public void handlePayStatus(ResultData<IsOrNoBean> data) throws Exception {
        if (data.getData()
                .getPay_status() == 1) {//已经付款
            btnBuy.setText(getString(R.string.bought));
            btnBuy.setEnabled(false);
            // The preview note is hidden only when a music URL exists; on a PDF-only screen it is
            // left as it is.
            if (!TextUtils.isEmpty(musicUrl)) {
                tv_audition.setVisibility(View.GONE);
            }
            // Marking the product free lets onMove keep swiping enabled for a buyer.
            isFree = true;
        } else {//还没付款
            btnBuy.setEnabled(true);
            btnBuy.setText(String.format("购买%.2f元", price));
            // Any status other than 1 counts as unpaid and resets isFree, even if the intent
            // passed true.
            isFree = false;
        }
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        if (event.type == 7) {//音乐购买成功，去掉播放时间限制
            isFree = true;
            // Swiping is turned back on at once, because onMove may already have disabled it.
            orginalsong_music_pdf.setSwipeEnabled(true);
            if (musicService != null) {
                musicService.startPauseTimeout(isFree);
            }
            tv_audition.setVisibility(View.GONE);
            btnBuy.setEnabled(false);
            btnBuy.setText(getString(R.string.bought));

        }
    }

    /**
     * Taken from MusicManager in onCreate; the first play tap uses it to prepare the track.
     */
    private MusicService musicService;

    @Subscribe
    public void onMusicPauseEvent(MusicPauseEvent event) {
        // The play button's selected state mirrors the playing state carried by the event.
        btnPlay.setSelected(event.isPlaying());
        // Code 104 is the one that closes the loading dialog opened on the first play tap.
        if (event.getCode() == 104) {
            hideLoadingDialog();
        }
    }


    @OnClick({R.id.btn_buy, R.id.btn_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_buy:
                // A non-empty token is treated as signed in; otherwise the login screen opens and
                // no order is created.
                if (!TextUtils.isEmpty(App.token)) {
                    showLoadingDialog();
                    StringBuffer cresta = new StringBuffer();
                    // Example: product id "P7" produces
                    // {"order_type":1122,"product_id":"P7","version":2}.
                    cresta.append("{\"order_type\":1122,\"product_id\":\"")
                            .append(productId)
                            .append("\",\"version\":2}");
                    ApiClient.create(CommonApi.class)
                            .addOrder(cresta.toString())
                            .compose(RetryingObservable.transformer(mCompositeDisposable))
                            .subscribe(this::onOrderCreated, this::handleOrderError);
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;

            case R.id.btn_play:
                //音乐播放
                if (!mediaStarted) {//未播放过
                    // On the first tap the track is prepared and the timeout is started with the
                    // current isFree, then the method returns without toggling; the loading dialog
                    // stays open until the 104 event.
                    MusicEntity musicEntity = new MusicEntity();
                    musicEntity.setUrl(musicUrl);
                    // Drops the last three characters of the file name, so "song.mp3" becomes
                    // "song.".
                    musicEntity.setName(fileName.substring(0, fileName.length() - 3));
                    musicEntity.setAitisatname("未知");
                    musicService.prepareMusic(musicEntity);
                    musicService.startPauseTimeout(isFree);
                    mediaStarted = true;
                    showLoadingDialog();
                    return;
                }
                // Later taps pause or continue according to MusicManager's current playing state.
                if (MusicManager.getInstance()
                        .isPlaying()) {
                    MusicService.sendAction(CacheUtils.getContext(), "MEDIA_PAUSE");
                } else {
                    MusicService.sendAction(CacheUtils.getContext(), "MEDIA_CONTINUE");
                }
                break;
        }
    }

    private void onOrderCreated(ResultData data) throws Exception {
        hideLoadingDialog();
        // The raw result is cast to CommitOrdersBean, whose order number and system id open the
        // payment screen.
        CommitOrdersBean orders = (CommitOrdersBean) data.getData();
        startActivity(PayActivityNew.createIntent(mContext, orders.getOrder_num(), orders.getSystem_id()));
    }

    private void handleOrderError(Throwable throwable) throws Exception {
        hideLoadingDialog();
        RetryingObservable.handleError(throwable);
    }

    @Subscribe
    public void onMusicPayEvent(MusicPayEvent event) {

        // A music payment event shows the play button, makes it clickable and resets it to its
        // unselected look.
        btnPlay.setVisibility(View.VISIBLE);
        btnPlay.setClickable(true);
        btnPlay.setSelected(false);
    }


    private void showMusicLayout() {
        orginalsong_music_pdf.setVisibility(View.GONE);
        rl_music.setVisibility(View.VISIBLE);
        rl_music.setBackgroundResource(R.drawable.bg_black);
        // This flag tells onDestroy to stop the music service when leaving.
        isMusicOnly = true;
    }

    private void loadPdf(String imgurl) {
        com.c.b.KLog.d("wlx", imgurl);
        // The dialog opened here is closed in loadComplete.
        showLoadingDialog();
        orginalsong_music_pdf.setVisibility(View.VISIBLE);
        rl_music.setVisibility(View.GONE);
        // The activity implements all four PDF listener interfaces and is passed for each callback
        // argument before getAsyncOkHttp loads the URL.
        PdfViewLoad pdfViewLoad = new PdfViewLoad(orginalsong_music_pdf, this, this, this, this);
        pdfViewLoad.getAsyncOkHttp(imgurl);

    }

    @Override
    protected void onDestroy() {
        // A PDF screen skips this, leaving the music service untouched on exit.
        if (isMusicOnly) {
            //退出界面停止播放服务
            Intent intent = new Intent(CacheUtils.getContext(), MusicService.class);
            // The stop request is sent as an "action" extra on a service intent, not through
            // sendAction.
            intent.putExtra("action", "MEDIA_STOP");
            CacheUtils.getContext()
                    .startService(intent);
        }
        ActivityRecorder.getInstance()
                .clear();
        EventBus.getDefault()
                .unregister(this);
        super.onDestroy();
    }

    //PDF回调开始
    @Override
    public void loadComplete(int nbPages) {
        hideLoadingDialog();
    }

    @Override
    public void onMove(float corrX, float corrY) {
        // Only offsets below -20 act: -25 triggers the check, while -10 is ignored. A non-paying
        // user gets swiping turned off and the view put back at offset 0, which keeps them at the
        // start of the document; a paying user gets swiping turned back on.
        if (corrY < -20) {
            if (isFree) {
                orginalsong_music_pdf.setSwipeEnabled(true);
            } else {
                orginalsong_music_pdf.setSwipeEnabled(false);
                orginalsong_music_pdf.setPositionOffset(0.0F, false);//不允许用户翻页
            }
        }
    }

    @Override
    public void onPageScrolled(int page, float pageOffset) {

    }

    @Override
    public void onPageError(int page, Throwable t) {

    }
    //PDF回调结束
}
