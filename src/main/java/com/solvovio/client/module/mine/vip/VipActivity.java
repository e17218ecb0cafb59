/*
 * Shows the membership centre: a greeting, the membership status, a purchase button, and sections
 * built from a server list of modules. The page is fetched through getUserVipPage in onResume, so
 * it reloads each time the screen comes back to the foreground. showVipPage fills the header views
 * and then dispatches each module by module_type to a privileges row, a free-course list, a
 * discount-course list or a card section. Tapping a course opens CategoryDetailActivity for that
 * course, and the commit button opens VipPayActivity. A RefreshEvent of type 7 closes the screen.
 */
package com.solvovio.client.module.mine.vip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.Courses;
import com.solvovio.client.bean.VipBean;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.module.college_v2.CategoryDetailActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.RoundedCornersTransform;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VipActivity extends BaseActivity {
    @BindView(R.id.tv_welcome)
    TextView tv_welcome;
    @BindView(R.id.tv_card_text)
    TextView tv_card_text;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.ll_privilege_root)
    LinearLayout ll_privilege_root;
    @BindView(R.id.tv_title1)
    TextView tv_title1;
    @BindView(R.id.ll_privileges)
    LinearLayout ll_privileges;
    @BindView(R.id.ll_course_free)
    LinearLayout ll_course_free;
    @BindView(R.id.tv_title2)
    TextView tv_title2;
    @BindView(R.id.tv_sub_title2)
    TextView tv_sub_title2;
    @BindView(R.id.rv_course_free)
    RecyclerView rv_course_free;
    @BindView(R.id.ll_course_discount)
    LinearLayout ll_course_discount;
    @BindView(R.id.tv_title3)
    TextView tv_title3;
    @BindView(R.id.tv_sub_title3)
    TextView tv_sub_title3;
    @BindView(R.id.rv_course_discount)
    RecyclerView rv_course_discount;
    
    @BindView(R.id.tv_title4)
    TextView tv_title4;
    @BindView(R.id.tv_sub_title4)
    TextView tv_sub_title4;
    @BindView(R.id.iv_img4)
    ImageView iv_img4;
    @BindView(R.id.tv_notice_title)
    TextView tv_notice_title;
    @BindView(R.id.tv_notice_content)
    TextView tv_notice_content;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        // The loading happens in onResume, not here, so the first fetch starts once the activity
        // resumes.
        EventBus.getDefault().register(this);
        setVipTitle();
    }
    
    
    private void setVipTitle() {
       
        setTitle("会员中心");
    }
    
    /**
     * Because this runs on every resume, showVipPage rebuilds the sections each time, and its list
     * handling clears or replaces earlier content so nothing is duplicated.
     */
    private void loadVipPage() {
        new RetryingObservable<VipBean>(
                ApiClient.create(UserAPIService.class).getUserVipPage())
                .subscribe(bean -> showVipPage(bean));
    }
    
    private void showVipPage(VipBean bean) throws Exception {
        tv_welcome.setText(bean.vip_info.user_text);
        tv_card_text.setText(bean.vip_info.vip_status_text);
        tv_commit.setText(bean.btn_text);
        
        // A null module list leaves only the three header texts set.
        if (bean.modules != null) {
            for (VipBean.Module module : bean.modules) {
                // Module types other than 1 to 4 are skipped; a repeated type overwrites the
                // earlier module's section.
                switch (module.module_type) {
                    //特权
                    case 1: {
                        // When checkNull reports the privilege list as absent, the section is left
                        // as it was.
                        if (!checkNull(module.privileges)) {
                            tv_title1.setText(module.title);
                            ll_privilege_root.setVisibility(View.VISIBLE);
                            // Clears the icons added by the previous load; without this, every
                            // resume would append another copy of the row.
                            ll_privileges.removeAllViews();
                            for (VipBean.Privileges privileges : module.privileges) {
                              View  view = View.inflate(mContext, R.layout.item_vip_privileges, null);
                                // Width 0 with weight 1 gives each item an equal share of the row,
                                // provided the container lays out horizontally; for example, four
                                // privileges get a quarter each.
                                LinearLayout.LayoutParams layoutParams= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams.weight=1.0f;
                                layoutParams.width=0;
                              
                                
                                view.setLayoutParams(layoutParams);
                                
                                ImageView iv_img = view.findViewById(R.id.iv_img);
                                TextView tv_title = view.findViewById(R.id.tv_title);
                                ImageLoader.load(mContext, privileges.privilege_img).into(iv_img);
                                tv_title.setText(privileges.privilege_text);
                                
                                ll_privileges.addView(view);
                            }
                        }
                    }
                    break;
                    //免费课程
                    case 2: {
                        if (!checkNull(module.courses)) {
                            tv_title2.setText(module.title);
                            tv_sub_title2.setText(module.sub_title);
                            ll_course_free.setVisibility(View.VISIBLE);
                            // A new horizontal layout manager is set on each load.
                            rv_course_free.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                            // the page reloads on every resume, so add the spacing only once
                            if (rv_course_free.getItemDecorationCount() == 0) {
                                rv_course_free.addItemDecoration(new SheetItemDecoration(mContext, dip2px(20), dip2px(18), true, R.color.transparent));
                            }
                            // A new adapter is built on each load and bound to the list, replacing
                            // the previous one.
                            FreeCourseAdapter freeCourseAdapter = new FreeCourseAdapter(module.courses);
                            freeCourseAdapter.bindToRecyclerView(rv_course_free);
                            // The lambda captures this module, so a tapped position indexes the
                            // same course list the adapter shows.
                            freeCourseAdapter.setOnItemClickListener((adapter, view, position) -> onFreeCourseClick(module, adapter, view, position));
                        }
                    }
                    break;
                    //折扣课程
                    case 3: {
                        if (!checkNull(module.courses)) {
                            tv_title3.setText(module.title);
                            tv_sub_title3.setText(module.sub_title);
                            ll_course_discount.setVisibility(View.VISIBLE);
                            rv_course_discount.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                            // The same add-once rule as the free-course list, but with 10 dp of
                            // spacing instead of 20.
                            if (rv_course_discount.getItemDecorationCount() == 0) {
                                rv_course_discount.addItemDecoration(new SheetItemDecoration(mContext, dip2px(10), dip2px(18), true, R.color.transparent));
                            }
                            DiscountCourseAdapter discountCourseAdapter = new DiscountCourseAdapter(module.courses);
                            discountCourseAdapter.bindToRecyclerView(rv_course_discount);
                            discountCourseAdapter.setOnItemClickListener((adapter, view, position) -> onDiscountCourseClick(module, adapter, view, position));
                            
                        }
                       
                    }
                   
                    break;
                    //卡片功能框
                    case 4: {
                        tv_title4.setText(module.title);
                        tv_sub_title4.setText(module.sub_title);
                        tv_notice_title.setText(module.notice_title);
                        tv_notice_content.setText(module.notice_content);
                        ImageLoader.load(mContext, module.vip_img).into(iv_img4);
                    }
                    break;
                }
            }
        }
        
    }

    /**
     * Converts course_id to a String by concatenation, for example 42 becomes "42", and passes
     * top_float through unchanged.
     */
    private void onFreeCourseClick(VipBean.Module module, BaseQuickAdapter adapter, View view, int position) {
        Courses courses = module.courses.get(position);
        startActivity(CategoryDetailActivity.newIntentWithTopFloat(mContext, courses.course_id + "", courses.top_float));
    }

    /**
     * Behaves the same as onFreeCourseClick but for the discount list's module.
     */
    private void onDiscountCourseClick(VipBean.Module module, BaseQuickAdapter adapter, View view, int position) {
        Courses courses = module.courses.get(position);
        startActivity(CategoryDetailActivity.newIntentWithTopFloat(mContext, courses.course_id + "", courses.top_float));
    
    }
    
    /**
     * A non-static inner adapter for the free-course row; convert hands each item to
     * convertFreeCourse.
     */
    class FreeCourseAdapter extends BaseQuickAdapter<Courses, BaseViewHolder> {
      
        public FreeCourseAdapter(List<Courses> data) {
            super(R.layout.item_vip_course_free, data);
        }
    
        @Override
        protected void convert(BaseViewHolder helper, Courses item) {
            convertFreeCourse(helper, item);
        }

        protected void convertFreeCourse(BaseViewHolder helper, Courses item) {
            // Covers are drawn with corners rounded by 4 dp.
            ImageLoader.load(mContext, item.course_img).transform(new RoundedCornersTransform(dip2px(4))).into((ImageView) helper.getView(R.id.iv_img));
            helper.setText(R.id.tv_title, item.course_title);
            // In this adapter library, setGone with true makes the view visible and with false
            // removes it, so the VIP tag appears only when isVip() is true.
            helper.setGone(R.id.iv_vip_tag,item.isVip());
        }
    }

    class DiscountCourseAdapter extends BaseQuickAdapter<Courses, BaseViewHolder> {

        public DiscountCourseAdapter(List<Courses> data) {
            super(R.layout.item_vip_course_discount, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Courses item) {
            convertDiscountCourse(helper,item);
        }

        /**
         * Fills a discount row with the cover, title, three price texts and the VIP tag.
         */
        protected void convertDiscountCourse(BaseViewHolder helper, Courses item) {
            ImageLoader.load(mContext, item.course_img).transform(new RoundedCornersTransform(dip2px(4))).into((ImageView) helper.getView(R.id.iv_img));
            helper.setText(R.id.tv_title, item.course_title);

            helper.setText(R.id.tv_price,item.vip_price_text);
            helper.setText(R.id.tv_price2,item.course_price_text);
            // The old price is then struck through with setStrikeThruText, which adds the flag
            // without clearing the paint's other flags.
            helper.setText(R.id.tv_old_price,item.original_price_text);

            helper.setGone(R.id.iv_vip_tag,item.isVip());
            ((TextView)helper.getView(R.id.tv_old_price)).getPaint().setStrikeThruText(true);
        }
    }


    
    /**
     * Refetching here keeps the status and sections current after the user returns, for example
     * from VipPayActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadVipPage();
    }
    
    @OnClick({R.id.tv_commit})
    public void onClick(View view) {
        // Returns early when doubleClick() reports a repeated tap, so VipPayActivity is not opened
        // twice.
        if (doubleClick()){
            return;
        }
        if (view.getId() == R.id.tv_commit) {
            startActivity(new Intent(mContext, VipPayActivity.class));
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
          // Unregisters the bus subscription taken in onCreate.
          EventBus.getDefault().unregister(this);
    }
    
    /**
     * Type 7 closes this screen as well; other event types are ignored.
     */
    @Subscribe
    public void onEvent(RefreshEvent event) {
        if (event.type == 7) {
            finish();
        }
    }
}
