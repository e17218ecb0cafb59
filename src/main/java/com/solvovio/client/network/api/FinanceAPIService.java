/*
 * Declares the Retrofit endpoints for crowdfunding projects, their support tiers, orders, return
 * addresses, comments, collections and payments, each path resolved against the Retrofit
 * instance's base URL. Retrofit generates the implementation. @Path values are substituted into
 * the URL, @Query values are appended as query parameters, and @Field values are sent as a
 * form-encoded body on the @FormUrlEncoded POSTs. Every method returns an RxJava 1 Observable of
 * ResultData that stays idle until subscribed, and each subscription sends a fresh request. The
 * interface keeps no state; the caller passes ids for projects, supports, addresses and orders on
 * every call.
 */
package com.solvovio.client.network.api;

import com.solvovio.client.bean.Bean;
import com.solvovio.client.bean.CommentEntity;
import com.solvovio.client.bean.FAddressBean;
import com.solvovio.client.bean.FinanceBean;
import com.solvovio.client.bean.FinanceOrderBean;
import com.solvovio.client.bean.PayBackBean;
import com.solvovio.client.bean.PayBackHistoryBean;
import com.solvovio.client.bean.PayOrderBean;
import com.solvovio.client.bean.PayWeChatBean;
import com.solvovio.client.network.ResultData;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface FinanceAPIService {

    /**
     * The order id goes in the form key payId, the same key sendOutGoods and confirmReceipt use,
     * so all three address an order by one identifier.
     */
    @POST("cancelOrder")
    @FormUrlEncoded
    Observable<ResultData<int[]>> cancelOrder(@Field("payId") int orderId);

    /**
     * The carrier is sent as an int id and the tracking number as text. A null expressNum makes
     * Retrofit leave the express_num field out of the body rather than send it empty.
     */
    @POST("sendOutGoods")
    @FormUrlEncoded
    Observable<ResultData<int[]>> sendOutGoods(@Field("payId") int orderId,
                                               @Field("express_company_id") int expressCompanyId,
                                               @Field("express_num") String expressNum);

    /**
     * Province and city travel as int ids and are always posted, while a null name, mobile or
     * detail is simply dropped from the form.
     */
    @POST("crowdAddress/add")
    @FormUrlEncoded
    Observable<ResultData<int[]>> addAddress(@Field("return_name") String name,
                                             @Field("return_mobile") String mobile,
                                             @Field("province_id") int province_id,
                                             @Field("city_id") int city_id,
                                             @Field("address_detail") String detail);

    /**
     * Names the address by address_id in the form body, as delAddress does, whereas modifyAddress
     * carries the id in the URL.
     */
    @POST("updReturnDefault")
    @FormUrlEncoded
    Observable<ResultData<int[]>> modifyDefaultAddress(@Field("address_id") String id);

    @POST("delReturnAddress")
    @FormUrlEncoded
    Observable<ResultData<int[]>> delAddress(@Field("address_id") String id);

    /**
     * The id fills the {address_id} segment, so id "7" posts to updateReturnAddress/7. A null id
     * makes Retrofit throw while building the request. The body repeats the five fields of
     * addAddress.
     */
    @POST("updateReturnAddress/{address_id}")
    @FormUrlEncoded
    Observable<ResultData<int[]>> modifyAddress(@Path("address_id") String id,
                                                @Field("return_name") String name,
                                                @Field("return_mobile") String mobile,
                                                @Field("province_id") int province_id,
                                                @Field("city_id") int city_id,
                                                @Field("address_detail") String detail);

    /**
     * Unlike publish and deleteFinance, which put the project id in a GET path, this posts crowdId
     * as a form field.
     */
    @POST("endCrowdFunding")
    @FormUrlEncoded
    Observable<ResultData<int[]>> endCrowdFunding(@Field("crowdId") String crowdId);

    @POST("confirmReceipt")
    @FormUrlEncoded
    Observable<ResultData<int[]>> confirmReceipt(@Field("payId") int orderId);

    /**
     * page is a primitive and so is always sent; themeId "3", themeType "X" and page 2 request
     * comments/3/X?page=2.
     */
    @GET("comments/{themeId}/{themeType}")
    Observable<ResultData<List<CommentEntity>>> getComments(@Path("themeId") String themeId,
                                                            @Path("themeType") String themeType,
                                                            @Query("page") int page);

    /**
     * The theme type is fixed to COMMENT in the path, so only the int id varies: like(5) requests
     * like/5/COMMENT.
     */
    @GET("like/{themeId}/COMMENT")
    Observable<ResultData<int[]>> like(@Path("themeId") int id);

    @GET("crowdAddress/list")
    Observable<ResultData<List<FAddressBean>>> getAddressList();

    /**
     * reply_id and parent_id are primitives and are posted on every call, so even a top-level
     * comment must supply int values for both. The response is a generic Bean.
     */
    @POST("comment/{themeId}/{themeType}")
    @FormUrlEncoded
    Observable<ResultData<Bean>> createComment(@Path("themeId") String themeId,
                                               @Path("themeType") String themeType,
                                               @Field("content") String content,
                                               @Field("reply_id") int reply_id,
                                               @Field("parent_id") int parent_id);

    @GET("express/list")
    Observable<ResultData<List<Bean>>> getExpressList();

    /**
     * 查询支持记录
     */
    @GET("crowdSupport/list")
    Observable<ResultData<List<PayBackHistoryBean>>> getPayBackHistory(@Query("crowdId") String crowdId,
                                                                       @Query("type") String type,
                                                                       @Query("page") int page);

    @GET("teacherCrowdTotal")
    Observable<ResultData<Bean>> getTotal();

    /**
     * 我的订单
     */
    @GET("paybacks/my/{task_status}")
    Observable<ResultData<List<FinanceOrderBean>>> getOrder(@Path("task_status") String task_status,
                                                            @Query("page") int page);

    /**
     * Overloaded with the method below, and Java picks by argument count: four Strings here, three
     * there. This one targets a support id and sends quantity as text, so the caller formats the
     * number.
     */
    @POST("payback/{support_id}")
    @FormUrlEncoded
    Observable<ResultData<PayOrderBean>> createOrder(@Path("support_id") String support_id,
                                                     @Field("quantity") String quantity,
                                                     @Field("address_id") String address_id,
                                                     @Field("remarks") String remarks);

    /**
     * Targets the project's crowdId rather than a support id and sends only amount and mobile. It
     * returns the same PayOrderBean as the four-argument overload.
     */
    @POST("noReturnPayback/{crowdId}")
    @FormUrlEncoded
    Observable<ResultData<PayOrderBean>> createOrder(@Path("crowdId") String crowdId,
                                                     @Field("amount") String amount,
                                                     @Field("mobile") String mobile);

    /**
     * A GET with both identifiers in the path and no body; themeId "4" with themeType "X" requests
     * collection/4/X.
     */
    @GET("collection/{themeId}/{themeType}")
    Observable<ResultData<int[]>> collect(@Path("themeId") String themeId,
                                          @Path("themeType") String themeType);

    /**
     * Eight form fields. is_address is the only primitive and is always posted, and images is a
     * single String, so several images have to be combined into one value by the caller.
     * modifyFinance posts the same fields to crowd/{crowdId}.
     */
    @FormUrlEncoded
    @POST("crowd")
    Observable<ResultData<FinanceBean>> createFinance(@Field("project_name") String project_name,
                                                      @Field("target_amount") String target_amount,
                                                      @Field("end_date") String end_date,
                                                      @Field("is_address") int is_address,
                                                      @Field("freight") String freight,
                                                      @Field("send_date") String send_date,
                                                      @Field("project_detail") String project_detail,
                                                      @Field("images") String images);

    /**
     * is_repay is an int and is always posted; modifyPayBack sends these same seven fields plus
     * the support id in its path.
     */
    @FormUrlEncoded
    @POST("support")
    Observable<ResultData<PayBackBean>> createPayBack(@Field("crowd_funding_id") String crowd_funding_id,
                                                      @Field("amount") String amount,
                                                      @Field("title") String title,
                                                      @Field("intro") String intro,
                                                      @Field("person") String person,
                                                      @Field("images") String images,
                                                      @Field("is_repay") int is_repay);

    /**
     * The status becomes a path segment: status "S" and page 1 give crowdFundingList/S?page=1.
     * getAllFinance uses the same base path with no segment.
     */
    @GET("crowdFundingList/{task_status}")
    Observable<ResultData<List<FinanceBean>>> getFinance(@Path("task_status") String task_status,
                                                         @Query("page") int page);

    @GET("supports/{crowdId}")
    Observable<ResultData<List<PayBackBean>>> getPayBackList(@Path("crowdId") String crowdId);

    @GET("student/crowdSupportList")
    Observable<ResultData<List<FinanceBean>>> getStudentFinance(@Query("user_id") String userId,
                                                                @Query("page") int page);

    @GET("supportRecord/{crowdId}")
    Observable<ResultData<Bean>> getSupportRecord(@Path("crowdId") String crowdId);

    /**
     * Shares its name with the overload below. Three arguments add a task_status segment, while
     * two arguments request crowds/{teacherId}/list with no status in the URL.
     */
    @GET("crowds/{teacherId}/teacher/{task_status}")
    Observable<ResultData<List<FinanceBean>>> getTeacherFinance(@Path("teacherId") String teacherId,
                                                                @Path("task_status") String task_status,
                                                                @Query("page") int page);

    @GET("crowds/{teacherId}/list")
    Observable<ResultData<List<FinanceBean>>> getTeacherFinance(@Path("teacherId") String teacherId,
                                                                @Query("page") int page);

    @GET("crowdFundingList")
    Observable<ResultData<List<FinanceBean>>> getAllFinance(@Query("page") int page);

    @GET("crowds/{crowdId}/detail")
    Observable<ResultData<FinanceBean>> getFinanceDetail(@Path("crowdId") String crowdId);

    @GET("crowd/{crowdId}/publish")
    Observable<ResultData<Bean>> publish(@Path("crowdId") String crowdId);

    @POST("crowd/{crowdId}")
    @FormUrlEncoded
    Observable<ResultData<FinanceBean>> modifyFinance(@Path("crowdId") String crowdId, @Field("project_name") String project_name,
                                                      @Field("target_amount") String target_amount,
                                                      @Field("end_date") String end_date,
                                                      @Field("is_address") int is_address,
                                                      @Field("freight") String freight,
                                                      @Field("send_date") String send_date,
                                                      @Field("project_detail") String project_detail,
                                                      @Field("images") String images);

    /**
     * Retrofit binds parameters by annotation, not by position, so the second argument still fills
     * {supportId]. supportId "9" posts to support/9, with crowd_funding_id and the other fields in
     * the body.
     */
    @POST("support/{supportId}")
    @FormUrlEncoded
    Observable<ResultData<PayBackBean>> modifyPayBack(@Field("crowd_funding_id") String crowd_funding_id,
                                                      @Path("supportId") String supportId,
                                                      @Field("amount") String amount,
                                                      @Field("title") String title,
                                                      @Field("intro") String intro,
                                                      @Field("person") String person,
                                                      @Field("images") String images,
                                                      @Field("is_repay") int is_repay);

    @GET("supports/{supportId}/delete")
    Observable<ResultData<int[]>> deletePayBack(@Path("supportId") String supportId);

    @GET("crowds/{crowdId}/delete")
    Observable<ResultData<int[]>> deleteFinance(@Path("crowdId") String crowdId);

    /**
     * Both payment calls take the same trace number and differ only in the last segment: wechat
     * yields a PayWeChatBean, while local returns ResultData with no declared payload type.
     */
    @GET("payback/pays/{trace_no}/wechat")
    Observable<ResultData<PayWeChatBean>> getWeChatOrders(@Path("trace_no") String trace_no);

    @GET("payback/pays/{trace_no}/local")
    Observable<ResultData> balancePayment(@Path("trace_no") String trace_no);

    /**
     * RecordAPIService declares the same path and query keys; only the element type the JSON is
     * bound to differs, FinanceBean here.
     */
    @GET("student/collection/list")
    Observable<ResultData<List<FinanceBean>>> getCollections(@Query("themeType") String themeType,
                                                             @Query("page") int page);
}
