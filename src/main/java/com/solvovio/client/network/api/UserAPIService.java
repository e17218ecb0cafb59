package com.solvovio.client.network.api;

import com.solvovio.client.bean.AccountTypeBean;
import com.solvovio.client.bean.LoginBean;
import com.solvovio.client.bean.StatusBean;
import com.solvovio.client.bean.UserBean;
import com.solvovio.client.bean.UserLogoutBean;
import com.solvovio.client.bean.VipUserInfoBean;
import com.solvovio.client.bean.AccountBean;
import com.solvovio.client.bean.ArtistBean2;
import com.solvovio.client.bean.BaseBean;
import com.solvovio.client.bean.Bean;
import com.solvovio.client.bean.ClassRootBean;
import com.solvovio.client.bean.CouponesBean;
import com.solvovio.client.bean.CouponsBean;
import com.solvovio.client.bean.GiftListBean;
import com.solvovio.client.bean.MineShareInfo;
import com.solvovio.client.bean.NotifyInfoBean;
import com.solvovio.client.bean.OrderClassBean;
import com.solvovio.client.bean.OrderDetailClassBean;
import com.solvovio.client.bean.OrderInfoBean;
import com.solvovio.client.bean.OrderListBean;
import com.solvovio.client.bean.OrderRefundListBean;
import com.solvovio.client.bean.RefundFlowBean;
import com.solvovio.client.bean.SongRootBean;
import com.solvovio.client.bean.TradeInfoBean;
import com.solvovio.client.bean.TradesBean;
import com.solvovio.client.bean.VipBean;
import com.solvovio.client.bean.VipUserBean;
import com.solvovio.client.network.ResultData;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The user's account: log in, register, SMS codes, passwords, the mobile, outside accounts and the
 * profile. The rx.Observable calls are run through ApiRequest (or subscribed directly); the
 * io.reactivex.Observable ones through RetryingObservable.
 */
public interface UserAPIService {

    /**
     * A new token for the current, expired one: data.refreshToken.
     */
    @POST("refreshToken")
    Call<ResultData> refreshToken();

    /**
     * Sends an SMS code to the mobile. code_type: 10000 register, 10001 forgotten password,
     * 10002 log in, 10003 bind or change the mobile, 2 and 6 payment password.
     */
    @FormUrlEncoded
    @POST("app/sendMobileCode")
    rx.Observable<ResultData<StatusBean>> sendSms(@Field("mobile") String mobile, @Field("code_type") int code_type);

    /**
     * Checks an SMS code sent with sendSms for the mobile and code_type.
     */
    @FormUrlEncoded
    @POST("v2/user/checkMobileCode")
    io.reactivex.Observable<ResultData<StatusBean>> checkMobileCodeV2(@Field("mobile") String mobile, @Field("code_type") int code_type, @Field("mobile_code") String mobile_code);

    @FormUrlEncoded
    @POST("v2/user/login")
    rx.Observable<ResultData<LoginBean>> login(@Field("mobile") String mobile, @Field("password") String password);

    @FormUrlEncoded
    @POST("v2/user/loginByCode")
    rx.Observable<ResultData<LoginBean>> loginByCode(@Field("mobile") String mobile, @Field("mobile_code") String mobile_code);

    /**
     * Log in with an outside account (type 2 WeChat, 3 QQ, 4 Weibo) that a user has bound.
     */
    @FormUrlEncoded
    @POST("v2/user/thirdLogin")
    rx.Observable<ResultData<LoginBean>> thirdLogin(@Field("openid") String openid, @Field("type") int type, @Field("nick_name") String nick_name, @Field("image") String image, @Field("access_token") String access_token);

    /**
     * A null invite_code is left out of the form.
     */
    @FormUrlEncoded
    @POST("v2/user/register")
    rx.Observable<ResultData<UserBean>> register(@Field("invite_code") String invite_code, @Field("mobile") String mobile, @Field("mobile_code") int mobile_code, @Field("password") String password);

    /**
     * Gives the account behind the token ("Bearer <token>") a mobile and a password.
     */
    @FormUrlEncoded
    @POST("v2/user/registerBind")
    rx.Observable<ResultData<UserBean>> registerBind(@Header("Authorization") String authorization, @Field("invite_code") String invite_code, @Field("mobile") String mobile, @Field("mobile_code") int mobile_code, @Field("password") String password);

    @FormUrlEncoded
    @POST("v2/user/forgotPassword")
    rx.Observable<ResultData<StatusBean>> forgotPassword(@Field("mobile") String mobile, @Field("mobile_code") int mobile_code, @Field("password") String password);

    /**
     * The logged-in user.
     */
    @GET("v2/user/userInfo")
    rx.Observable<ResultData<UserBean>> getUserInfo();

    /**
     * The logged-in user's membership (VIP) state; user_info is null for a guest.
     */
    @GET("v2/user/userInfoNew")
    io.reactivex.Observable<ResultData<VipUserInfoBean>> getUserInfoNew();

    /**
     * Whether the user is a teacher: data.status 1. The reply is parsed whole, not unwrapped;
     * data is null for a guest.
     */
    @GET("v2/user/teacherStatus")
    io.reactivex.Observable<StatusBean> getTeacher();

    /**
     * Saves the profile; a null field is left out and keeps its value. sex: 1 male, 2 female.
     */
    @FormUrlEncoded
    @POST("v2/user/updateUserInfo")
    rx.Observable<ResultData<UserBean>> updateUserInfo(@Field("username") String username, @Field("real_name") String real_name, @Field("sex") Integer sex);

    /**
     * Binds a new mobile to the account (or changes it), with the SMS code sent to that mobile.
     */
    @FormUrlEncoded
    @POST("v2/user/bindMobile")
    rx.Observable<ResultData<UserBean>> bindMobile(@Field("mobile_code") String mobile_code, @Field("mobile") String mobile, @Field("code_type") int code_type);

    /**
     * Sets the payment password, with the SMS code sent to the user's mobile.
     */
    @FormUrlEncoded
    @POST("v2/user/setPaymentPassword")
    rx.Observable<ResultData<UserBean>> setPaymentPassword(@Field("payment_password") String payment_password, @Field("mobile_code") String mobile_code, @Field("code_type") int code_type);

    @POST("v2/user/logout")
    io.reactivex.Observable<ResultData<UserLogoutBean>> logout();

    /**
     * The login account and the other accounts (mobile, WeChat, QQ, Weibo) with their bind state.
     */
    @GET("v2/user/accountType")
    rx.Observable<ResultData<AccountTypeBean>> getAccountType();

    /**
     * type: 2 WeChat, 3 QQ, 4 Weibo; openid is the Weibo uid for Weibo.
     */
    @FormUrlEncoded
    @POST("v2/user/thirdBind")
    rx.Observable<ResultData<StatusBean>> thirdBind(@Field("openid") String openid, @Field("type") int type, @Field("nick_name") String nick_name, @Field("image") String image, @Field("access_token") String access_token);

    /**
     * type: "wechat", "QQ" or "weibo".
     */
    @FormUrlEncoded
    @POST("v2/user/unThirdBind")
    rx.Observable<ResultData<StatusBean>> unThirdBind(@Field("type") String type);

    // ---- my page: cards and coupons, favourites, follows, messages, orders, account, VIP

    /**
     * Coupons of a state (1 unused, 2 used, 3 expired), page by page.
     */
    @GET("v2/user/coupones")
    rx.Observable<ResultData<List<CouponesBean>>> couponesList(@Query("type") String type, @Query("page") int page);

    /**
     * The coupons of the card page.
     */
    @GET("v2/user/myCoupons")
    io.reactivex.Observable<ResultData<CouponsBean>> getMyCoupons();

    /**
     * Gifts the user gave (the student's gift list).
     */
    @GET("v2/user/gifts")
    rx.Observable<ResultData<GiftListBean>> gift(@Query("page") int page);

    @GET("v2/user/artistFollows")
    io.reactivex.Observable<ResultData<ArtistBean2>> getArtistFollows(@Query("page") int page);

    /**
     * Follows an artist; a second call un-follows (addFollow and delFollow toggle the same state).
     */
    @FormUrlEncoded
    @POST("v2/user/addFollow")
    io.reactivex.Observable<ResultData<BaseBean>> addFollow(@Field("id_no") String id_no);

    @FormUrlEncoded
    @POST("v2/user/delFollow")
    io.reactivex.Observable<ResultData<BaseBean>> delFollow(@Field("id_no") String id_no);

    @GET("v2/user/collectionClasses")
    rx.Observable<ResultData<ClassRootBean>> collectionClassList(@Query("page") int page);

    @GET("v2/user/collectionSongs")
    rx.Observable<ResultData<SongRootBean>> collectionList(@Query("page") int page);

    /**
     * Notice categories of the message page.
     */
    @GET("v2/message/categorys")
    io.reactivex.Observable<ResultData<List<NotifyInfoBean.NotifyMenu>>> getMessageCategorys();

    /**
     * Notices of one category (type 5 trade notices), page by page.
     */
    @GET("v2/message/list")
    io.reactivex.Observable<ResultData<NotifyInfoBean>> getMessages(@Query("page") String page, @Query("type") String type);

    /**
     * The detail of a trade notice.
     */
    @GET("v2/message/tradeInfo")
    io.reactivex.Observable<ResultData<TradeInfoBean>> getTradeInfo(@Query("id") int id);

    /**
     * Name and avatar of a chat partner.
     */
    @GET("v2/user/forChat")
    io.reactivex.Observable<ResultData<Bean>> getForChat(@Query("user_id") String user_id);

    /**
     * Trade records of a type (income, pay, all, gift) from the cursor of the last page.
     */
    @GET("v2/account/trades")
    io.reactivex.Observable<ResultData<TradesBean>> getTrades(@Query("page_cursor") String page_cursor, @Query("type") String type);

    /**
     * The balance and the recharge amounts.
     */
    @GET("v2/account/info")
    io.reactivex.Observable<ResultData<AccountBean>> getAccount();

    /**
     * Makes a recharge order for an amount; it is paid on the pay screen.
     */
    @FormUrlEncoded
    @POST("v2/account/recharge")
    io.reactivex.Observable<ResultData<com.solvovio.client.bean.CommitOrdersBean>> recharge(@Field("recharge_id") int recharge_id);

    /**
     * Orders of a status (1 to pay, 2 paid, 3 refunds; empty for all), page by page.
     */
    @GET("v2/order/list")
    io.reactivex.Observable<ResultData<OrderListBean>> getOrders(@Query("order_status") String order_status, @Query("page") int page);

    @GET("v2/order/detail")
    rx.Observable<ResultData<OrderInfoBean>> orderDetail(@Query("order_num") String order_num);

    @GET("v2/order/classDetail")
    io.reactivex.Observable<ResultData<OrderDetailClassBean>> getOrderDetailClass(@Query("order_num") String order_num);

    @FormUrlEncoded
    @POST("v2/order/confirmReceipt")
    rx.Observable<ResultData<StatusBean>> confirmReceipt(@Field("order_num") String order_num);

    @FormUrlEncoded
    @POST("v2/order/cancel")
    rx.Observable<ResultData<StatusBean>> cancelOrder(@Field("order_num") String order_num);

    /**
     * Lessons of an order and the evaluation tags.
     */
    @GET("v2/order/lessons")
    io.reactivex.Observable<ResultData<OrderClassBean>> getLessonsByOrder(@Query("order_num") String order_num);

    /**
     * Lessons of an order that can still be refunded.
     */
    @GET("v2/order/refundLessons")
    rx.Observable<ResultData<OrderRefundListBean>> getLessonsForRefund(@Query("order_num") String order_num);

    /**
     * Asks for a refund of lessons (ids as JSON) with a reason.
     */
    @FormUrlEncoded
    @POST("v2/order/refund")
    io.reactivex.Observable<ResultData<RefundFlowBean>> refund(@Field("order_num") String order_num, @Field("lesson_ids") String lesson_ids, @Field("reason") String reason);

    /**
     * The progress of the refund of an order (or of a lesson, by its id).
     */
    @GET("v2/order/refundFlow")
    io.reactivex.Observable<ResultData<RefundFlowBean>> getRefundFlow(@Query("order_num") String order_num);

    /**
     * The VIP centre page.
     */
    @GET("v2/vip/page")
    io.reactivex.Observable<ResultData<VipBean>> getUserVipPage();

    /**
     * The user and the VIP cards on sale.
     */
    @GET("v2/vip/cards")
    io.reactivex.Observable<ResultData<VipUserBean>> getPurchasableVipCards();

    /**
     * The share picture of my page.
     */
    @GET("v2/user/pictureData")
    io.reactivex.Observable<ResultData<MineShareInfo>> getPictureData();

    /** App settings; data.customer is the customer-service phone. */
    @GET("settings")
    rx.Observable<ResultData<com.solvovio.client.bean.Bean>> getSettings();

    /** The user's role states (teacher, organisation, unit) and their messages. */
    @GET("user/roleStatus")
    rx.Observable<ResultData<com.solvovio.client.bean.RoleStatusBean>> checkRoleStatus();

    /** Whether the user is an audited teacher: answers an error code when he is not. */
    @GET("user/teacherStatus")
    rx.Observable<ResultData<com.solvovio.client.bean.Bean>> checkTeacherStatus();

    /** What the user already entered in the teacher application. */
    @GET("teacher/join")
    rx.Observable<ResultData<com.solvovio.client.bean.TeacherJoinInfoBean>> getTeacherJoinInfo();

    /**
     * Saves one step of the teacher application: step 1 the identity (name, id card, mobile with
     * its SMS code, both sides of the id card), step 2 the profile and intro video.
     */
    @FormUrlEncoded
    @POST("teacher/join")
    rx.Observable<ResultData<com.solvovio.client.bean.Bean>> saveTeacherJoinInfo(@Field("step") int step,
            @Field("teacher_name") String teacherName, @Field("id_card") String idCard,
            @Field("mobile") String mobile, @Field("code") String code,
            @Field("face_view") String faceView, @Field("back_view") String backView,
            @Field("is_professional") String isProfessional, @Field("category_ids[]") String[] categoryIds,
            @Field("audience_ids[]") String[] audienceIds, @Field("colleges") String colleges,
            @Field("master") String master, @Field("teach_year") String teachYear,
            @Field("teach_idea") String teachIdea, @Field("teacher_video") String teacherVideo,
            @Field("teacher_slogen") String teacherSlogen, @Field("major") String major,
            @Field("honor") String honor);

    /** The user's trade records (the student side of the trade list). */
    @GET("user/trades")
    rx.Observable<ResultData<java.util.List<com.solvovio.client.bean.TradingBean>>> getTradingList(@retrofit2.http.Query("page") int page);

    /** The balance as shown in the live room's gift list. */
    @GET("user/balance")
    io.reactivex.Observable<ResultData<String>> getBalance();

    /** The user's bean balance (gifts to works). */
    @GET("v2/user/getRechargeWay")
    io.reactivex.Observable<ResultData<com.solvovio.client.bean.RechargeWayBean>> getRechargeMay();

    /** Whether the student has filled in his details (is_complete 1) before booking lessons. */
    @GET("v2/user/checkStudentInfo")
    rx.Observable<ResultData<Bean>> checkStudentInfo();

    /**
     * Reports a user (type "chat": from a chat) with the chosen reason ids and an optional text;
     * relation_id is what the report is about (the chat partner for a chat).
     */
    @FormUrlEncoded
    @POST("report/user")
    io.reactivex.Observable<ResultData<List<Bean>>> addReport(@Field("report_user_id") String reportUserId, @Field("type") String type, @Field("report_ids[]") Object[] reportIds, @Field("relation_id") String relationId, @Field("content") String content);
}
