/*
 * Shows one art activity, chosen by the activity_id extra: its image, title, a horizontal list of
 * stages, the current stage's dates, an HTML introduction, the latest works in a two-column grid
 * and an action button. loadActivityDetail fetches the data, and a successful response is stored
 * in activityBean and bound to the views. An ActivityRefreshEvent on EventBus repeats the fetch.
 * The click handlers read activityBean, and the button's target value together with the activity
 * id decides which sign-up, rules or upload screen opens.
 */
package com.solvovio.client.mvp.activity.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.ActivityBean;
import com.solvovio.client.bean.ActivityPeriodBean;
import com.solvovio.client.bean.WorksBean;
import com.solvovio.client.divider.ItemDetectorGridHV;
import com.solvovio.client.event.ActivityRefreshEvent;
import com.solvovio.client.module.common.Web2Activity;
import com.solvovio.client.module.common.WebActivity;
import com.solvovio.client.mvp.activity.view.adpter.HorizontalProgressListAdapter;
import com.solvovio.client.mvp.activity.view.adpter.WorksListAdpter;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ResultData;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv3.ActivityAPIService;
import com.solvovio.client.utils.DateUtils;
import com.solvovio.client.utils.DensityUtils;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 艺术活动详情页
 */

public class ArtActivityDetailActivity extends BaseActivity {
    private WorksListAdpter worksAdapter;
    private HorizontalProgressListAdapter stageAdapter;

    /**
     * Stores the id under the "activity_id" key that onCreate reads back.
     */
    public static Intent createIntent(Context context, long activityId) {
        return new Intent(context, ArtActivityDetailActivity.class)
                .putExtra("activity_id", activityId);
    }


    @BindView(R.id.iv_activity_img)
    ImageView ivActivityImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rvStage)
    RecyclerView rvStage;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.rv_works)
    RecyclerView rvWorks;
    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.btn_works_submit)
    Button btnWorksSubmit;
    @BindView(R.id.tvNextDay)
    TextView tvNextDay;
    @BindView(R.id.tvWorks1)
    TextView tvWorks1;
    @BindView(R.id.tv_see_more)
    TextView tv_see_more;

    private long activityId;
    private ActivityBean activityBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_art_detail);
        // A missing extra yields 0, which is sent to the detail request unchanged.
        activityId = getIntent().getLongExtra("activity_id", 0);
        stageAdapter = new HorizontalProgressListAdapter();
        stageAdapter.setListener(new HorizontalProgressListAdapter.OnProgressSelectListener() {
            @Override
            public void onProgressSelected(int selected) {
                ActivityPeriodBean.ListBean activityBean = stageAdapter.getData().get(selected); //手动选择,只改textView,不改adapter
                showPeriodTime(activityBean);
            }
        });
        rvStage.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvStage.setAdapter(stageAdapter);

        worksAdapter = new WorksListAdpter();
        worksAdapter.setOnItemClickListener((adapter, view, position) -> onWorksItemClick(adapter, view, position));
        // Nested scrolling is turned off, so the grid does not take part in nested scrolling with
        // its parent.
        rvWorks.setNestedScrollingEnabled(false);

        // The spacing between cells is 15 dp, converted to pixels for this device.
        rvWorks.addItemDecoration(new ItemDetectorGridHV(DensityUtils.dp2px(mContext, 15), 1));
        rvWorks.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        rvWorks.setAdapter(worksAdapter);
        setTitle(getString(R.string.activity_detail));
        setToolbarWhite();
        // The first fetch starts before EventBus registration. Refresh events arrive only after
        // register has run.
        loadActivityDetail();
        EventBus.getDefault().register(this);
    }

    private void onWorksItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped work's id and this activity's id go to the works detail screen.
        WorksBean worksBean = (WorksBean) adapter.getData().get(position);
        //跳转到作品详情页面
        startActivity(ArtWorksDetailActivity.newIntent(mContext, worksBean.getId(), activityId));
    }


    private void loadActivityDetail() {
        ApiClient.create(ActivityAPIService.class).getActivityDetail(activityId)
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(data -> {
                            onDetailLoaded(data);
                        }
                        , e -> {
                            handleError(e);
                        });
    }

    private void onDetailLoaded(ResultData<ActivityBean> data) throws Exception {
        // Only code 0 binds the data. Any other code leaves the views as they are and shows
        // nothing.
        if (data.getCode() == 0) {
            bindActivity(data.getData());
        }
    }

    /**
     * Errors are passed straight to RetryingObservable.handleError.
     */
    private static void handleError(Throwable e) throws Exception {
        RetryingObservable.handleError(e);
    }


    private void bindActivity(ActivityBean activityBean) {
        // The bean is stored first because the click handlers return early while it is null.
        this.activityBean = activityBean;
        Picasso.with(mContext)
                .load(activityBean.getActivity().getActivity_img())
                .into(ivActivityImg);
        tvTitle.setText(activityBean.getActivity().getActivity_name());
        // The stage type is parsed as a 1-based number and turned into an adapter index, so "2"
        // selects position 1. A non-numeric value throws NumberFormatException. The selection is
        // set before setNewData replaces the stage list.
        stageAdapter.setSelectedPosition(Integer.valueOf(activityBean.getPeriod().getActive().getActivity_schedule_type()) - 1);
        stageAdapter.setNewData(activityBean.getPeriod().getList());
        //活动介绍
        if (!activityBean.getModule().isEmpty()) {
            DensityUtils.loadHtml(mContext, webView, activityBean.getModule().get(activityBean.getModule().size() - 1).getModule_content());
            //最新作品
            if (!activityBean.getModule().get(0).getList().isEmpty()) {
                // The heading, grid and see-more link are shown or hidden together, depending on
                // whether the first module has any works.
                tvWorks1.setVisibility(View.VISIBLE);
                rvWorks.setVisibility(View.VISIBLE);
                tv_see_more.setVisibility(View.VISIBLE);
                worksAdapter.setNewData(activityBean.getModule().get(0).getList());
            } else {
                tvWorks1.setVisibility(View.GONE);
                rvWorks.setVisibility(View.GONE);
                tv_see_more.setVisibility(View.GONE);
            }


        }
        // Visibility is reset first so that a reload can bring the button back after status 5 hid
        // it. Status 4 gets the gray background, 5 hides the button, and any other status gets the
        // orange background. The server's text is applied in all cases.
        btnWorksSubmit.setVisibility(View.VISIBLE);
        if (activityBean.getButton().getStatus() == 4) {
            btnWorksSubmit.setBackgroundResource(R.drawable.bg_gray_corner30);
        } else if (activityBean.getButton().getStatus() == 5) {
            btnWorksSubmit.setVisibility(View.GONE);
        } else {
            btnWorksSubmit.setBackgroundResource(R.drawable.bg_orange1_corner30);
        }
        btnWorksSubmit.setText(activityBean.getButton().getText());
        try {
            // Builds the stage name, a line break and the start and end dates formatted by
            // DateUtils, joined by "-". If a date fails to parse, the exception is printed and
            // tv_time keeps its earlier text.
            tv_time.setText(activityBean.getPeriod().getActive().getActivity_schedule_name() + "\n"
                    + DateUtils.formatDate(activityBean.getPeriod().getActive().getActivity_schedule_start_time()) + "-"
                    +DateUtils.formatDate(activityBean.getPeriod().getActive().getActivity_schedule_end_time()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tvNextDay.setText(activityBean.getPeriod().getActive().getOffset());

    }

    /**
     * Uses the same format as bindActivity, for a stage the user picks. A parse failure keeps the
     * current text.
     */
    private void showPeriodTime(ActivityPeriodBean.ListBean bean) {
        try {
            tv_time.setText(bean.getActivity_schedule_name()+"\n"
                    + DateUtils.formatDate(bean.getActivity_schedule_start_time()) + "-"
                    + DateUtils.formatDate(bean.getActivity_schedule_end_time()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }



    /**
     * No thread mode is set, so EventBus runs this on the thread that posted the event. It
     * re-fetches the whole detail.
     */
    @Subscribe
    public void refresh(ActivityRefreshEvent event) {
        loadActivityDetail();
    }

    @OnClick({R.id.btn_works_submit, R.id.tv_see_more,R.id.tv_activty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_activty:
                // The rule and submit actions wait for the first successful load.
                if (activityBean==null){
                    return;
                }
                startActivity(WebActivity.createIntent(mContext,activityBean.getActivity().getActivity_rule(),getString(R.string.rule)));
                break;
            case R.id.btn_works_submit:
                if (activityBean == null) {
                    return;
                }
                // Only the values book, deal and create open a screen, and any other value does
                // nothing. Activity id 8 uses the painting sign-up and upload screens, and other
                // ids use the general ones. Each target receives the active stage type, and the
                // upload screens also receive the button status.
                String buttonTarget = activityBean.getButton().getTo();
                if (buttonTarget.equals("book")) {
                    if (activityId == 8) {
                        startActivity(PaintingSignUpActivity.createIntent(mContext, activityId, activityBean.getPeriod().getActive().getActivity_schedule_type()));
                    } else {
                        startActivity(ArtActivtiySignUpActivity.newIntent(mContext, activityId, activityBean.getPeriod().getActive().getActivity_schedule_type()));
                    }
                } else if (buttonTarget.equals("deal")) {
                    // The deal path opens a web screen with the activity description as its
                    // content. It passes the activity id and stage type along with a true flag.
                    startActivity(Web2Activity.createIntentWithActivity(mContext, activityBean.getActivity().getActivity_desc(),
                            "上传作品规则", true, activityId, activityBean.getPeriod().getActive().getActivity_schedule_type()));
                } else if (buttonTarget.equals("create")) {
                    if (activityId == 8) {
                        startActivity(PaintingUpActivity.createIntentWithStatus(mContext, activityId, activityBean.getPeriod().getActive().getActivity_schedule_type(), activityBean.getButton().getStatus()));
                    } else {
                        startActivity(ArtActivityUpActivity.createIntentWithStatus(mContext, activityId, activityBean.getPeriod().getActive().getActivity_schedule_type(), activityBean.getButton().getStatus()));
                    }
                }

                break;
            case R.id.tv_see_more:
                if (activityId == 8) {
                    // The stage list is serialized to JSON with Gson for the all-works screen. For
                    // id 8 an extra true flag is also passed.
                    startActivity(ArtWorksAllActivity.createIntent(mContext, activityId, true, new Gson().toJson(activityBean.getPeriod().getList())));
                } else {
                    startActivity(ArtWorksAllActivity.createIntent(mContext, activityId, new Gson().toJson(activityBean.getPeriod().getList())));
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in onCreate, so refresh events stop reaching the
        // screen once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
