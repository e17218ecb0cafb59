package com.solvovio.client.network.api;

import com.solvovio.client.bean.AccountTypeBean;
import com.solvovio.client.bean.LoginBean;
import com.solvovio.client.bean.StatusBean;
import com.solvovio.client.bean.UserBean;
import com.solvovio.client.bean.UserLogoutBean;
import com.solvovio.client.bean.VipUserInfoBean;
import com.solvovio.client.network.ResultData;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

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
}
