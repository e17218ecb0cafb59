/*
 * Management screen for one circle. Each time it resumes, it fetches the circle's detail by the
 * coterie_id extra, stores it in detail and fills the header views (avatar, title, role, level,
 * slogan, follower and post counts). Four menu rows open further screens. The info screen needs
 * the loaded detail, serialized to JSON. The announcement, ban and complaint screens need only the
 * coterie id from the launching intent, so they work before the detail arrives.
 */
package com.solvovio.client.module.find.fxcircle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.CoterieDetail;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.apiv2.FxCircleAPIService;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.google.gson.Gson;

public class CircleManageActivity extends BaseActivity {

    @BindView(R.id.iv_avatar) ImageView iv_avatar;
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.tv_people_num) TextView tv_people_num;
    @BindView(R.id.tv_dynamic_num) TextView tv_dynamic_num;
    @BindView(R.id.tv_level) TextView tv_level;
    @BindView(R.id.tv_slogan) TextView tv_slogan;
    @BindView(R.id.tv_role_type) TextView tv_role_type;
    @BindView(R.id.tv_info) TextView tv_info;
    @BindView(R.id.tv_announce) TextView tv_announce;

    /**
     * Stays null until the first detail response arrives. onClick checks it before opening the
     * info screen.
     */
    CoterieDetail detail;


    int roleType;

    /**
     * The coterie_id is passed as a string, and loadDetail and every menu action read it back
     * under that key.
     */
    public static Intent getStartIntent(Activity context, String coterieId, int roleType){
        return new Intent(context,CircleManageActivity.class)
                    .putExtra("coterie_id",coterieId)
                    .putExtra("role_type",roleType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_manage);
        setTitle("管理");
        // Falls back to 2 when the launching intent has no role_type extra.
        roleType = getIntent().getIntExtra("role_type",2);
    }

    /**
     * Reloading on every resume makes edits made in the info, announcement or other child screens
     * show up when the user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadDetail();
    }

    /**
     * Each call starts a new request, and each response overwrites detail and re-renders the
     * header.
     */
    private void loadDetail() {
        new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class)
                                    .getCoterieDetail(getIntent().getStringExtra("coterie_id")))
        .subscribe(this::onDetailLoaded);
    }

    private void onDetailLoaded(CoterieDetail coterieDetail) throws Exception {
        this.detail = coterieDetail;
        renderDetail();
    }

    /**
     * Every value comes from detail.coterie. The counts are appended to their Chinese labels
     * through string concatenation, so numbers need no separate formatting.
     */
    private void renderDetail() {
        //管理头像
        ImageLoader.load(mContext,detail.coterie.avatar)
                .transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext,3.0F)))
                .into(iv_avatar);
        tv_title.setText(detail.coterie.title);
        tv_role_type.setText("当前身份："+detail.coterie.role_type_text);
        tv_level.setText(detail.coterie.level);
        tv_slogan.setText(detail.coterie.slogan);
        tv_people_num.setText("关注："+detail.coterie.care_num);
        tv_dynamic_num.setText("帖子："+detail.coterie.dynamic_num);
    }

    @OnClick({R.id.tv_info,R.id.tv_announce,R.id.tv_ban,R.id.tv_complain})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_info:{
                // A tap before the detail has loaded does nothing instead of sending a null
                // detail.
                if (detail == null) break;
                // The info screen gets the whole detail as a Gson JSON string, alongside the id.
                startActivity(CircleInfoActivity.newIntent(mContext,new Gson().toJson(detail),getIntent().getStringExtra("coterie_id")));
                break;
            }
            case R.id.tv_ban:{
                // This action and the two below need only the coterie id, so they work before or
                // without a loaded detail.
                startActivity(CircleBanActivity.getStartIntent(mContext,getIntent().getStringExtra("coterie_id")));
                break;
            }
            case R.id.tv_complain:{
                startActivity(CircleComplainActivity.getStartIntent(mContext,getIntent().getStringExtra("coterie_id")));
                break;
            }
            case R.id.tv_announce:{
                startActivity(AnnounceActivity.createIntent(mContext,getIntent().getStringExtra("coterie_id")));
                break;
            }
        }
    }
}
