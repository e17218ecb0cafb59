package com.solvovio.client.network.api;

import com.solvovio.client.bean.BannerBean;
import com.solvovio.client.bean.Bean;
import com.solvovio.client.bean.ClassBean;
import com.solvovio.client.bean.ClassListBean;
import com.solvovio.client.bean.ClassOrderBean;
import com.solvovio.client.bean.ClassOrderPreviewBean;
import com.solvovio.client.bean.CommentDetailBean;
import com.solvovio.client.bean.CommentList;
import com.solvovio.client.bean.DictBean;
import com.solvovio.client.bean.LiveListBean;
import com.solvovio.client.bean.OrderItemsBean;
import com.solvovio.client.bean.OrganizationBean;
import com.solvovio.client.bean.PayWeChatBean;
import com.solvovio.client.bean.SearchClassBean;
import com.solvovio.client.bean.TeacherBean;
import com.solvovio.client.bean.VideoBean;
import com.solvovio.client.network.ResultData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Classes, teachers and organisations of the classroom area: lists, class detail, collecting,
 * orders and their payment. Calls wrapped by ApiRequest return RxJava 1 Observables, calls
 * wrapped by RetryingObservable RxJava 2 ones; the cached lists (ApiConfig.ApiServiceType) return
 * the whole reply, whose bean carries the payload in data.
 */
public interface ClassAPIService {

    // ---- classroom home ----

    @GET("class/banners")
    rx.Observable<ResultData<List<BannerBean>>> getBanners();

    @GET("class/livings")
    rx.Observable<ResultData<LiveListBean>> getLivings();

    @GET("class/hotTeachers")
    rx.Observable<ResultData<ArrayList<TeacherBean>>> getHotTeachers();

    @GET("class/hotOrgs")
    rx.Observable<ResultData<List<OrganizationBean.OrgsBean>>> getHotOrgs();

    /** The same list as getHotOrgs as the whole reply, for the home page's cache. */
    @GET("class/hotOrgs")
    io.reactivex.Observable<OrganizationBean.OrgsBean> getHotOrgsReply();

    /** A page of organisations as the whole reply (the list is in data.orgs), for the cache. */
    @GET("class/orgs")
    io.reactivex.Observable<OrganizationBean> getOrgs(@Query("page") int page);

    @GET("class/theatres")
    rx.Observable<ResultData<OrganizationBean>> getTheatres(@Query("page") int page);

    // ---- class lists ----

    /** type: "big_class" or "recording"; sort and audience "0" for any. */
    @GET("class/classes")
    rx.Observable<ResultData<ClassListBean>> getClasses(@Query("page") int page, @Query("type") String type, @Query("sort") String sort, @Query("audience") String audience);

    @GET("class/activities")
    rx.Observable<ResultData<ClassListBean>> getActivityList(@Query("page") int page, @Query("org_id") String orgId);

    @GET("class/orgClasses")
    rx.Observable<ResultData<ClassListBean>> getClassByOrg(@Query("page") int page, @Query("org_id") String orgId, @Query("type") String classType);

    @GET("class/teacherClasses")
    rx.Observable<ResultData<List<ClassBean>>> getClassByTeacher(@Query("user_id") String userId);

    @GET("class/audiences")
    rx.Observable<ResultData<List<DictBean>>> getAudiences();

    /** parentId null gives the top level. */
    @GET("class/classTypes")
    rx.Observable<ResultData<List<DictBean>>> getClassTypes(@Query("parent_id") String parentId);

    @GET("class/hotSearch")
    rx.Observable<ResultData<List<SearchClassBean>>> getHotSearchList();

    @GET("class/search")
    rx.Observable<ResultData<List<SearchClassBean>>> search(@Query("keyword") String keyword);

    // ---- class detail ----

    /** fromTeacher: 1 when the class's teacher opens it. */
    @GET("class/detail")
    io.reactivex.Observable<ResultData<VideoBean>> getVideoDetail(@Query("class_id") String classId, @Query("from_teacher") int fromTeacher);

    @GET("class/comments")
    io.reactivex.Observable<ResultData<CommentList>> getCommentsByClass(@Query("page") int page, @Query("class_id") String classId);

    @FormUrlEncoded
    @POST("class/collect")
    io.reactivex.Observable<ResultData<Bean>> collectionAddClass(@Field("class_id") String classId, @Field("class_type") String classType);

    @FormUrlEncoded
    @POST("class/uncollect")
    io.reactivex.Observable<ResultData<Integer>> collectionDeleteClass(@Field("class_id") String classId, @Field("class_type") String classType);

    // ---- orders ----

    @GET("class/orderItems")
    io.reactivex.Observable<ResultData<OrderItemsBean>> getOrderGoodsItems(@Query("class_id") String classId, @Query("class_type") String classType, @Query("model_id") String modelId);

    @GET("class/previewOrder")
    rx.Observable<ResultData<ClassOrderPreviewBean>> previewOrder(@Query("class_id") String classId, @Query("class_type") String classType, @Query("model_id") String modelId);

    /** orderItemIds: the chosen lessons, comma separated ("" for the whole class). */
    @GET("class/previewOrder")
    io.reactivex.Observable<ResultData<ClassOrderPreviewBean>> previewOrder(@Query("class_id") String classId, @Query("class_type") String classType, @Query("model_id") String modelId, @Query("order_item_ids") String orderItemIds);

    @GET("class/previewSingleOrder")
    rx.Observable<ResultData<ClassOrderPreviewBean>> getClassAlongOrders(@Query("class_table_item_ids") String classTableItemIds, @Query("single_class_type") int singleClassType);

    @FormUrlEncoded
    @POST("class/addOrder")
    rx.Observable<ResultData<ClassOrderBean>> addBigClassOrders(@Field("class_id") String classId, @Field("class_type") String classType, @Field("model_id") String modelId, @Field("coupon_id") String couponId);

    /** orderItemIds: the chosen lessons, comma separated ("" for the whole class). */
    @FormUrlEncoded
    @POST("class/addOrder")
    rx.Observable<ResultData<ClassOrderBean>> addBigClassOrders(@Field("class_id") String classId, @Field("class_type") String classType, @Field("model_id") String modelId, @Field("coupon_id") String couponId, @Field("order_item_ids") String orderItemIds);

    @FormUrlEncoded
    @POST("class/addSingleOrder")
    rx.Observable<ResultData<ClassOrderBean>> commitClassAlongOrder(@Field("class_table_item_ids") String classTableItemIds, @Field("single_class_type") int singleClassType, @Field("coupon_id") int couponId, @Field("message") String message);

    /** The WeChat app-pay parameters of an order; the order stays unpaid until WeChat answers. */
    @FormUrlEncoded
    @POST("class/wechatOrder")
    rx.Observable<ResultData<PayWeChatBean>> getWeChatOrders(@Field("order_num") String orderNum);

    @FormUrlEncoded
    @POST("class/balancePay")
    rx.Observable<ResultData<Integer>> balancePayment(@Field("order_num") String orderNum);

    // ---- comments ----

    @GET("class/commentDetail")
    rx.Observable<ResultData<CommentDetailBean>> getCommentDetail(@Query("order_id") String orderId, @Query("order_num") String orderNum);

    @FormUrlEncoded
    @POST("class/addComment")
    rx.Observable<ResultData<Bean>> addClassComment(@Field("class_type") String classType, @Field("lesson_id") String lessonId, @Field("content") String content, @Field("score") String score);

    /** A student's comment on a class and its class time (classNumId), or on a lesson. */
    @FormUrlEncoded
    @POST("class/addComment")
    rx.Observable<ResultData<Bean>> addClassComment(@Field("class_type") String classType, @Field("class_id") String classId, @Field("class_num_id") String classNumId, @Field("lesson_id") String lessonId, @Field("content") String content, @Field("score") String score);

    /** A page of teachers: of one organisation (orgId "0" for any) and one list. */
    @GET("class/teachers")
    io.reactivex.Observable<ResultData<List<TeacherBean>>> getTeachers(@Query("page") int page, @Query("org_id") String orgId, @Query("list_category") String listCategory);

    /** One video (title, cover, address, play count, description). */
    @GET("class/video")
    io.reactivex.Observable<ResultData<VideoBean>> getVideoInfo(@Query("video_id") String videoId);
}
