/*
 * Shows a swipeable set of invitation cards fetched from the server and opens a share popup for
 * the card in view. onCreate starts the request. When it succeeds, showInviteData builds the
 * adapter, installs the pager and stores the response in bean; errors go to
 * RetryingObservable.handleError. A page listener keeps currentPage in step with the pager. The
 * invite button passes currentPage and bean to InviteSharePopup, so the popup depends on the
 * request having completed.
 */
package com.solvovio.client.module.mine.invite;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.InviteFriendRegisterBean;
import com.solvovio.client.module.classroom.PagerTransformer3D;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv3.UserAPIService;
import com.lxj.xpopup.XPopup;

public class InviteRegisterActivity extends BaseActivity {
    @BindView(R.id.vp_invite_friend)
    ViewPager vp_invite_friend;
    private InviteRegisterAdpter adapter;
    private InviteFriendRegisterBean bean;

    /**
     * Index of the selected page. It starts at 0, which matches the pager's first page, because
     * onPageSelected does not fire for the initial item.
     */
    private int currentPage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_register);
        loadInviteData();
        setToolbarWhite();
        setTitle(getString(R.string.invitefriend));
    }

    private void loadInviteData() {
        new RetryingObservable<>(ApiClient.create(UserAPIService.class)
                .inviteFriends())
                .subscribe(bean -> showInviteData(bean), InviteRegisterActivity::onLoadError);

    }

    private void showInviteData(InviteFriendRegisterBean bean) throws Exception {
        adapter = new InviteRegisterAdpter(mContext, bean);
        // Keeps up to three pages on each side of the current one alive, so nearby cards stay
        // built while the 3D transform animates them.
        vp_invite_friend.setOffscreenPageLimit(3);
        vp_invite_friend.setPageTransformer(true, new PagerTransformer3D()); //设置自定义动画
        vp_invite_friend.setAdapter(adapter);
        vp_invite_friend.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        adapter.notifyDataSetChanged();
        // bean is assigned only here, so it stays null until the request succeeds.
        setBean(bean);
    }
    private static void onLoadError(Throwable throwable) throws Exception {
        RetryingObservable.handleError(throwable);
    }

    public void setBean(InviteFriendRegisterBean bean) {
        this.bean = bean;
    }


    /**
     * Builds a new popup on each tap and passes the page index, so the popup shows the same
     * background the user is looking at.
     */
    @OnClick(R.id.btn_invitefriend)
    public void onViewClicked() {
        new XPopup.Builder(mContext)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .asCustom(new InviteSharePopup(mContext,currentPage,bean))
                .show();
    }
}
