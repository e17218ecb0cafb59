/*
 * Declares the Retrofit endpoints the client uses for shared features: video lists, comments, HTML
 * page settings, orders, file uploads, QR scans, payment password and mobile verification. A proxy
 * built from this interface turns each method into an HTTP request against the base URL. @Query
 * values go into the URL, @Path values replace the braced segment, @Field values form a
 * URL-encoded body and @Part values a multipart body. Most methods return RxJava 2 Observables of
 * ResultData wrapping a bean. collectionDelete returns an RxJava 1 rx.Observable, so the Retrofit
 * instance needs call adapters for both types.
 */
package com.solvovio.client.network.api;

import com.solvovio.client.bean.CodeStatus;
import com.solvovio.client.bean.CommentEntity;
import com.solvovio.client.bean.CommentList;
import com.solvovio.client.bean.CommitOrdersBean;
import com.solvovio.client.bean.HtmlConfigBean;
import com.solvovio.client.bean.LoginBean;
import com.solvovio.client.bean.NewEvaluateBean;
import com.solvovio.client.bean.NewEvaluateReceiveBean;
import com.solvovio.client.bean.QiniuTokenBean;
import com.solvovio.client.bean.QrCodeInfoBean;
import com.solvovio.client.bean.SecuritySettingBean;
import com.solvovio.client.bean.UploadBean;
import com.solvovio.client.bean.VideosNewBean;
import com.solvovio.client.network.ResultData;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CommonApi {

    /**
     * The int parameters can never be null, so page, id_no, artist_id and video_type always appear
     * in the URL. The two strings drop out when null.
     */
    @GET("video/getVideos")
    Observable<ResultData<VideosNewBean>> getVideo(@Query("page") int page, @Query("id_no") int id, @Query("artist_id") int artistId, @Query("module_serial") String moduleSerial, @Query("list_category") String list_category, @Query("video_type") int video_type);

    /**
     * Takes no arguments and returns an upload token bean.
     */
    @GET("file/getUploadToken")
    Observable<ResultData<QiniuTokenBean>> getUploadToken();

    /**
     * Same response bean as getUploadToken, but read from the qf/app path.
     */
    @GET("qf/app/getUploadToken")
    Observable<ResultData<QiniuTokenBean>> getActivityUploadToken();

    /**
     * Pages through comments on one relation_id, filtered by both type numbers, and parses them
     * into CommentList.
     */
    @GET("comment/getComments")
    Observable<ResultData<CommentList>> getComments(@Query("page") int page, @Query("relation_id") String relation_id, @Query("comment_type") int comment_type, @Query("sub_comment_type") int sub_comment_type);

    /**
     * The teacher argument fills the first path segment, so "abc" requests
     * "abc/comment/getComments".
     */
    @GET("{teacher}/comment/getComments")
    Observable<ResultData<NewEvaluateBean>> getComments(@Path("teacher") String teacher,  @Query("list_category") String list_category,@Query("page") int page);

    /**
     * Sends only the page id and type; the overload below adds can_share.
     */
    @GET("app/getHtmlConfig")
    Observable<ResultData<HtmlConfigBean>> getHtmlConfig(@Query("app_html_id") String app_html_id, @Query("app_html_type") String app_html_type);

    /**
     * Same path as the overload above plus can_share, which, being an int, is always sent.
     */
    @GET("app/getHtmlConfig")
    Observable<ResultData<HtmlConfigBean>> getHtmlConfig(@Query("app_html_id") String app_html_id, @Query("app_html_type") String app_html_type, @Query("can_share") int can_share);

    /**
     * No parameters.
     */
    @GET("v2/user/securitySetting")
    Observable<ResultData<SecuritySettingBean>> securitySetting();

    /**
     * Builds exactly the same request as getComments(teacher, list_category, page); only the
     * response bean differs, so choosing between them decides how the body is parsed.
     */
    @GET("{teacher}/comment/getComments")
    Observable<ResultData<NewEvaluateReceiveBean>> getReceiveComments(@Path("teacher") String teacher, @Query("list_category") String list_category, @Query("page") int page);

    /**
     * The shortest addComment form: target id, text and user_identity.
     */
    @FormUrlEncoded
    @POST("comment/addComment")
    Observable<ResultData<CommentEntity>> addComment(@Field("be_commented_id") String be_commented_id, @Field("content") String content, @Field("user_identity") String user_identity);

    /**
     * Sends the whole order description as a single pay_order field.
     */
    @FormUrlEncoded
    @POST("v2/order/addOrder")
    Observable<ResultData<CommitOrdersBean>> addOrder(@Field("pay_order") String courseDetails);

    /**
     * Same as the one-field addOrder plus schedule_item_ids.
     */
    @FormUrlEncoded
    @POST("v2/order/addOrder")
    Observable<ResultData<CommitOrdersBean>> addOrder(@Field("pay_order") String courseDetails, @Field("schedule_item_ids") String scheduleItemIds);

    /**
     * Goes to user/order/addOrder rather than the v2 path, with order_type, goods_id and model_id
     * in place of pay_order.
     */
    @FormUrlEncoded
    @POST("user/order/addOrder")
    Observable<ResultData<CommitOrdersBean>> addOrder(@Field("order_type") String order_type,@Field("goods_id") String goods_id,@Field("model_id") String model_id);

    /**
     * Posts to the same endpoint as addComment, but sends only the target id and text, without
     * user_identity.
     */
    @FormUrlEncoded
    @POST("comment/addComment")
    Observable<ResultData<CommentEntity>> addReply(@Field("be_commented_id") String be_commented_id,
                                          @Field("content") String content);

    /**
     * Retrofit expands the tag_ids array into one tag_ids[] field per element, so {3, 5} sends
     * tag_ids[]=3&tag_ids[]=5. star is an int and is always sent.
     */
    @FormUrlEncoded
    @POST("comment/addComment")
    Observable<ResultData<CommentEntity>> addComment(@Field("relation_id") String relation_id, @Field("sub_relation_id") String sub_relation_id, @Field("comment_type") int comment_type, @Field("sub_comment_type") int sub_comment_type, @Field("be_commented_id") String be_commented_id, @Field("content") String content, @Field("tag_ids[]") Integer[] tag_ids, @Field("star") int star, @Field("user_identity") String user_identity);
    /**
     * The nine-field addComment without tag_ids and star.
     */
    @FormUrlEncoded
    @POST("comment/addComment")
    Observable<ResultData<CommentEntity>> addComment(@Field("relation_id") String relation_id, @Field("sub_relation_id") String sub_relation_id, @Field("comment_type") int comment_type, @Field("sub_comment_type") int sub_comment_type, @Field("be_commented_id") String be_commented_id, @Field("content") String content, @Field("user_identity") String user_identity);


    @Multipart
    @POST("upload/img/{type}")
    Observable<ResultData<UploadBean>> uploadImg(@Part MultipartBody.Part part, @Path("type") int type);

    /**
     * Same part rule as uploadImg, under upload/video/{type}.
     */
    @Multipart
    @POST("upload/video/{type}")
    Observable<ResultData<UploadBean>> uploadVideo(@Part MultipartBody.Part part, @Path("type") int type);

    /**
     * Sends where the scan happened together with the scanned text.
     */
    @FormUrlEncoded
    @POST("v2/app/scanQrCode")
    Observable<ResultData<QrCodeInfoBean>> scanQrCode(@Field("scan_where") String scan_where, @Field("content") String content);

    /**
     * The password travels with a mobile code, and code_type is always sent as an int.
     */
    @FormUrlEncoded
    @POST("v2/user/setPaymentPassword")
    Observable<ResultData<CodeStatus>> setPaymentPassword(@Field("payment_password") String payment_password, @Field("mobile_code") String mobile_code, @Field("code_type") int code_type);

    /**
     * Answers with a LoginBean rather than a status bean.
     */
    @FormUrlEncoded
    @POST("v2/user/bindMobile")
    Observable<ResultData<LoginBean>> bindMobile(@Field("mobile_code") String mobile_code,@Field("mobile") String mobile,@Field("code_type") int code_type);

    /**
     * Same two fields as sendMsg, on a different path.
     */
    @FormUrlEncoded
    @POST("app/sendMobileCode")
    Observable<ResultData<CodeStatus>> sendMobileCode(@Field("mobile") String mobile,@Field("code_type") int code_type);

    /**
     * Mirrors sendMobileCode under v2/mobile/sendMsg.
     */
    @FormUrlEncoded
    @POST("v2/mobile/sendMsg")
    Observable<ResultData<CodeStatus>> sendMsg(@Field("mobile") String mobile,@Field("code_type") int code_type);

    /** Uploads a new avatar picture; data.url is where it is kept. */
    @Multipart
    @POST("upload/avatar")
    Observable<ResultData<UploadBean>> uploadImgAvatar(@Part MultipartBody.Part part);

    /**
     * Removes collected items of a type (7 songs); the answer is the number removed.
     */
    @FormUrlEncoded
    @POST("v2/common/collectionDelete")
    rx.Observable<ResultData<Integer>> collectionDelete(@Field("type") int type, @Field("ids[]") Integer[] ids);
}
