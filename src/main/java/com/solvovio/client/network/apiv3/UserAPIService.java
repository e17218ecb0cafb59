/*
 * Declares the Retrofit endpoints for the user profile, the guide page, distribution features
 * (clients, share info, buying a distribution type, settlement, withdrawals, cards, data center)
 * and redeem codes. Every method returns an RxJava 2 Observable. getUserInfo and guidePage return
 * their beans directly, while the rest wrap them in ResultData.
 */
package com.solvovio.client.network.apiv3;

import com.solvovio.client.bean.AmbassadorBean;
import com.solvovio.client.bean.CardsBean;
import com.solvovio.client.bean.ClientBean;
import com.solvovio.client.bean.CommitOrdersBeanNew;
import com.solvovio.client.bean.DataCenterBean;
import com.solvovio.client.bean.ExChangeCourseListBean;
import com.solvovio.client.bean.ExchangeStatusBean;
import com.solvovio.client.bean.GuideBean;
import com.solvovio.client.bean.InviteFriendRegisterBean;
import com.solvovio.client.bean.SettlementBean;
import com.solvovio.client.bean.StatusBean;
import com.solvovio.client.bean.UserBean;
import com.solvovio.client.bean.WithDrawBean;
import com.solvovio.client.bean.WithStatusBean;
import com.solvovio.client.network.ResultData;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paging is named page_no on the distribution endpoints and page on the others. The two with
 * overloads go to different paths: with() is a GET of v2/distribution/sendmoney, and with(double)
 * is a POST to v2/tixian/sendmoney.
 */
public interface UserAPIService {

    /**
     * No parameters, and the response is not wrapped in ResultData.
     */
    @GET("studentInfo")
    Observable<UserBean> getUserInfo();

    @GET("guidePage")
    Observable<GuideBean> guidePage();

    //渠道部分
    //业务员查询
    @GET("v2/distribution/usermanage")
    Observable<ResultData<ClientBean>> clientUser(@Query("vip_common") String vip_common, @Query("page_no") int page_no);

    /**
     * Searches by username with the same page_no paging as clientUser.
     */
    @GET("v2/distribution/searchuser")
    Observable<ResultData<ClientBean>> clienSearchtUser(@Query("username") String username, @Query("page_no") int page_no);

    /**
     * No parameters.
     */
    @GET("v2/distribution/shareInfo")
    Observable<ResultData<AmbassadorBean>> amvbassaDor();


    /**
     * Retrofit turns the double into a string with its toString, so a price of 99 is sent as
     * "99.0" and 19.9 as "19.9".
     */
    @FormUrlEncoded
    @POST("v2/distribution/buyDistributionType")
    Observable<ResultData<CommitOrdersBeanNew>> buyAmvbassaDor(@Field("price_text") double price_text);

    //邀好友，免费得课程
    @GET("v2/distribution/inviteFriendsForNew")
    Observable<ResultData<InviteFriendRegisterBean>> inviteFriends();


    //结算中心
    @GET("v2/distribution/settlementsenter")
    Observable<ResultData<SettlementBean>> settleMent();

    //提现页面
    @GET("v2/distribution/sendmoney")
    Observable<ResultData<StatusBean>> with();

    //提现
    @FormUrlEncoded
    @POST("v2/tixian/sendmoney")
    Observable<ResultData<WithStatusBean>> with(@Field("money") double money);


    //提现记录
    @GET("v2/distribution/settlementdetail")
    Observable<ResultData<WithDrawBean>> withList(@Query("page_no") int page);

    //分享统计
    @GET("v2/distribution/callback")
    Observable<ResultData<StatusBean>> shareCallBack(@Query("id") int id, @Query("card_code") String card_code);

    //我的卡券
    @GET("v2/distribution/mycard")
    Observable<ResultData<CardsBean>> getMyCards(@Query("page") int page);

    //我的使用卡券
    @GET("v2/distribution/usegetcard")
    Observable<ResultData<StatusBean>> use(@Query("id") int id);

    //数据中心
    @GET("v2/distribution/recordscenter")
    Observable<ResultData<DataCenterBean>> getDataCenter(@Query("order_type") int order_type, @Query("start_time") String start_time, @Query("end_time") String end_time);

    //兑换
    @GET("v2/redeemcode/changelist")
    Observable<ResultData<ExChangeCourseListBean>> exchangeList(@Query("page") int page);

    /**
     * Both codes are query parameters, so a null order_num is left out of the URL.
     */
    @GET("v2/redeemcode/immechange")
    Observable<ResultData<ExchangeStatusBean>> exchange(@Query("exchange_code") String exchange_code, @Query("order_num") String order_num);

    /**
     * Sends only exchange_code, to a different path, and returns the same ExchangeStatusBean as
     * exchange.
     */
    @GET("v2/redeemcode/selredeemcodeisget")
    Observable<ResultData<ExchangeStatusBean>> exchange_Pop(@Query("exchange_code") String exchange_code);
}
