/*
 * Declares the Retrofit endpoints for studios: listing and detail, creation and editing, bookable
 * schedule slots, orders, payments, refunds, comments and a teacher-side scan. Paths resolve
 * against the base URL. @Path fills URL segments, @Query adds query parameters, and @Field or
 * @FieldMap entries form the body of the @FormUrlEncoded POSTs. Each method returns an RxJava 1
 * Observable of ResultData that sends its request only when subscribed, once per subscription.
 * Student and teacher variants of orders and refunds differ by a teacher/ path prefix, and the
 * interface itself holds no state.
 */
package com.solvovio.client.network.api;

import com.solvovio.client.bean.Bean;
import com.solvovio.client.bean.ManagerBean;
import com.solvovio.client.bean.PayWeChatBean;
import com.solvovio.client.bean.RecordBean;
import com.solvovio.client.bean.RecordCommentPre;
import com.solvovio.client.bean.RecordOrderBean;
import com.solvovio.client.bean.RecordOrderDetailBean;
import com.solvovio.client.bean.RecordOrderPBean;
import com.solvovio.client.bean.RecordScanBean;
import com.solvovio.client.bean.RefundBean;
import com.solvovio.client.bean.RefundOrdersBean;
import com.solvovio.client.bean.TeaOrderBean;
import com.solvovio.client.network.ResultData;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface RecordAPIService {

    /**
     * All filters are Strings, and Retrofit leaves out any that are null, so a caller can pass
     * null for unused filters. page is a primitive and is always sent.
     */
    @GET("studios/list")
    Observable<ResultData<List<RecordBean>>> getStudiosList(@Query("province") String province,
                                                            @Query("city") String city,
                                                            @Query("like_per") String like_per,
                                                            @Query("price") String price,
                                                            @Query("location") String location,
                                                            @Query("lng") String lng,
                                                            @Query("lat") String lat,
                                                            @Query("page") int page);

    @GET("studios/{studioId}/detail")
    Observable<ResultData<RecordBean>> getDetail(@Path("studioId") String studioId);

    @GET("teacher/studios")
    Observable<ResultData<Bean>> studios();

    /**
     * FinanceAPIService declares the same path and query keys; here the items are bound to
     * RecordBean.
     */
    @GET("student/collection/list")
    Observable<ResultData<List<RecordBean>>> getCollections(@Query("themeType") String themeType,
                                                            @Query("page") int page);

    /**
     * Three ways to list studios by owner: getStudios2 sends teacher_id as a query, getStudios3
     * sends student_user_id, and getStudios puts the teacher id in the path.
     */
    @GET("studios/teacher")
    Observable<ResultData<List<RecordBean>>> getStudios2(@Query("teacher_id") String teacherId,
                                                         @Query("page") int page);

    @GET("studios/student")
    Observable<ResultData<List<RecordBean>>> getStudios3(@Query("student_user_id") String studentId,
                                                        @Query("page") int page);

    @GET("studios/{teacherId}/teacher")
    Observable<ResultData<List<RecordBean>>> getStudios(@Path("teacherId") String teacherId,
                                                        @Query("page") int page);

    /**
     * Cancellation, like delete and shutdown below, is a GET that passes the id as a query
     * parameter; id "8" requests studios/cancel?id=8.
     */
    @GET("studios/cancel")
    Observable<ResultData<int[]>> cancelOrders(@Query("id") String id);

    /**
     * Mirrors the crowdfunding payment pair under sechedule/pays for the same trace number. local
     * returns untyped ResultData, while wechat below returns a PayWeChatBean.
     */
    @GET("sechedule/pays/{trace_no}/local")
    Observable<ResultData> balancePayment(@Path("trace_no") String trace_no);

    @GET("sechedule/pays/{trace_no}/wechat")
    Observable<ResultData<PayWeChatBean>> getWeChatOrders(@Path("trace_no") String trace_no);

    @GET("studiosorder/list")
    Observable<ResultData<List<RecordOrderBean>>> getOrderList(@Query("task_status") String task_status,
                                                               @Query("page") int page);

    /**
     * Both the int id and task_status are sent as query parameters. getTeaOrderDetail calls the
     * teacher/ variant and parses into the same RecordOrderDetailBean.
     */
    @GET("studiosorder/info")
    Observable<ResultData<RecordOrderDetailBean>> getOrderDetail(@Query("id") int id,
                                                                 @Query("task_status") String task_status);

    /**
     * The teacher list parses into TeaOrderBean, unlike the RecordOrderBean of getOrderList, even
     * though both filter by task_status and page.
     */
    @GET("teacher/studiosorder/list")
    Observable<ResultData<List<TeaOrderBean>>> getTeaOrderList(@Query("task_status") String task_status,
                                                               @Query("page") int page);

    @GET("teacher/studiosorder/info")
    Observable<ResultData<RecordOrderDetailBean>> getTeaOrderDetail(@Query("id") int id,
                                                                    @Query("task_status") String task_status);

    /**
     * The bracketed keys lnglat[lng] and lnglat[lat] are sent as two form fields whose names group
     * the coordinates, with the brackets percent-encoded by Retrofit. A null argument drops its
     * field, and images is one String.
     */
    @POST("studio")
    @FormUrlEncoded
    Observable<ResultData<RecordBean>> create(@Field("title") String title,
                                              @Field("services") String services,
                                              @Field("start_time") String startTime,
                                              @Field("end_time") String endTime,
                                              @Field("mobile") String mobile,
                                              @Field("price") String price,
                                              @Field("lnglat[lng]") String lng,
                                              @Field("lnglat[lat]") String lat,
                                              @Field("address") String address,
                                              @Field("intro") String intro,
                                              @Field("images") String images);

    /**
     * Posts the same eleven fields as create, with the studio id filling {studioId}; a null id
     * makes Retrofit throw when the request is built.
     */
    @POST("studio/{studioId}")
    @FormUrlEncoded
    Observable<ResultData<RecordBean>> modify(@Path("studioId") String studioId,
                                              @Field("title") String title,
                                              @Field("services") String services,
                                              @Field("start_time") String startTime,
                                              @Field("end_time") String endTime,
                                              @Field("mobile") String mobile,
                                              @Field("price") String price,
                                              @Field("lnglat[lng]") String lng,
                                              @Field("lnglat[lat]") String lat,
                                              @Field("address") String address,
                                              @Field("intro") String intro,
                                              @Field("images") String images);

    /**
     * Same path and fields as the crowdfunding createComment, plus like_total. reply_id and
     * parent_id are primitives and are always posted.
     */
    @POST("comment/{themeId}/{themeType}")
    @FormUrlEncoded
    Observable<ResultData<Bean>> createComment(@Path("themeId") String themeId,
                                               @Path("themeType") String themeType,
                                               @Field("content") String content,
                                               @Field("reply_id") int reply_id,
                                               @Field("parent_id") int parent_id,
                                               @Field("like_total") String like_total);

    @GET("studio/delete")
    Observable<ResultData<int[]>> delete(@Query("id") String id);

    @GET("studiosrefund/info")
    Observable<ResultData<RefundBean>> getRefund(@Query("id") String id);

    /**
     * Teacher-side twin of getRefund under teacher/, parsed into the same RefundBean.
     */
    @GET("teacher/studiosrefund/info")
    Observable<ResultData<RefundBean>> getRefundt(@Query("id") String id);

    /**
     * Sends both the id and the trace number as query parameters, giving
     * teacher/scancode?id=1&trace_no=T for id "1" and trace number "T".
     */
    @GET("teacher/scancode")
    Observable<ResultData<RecordScanBean>> scan(@Query("id") String id,
                                                @Query("trace_no") String trace_no);

    /**
     * Shares the sechedule/order path with pre below. This POST sends form fields and returns a
     * RecordOrderBean, while the GET sends timestamp and studio_id as query parameters and returns
     * a RecordOrderPBean.
     */
    @FormUrlEncoded
    @POST("sechedule/order")
    Observable<ResultData<RecordOrderBean>> buy(@Field("timestamp") String timestamp,
                                                @Field("studio_id") String id,
                                                @Field("coupones_id") String coupones_id,
                                                @Field("note") String note);

    @GET("sechedule/order")
    Observable<ResultData<RecordOrderPBean>> pre(@Query("timestamp") String timestamp,
                                                 @Query("studio_id") String studio_id);

    @GET("sechedules/configs")
    Observable<ResultData<List<Bean>>> getConfigs();

    /**
     * The studio id is a path segment here but a form field in open, openclose and openclose2.
     */
    @GET("sechedules/{studio_id}")
    Observable<ResultData<List<ManagerBean>>> sechedules(@Path("studio_id") String studio_id);

    /**
     * config_id is an int and is always posted; the other three are Strings that Retrofit omits
     * when null.
     */
    @FormUrlEncoded
    @POST("sechedules/sechedule")
    Observable<ResultData<int[]>> open(@Field("time") String time,
                                       @Field("config_id") int config_id,
                                       @Field("is_apply") String is_apply,
                                       @Field("studio_id") String studio_id);

    /**
     * Sends exactly one is_enable[] field and one timestamp[] field. openclose2 below posts to the
     * same path with any number of entries.
     */
    @FormUrlEncoded
    @POST("sechedule")
    Observable<ResultData<int[]>> openclose(@Field("studio_id") String studio_id,
                                            @Field("is_enable[]") int is_enable,
                                            @Field("timestamp[]") String timestamp);

    /**
     * Every entry of both maps becomes its own form field, so callers can post many slots at once
     * with keys of their choosing. Retrofit rejects a null map, a null key or a null value with an
     * exception.
     */
    @FormUrlEncoded
    @POST("sechedule")
    Observable<ResultData<int[]>> openclose2(@Field("studio_id") String studio_id,
                                             @FieldMap Map<String, String> is_enable,
                                             @FieldMap Map<String, String> timestamp);

    /**
     * Student refund request. The teacher version below posts the same id and reason under
     * teacher/, and both return a String payload.
     */
    @FormUrlEncoded
    @POST("student/post/refund")
    Observable<ResultData<String>> refundOrders(@Field("id") String id,
                                                @Field("reason") String reason);

    @FormUrlEncoded
    @POST("teacher/post/refund")
    Observable<ResultData<String>> teaRefundOrders(@Field("id") String id,
                                                   @Field("reason") String reason);

    /**
     * GET counterpart under student/get/refund, which returns a RefundOrdersBean rather than the
     * String of the POST.
     */
    @GET("student/get/refund")
    Observable<ResultData<RefundOrdersBean>> refundOrdersPreview(@Query("id") String id);

    @GET("studio/shutdown")
    Observable<ResultData<int[]>> shutdown(@Query("id") String id);

    @GET("comment/serialize")
    Observable<ResultData<RecordCommentPre>> commentPre(@Query("id") String id);
}
