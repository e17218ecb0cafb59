package com.solvovio.client.network.apiv2;

import com.solvovio.client.bean.SongLikeBean;
import com.solvovio.client.bean.LikeBean;
import com.solvovio.client.bean.CommentList;
import com.solvovio.client.bean.CommitOrdersBeanNew;
import com.solvovio.client.bean.ContacterBean;
import com.solvovio.client.bean.DiscountCouponBean;
import com.solvovio.client.bean.PracticeCommentInfoBean;
import com.solvovio.client.bean.PreviewOrderBean;
import com.solvovio.client.bean.RedirectBean;
import com.solvovio.client.bean.SearchList;
import com.solvovio.client.bean.SearchMVList;
import com.solvovio.client.bean.SearchMusicList;
import com.solvovio.client.bean.SearchShowsBean;
import com.solvovio.client.bean.LickBean;
import com.solvovio.client.network.ResultData;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Common actions of the newer screens.
 */
public interface CommonAPIService {

    /**
     * Collects or un-collects one item (big_type 1001 course, 1002 show, 1006 song); the answer
     * tells the new state.
     */
    @FormUrlEncoded
    @POST("v2/common/click")
    Observable<ResultData<LickBean>> click(@Field("big_type") int bigType, @Field("id") int id);

    // ---- comments ----

    /** Comments on one thing (comment_type: 1001 course, 1002 show, ...). */
    @GET("v2/comment/comments")
    Observable<ResultData<CommentList>> getComments(@Query("page") int page, @Query("relation_id") String relationId, @Query("comment_type") int commentType, @Query("sub_comment_type") int subCommentType);

    /** The replies under one comment. */
    @GET("v2/comment/comments")
    Observable<ResultData<CommentList>> getComments(@Query("page") int page, @Query("parent_id") String parentId);

    /** The comments shown on a home or detail page. */
    @GET("v2/comment/comments")
    Observable<ResultData<CommentList>> getHomeComments(@Query("page") int page, @Query("relation_id") String relationId, @Query("comment_type") int commentType, @Query("sub_comment_type") int subCommentType);

    @FormUrlEncoded
    @POST("v2/comment/addComment")
    Observable<ResultData<Object>> addComment(@FieldMap Map<String, String> params);

    @GET("v2/comment/commentInfo")
    Observable<ResultData<PracticeCommentInfoBean>> getCommentInfo();

    // ---- contacts ----

    @GET("v2/contacter/contacters")
    Observable<ResultData<ContacterBean>> getContacters();

    /** contacterId 0 adds a contact. */
    @FormUrlEncoded
    @POST("v2/contacter/edit")
    Observable<ResultData<ContacterBean>> editContacter(@Field("contacter_id") int contacterId, @Field("contacter") String contacter, @Field("mobile") String mobile, @Field("province_code") String provinceCode, @Field("city_code") String cityCode, @Field("area_code") String areaCode, @Field("address") String address, @Field("is_default") int isDefault);

    @FormUrlEncoded
    @POST("v2/contacter/delete")
    Observable<ResultData<Object>> deleteContacter(@Field("contacter_id") int contacterId);

    // ---- orders ----

    @GET("v2/coupon/forOrder")
    Observable<ResultData<DiscountCouponBean>> getMyCouponsForOrder(@Query("coupon_params") String couponParams);

    @GET("v2/order/previewOrder")
    Observable<ResultData<PreviewOrderBean>> previewOrder(@Query("pay_order") String payOrder);

    @GET("v2/order/previewOrder")
    Observable<ResultData<PreviewOrderBean>> previewOrder(@Query("pay_order") String payOrder, @Query("schedule_item_ids") String scheduleItemIds);

    @GET("v2/order/previewOrder")
    Observable<ResultData<PreviewOrderBean>> previewOrder(@QueryMap Map<String, String> params);

    /** ticketIds: the chosen seats, comma separated (ApiRequest, RxJava 1). */
    @GET("v2/order/previewOrder")
    rx.Observable<ResultData<PreviewOrderBean>> previewOrder(@QueryMap Map<String, String> params, @Query("ticket_ids") String ticketIds);

    /** (ApiRequest, RxJava 1) */
    @GET("v2/order/previewOrder")
    rx.Observable<ResultData<PreviewOrderBean>> previewOrder3(@Query("pay_order") String payOrder, @Query("schedule_item_ids") String scheduleItemIds);

    @FormUrlEncoded
    @POST("v2/order/addV2Order")
    Observable<ResultData<CommitOrdersBeanNew>> addV2Order(@FieldMap Map<String, String> params);

    /** (ApiRequest, RxJava 1) */
    @FormUrlEncoded
    @POST("v2/order/addV2Order")
    rx.Observable<ResultData<CommitOrdersBeanNew>> addV2Order(@FieldMap Map<String, String> params, @Field("ticket_ids") String ticketIds);

    // ---- search ----

    /** type: what to search ("" for all). (ApiRequest, RxJava 1) */
    @GET("v2/search/search")
    rx.Observable<ResultData<SearchShowsBean>> search(@Query("keyword") String keyword, @Query("type") String type);

    @GET("v2/search/list")
    Observable<ResultData<SearchList>> searchList(@Query("big_type") int bigType, @Query("keyword") String keyword, @Query("category_id") int categoryId, @Query("page_no") int pageNo, @Query("list_category") String listCategory);

    @GET("v2/search/list")
    Observable<ResultData<SearchMusicList>> searchMusicList(@Query("big_type") int bigType, @Query("keyword") String keyword, @Query("category_id") int categoryId, @Query("page_no") int pageNo, @Query("list_category") String listCategory);

    @GET("v2/search/list")
    Observable<ResultData<SearchMVList>> searchMVList(@Query("big_type") int bigType, @Query("keyword") String keyword, @Query("category_id") int categoryId, @Query("page_no") int pageNo, @Query("list_category") String listCategory);

    // ---- web pages ----

    /** The page's "redirect" command: asks where the given url leads. */
    @GET("v2/app/redirect")
    Observable<ResultData<RedirectBean>> redirect(@Query("url") String url);

    /**
     * The user's collected courses (big_type 1001) or shows (1002), page by page.
     */
    @GET("v2/common/likes")
    Observable<ResultData<LikeBean>> getLikes(@Query("big_type") int bigType, @Query("page") int page);

    /**
     * The user's collected songs (big_type 1006), page by page.
     */
    @GET("v2/common/songLikes")
    Observable<ResultData<SongLikeBean>> getSongLikes(@Query("big_type") int bigType, @Query("page") int page);

    // ---- paying an order (module.organization_v2.PayActivityNew); systemId names the order's system

    /** The ways this order can be paid, with its price. */
    @GET("v2/pay/getPayWays")
    rx.Observable<ResultData<com.solvovio.client.bean.PayWaysBean>> getPayWays(@Query("system_id") int systemId, @Query("order_num") String orderNum);

    /** Starts a WeChat payment: the request the WeChat app signs. */
    @FormUrlEncoded
    @POST("v2/pay/addWeixinAppOrder")
    rx.Observable<ResultData<com.solvovio.client.bean.PayWeChatBean>> addWeixinAppOrder(@Field("order_num") String orderNum, @Field("system_id") int systemId);

    /** Pays from the user's balance. */
    @FormUrlEncoded
    @POST("v2/pay/balancePay")
    rx.Observable<ResultData<Object>> balancePay(@Field("order_num") String orderNum, @Field("system_id") int systemId);

    /** Starts a CMB "一网通" payment; is_app 1 for the bank's app, 0 for its web page. */
    @FormUrlEncoded
    @POST("v2/pay/addYwtOrder")
    rx.Observable<ResultData<com.solvovio.client.bean.BankPayBean>> addYwtOrder(@Field("is_app") int isApp, @Field("order_num") String orderNum, @Field("system_id") int systemId);

    /** Starts an ABC bank payment; is_app 1 for the bank's app, 0 for its web page. */
    @FormUrlEncoded
    @POST("v2/pay/addAbcOrder")
    rx.Observable<ResultData<com.solvovio.client.bean.BankPayBean>> addAbcOrder(@Field("is_app") int isApp, @Field("order_num") String orderNum, @Field("system_id") int systemId);

    /** Asks the state of an order's payment. */
    @GET("v2/pay/detailOrderStatus")
    rx.Observable<ResultData<Object>> detailOrderStatus(@Query("pay_type") String payType, @Query("order_num") String orderNum);

    //首页模块图标
    @GET("v2/common/getModuleIcons")
    Observable<ResultData<com.solvovio.client.bean.HomeModulesBean>> getModuleIcons();

    //我的页面设置: the teacher app's download address
    @GET("v2/common/appMyMenu")
    Observable<ResultData<com.solvovio.client.bean.AppMyMenu>> getAppMyMenu();

    /** The ads of one page position (e.g. "home"), with the app's update notice. */
    @GET("v2/common/getAds")
    Observable<ResultData<com.solvovio.client.bean.AdsBean>> getAds(@Query("position") String position);
}
