/*
 * Shows the user's followed circles as a paged, pull-to-refresh list, and lets them switch into an
 * edit mode where rows get checkboxes and checked circles can be unfollowed in one request. Every
 * load path (resume, pull-to-refresh, scroll-to-end, a RefreshEvent of type 39, a finished
 * unfollow) sets the page counter and calls loadCircles. Results go to onCirclesLoaded and
 * failures to onLoadError. The static editMode flag is shared with the static adapter, which reads
 * it when binding rows. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy.
 */
package com.solvovio.client.module.find.fxcircle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.CommentBean;
import com.solvovio.client.bean.CoterieBean;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.FxCircleAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.RoundedCornersTransform;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CircleListActivity extends BaseActivity {

    @BindView(R.id.rv_circle_list) RecyclerView rv_circle_list;            //圈子列表
    @BindView(R.id.bt_cancel_attention) Button bt_cancel_attention;        //取消关注
    @BindView(R.id.ll_circle) LinearLayout ll_circle;
    @BindView(R.id.srl_refresh) SwipeRefreshLayout srl_refresh;

    MyAdapter adapter;
    /**
     * Static so the static nested MyAdapter can read it in bindCircle. Because a static field
     * outlives an activity instance, onCreate resets it.
     */
    static boolean editMode = false;
    ArrayList<CoterieBean.Coterie> coteries = new ArrayList<>();

    public static Intent getStartIntent(Activity context){
        return new Intent(context,CircleListActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_list);
        setTitle("我的圈子");
        setRight("编辑",this::toggleEditMode);
        // Clears an edit mode left over from an earlier instance of this screen.
        editMode = false;
        srl_refresh.setOnRefreshListener(this::refresh);

        initRecyclerView();

        EventBus.getDefault().register(this);
    }

    /**
     * Besides swapping the button label and panels, the full notifyDataSetChanged makes every row
     * rebind, so bindCircle shows or hides each checkbox for the new mode.
     */
    private void toggleEditMode(View view) {
        //编辑下管理圈子和创建圈子的按钮都要隐藏
        editMode = !editMode;
        rightText.setText(editMode ? "完成" : "编辑");
        bt_cancel_attention.setVisibility(editMode ? View.VISIBLE : View.GONE);
        ll_circle.setVisibility(editMode ? View.GONE :View.VISIBLE);

        adapter.notifyDataSetChanged();
    }

    private void refresh() {
        // Pull-to-refresh restarts from the first page, which makes onCirclesLoaded replace the
        // list instead of appending to it.
        page = 1;
        loadCircles();
    }

    /**
     * Load-more is attached to the RecyclerView, so the adapter calls loadNextPage when the user
     * scrolls to the last row.
     */
    private void initRecyclerView() {

        adapter = new MyAdapter(coteries);
        adapter.setOnItemClickListener(this::onItemClick);
        rv_circle_list.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.setOnLoadMoreListener(this::loadNextPage,rv_circle_list);
        rv_circle_list.setAdapter(adapter);
    }

    /**
     * The position i indexes coteries directly, since the adapter was built on that same list.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        CoterieBean.Coterie coterie = coteries.get(i);
        if (editMode){
            // A circle with role_type 1 cannot be selected for unfollowing. The row shows a dialog
            // instead, and its checkbox and isChecked stay unchanged.
            if (coterie.role_type == 1){
                DensityUtils.showAlertDialog(mContext,"取消关注","您为“"+coterie.title+"”圈子的圈主，转让职位后可取消关注",
                        "确定",CircleListActivity::onConfirmClick);
                return;
            }
            CheckBox cb_show = view.findViewById(R.id.cb_show);
            // The checkbox state is copied into the bean because rows are recycled. deleteSelected
            // reads isChecked, and bindCircle restores the box from it on rebinding.
            cb_show.setChecked(!cb_show.isChecked());
            coterie.isChecked = cb_show.isChecked();
        }else{
            // Outside edit mode a tap opens the circle's detail screen, with the numeric id passed
            // as a string.
            startActivity(CircleDetailActivity.getStartIntent(mContext,""+coterie.coterie_id));
        }
    }

    private static void onConfirmClick(View view) {

    }


    private void loadNextPage() {
        // The page is advanced before the request. If the request fails, onLoadError steps it
        // back.
        page++;
        loadCircles();
    }

    /**
     * The first load happens here rather than in onCreate. The list therefore reloads from page 1
     * every time the screen comes back to the foreground, such as after creating a circle.
     */
    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        loadCircles();
    }

    /**
     * Fetches whatever page the counter currently holds and routes the result to onCirclesLoaded
     * or onLoadError.
     */
    private void loadCircles(){

        new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class).getMyCoteries(page))
            .subscribe(this::onCirclesLoaded,this::onLoadError);

    }

    private void onCirclesLoaded(CoterieBean coterieBean) throws Exception {
        srl_refresh.setRefreshing(false);
        // Only page 1 clears the list, so a refresh replaces the rows while later pages append.
        if (page == 1)
            coteries.clear();
        coteries.addAll(coterieBean.coterie_users);
        adapter.loadMoreComplete();
        adapter.notifyDataSetChanged();
        // This is the end-of-data test. For example, page_no 3 with total_page 3 stops further
        // load-more calls. The empty view is registered at this point as well.
        if (coterieBean.page_info.page_no >= coterieBean.page_info.total_page) {
            adapter.setEmptyView(R.layout.empty_view_new);
            adapter.loadMoreEnd();
        }
    }

    /**
     * Stops both spinners and steps a failed load-more's page back before reporting the error, so
     * refresh and load-more can be tried again on the same page.
     */
    private void onLoadError(Throwable throwable) throws Exception {
        srl_refresh.setRefreshing(false);
        // For example, a failed page 3 returns the counter to 2, so the next scroll asks for page
        // 3 again. Page 1 is never stepped below 1.
        if (page > 1) page--;
        adapter.loadMoreComplete();
        RetryingObservable.handleError(throwable);
    }

    /**
     * Both buttons share this handler, and the view id selects the action.
     */
    @OnClick({R.id.bt_crate_circle,R.id.bt_cancel_attention})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bt_crate_circle:{
                startActivity(CircleCreateActivity.getStartIntent(mContext));
                break;
            }
            case R.id.bt_cancel_attention:{
                deleteSelected();
                break;
            }
        }
    }

    /**
     * Only rows whose isChecked is true are sent. If nothing is checked, an empty id array is
     * still submitted.
     */
    private void deleteSelected() {
        List<Integer> ids = new ArrayList<>();
        for (CoterieBean.Coterie coterie : coteries) {
            if (coterie.isChecked)
                ids.add(coterie.coterie_id);
        }

        new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class)
                .delCoterieUsers(ids.toArray(new Integer[ids.size()])))
            .subscribe(this::onDeleteSuccess);
    }

    private void onDeleteSuccess(CommentBean commentBean) throws Exception {
        //初始化state
        btnRight.performClick();
        // Reloads page 1 so the unfollowed circles drop out of the list.
        page = 1;
        loadCircles();
    }

    /**
     * This adapter is static, so the only activity state it can see is the static editMode flag.
     */
    public static class MyAdapter extends BaseQuickAdapter<CoterieBean.Coterie, BaseViewHolder> {

        public MyAdapter(List<CoterieBean.Coterie > data) {
            super(R.layout.item_circle_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CoterieBean.Coterie item) {
            bindCircle(helper,item);
        }

        protected void bindCircle(BaseViewHolder helper, CoterieBean.Coterie item){

            ImageLoader.load(mContext,item.avatar)
                    .transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext,3.0F)))
                    .into((ImageView) helper.getView(R.id.iv_img));
            helper.setText(R.id.tv_title,item.title)
                    .setText(R.id.tv_slogan,item.slogan)
                    .setText(R.id.tv_role,item.role_type_text)
                    .setChecked(R.id.cb_show,item.isChecked);
            // With BaseQuickAdapter's setGone, true makes the checkbox visible and false hides it,
            // so the box appears only in edit mode.
            helper.setGone(R.id.cb_show,editMode);
        }
    }

    /**
     * Only events of type 39 reload this list, restarting at page 1. Any other type is ignored.
     */
    @Subscribe
    public void onEvent(RefreshEvent refreshEvent){
        if (refreshEvent.type == 39){
            page = 1;
            loadCircles();
        }
    }


    /**
     * In edit mode, Back leaves edit mode instead of closing the screen. The same button tap used
     * after a delete does the reset.
     */
    @Override
    public void onBackPressed() {
        //弹圈子管理的的时候先初始化状态
        if (editMode)
            btnRight.performClick();//初始化
        else
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate, so the bus holds no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
