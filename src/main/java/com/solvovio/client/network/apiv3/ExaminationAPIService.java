package com.solvovio.client.network.apiv3;

import com.solvovio.client.bean.CommitOrdersBean;
import com.solvovio.client.bean.ExaminationCourseListBean;
import com.solvovio.client.bean.ExaminationDataBean;
import com.solvovio.client.bean.GradeVideoScoreBean;
import com.solvovio.client.bean.IsOrNoBean;
import com.solvovio.client.bean.ReceiveBean;
import com.solvovio.client.bean.SelectGradeBean;
import com.solvovio.client.bean.StatusBean;
import com.solvovio.client.bean.TracksDataListBean;
import com.solvovio.client.bean.VideoSignUpBean;
import com.solvovio.client.bean.VideoSignUpLoadBean;
import com.solvovio.client.network.ResultData;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Grade exams: results, grading, certificates, video sign-up and exam materials. The callers
 * subscribe through RetryingObservable.transformer, which does not unwrap, so each method returns
 * the reply as the caller reads it (some as a whole reply bean).
 */
public interface ExaminationAPIService {

    /** My grade-exam records (whole reply). */
    @GET("kj/grades")
    Observable<SelectGradeBean> getGrade();

    /** Records submitted to me for grading (whole reply). */
    @GET("kj/teacherGrades")
    Observable<SelectGradeBean> getTeacherGrade();

    /** type 1: the student's view, 0: the grading teacher's. */
    @GET("kj/gradeDetail")
    Observable<ResultData<GradeVideoScoreBean>> getGradeDetail(@Query("kj_users_id") int kjUsersId,
                                                               @Query("type") int type);

    /** kj_users_id, grade_option_one..five, grade_option_total, comments. */
    @FormUrlEncoded
    @POST("kj/submitGrade")
    Observable<StatusBean> submitGradeDetail(@FieldMap Map<String, Object> params);

    /** The certificate of an exam (whole reply). */
    @GET("kj/certificate")
    Observable<ReceiveBean> getCertficate(@Query("kj_users_id") int kjUsersId);

    /** Orders the paper certificate to an address; the order is paid on the pay screen. */
    @FormUrlEncoded
    @POST("kj/receive")
    Observable<ResultData<CommitOrdersBean>> getReceive(@Field("kj_users_id") int kjUsersId,
                                                        @Field("name") String name,
                                                        @Field("mobile") String mobile,
                                                        @Field("address") String address);

    /** The video sign-up form (whole reply). */
    @GET("kj/videoSignUp")
    Observable<VideoSignUpBean> getVideoSignUpData();

    /** Signs up for exam kj_id with the uploaded videos (comma-separated urls). */
    @FormUrlEncoded
    @POST("kj/uploadVideo")
    Observable<ResultData<VideoSignUpLoadBean>> onLoadVideo(@Field("kj_id") int kjId,
                                                            @Field("video_urls") String videoUrls);

    /** The courses of the exam materials. */
    @GET("kj/dataCourses")
    Observable<ResultData<ExaminationCourseListBean>> getExaminationCourses();

    /** One page of a course's tracks; filterType 0 all. */
    @GET("kj/data")
    Observable<ResultData<ExaminationDataBean>> getExaminationData(@Query("course_id") int courseId,
                                                                   @Query("filter_type") int filterType,
                                                                   @Query("page") int page);

    /** The files of a track, by its title. */
    @GET("kj/dataFiles")
    Observable<ResultData<TracksDataListBean>> getExaminationChildData(@Query("name") String name);

    /** Whether the user has paid for a sheet-music or audio file. */
    @GET("kj/musicScore")
    Observable<ResultData<IsOrNoBean>> getMusicScore(@Query("id_no") String productId);
}
