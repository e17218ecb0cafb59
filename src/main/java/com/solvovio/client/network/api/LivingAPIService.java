package com.solvovio.client.network.api;

import com.solvovio.client.bean.Bean;
import com.solvovio.client.bean.CallEventRecordBean;
import com.solvovio.client.bean.StatusBean;
import com.solvovio.client.network.ResultData;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Live rooms: play and push addresses, room status, watch time, gifts, call and live events, and
 * reports. Most methods are RxJava 2 (RetryingObservable); the report ones are RxJava 1 (ApiRequest).
 */
public interface LivingAPIService {

    /** Where to watch a live class: qualities with had_pay, trial length, gifts, chat group. */
    @GET("living/playPath")
    io.reactivex.Observable<ResultData<Bean>> getPlayPath(@Query("living_id") String livingId,
                                                          @Query("living_type") int livingType);

    /** Whether the room is live: living_room_status, living_status_desc, can_comment. */
    @GET("living/status")
    io.reactivex.Observable<ResultData<Bean>> getLivingStatus(@Query("living_id") String livingId,
                                                              @Query("living_type") int livingType);

    /** Where the teacher pushes the stream (url) and the chat group (group_id). */
    @GET("living/pushPath")
    io.reactivex.Observable<ResultData<Bean>> getPushPath(@Query("class_id") String classId,
                                                          @Query("class_type") int classType);

    /** Watched seconds; record_id 0 starts a new record, whose record_id comes back. */
    @FormUrlEncoded
    @POST("living/recordWatch")
    io.reactivex.Observable<ResultData<Bean>> recordWatch(@Field("record_id") int recordId,
                                                          @Field("record_length") int recordLength,
                                                          @Field("record_data") String recordData);

    /** A call or live event (event_type with its value) of a lesson or room. */
    @FormUrlEncoded
    @POST("living/record")
    io.reactivex.Observable<ResultData<CallEventRecordBean>> record(@Field("event_id") String eventId,
                                                                    @Field("event_type") String eventType,
                                                                    @Field("lesson_id") String lessonId);

    /** Sends a gift, paid from the balance; answers the gift id. */
    @FormUrlEncoded
    @POST("living/sendGift")
    io.reactivex.Observable<ResultData<String>> sendGift(@Field("gift_id") String giftId,
                                                         @Field("living_id") String livingId,
                                                         @Field("living_type") int livingType);

    /** Reasons offered for a report. */
    @GET("report/list")
    rx.Observable<ResultData<List<Bean>>> reportList();

    /** A teacher reports a student of an order. */
    @FormUrlEncoded
    @POST("report/teacher")
    rx.Observable<ResultData<StatusBean>> addTeacherReport(@Field("report_ids") String reportIds,
                                                           @Field("order_id") String orderId,
                                                           @Field("student_id") String studentId);

    /** A student reports a class. */
    @FormUrlEncoded
    @POST("report/add")
    rx.Observable<ResultData<StatusBean>> addReport(@Field("report_ids") String reportIds,
                                                    @Field("type_id") String typeId,
                                                    @Field("class_id") String classId);
}
