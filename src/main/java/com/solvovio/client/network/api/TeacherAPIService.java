package com.solvovio.client.network.api;

import com.solvovio.client.bean.Bean;
import com.solvovio.client.bean.ClassBean;
import com.solvovio.client.bean.ClassOne2OneStuBean;
import com.solvovio.client.bean.CommentEntity;
import com.solvovio.client.bean.StudentCommentListBean;
import com.solvovio.client.bean.StudentInfo;
import com.solvovio.client.bean.AddRecordingVideoBean;
import com.solvovio.client.bean.AddressBean;
import com.solvovio.client.bean.AddressBean2;
import com.solvovio.client.bean.BankBean;
import com.solvovio.client.bean.ClassListBean;
import com.solvovio.client.bean.ClassOne2OneBean;
import com.solvovio.client.bean.GiftListBean;
import com.solvovio.client.bean.OrderInfoBean;
import com.solvovio.client.bean.PrivateClassOrderBean;
import com.solvovio.client.bean.ScheduleBean;
import com.solvovio.client.bean.SignUpListBean;
import com.solvovio.client.bean.SingleClassInfoBean;
import com.solvovio.client.bean.TeacherJoinInfoBean;
import com.solvovio.client.bean.TixianBean;
import com.solvovio.client.bean.TradingBean;
import com.solvovio.client.network.ResultData;

import java.util.List;

import okhttp3.MultipartBody;
import retrofit2.http.Multipart;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The teacher's side: classes, timetable, students and comments. Calls wrapped by ApiRequest
 * return RxJava 1 Observables, calls wrapped by RetryingObservable RxJava 2 ones.
 */
public interface TeacherAPIService {

    /** A teacher deletes one of his classes; reason may be null. */
    @FormUrlEncoded
    @POST("teacher/delClass")
    io.reactivex.Observable<ResultData<Bean>> delClass(@Field("class_type") int classType, @Field("class_id") int classId, @Field("reason") String reason);

    @GET("teacher/comments")
    rx.Observable<ResultData<List<CommentEntity>>> getCommentsByTeacher(@Query("user_id") String userId);

    /** A teacher's one-to-one timetable as a student sees it. */
    @GET("teacher/classTableStu")
    rx.Observable<ResultData<ClassOne2OneStuBean>> getClassTableStu(@Query("user_id") String userId);

    @GET("teacher/studentInfo")
    rx.Observable<ResultData<StudentInfo>> getStudentInfo(@Query("student_id") String studentId);

    @GET("teacher/studentClasses")
    rx.Observable<ResultData<List<ClassBean>>> getStudentClass(@Query("student_id") String studentId, @Query("page") int page);

    @GET("teacher/studentComments")
    rx.Observable<ResultData<StudentCommentListBean>> getStudentComment(@Query("student_id") String studentId, @Query("page") int page);

    /** A teacher comments on a lesson (score "0"). */
    @FormUrlEncoded
    @POST("teacher/addComment")
    rx.Observable<ResultData<Bean>> addComment(@Field("class_type") String classType, @Field("lesson_id") String lessonId, @Field("score") String score, @Field("content") String content);

    // ---- teacher workbench: lessons, recorded videos, sign-ups, one-to-one lessons, schedule, profile ----

    /** The teacher's classes of one type ("big_class") and state ("1" published, "0" not). */
    @GET("teacher/classes")
    rx.Observable<ResultData<List<ClassBean>>> getClasses(@Query("class_type") String classType, @Query("list_status") String listStatus, @Query("page") int page);

    /** The teacher's shows ("activities") of one state. */
    @GET("teacher/activities")
    rx.Observable<ResultData<ClassListBean>> getActivitys(@Query("list_status") String listStatus, @Query("page") int page);

    /** Adds recorded lessons (a JSON list of TimeBean) to a class. */
    @FormUrlEncoded
    @POST("teacher/recording/add")
    io.reactivex.Observable<ResultData<AddRecordingVideoBean>> addRecordingVideo(@Field("class_id") String classId, @Field("lessons") String lessons);

    /** Saves ("0") or publishes ("1") a recorded class: its try video and lessons. */
    @FormUrlEncoded
    @POST("teacher/recording/submit")
    io.reactivex.Observable<ResultData<AddRecordingVideoBean>> submitRecording(@Field("is_public") String isPublic, @Field("class_id") String classId,
                                                                           @Field("try_video_url") String tryVideoUrl, @Field("can_try") String canTry,
                                                                           @Field("lessons") String lessons);

    @FormUrlEncoded
    @POST("teacher/recording/delete")
    io.reactivex.Observable<ResultData<int[]>> delRecordingVideo(@Field("class_id") String classId, @Field("id") String lessonId);

    @GET("teacher/signUps")
    io.reactivex.Observable<ResultData<SignUpListBean>> getSignUpList(@Query("class_id") String classId, @Query("page") int page);

    /** The teacher's one-to-one lesson orders of one state. */
    @GET("teacher/singleLessons")
    rx.Observable<ResultData<PrivateClassOrderBean>> getSingleLessons(@Query("list_status") String listStatus, @Query("page") int page);

    @GET("teacher/singleLesson")
    rx.Observable<ResultData<OrderInfoBean>> getSingleLessonDetail(@Query("lesson_id") String lessonId);

    /** The teacher's one-to-one options: ways of teaching, prices, level. */
    @GET("teacher/singleClass")
    rx.Observable<ResultData<SingleClassInfoBean>> getSingleClassInfo();

    @FormUrlEncoded
    @POST("teacher/singleClass")
    rx.Observable<ResultData<Bean>> editSingleClassInfo(@Field("onlinemoney") String onlinemoney, @Field("studentgomoney") String studentgomoney,
                                                        @Field("teachergomoney") String teachergomoney, @Field("isteachergo") int isteachergo,
                                                        @Field("isstudentgo") int isstudentgo, @Field("isonline") int isonline,
                                                        @Field("level") String level);

    /** The teacher's own one-to-one timetable. */
    @GET("teacher/classTable")
    rx.Observable<ResultData<List<ClassOne2OneBean>>> getClassTable();

    /** Sets the weekly teaching times (a JSON list of ClassOne2OneEditBean). */
    @FormUrlEncoded
    @POST("teacher/classTable")
    rx.Observable<ResultData<Bean>> classTableEdit(@Field("times") String times);

    @FormUrlEncoded
    @POST("teacher/classItem/delete")
    rx.Observable<ResultData<Bean>> delClassItem(@Field("id") String id);

    @FormUrlEncoded
    @POST("teacher/classItem/close")
    rx.Observable<ResultData<Bean>> closeClassItem(@Field("id") String id);

    @FormUrlEncoded
    @POST("teacher/classItem/open")
    rx.Observable<ResultData<Bean>> openClassItem(@Field("id") String id);

    /** The teaching calendar of one month (yyyyMM). */
    @GET("teacher/calendar")
    rx.Observable<ResultData<ScheduleBean>> getCalendar(@Query("date") String date);

    /** The teacher's own profile, for editing. */
    @GET("teacher/info")
    rx.Observable<ResultData<TeacherJoinInfoBean>> getTeacherInfo2();

    @FormUrlEncoded
    @POST("teacher/info")
    rx.Observable<ResultData<Bean>> teacherInfoEdit(@Field("teacher_name") String teacherName, @Field("colleges") String colleges,
                                                    @Field("major") String major, @Field("master") String master,
                                                    @Field("teach_year") String teachYear, @Field("show_video") String showVideo,
                                                    @Field("teacher_slogen") String teacherSlogen, @Field("teach_idea") String teachIdea,
                                                    @Field("honor") String honor, @Field("audience_ids[]") String[] audienceIds,
                                                    @Field("category_ids[]") String[] categoryIds);

    /** Uploads one picture; data is its url. */
    @Multipart
    @POST("teacher/upload")
    rx.Observable<ResultData<String>> upload(@Part MultipartBody.Part file);

    // ---- wallet, bank cards, withdrawal password, addresses, gifts ----

    @GET("teacher/wallet")
    rx.Observable<ResultData<BankBean>> getWalletData();

    @GET("teacher/banks")
    rx.Observable<ResultData<List<BankBean>>> getMyBankList();

    @FormUrlEncoded
    @POST("teacher/bank/unbind")
    rx.Observable<ResultData<Bean>> unbindBank(@Field("id") int id);

    /** Sets the withdrawal password (entered twice). */
    @FormUrlEncoded
    @POST("teacher/bankPassword")
    rx.Observable<ResultData<Bean>> addBankPsw(@Field("password") String password, @Field("password_confirmation") String confirmation);

    /** The withdrawable balance and the cards to withdraw to. */
    @GET("teacher/withdraw")
    rx.Observable<ResultData<TixianBean>> getTixianBank();

    /** Checks the withdrawal password: true when it is right. */
    @FormUrlEncoded
    @POST("teacher/bankPassword/check")
    rx.Observable<ResultData<Boolean>> checkoutPsw(@Field("password") String password);

    @FormUrlEncoded
    @POST("teacher/withdraw")
    rx.Observable<ResultData<Bean>> tiXian(@Field("bank_id") int bankId, @Field("money") String money);

    @GET("teacher/trades")
    rx.Observable<ResultData<List<TradingBean>>> getTradingList(@Query("page") int page);

    /** Provinces with their cities. */
    @GET("regions")
    rx.Observable<ResultData<List<AddressBean2>>> getAddress();

    /** Provinces with their cities (the studio search's region filter). */
    @GET("regions")
    rx.Observable<ResultData<List<AddressBean2>>> getAddress2();

    @GET("teacher/addresses")
    rx.Observable<ResultData<List<AddressBean.Address>>> getAddressList();

    @FormUrlEncoded
    @POST("teacher/address")
    rx.Observable<ResultData<Bean>> addAddress(@Field("province_id") int provinceId, @Field("city_id") int cityId, @Field("address_detail") String detail);

    @FormUrlEncoded
    @POST("teacher/address/{id}")
    rx.Observable<ResultData<Bean>> upDataAddress(@Path("id") String id, @Field("province_id") int provinceId, @Field("city_id") int cityId, @Field("address_detail") String detail);

    @FormUrlEncoded
    @POST("teacher/address/delete")
    rx.Observable<ResultData<Bean>> deleteeAddress(@Field("id") String id);

    /** Makes the address the default one. */
    @FormUrlEncoded
    @POST("teacher/address/default")
    rx.Observable<ResultData<Bean>> changeAddress(@Field("id") String id);

    /** The gifts the teacher received. */
    @GET("teacher/gifts")
    rx.Observable<ResultData<GiftListBean>> gift(@Query("page") int page);

    /** Opens studio hours (timestamps in seconds, comma separated); data is "success". */
    @FormUrlEncoded
    @POST("teacher/studio/open")
    rx.Observable<ResultData<String>> openTime(@Field("times") String times);

    @FormUrlEncoded
    @POST("teacher/bank")
    rx.Observable<ResultData<Bean>> bindBank(@Field("real_name") String realName, @Field("bank_name") String bankName, @Field("card_num") String cardNum);

    /** Makes the card the one withdrawals go to. */
    @FormUrlEncoded
    @POST("teacher/bank/default")
    rx.Observable<ResultData<Bean>> defaultBank(@Field("id") int id);

    /** A teacher confirms the class order a student shows as a QR code (the student came). */
    @FormUrlEncoded
    @POST("teacher/scanOrder")
    rx.Observable<ResultData<Bean>> scanClassOrder(@Field("order_id") String orderId, @Field("order_num") String orderNum);

    /** The teacher's class as its edit form shows it, with the form's lists; class 0 is a new class's form. */
    @GET("teacher/class")
    rx.Observable<ResultData<com.solvovio.client.bean.PostClassBean>> getClassEdit(@Query("class_type") int classType, @Query("class_id") int classId);

    /** Saves a new (classId null) or edited big class with its choices and sends it for audit. */
    @FormUrlEncoded
    @POST("teacher/class")
    rx.Observable<ResultData<com.solvovio.client.bean.PostClassResultBean>> postClass(@Field("id") String classId, @Field("class_type") int classType,
                                                                                   @Field("title") String title, @Field("intro") String intro,
                                                                                   @Field("img") String img, @Field("online_price") String onlinePrice,
                                                                                   @Field("offline_price") String offlinePrice, @Field("num") String num,
                                                                                   @Field("address") String address, @Field("category_ids[]") String[] categoryIds,
                                                                                   @Field("category_names") String categoryNames, @Field("level") String level,
                                                                                   @Field("level_text") String levelText, @Field("way") String way,
                                                                                   @Field("way_text") String wayText, @Field("class_time") String classTime,
                                                                                   @Field("province") int province, @Field("city") int city,
                                                                                   @Field("region") String region, @Field("can_try") int canTry,
                                                                                   @Field("try_video_url") String tryVideoUrl);

    /**
     * Messages of the older message list: type 1 the student's, 2 the teacher's.
     */
    @GET("teacher/messages")
    rx.Observable<ResultData<java.util.List<com.solvovio.client.bean.MsgBean>>> getMsgList(@Query("type") int type, @Query("page") int page);
}
