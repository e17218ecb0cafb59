package com.solvovio.client.network.apiv2;

import com.solvovio.client.bean.AdjustPlanBean;
import com.solvovio.client.bean.CourseLessonsBean;
import com.solvovio.client.bean.FinishCalendarBean;
import com.solvovio.client.bean.PlanCourse;
import com.solvovio.client.bean.StatusBean;
import com.solvovio.client.bean.StudyPlanBean;
import com.solvovio.client.network.ResultData;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The study plan: today's plan, making it from my courses, adjusting it, and its calendar.
 */
public interface StudyPlanAPIService {

    @GET("studyPlan/mine")
    Observable<ResultData<StudyPlanBean>> getStudyPlan();

    /** My courses offered for a new plan. */
    @GET("studyPlan/myCourses")
    Observable<ResultData<PlanCourse>> getMyCourses();

    /** Makes the plan; courses: the picked PlanCourse.Course list as JSON. */
    @FormUrlEncoded
    @POST("studyPlan/add")
    Observable<ResultData<StatusBean>> addBatchStudyPlan(@Field("courses") String courses);

    @GET("studyPlan/adjust")
    Observable<ResultData<AdjustPlanBean>> adjustmentPlan();

    /** Saves the changed courses (AdjustPlanBean.JoinedCourse list as JSON). */
    @FormUrlEncoded
    @POST("studyPlan/update")
    Observable<ResultData<StatusBean>> updateBatchPlanConfig(@Field("courses") String courses);

    @GET("studyPlan/lessons")
    Observable<ResultData<CourseLessonsBean>> getCourseLessons(@Query("course_id") int courseId);

    /** date: the month as DateUtils.getMonthValue gives it (epoch seconds of its first day). */
    @GET("studyPlan/calendar")
    Observable<ResultData<FinishCalendarBean>> getFinishCalendar(@Query("date") String date);
}
