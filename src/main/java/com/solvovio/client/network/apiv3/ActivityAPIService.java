/*
 * Declares the Retrofit endpoints for contest activities: activity details, drafting, saving and
 * listing works, likes, gifts and rewards, comments on works, tickets, sharing, the welfare page
 * and vouchers. Paths fall into the qf/... family and the v2/activityregister, v2/fxactivity,
 * v2/welfare and v2/voucher families. Every method returns an RxJava 2 Observable. Most wrap a
 * bean in ResultData, but getActivityList returns ActivityListBean directly. doLike, getTicket,
 * doTicket and shareComplete declare ResultData with no data type. activity_id is a long in most
 * methods but a String in doLike, doReward and shareInfo, so callers convert it to match.
 */
package com.solvovio.client.network.apiv3;

import com.solvovio.client.bean.ActivityBean;
import com.solvovio.client.bean.ActivityListBean;
import com.solvovio.client.bean.DraftsBean;
import com.solvovio.client.bean.Gift02Bean;
import com.solvovio.client.bean.Gift03Bean;
import com.solvovio.client.bean.RewardBean;
import com.solvovio.client.bean.ServerBean;
import com.solvovio.client.bean.ShareInfoBean;
import com.solvovio.client.bean.StatusBean;
import com.solvovio.client.bean.TicketBean;
import com.solvovio.client.bean.TicketLogBean;
import com.solvovio.client.bean.WorksBean;
import com.solvovio.client.bean.WorksContainerBean;
import com.solvovio.client.bean.WorksListBean;
import com.solvovio.client.bean.WorksListCommentBean;
import com.solvovio.client.bean.WorksStatusBean;
import com.solvovio.client.network.ResultData;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths have no leading slash, so Retrofit resolves each one relative to the base URL. Some submit
 * methods, such as submitWorksInfo and submitWorksInfoUpdata, send their whole payload as GET
 * query parameters, so every value ends up in the URL.
 */
public interface ActivityAPIService {
    //新作品大赛
    @GET("qf/activity/getActivityDetail")
    Observable<ResultData<ActivityBean>> getActivityDetail(@Query("activity_id") long id);

    /**
     * Loads a work for editing from qf/product/getEdit. It takes the same activity_id and returns
     * the same DraftsBean as getDraft.
     */
    @GET("qf/product/getEdit")
    Observable<ResultData<DraftsBean>> getOldProduct(@Query("activity_id") long id);

    /**
     * Reads back what saveDraft stored for the activity, keyed only by activity_id.
     */
    @GET("qf/product/getDraft")
    Observable<ResultData<DraftsBean>> getDraft(@Query("activity_id") long id);

    /**
     * The product id goes out as a String query value.
     */
    @GET("qf/product/getProduct")
    Observable<ResultData<WorksContainerBean>> productDetails(@Query("product_id") String id);

    /**
     * Six filters go into the URL. activity_id and page are primitives and are always sent, while
     * null string filters are left out. For example, a null product_name with page 1 sends no
     * product_name key.
     */
    @GET("qf/product/getProductList")
    Observable<ResultData<WorksListBean>> workslist(@Query("activity_id") long activity_id, @Query("region") String region, @Query("activity_schedule") String activity_schedule, @Query("page") int page, @Query("product_name") String product_name, @Query("age_group") String age_group);

    /**
     * Carries everything saveDraft sends plus activity_schedule and product_id. A null string
     * drops out of the form, so a null product_id is not sent at all. type is an int and is always
     * present.
     */
    @FormUrlEncoded
    @POST("qf/product/saveProduct")
    Observable<ResultData<StatusBean>> uploadWorks(@Field("activity_id") long activity_id, @Field("product_name") String product_name, @Field("product_detail") String product_detail, @Field("product") String product, @Field("product_picture") String product_picture, @Field("activity_schedule") String activity_schedule, @Field("product_id") String product_id, @Field("type") int type, @Field("performer") String performer, @Field("worder") String worder, @Field("songer") String songer, @Field("product_type") String product_type);

    /**
     * Same fields as uploadWorks except activity_schedule and product_id, posted to
     * qf/product/saveDraft.
     */
    @FormUrlEncoded
    @POST("qf/product/saveDraft")
    Observable<ResultData<StatusBean>> saveDraft(@Field("activity_id") long activity_id, @Field("product_name") String product_name, @Field("product_detail") String product_detail, @Field("product") String product, @Field("product_picture") String product_picture, @Field("type") int type, @Field("performer") String performer, @Field("worder") String worder, @Field("songer") String songer, @Field("product_type") String product_type);

    /**
     * Both ids are strings here. Only the ResultData envelope is declared, with no data type.
     */
    @FormUrlEncoded
    @POST("qf/product/doLike")
    Observable<ResultData> doLike(@Field("product_id") String product_id, @Field("activity_id") String activity_id);
    //活动作品大赛

    //准备作品
    @GET("v2/activityregister/productlist")
    Observable<ResultData<WorksListBean>> productlist(@Query("activity_id") long activity_id, @Query("sort") String sort, @Query("page") int page);

    //准备作品排序
    @GET("v2/activityregister/productlist")
    Observable<ResultData<WorksListBean>> productlist(@Query("activity_id") long activity_id, @Query("sort") String sort, @Query("product_name") String product_name, @Query("page") int page);

    //准备作品排序
    @GET("v2/activityregister/productlist")
    Observable<ResultData<WorksBean>> productlist(@Query("product_id") String product_id);

    //准备作品--详情
    @GET("v2/activityregister/uploadfile")
    Observable<ResultData<StatusBean>> uploadfile(@Query("activity_id") long activity_id, @Query("user_id") String user_id, @Query("sign") String sign);

    //准备作品--详情--提交修改
    @GET("v2/activityregister/affirmeditinfo")
    Observable<ResultData<StatusBean>> submitWorksInfo(@Query("activity_id") long activity_id, @Query("user_id") String user_id, @Query("picture_address") String picture_address, @Query("musicscore_address") String musicscore_address, @Query("product_name") String product_name, @Query("product_detail") String product_detail, @Query("is_original") int is_original, @Query("product_type") int product_type);

    //准备作品--详情--提交修改
    @GET("v2/activityregister/appaffirmupdate")
    Observable<ResultData<StatusBean>> submitWorksInfoUpdata(@Query("picture_address") String picture_address, @Query("musicscore_address") String musicscore_address, @Query("product_name") String product_name, @Query("product_detail") String product_detail, @Query("product_id") long product_id, @Query("is_original") int is_original, @Query("product_type") int product_type);


    //准备作品--向下滑动
    @GET("v2/activityregister/cutProduct")
    Observable<ResultData<WorksBean>> nextProduct(@Query("down_product_id") String product_id, @Query("activity_id") long activity_id, @Query("sort") String sort);

    //准备作品--向上滑动
    @GET("v2/activityregister/cutProduct")
    Observable<ResultData<WorksBean>> previousProduct(@Query("up_product_id") String product_id, @Query("activity_id") long activity_id, @Query("sort") String sort);

    //准备作品--编辑
    @GET("v2/activityregister/editinfo")
    Observable<ResultData<WorksStatusBean>> editinfo(@Query("activity_id") long activity_id);

    //准备作品--报名
    @FormUrlEncoded
    @POST("v2/activityregister/activitysignup")
    Observable<ResultData<StatusBean>> getSubmitActivity(@Field("user_name") String user_name, @Field("user_sex") String user_sex, @Field("user_age") String user_age, @Field("activity_id") long activity_id, @Field("is_from") int is_from, @Field("mobile") String mobile, @Field("mobile_code") String mobile_code);
    /**
     * Posts to v2/fxactivity. Compared with getSubmitActivity, it drops mobile_code and adds
     * region, age_group and activity_schedule_type.
     */
    @FormUrlEncoded
    @POST("v2/fxactivity/activitySignUp")
    Observable<ResultData<StatusBean>> getSubmitArtActivity(@Field("user_name") String user_name, @Field("user_sex") String user_sex, @Field("user_age") String user_age, @Field("activity_id") long activity_id, @Field("is_from") int is_froms, @Field("mobile") String mobile, @Field("region") String region, @Field("age_group") String age_group, @Field("activity_schedule_type") String activity_schedule_type);

    //准备作品--报名--活动列表
    @GET("v2/activityregister/activitylist")
    Observable<ActivityListBean> getActivityList(@Query("page") int page);

    //准备作品--详情--被点评
    @GET("v2/fxactivity/AppproductCommentList")
    Observable<ResultData<WorksListCommentBean>> worksComment(@Query("product_id") String product_id, @Query("activity_id") long activity_id);
    //送礼物
    @POST("qf/product/getGiftList")
    Observable<ResultData<Gift02Bean>> getGiftList();

    /**
     * gift_id and number go out as strings, so three gifts are sent as number "3".
     */
    @FormUrlEncoded
    @POST("qf/product/doReward")
    Observable<ResultData<Gift03Bean>> doReward(@Field("product_id") String product_id, @Field("activity_id") String activity_id, @Field("gift_id") String gift_id, @Field("number") String number);

    /**
     * A form POST whose only field is product_id.
     */
    @FormUrlEncoded
    @POST("qf/product/getRewardList")
    Observable<ResultData<RewardBean>> getRewardList(@Field("product_id") String product_id);

    /**
     * activity_id is a long here, unlike doReward. A null parent_id is left out of the form.
     */
    @FormUrlEncoded
    @POST("qf/product/addComment")
    Observable<ResultData<StatusBean>> addComment(@Field("product_id") String product_id, @Field("activity_id") long activity_id, @Field("parent_id") String parent_id, @Field("content") String content);

    /**
     * POST with no parameters.
     */
    @POST("qf/user/getUserTicket")
    Observable<ResultData<TicketBean>> getUserTicket();
    /**
     * Form POST of the activity and product pair, returning ServerBean.
     */
    @FormUrlEncoded
    @POST("qf/ticket/getServeList")
    Observable<ResultData<ServerBean>> getServerList(@Field("activity_id") long activity_id, @Field("product_id") String product_id);

    /**
     * getTicket, doTicket and shareComplete all post the same activity_id and product_id pair,
     * each to its own path. None of them declares a data type.
     */
    @FormUrlEncoded
    @POST("qf/ticket/getTicket")
    Observable<ResultData>  getTicket(@Field("activity_id") long activity_id, @Field("product_id") String product_id);//购票
    /**
     * Same two fields as getTicket, sent to qf/ticket/doTicketForApp.
     */
    @FormUrlEncoded
    @POST("qf/ticket/doTicketForApp")
    Observable<ResultData>  doTicket(@Field("activity_id") long activity_id, @Field("product_id") String product_id);//出票

    /**
     * All three values are String query parameters, and any null one, such as source_uid, is left
     * out of the URL.
     */
    @GET("qf/activity/shareInfoForApp")
    Observable<ResultData<ShareInfoBean>>  shareInfo(@Query("product_id") String product_id,@Query("activity_id") String activity_id,@Query("source_uid") String source_uid);

    /**
     * Form POST with product_id only, returning TicketLogBean.
     */
    @FormUrlEncoded
    @POST("qf/ticket/getTicketLog")
    Observable<ResultData<TicketLogBean>>  getTicketLog(@Field("product_id") String product_id);

    /**
     * Same activity_id and product_id pair as getTicket.
     */
    @FormUrlEncoded
    @POST("qf/ticket/shareComplete")
    Observable<ResultData>  shareComplete(@Field("activity_id") long activity_id,@Field("product_id") String product_id);

    //福利
    @GET("v2/welfare/getBanners")
    Observable<ResultData<java.util.List<com.solvovio.client.bean.WelflareBannerBean>>> getWelfareBanners();

    /**
     * The data is a list of WelflareModuleBean, parallel to getWelfareBanners.
     */
    @GET("v2/welfare/getModules")
    Observable<ResultData<java.util.List<com.solvovio.client.bean.WelflareModuleBean>>> getWelfareModules();

    //首页分享卡券: whether the home screen shows a voucher card
    @GET("v2/voucher/isShowVoucher")
    Observable<ResultData<com.solvovio.client.bean.VoucherShowBean>> isShowVoucher();

    /**
     * voucher_id, sign and seller_id go out as query parameters.
     */
    @GET("v2/voucher/detailVoucher")
    Observable<ResultData<com.solvovio.client.bean.VoucherDetailBean>> detailVoucher(@Query("voucher_id") String voucher_id, @Query("sign") String sign, @Query("seller_id") String seller_id);

    /**
     * Takes the same three values as detailVoucher, but sends them as form fields in a POST.
     */
    @FormUrlEncoded
    @POST("v2/voucher/activateVoucher")
    Observable<ResultData<com.solvovio.client.bean.VoucherActivateBean>> activateVoucher(@Field("voucher_id") String voucher_id, @Field("sign") String sign, @Field("seller_id") String seller_id);

    /**
     * A single id_identify field, answered with a CouponBean.
     */
    @FormUrlEncoded
    @POST("v2/voucher/receiveReword")
    Observable<ResultData<com.solvovio.client.bean.CouponBean>> receiveReword(@Field("id_identify") String id_identify);
}
