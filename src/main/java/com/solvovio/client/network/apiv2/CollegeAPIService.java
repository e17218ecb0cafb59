/*
 * Declares the HTTP endpoints for the course catalogue, artist pages, search, course orders and
 * the school study area as a Retrofit interface, one method per request. GET parameters go into
 * the URL through @Query or @QueryMap, and @FormUrlEncoded POSTs send @Field or @FieldMap values
 * as a form body. Several paths are declared twice, once with fixed parameters and once with a
 * map, so screens can send extra filters without a new method. Nothing shares state here; each
 * returned Observable issues its request only when subscribed.
 */
package com.solvovio.client.network.apiv2;

import com.solvovio.client.bean.ArtistBean2;
import com.solvovio.client.bean.ArtistDetailBean;
import com.solvovio.client.bean.ArtistHome;
import com.solvovio.client.bean.ArtistWorksBean;
import com.solvovio.client.bean.CategoriesBean;
import com.solvovio.client.bean.CourseBean;
import com.solvovio.client.bean.CourseDetailBean;
import com.solvovio.client.bean.FxAuthBean;
import com.solvovio.client.bean.FxAuthInfoBean;
import com.solvovio.client.bean.FxBindingUserBean;
import com.solvovio.client.bean.FxCourseListBean;
import com.solvovio.client.bean.FxCourseRankingBean;
import com.solvovio.client.bean.FxCourseSubjectBean;
import com.solvovio.client.bean.FxCourseTaskBean;
import com.solvovio.client.bean.FxCourseTypeBean;
import com.solvovio.client.bean.FxExamListBean;
import com.solvovio.client.bean.FxExamOverBean;
import com.solvovio.client.bean.FxLectureBean;
import com.solvovio.client.bean.FxMyCourseBean;
import com.solvovio.client.bean.FxMyCourseRecommendBean;
import com.solvovio.client.bean.FxMyQuestionsBean;
import com.solvovio.client.bean.FxProgressRanking;
import com.solvovio.client.bean.FxProgressRankingList;
import com.solvovio.client.bean.FxSchoolsBean;
import com.solvovio.client.bean.FxScoreTotalBean;
import com.solvovio.client.bean.FxSubjectBean;
import com.solvovio.client.bean.PartDetailBean;
import com.solvovio.client.bean.SearchShowsBean;
import com.solvovio.client.bean.ShowOrderBean;
import com.solvovio.client.network.ResultData;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Courses, artists and the school study area ("老年大学"). The list calls that the app caches
 * (ApiConfig.ApiServiceType) return the whole reply, whose bean carries the payload in data; the
 * others return the ResultData wrapper (RxJava 2 for RetryingObservable, RxJava 1 for ApiRequest).
 */
public interface CollegeAPIService {

    // ---- course catalogue (cached lists: whole reply) ----

    @GET("v2/college/categories")
    Observable<CategoriesBean> getCategories(@Query("list_category") String listCategory);

    /**
     * Retrofit always sends the int parameters, so category_id=0 and page=0 go out as literal
     * zeros; a null listCategory is left out of the URL.
     */
    @GET("v2/college/courses")
    Observable<CourseBean> getCourses(@Query("list_category") String listCategory, @Query("category_id") int categoryId, @Query("page") int page);

    @GET("v2/college/courses")
    Observable<CourseBean> getCourses(@QueryMap Map<String, String> params);

    /**
     * Takes no parameters, so every call asks the server for the same home list.
     */
    @GET("v2/college/homeCourses")
    Observable<CourseBean> getHomeCourses();

    @GET("v2/college/liveCourses")
    Observable<CourseBean> getHomeLiveCourses();

    /**
     * Fixed-parameter form of the artists request, whose map overload follows.
     */
    @GET("v2/college/artists")
    Observable<ArtistBean2> getArtists(@Query("list_category") String listCategory);

    /**
     * Map form of the artists request, for filters the fixed overload cannot express.
     */
    @GET("v2/college/artists")
    Observable<ArtistBean2> getArtists(@QueryMap Map<String, String> params);

    // ---- course detail, artists, search, orders ----

    @GET("v2/college/courseDetail")
    Observable<ResultData<CourseDetailBean>> detailCourse(@Query("course_id") String courseId, @Query("top_float") int topFloat, @Query("user_subject_id") String userSubjectId);

    /**
     * Unlike the cached lists above, this answers the ResultData wrapper, so the detail sits in
     * its data.
     */
    @GET("v2/college/scheduleDetail")
    Observable<ResultData<PartDetailBean>> detailSchedule(@Query("schedule_id") String scheduleId);

    @GET("v2/college/artistHomepage")
    Observable<ResultData<ArtistHome>> artistHomepage(@Query("id_no") String artistId);

    /**
     * Returns an RxJava 1 Observable while its neighbours return RxJava 2 ones, so a caller must
     * subscribe with the matching RxJava version.
     */
    @GET("v2/college/artistDetail")
    rx.Observable<ResultData<ArtistDetailBean>> getDetailArtist(@QueryMap Map<String, String> params);

    @GET("v2/college/artistWorks")
    rx.Observable<ResultData<ArtistWorksBean>> getArtistWorks(@Query("artist_id") String artistId);

    /**
     * The same keyword and type pair as CommonAPIService.search, sent to the college path instead.
     */
    @GET("v2/college/search")
    rx.Observable<ResultData<SearchShowsBean>> search(@Query("keyword") String keyword, @Query("type") String type);

    @GET("v2/college/courseOrders")
    Observable<ResultData<ShowOrderBean>> getCourseOrders(@Query("page") int page);

    // ---- school study area: identity ----

    @GET("v2/fxcollege/authStatus")
    Observable<ResultData<FxAuthInfoBean>> getUserAuthStatus();

    /**
     * A null name is dropped from the URL, so the request goes out with no name filter.
     */
    @GET("v2/fxcollege/schools")
    Observable<ResultData<FxSchoolsBean>> getSchools(@Query("name") String name);

    @GET("v2/fxcollege/schoolClasses")
    Observable<ResultData<FxSchoolsBean>> getSchoolClasses(@Query("school_id") String schoolId);

    /**
     * The identity fields travel as a map, so the caller chooses the form keys; a null value in
     * the map makes Retrofit throw before sending.
     */
    @FormUrlEncoded
    @POST("v2/fxcollege/identityAuth")
    Observable<ResultData<FxAuthBean>> identityAuth(@FieldMap Map<String, String> params);

    // ---- school study area: home, subjects, tasks, questions ----

    @GET("v2/fxcollege/userSubjects")
    Observable<ResultData<FxSubjectBean>> getUserSubjects();

    @GET("v2/fxcollege/progressRanking")
    Observable<ResultData<FxProgressRanking>> progressRanking();

    /**
     * The reply type is Object, so callers can act only on the wrapper's status, not on a typed
     * payload.
     */
    @FormUrlEncoded
    @POST("v2/fxcollege/readStatus")
    Observable<ResultData<Object>> readStatus(@Field("information_id") String informationId);

    @GET("v2/fxcollege/todayCourses")
    Observable<ResultData<FxCourseListBean>> todayCourses();

    @GET("v2/fxcollege/todayTask")
    Observable<ResultData<FxCourseTaskBean>> todayTask();

    @GET("v2/fxcollege/subjectCourses")
    Observable<ResultData<FxCourseSubjectBean>> getFxCollegeCourses(@Query("user_subject_id") String userSubjectId);

    @GET("v2/fxcollege/myQuestions")
    Observable<ResultData<FxMyQuestionsBean>> myQuestions(@Query("page") int page);

    /**
     * A null attachment is left out of the form, so a question can be posted as text alone.
     */
    @FormUrlEncoded
    @POST("v2/fxcollege/putQuestion")
    Observable<ResultData<Object>> putQuestion(@Field("schedule_id") String scheduleId, @Field("content") String content, @Field("attachment") String attachment);

    // ---- school study area: task exercises and exams ----

    @GET("v2/fxcollege/taskExercises")
    Observable<ResultData<FxExamListBean>> getTaskExercises(@Query("schedule_task_id") String scheduleTaskId);

    /**
     * All answers go in one answers form field, so the caller must pack them into a single string
     * first.
     */
    @FormUrlEncoded
    @POST("v2/fxcollege/handOver")
    Observable<ResultData<Object>> handOver(@Field("schedule_task_id") String scheduleTaskId, @Field("answers") String answers);

    @GET("v2/fxcollege/taskRecords")
    Observable<ResultData<FxExamListBean>> getTaskRecords(@Query("schedule_task_id") String scheduleTaskId);

    /**
     * Both ids are sent as strings; the same dry_run_id and user_subject_id pair is the one
     * handOverExam posts.
     */
    @GET("v2/fxcollege/examExercises")
    Observable<ResultData<FxExamListBean>> getExamExercises(@Query("dry_run_id") String dryRunId, @Query("user_subject_id") String userSubjectId);

    /**
     * type is a primitive int and is therefore always in the form, unlike the string fields, which
     * drop out when null.
     */
    @FormUrlEncoded
    @POST("v2/fxcollege/handOverExam")
    Observable<ResultData<FxExamOverBean>> handOverExam(@Field("dry_run_id") String dryRunId, @Field("user_subject_id") String userSubjectId, @Field("type") int type, @Field("answers") String answers);

    @GET("v2/fxcollege/answerRecords")
    Observable<ResultData<FxExamListBean>> getAnswerRecords(@Query("exam_record_id") String examRecordId);

    /**
     * rank_type selects which ranking of the dry run's records is returned.
     */
    @GET("v2/fxcollege/examRecords")
    Observable<ResultData<FxCourseRankingBean>> getExamRecords(@Query("dry_run_id") String dryRunId, @Query("rank_type") String rankType);

    /**
     * Both ids are optional in the URL, since Retrofit drops whichever is null.
     */
    @GET("v2/fxcollege/totalScore")
    Observable<ResultData<FxScoreTotalBean>> getUserTotalScore(@Query("user_subject_id") String userSubjectId, @Query("level_id") String levelId);

    @GET("v2/fxcollege/subjectProgress")
    Observable<ResultData<FxProgressRankingList>> singleProgressRanking(@Query("user_subject_id") String userSubjectId);

    // ---- school study area: timetable, course choice, lectures ----

    @GET("v2/fxcollege/courseCalendar")
    Observable<ResultData<FxMyCourseBean>> getMyCourseCalendar(@Query("week") String week);

    /**
     * Takes no parameters and returns the bean type declared for recommendations, not the plain
     * course list.
     */
    @GET("v2/fxcollege/recommendCourses")
    Observable<ResultData<FxMyCourseRecommendBean>> getRecommendedSubjectCourses();

    /**
     * Reuses the catalogue's CourseBean, but wrapped in ResultData here, unlike getCourses.
     */
    @GET("v2/fxcollege/schoolCourses")
    Observable<ResultData<CourseBean>> getSchoolCourses(@Query("keyword") String keyword);

    /**
     * An RxJava 1 call among RxJava 2 neighbours, like the other rx.Observable methods.
     */
    @GET("v2/fxcollege/courseSubjects")
    rx.Observable<ResultData<FxCourseTypeBean>> getCourseSubjects();

    @GET("v2/fxcollege/lecture")
    Observable<ResultData<FxLectureBean>> detailLecture(@Query("lecture_id") String lectureId);

    // ---- school study area: extra phones bound to the account ----

    @GET("v2/fxcollege/bindingUsers")
    Observable<ResultData<FxBindingUserBean>> getBindingUsers();

    /**
     * Posts one mobile number; its Object reply carries only the wrapper's status.
     */
    @FormUrlEncoded
    @POST("v2/fxcollege/checkMobile")
    Observable<ResultData<Object>> checkMobile(@Field("mobile") String mobile);

    /**
     * The mobile_code field name differs from the Java parameter name code, which is what the form
     * sends under.
     */
    @FormUrlEncoded
    @POST("v2/fxcollege/bindingUser")
    Observable<ResultData<Object>> bindingUser(@Field("mobile") String mobile, @Field("mobile_code") String code);

    /**
     * Unbinding needs both the student_id and the user_id of the bound phone.
     */
    @FormUrlEncoded
    @POST("v2/fxcollege/unbindUser")
    Observable<ResultData<Object>> unbindUser(@Field("student_id") String studentId, @Field("user_id") String userId);

    /**
     * Posts to the v2/college path and answers a LickBean, the same reply type that
     * CommonAPIService.click declares.
     */
    @FormUrlEncoded
    @POST("v2/college/collectSchedule")
    Observable<ResultData<com.solvovio.client.bean.LickBean>> collectSchedule(@Field("schedule_id") String scheduleId);
}
