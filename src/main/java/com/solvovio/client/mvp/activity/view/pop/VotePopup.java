/*
 * A bottom-sheet voting panel for one artwork. It shows the work's number, name and author avatar,
 * the vote total, the remaining votes and a looping strip of ticket-log entries above four task
 * buttons. onCreate starts two requests, one for the log and one for the finished tasks, and their
 * results fill the strip and restyle the buttons. Both subscriptions go into a CompositeDisposable
 * that is cleared on dismiss, and the reloadOnShow flag repeats them on later showings. Voting,
 * claiming and sharing fire separate requests whose success callbacks update the counters and
 * buttons in place.
 */
package com.solvovio.client.mvp.activity.view.pop;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvovio.client.R;
import com.solvovio.client.manager.UserManager;
import com.solvovio.client.bean.ArtWorksBean;
import com.solvovio.client.bean.ServerBean;
import com.solvovio.client.bean.ShareInfoBean;
import com.solvovio.client.bean.TicketLogBean;
import com.solvovio.client.event.ActivityRefreshEvent;
import com.solvovio.client.mvp.activity.view.adpter.ComplexViewAdpter;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ResultData;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv3.ActivityAPIService;
import com.solvovio.client.utils.ShareUtils;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.view.rv.AutoPollRecyclerView;
import com.solvovio.client.view.rv.LooperHorLayoutManager;
import com.lxj.xpopup.core.BottomPopupView;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class VotePopup extends BottomPopupView implements View.OnClickListener {
    ComplexViewAdpter adapter;
    private AutoPollRecyclerView marqueeView;
    private ImageView faceImage;
    private TextView numberText;
    private TextView nameText;
    private TextView authorText;
    private TextView ticketText;
    private Button makeButton;
    private Button doneButton;
    private TextView actionView1;
    private TextView actionView2;
    private TextView actionView3;
    private TextView actionView4;
    /**
     * The vote total shown with the vote suffix. It is parsed once from the constructor string and
     * then only incremented locally after each successful vote.
     */
    private int ticketCount;
    /**
     * The remaining votes, kept as a string because it is formatted into the txtmake resource.
     * Each successful vote parses it, subtracts one and stores the result back.
     */
    private String makeCount;
    private String activityId;
    private long workId;
    private ArtWorksBean artWorks;
    private Context context;
    /**
     * Holds only the ticket-log and task-list subscriptions. clear() disposes them but leaves the
     * container usable, so onShow can add new ones after a dismiss.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * False until the first dismiss. onCreate already loads the data for the first showing, so
     * onShow reloads only on later showings.
     */
    private boolean reloadOnShow;

    public VotePopup(Context context, ArtWorksBean artWorks, String makeCount,  String activityId, long workId, String ticketCount) {
        super(context);
        this.context = context;
        this.artWorks = artWorks;
        this.makeCount = makeCount;
        this.activityId = activityId;
        this.workId = workId;
        // Integer.valueOf throws NumberFormatException when the string is not a plain integer, so
        // construction fails on such input.
        this.ticketCount=Integer.valueOf(ticketCount);
        // The adapter is built before onCreate and gets its rows later from onTicketLog.
        adapter=new ComplexViewAdpter(artWorks.getUsername());
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        marqueeView = findViewById(R.id.marqueeView);
        faceImage = findViewById(R.id.iv_face);
        numberText = findViewById(R.id.tvOne);
        nameText = findViewById(R.id.tv_name);
        authorText = findViewById(R.id.tv_author);
        ticketText = findViewById(R.id.tv_ticket);
        makeButton = findViewById(R.id.btn_make);
        doneButton = findViewById(R.id.btnDone);
        actionView1 = findViewById(R.id.btn1);
        actionView2 = findViewById(R.id.btn2);
        actionView3 = findViewById(R.id.btn3);
        actionView4 = findViewById(R.id.btn4);
        numberText.setText("NO." + artWorks.getId());
        nameText.setText(artWorks.getProduct_name());
        authorText.setText(artWorks.getUsername());
        Picasso.with(context).load(artWorks.getAvatar()).fit().centerCrop().transform(new CircleTransform()).into(faceImage);
        makeButton.setText(String.format(context.getString(R.string.txtmake), makeCount));
        ticketText.setText(ticketCount + "票");

        LooperHorLayoutManager layoutManager = new LooperHorLayoutManager();
        // Looping lets the log strip cycle endlessly. It only starts moving once onTicketLog calls
        // start.
        layoutManager.setLooperEnable(true);
        marqueeView.setLayoutManager(layoutManager);

        marqueeView.setAdapter(adapter);

        makeButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        actionView1.setOnClickListener(this);
        actionView2.setOnClickListener(this);
        actionView3.setOnClickListener(this);
        actionView4.setOnClickListener(this);

        // Every task button starts in the selected, pending state. updateServeStates resets the
        // buttons to this same state before it applies the server results.
        for (TextView textView : new TextView[]{actionView1, actionView2, actionView3, actionView4}) {
            textView.setText("去完成");
            textView.setSelected(true);
        }


        loadTicketLog(activityId);
        getServer();
    }

    private void getServer() {
        // Runs on the IO scheduler and delivers on the main thread, because the callbacks touch
        // views.
        disposables.add(ApiClient.create(ActivityAPIService.class).getServerList(workId, activityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onServerList, VotePopup::onServerError));
    }

    private void onServerList(ResultData resultData) throws Exception {
        ServerBean serverBean = (ServerBean) resultData.getData();
        updateServeStates(serverBean.getServe());
    }

    private static void onServerError(Throwable throwable) throws Exception {
        RetryingObservable.handleError(throwable);
    }

    private void updateServeStates(List<ServerBean.ServeBean> serve) {
        // Resetting first means a task the server no longer reports goes back to pending.
        for (TextView textView : new TextView[]{actionView1, actionView2, actionView3, actionView4}) {
            textView.setText("去完成");
            textView.setSelected(true);
        }
        // Each type code maps to one button: 1 to the first, 2 to the second, 5 to the third and 6
        // to the fourth. A matched button is deselected and relabelled, and unknown codes are
        // ignored. For example, types 1 and 5 leave buttons 2 and 4 pending.
        for (ServerBean.ServeBean serveBean : serve) {
            switch (serveBean.getType()){
                case "1":
                    actionView1.setText("已领取");
                    actionView1.setSelected(false);
                    break;
                case "2":
                    actionView2.setText("已完成");
                    actionView2.setSelected(false);
                    break;
                case "5":
                    actionView3.setText("已完成");
                    actionView3.setSelected(false);
                    break;
                case "6":
                    actionView4.setText("已完成");
                    actionView4.setSelected(false);
                    break;
            }
        }
    }

    private void loadTicketLog(String activityId) {
        disposables.add(ApiClient.create(ActivityAPIService.class).getTicketLog(activityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTicketLog, VotePopup::onTicketLogError));
    }

    private void onTicketLog(ResultData resultData) throws Exception {
        TicketLogBean ticketLog = (TicketLogBean) resultData.getData();
        // Replaces the strip's rows with the fetched log, then starts scrolling. On a reload this
        // restarts the scroll that onDismiss stopped.
        adapter.setNewData(ticketLog.getLog());
        marqueeView.start();
    }

    private static void onTicketLogError(Throwable throwable) throws Exception {
        RetryingObservable.handleError(throwable);
    }

    @Override
    protected void onShow() {
        super.onShow();
        if (reloadOnShow) {
            // The flag is cleared before reloading, so a second onShow without a dismiss in
            // between sends no duplicate requests.
            reloadOnShow = false;
            loadTicketLog(activityId);
            getServer();
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Clearing cancels the pending loads, so their callbacks cannot update views after
        // dismissal.
        disposables.clear();
        reloadOnShow = true;
        marqueeView.stop();
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 75% of the window height; a 1600 px window gives 1200 px.
        return (int) (com.lxj.xpopup.util.XPopupUtils.getWindowHeight(getContext()) * .75f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_vote;
    }

    @Override
    public void onClick(View v) {
        // btn3 closes the popup and posts ActivityRefreshEvent on the default EventBus instead of
        // calling the server. btn2 and btn4 both start the same share flow.
        switch (v.getId()) {
            case R.id.btn_make:
                makeTicket();
                break;
            case R.id.btnDone:
                dismiss();
                break;
            case R.id.btn1:
                fetchTicket();
                break;
            case R.id.btn2:
                shareArtwork();
                break;
            case R.id.btn3:
                dismiss();
                EventBus.getDefault().post(new ActivityRefreshEvent());
                break;
            case R.id.btn4:
                shareArtwork();
                break;
        }
    }

    private void shareArtwork() {
        // The share flow fetches the share info for this work and user, hands it to ShareUtils,
        // and reports completion to the server only when ShareUtils calls onShare. workId is
        // turned into a string here, while the other calls pass the long.
        ApiClient.create(ActivityAPIService.class).shareInfo(activityId, "" + workId, UserManager.getUser().getUser_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onShareInfo, VotePopup::onShareInfoError);
    }

    private void onShareInfo(ResultData resultData) throws Exception {
        ShareInfoBean shareInfoBean = (ShareInfoBean) resultData.getData();
        // The context is cast to Activity, so sharing throws ClassCastException if the popup was
        // built with any other context type.
        ShareUtils.share((Activity) context, doneButton, shareInfoBean, new ShareUtils.ShareListener() {
            @Override
            public void onShare() {
                completeShare();
            }
        });
    }

    private static void onShareInfoError(Throwable throwable) throws Exception {
        RetryingObservable.handleError(throwable);
    }

    private void completeShare() {
        ApiClient.create(ActivityAPIService.class).shareComplete(workId, activityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onShareComplete, VotePopup::onShareCompleteError);
    }

    private void onShareComplete(ResultData resultData) throws Exception {
        // Only code 0 counts as success. Any other code leaves the second button unchanged and
        // shows nothing.
        if (resultData.getCode() == 0) {
            actionView2.setSelected(false);
            actionView2.setText("已领取");
        }
    }

    private static void onShareCompleteError(Throwable throwable) throws Exception {
        RetryingObservable.handleError(throwable);
    }

    private void makeTicket() {
        ApiClient.create(ActivityAPIService.class).doTicket(workId, activityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDoTicket, VotePopup::onDoTicketError);
    }

    private void onDoTicket(ResultData resultData) throws Exception {
        // On code 0 the total rises and the allowance falls by one; 12 votes with "3" left become
        // 13 and "2". The button text is then formatted again from txtmake.
        if (resultData.getCode()==0) {
            ticketText.setText(String.valueOf(++ticketCount) + "票");
            makeCount = String.valueOf(Integer.valueOf(makeCount) - 1);
            makeButton.setText(String.format(context.getString(R.string.txtmake), makeCount));
        }
    }

    private static void onDoTicketError(Throwable throwable) throws Exception {
        RetryingObservable.handleError(throwable);
    }

    private void fetchTicket() {
        ApiClient.create(ActivityAPIService.class).getTicket(workId,activityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetTicket, VotePopup::onGetTicketError);
    }

    private void onGetTicket(ResultData resultData) throws Exception {
        // Only code 0 marks the first button as claimed and deselects it. Other codes change
        // nothing.
        if (resultData.getCode() == 0) {
            actionView1.setSelected(false);
            actionView1.setText("已领取");
        }
    }

    private static void onGetTicketError(Throwable throwable) throws Exception {
        RetryingObservable.handleError(throwable);
    }
}
