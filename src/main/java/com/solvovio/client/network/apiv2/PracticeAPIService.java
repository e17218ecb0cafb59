package com.solvovio.client.network.apiv2;

import com.solvovio.client.bean.PracticeCategoriesBean;
import com.solvovio.client.bean.PracticeCourseAddBean;
import com.solvovio.client.bean.PracticeCourseDetailBean;
import com.solvovio.client.bean.PracticeCourseListBean;
import com.solvovio.client.bean.PracticeFeedbacksBean;
import com.solvovio.client.bean.PracticeFriendsBean;
import com.solvovio.client.bean.PracticeHomeMine;
import com.solvovio.client.bean.PracticeKnowledgeBean;
import com.solvovio.client.bean.PracticeListBean;
import com.solvovio.client.bean.PracticePlayBean;
import com.solvovio.client.bean.PracticeStatisticsBean;
import com.solvovio.client.bean.PracticeTrainerListBean;
import com.solvovio.client.bean.StatusBean;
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
 * Music practice ("天天练"): categories, trainers (course sets), practice records, statistics and
 * practice friends.
 */
public interface PracticeAPIService {

    /** position "home" gives the practice home's tabs; null all categories. */
    @GET("trainer/categories")
    Observable<ResultData<PracticeCategoriesBean>> getCategories(@Query("position") String position);

    /** The first-time setup's choice of categories. */
    @GET("trainer/homeCategories")
    Observable<ResultData<PracticeCategoriesBean>> getHomeCategories();

    @GET("trainer/tree")
    Observable<ResultData<PracticeCourseListBean>> getTrainersTree(@Query("category_id") String categoryId);

    @GET("trainer/list")
    Observable<ResultData<PracticeListBean>> getTrainers(@Query("category_id") String categoryId);

    @GET("trainer/detail")
    Observable<ResultData<PracticeCourseDetailBean>> detailTrainer(@Query("trainer_id") String trainerId);

    @GET("trainer/mine")
    Observable<ResultData<PracticeHomeMine>> getMyTrainerData();

    @GET("trainer/myTrainers")
    Observable<ResultData<PracticeListBean>> getMyTrainers(@Query("category_id") String categoryId);

    @GET("trainer/lores")
    Observable<ResultData<PracticeKnowledgeBean>> getLoresForTrainerHome(@Query("category_id") String categoryId);

    /** Adds a trainer to my practice. */
    @FormUrlEncoded
    @POST("trainer/addTrainerUser")
    Observable<ResultData<StatusBean>> addTrainerUser(@Field("trainer_id") String trainerId);

    /** Leaves a trainer. */
    @FormUrlEncoded
    @POST("trainer/exitTrainer")
    Observable<ResultData<StatusBean>> exitingTrainer(@Field("trainer_id") String trainerId);

    /** Starts a practice of the picked courses (comma-separated ids). */
    @FormUrlEncoded
    @POST("trainer/addRecord")
    Observable<ResultData<PracticeCourseAddBean>> addTrainerRecord(@Field("trainer_id") String trainerId,
                                                                  @Field("trainer_course_ids") String courseIds);

    /** The videos of a practice record. */
    @GET("trainer/record")
    Observable<ResultData<PracticePlayBean>> getTrainerRecord(@Query("trainer_record_id") String trainerRecordId);

    /** Marks one video of a practice record as watched to its end. */
    @FormUrlEncoded
    @POST("trainer/finishVideo")
    Observable<ResultData<StatusBean>> finishTrainerVideo(@Field("trainer_record_id") String trainerRecordId,
                                                          @Field("trainer_video_id") String trainerVideoId);

    /** Why the user leaves a practice unfinished. */
    @FormUrlEncoded
    @POST("trainer/feedback")
    Observable<ResultData<StatusBean>> addTrainerFeedback(@Field("trainer_record_id") String trainerRecordId,
                                                          @Field("trainer_feedback_id") String feedbackId);

    @GET("trainer/feedbacks")
    Observable<ResultData<PracticeFeedbacksBean>> getTrainerFeedbacks();

    @GET("trainer/recommend")
    Observable<ResultData<PracticeTrainerListBean>> getRecommendTrainers(@Query("trainer_id") String trainerId,
                                                                         @Query("trainer_record_id") String trainerRecordId);

    /** dateType: day, week or month; timeLimit: yyyyMMdd of the page before, null first. */
    @GET("trainer/statistics")
    Observable<ResultData<PracticeStatisticsBean>> dataStatistics(@Query("date_type") String dateType,
                                                                  @Query("time_limit") String timeLimit);

    /** First-time setup: category_ids, birthday, sex. */
    @FormUrlEncoded
    @POST("trainer/addUserBrief")
    Observable<ResultData<StatusBean>> addUserBrief(@FieldMap Map<String, String> params);

    /** mobileList: phone numbers separated by commas. */
    @FormUrlEncoded
    @POST("trainer/friends")
    Observable<ResultData<PracticeFriendsBean>> getUsersByMobileList(@Field("mobile_list") String mobileList);

    @FormUrlEncoded
    @POST("trainer/addFriend")
    Observable<ResultData<StatusBean>> addTrainerFriend(@Field("friend_id") String userId);

    @FormUrlEncoded
    @POST("trainer/delFriend")
    Observable<ResultData<StatusBean>> delTrainerFriend(@Field("friend_id") String userId);
}
