package com.solvovio.client.network.apiv2;

import com.solvovio.client.bean.CircleReplyList;
import com.solvovio.client.bean.CircleSearchHot;
import com.solvovio.client.bean.CircleSearchRecord;
import com.solvovio.client.bean.CircleSearchResultBean;
import com.solvovio.client.bean.ClickLikeBean;
import com.solvovio.client.bean.CommentBean;
import com.solvovio.client.bean.CommentEntity;
import com.solvovio.client.bean.CommentList;
import com.solvovio.client.bean.CoterieBean;
import com.solvovio.client.bean.CoterieCaresBean;
import com.solvovio.client.bean.CoterieComplaintBean;
import com.solvovio.client.bean.CoterieDetail;
import com.solvovio.client.bean.DynamicBean;
import com.solvovio.client.bean.FeedBackBean;
import com.solvovio.client.bean.NoticeBean;
import com.solvovio.client.bean.PersonInfoBean;
import com.solvovio.client.bean.ReferendumTagBean;
import com.solvovio.client.bean.TipInfoBean;
import com.solvovio.client.network.ResultData;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The community circles ("圈子"): circles and their members, posts, likes, follows, searches,
 * complaints and the admin team's votes. All calls go through RetryingObservable.
 */
public interface FxCircleAPIService {

    /**
     * The logged-in user's circles (coterie_users).
     */
    @GET("v2/coterie/myCoteries")
    Observable<ResultData<CoterieBean>> getMyCoteries(@Query("page") int page);

    /**
     * The circles a user belongs to (coteries).
     */
    @GET("v2/coterie/coteries")
    Observable<ResultData<CoterieBean>> getCoteries(@Query("user_id") String user_id, @Query("title") String title, @Query("role_type") String role_type);

    @GET("v2/coterie/detail")
    Observable<ResultData<CoterieDetail>> getCoterieDetail(@Query("coterie_id") String coterie_id);

    /**
     * Applies for a new circle; the circle opens when the application is approved.
     */
    @FormUrlEncoded
    @POST("v2/coterie/create")
    Observable<ResultData<CommentBean>> createCoterie(@Field("title") String title, @Field("slogan") String slogan, @Field("avatar") String avatar);

    @FormUrlEncoded
    @POST("v2/coterie/follow")
    Observable<ResultData<CommentBean>> followCoterie(@Field("coterie_id") String coterie_id);

    /**
     * Leaves the circles of the ids.
     */
    @FormUrlEncoded
    @POST("v2/coterie/quit")
    Observable<ResultData<CommentBean>> delCoterieUsers(@Field("coterie_ids[]") Integer[] coterie_ids);

    /**
     * Changes the circle's avatar, title and slogan.
     */
    @FormUrlEncoded
    @POST("v2/coterie/update")
    Observable<ResultData<CommentBean>> updateCoterie(@Field("coterie_id") String coterie_id, @Field("avatar") String avatar, @Field("title") String title, @Field("slogan") String slogan, @Field("notice") String notice);

    /**
     * Changes the circle's notice.
     */
    @FormUrlEncoded
    @POST("v2/coterie/updateNotice")
    Observable<ResultData<CommentBean>> updateCoterie(@Field("coterie_id") String coterie_id, @Field("notice") String notice);

    @GET("v2/coterie/notice")
    Observable<ResultData<NoticeBean>> getNoticeByCoterieId(@Query("coterie_id") String coterie_id);

    /**
     * Members of a circle with one of the role types (2 admin, 3 member).
     */
    @GET("v2/coterie/users")
    Observable<ResultData<CoterieCaresBean>> getCoterieUsers(@Query("coterie_id") String coterie_id, @Query("role_types[]") Integer[] role_types, @Query("page") int page);

    /**
     * Hands the circle to another member (the owner gives up the role).
     */
    @FormUrlEncoded
    @POST("v2/coterie/transfer")
    Observable<ResultData<CommentBean>> updateCoterieUsers(@Field("user_id") String user_id, @Field("coterie_id") String coterie_id);

    @FormUrlEncoded
    @POST("v2/coterie/addAdmin")
    Observable<ResultData<CommentBean>> addCoterieAdmin(@Field("coterie_id") String coterie_id, @Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("v2/coterie/giveUpAdmin")
    Observable<ResultData<Object>> giveUpAdminIdentity(@Field("coterie_id") String coterie_id);

    /**
     * Members silenced in the circle.
     */
    @GET("v2/coterie/bans")
    Observable<ResultData<CoterieCaresBean>> getBannedUsers(@Query("coterie_id") String coterie_id);

    @FormUrlEncoded
    @POST("v2/coterie/ban")
    Observable<ResultData<CommentBean>> banUser(@Field("coterie_id") String coterie_id, @Field("user_id") int user_id, @Field("username") String username);

    /**
     * Complaints made in the circle, for its managers.
     */
    @GET("v2/coterie/complaints")
    Observable<ResultData<CoterieComplaintBean>> getComplaints(@Query("coterie_id") String coterie_id);

    /**
     * A vote in an admin election: 1 for, 2 against.
     */
    @FormUrlEncoded
    @POST("v2/coterie/vote")
    Observable<ResultData<Object>> addVote(@Field("record_id") int record_id, @Field("vote") int vote);

    /**
     * Applies to join the admin team with a declaration (type 3).
     */
    @FormUrlEncoded
    @POST("v2/coterie/referendum")
    Observable<ResultData<Object>> addReferendumRecord(@Field("coterie_id") String coterie_id, @Field("desc") String desc, @Field("type") int type);

    /**
     * A complaint (1), recall (2) or application (3) against a member, with reasons and pictures.
     */
    @FormUrlEncoded
    @POST("v2/coterie/referendum")
    Observable<ResultData<CommentBean>> addReferendumRecord(@Field("coterie_id") String coterie_id, @Field("user_id") String user_id, @Field("tag_ids[]") Integer[] tag_ids, @Field("desc") String desc, @Field("imgs[]") String[] imgs, @Field("type") int type);

    @GET("v2/coterie/referendumTags")
    Observable<ResultData<ReferendumTagBean>> getReferendumTags(@Query("type") int type);

    @GET("v2/coterie/referendumTip")
    Observable<ResultData<TipInfoBean>> getAddReferendumTip();

    /**
     * Posts of a circle, page by page (empty arguments are left out of the filter).
     */
    @GET("v2/coterie/dynamics")
    Observable<ResultData<DynamicBean>> getDynamics(@Query("user_id") String user_id, @Query("coterie_id") int coterie_id, @Query("type") String type, @Query("page") int page);

    /**
     * Posts of a user (all posts for an empty id).
     */
    @GET("v2/coterie/dynamics")
    Observable<ResultData<DynamicBean>> getDynamics(@Query("user_id") String user_id);

    @GET("v2/coterie/dynamic")
    Observable<ResultData<DynamicBean.CoterieDynamics>> getDynamicDetail(@Query("dynamic_id") String dynamic_id);

    /**
     * Publishes a post: coterie_id, type (1 pictures, 2 video, 3 audio, 4 question, 5 text), title,
     * desc, files (urls joined by commas), anonymous.
     */
    @FormUrlEncoded
    @POST("v2/coterie/addDynamic")
    Observable<ResultData<DynamicBean.CoterieDynamics>> addDynamic(@FieldMap Map<String, String> params);

    @GET("v2/coterie/dynamicComments")
    Observable<ResultData<CommentList>> getDynamicComments(@Query("relation_id") String relation_id, @Query("page") int page);

    @FormUrlEncoded
    @POST("v2/coterie/addComment")
    Observable<ResultData<CommentEntity>> addDynamicComment(@Field("relation_id") String relation_id, @Field("content") String content);

    /**
     * Likes or un-likes a post.
     */
    @FormUrlEncoded
    @POST("v2/coterie/like")
    Observable<ResultData<ClickLikeBean>> clickLike(@Field("dynamic_id") String dynamic_id);

    /**
     * Likes or un-likes a comment of a post.
     */
    @FormUrlEncoded
    @POST("v2/coterie/likeComment")
    Observable<ResultData<ClickLikeBean>> clickLike(@Field("relation_id") String relation_id, @Field("comment_id") String comment_id);

    /**
     * Follows a user; a second call un-follows.
     */
    @FormUrlEncoded
    @POST("v2/coterie/care")
    Observable<ResultData<CommentBean>> addCoterieCare(@Field("care_user_id") int care_user_id);

    @FormUrlEncoded
    @POST("v2/coterie/delCare")
    Observable<ResultData<CommentBean>> delCoterieCare(@Field("care_user_id") int care_user_id);

    /**
     * Users the logged-in user follows.
     */
    @GET("v2/coterie/cares")
    Observable<ResultData<CoterieCaresBean>> getCoterieCares(@Query("page") int page);

    @GET("v2/coterie/personalInfo")
    Observable<ResultData<PersonInfoBean>> personalInfo(@Query("user_id") int user_id);

    /**
     * Replies to the logged-in user's posts and comments.
     */
    @GET("v2/coterie/commentsOnMe")
    Observable<ResultData<CircleReplyList>> getCommentsOnMe();

    @FormUrlEncoded
    @POST("v2/coterie/readTime")
    Observable<ResultData<CommentBean>> makeReadTime(@Field("comment_id") String comment_id, @Field("type") String type);

    @GET("v2/coterie/hotSearchs")
    Observable<ResultData<CircleSearchHot>> getHotSearchs();

    @GET("v2/coterie/searchHistory")
    Observable<ResultData<CircleSearchRecord>> searchHistory();

    @FormUrlEncoded
    @POST("v2/coterie/delSearchHistory")
    Observable<ResultData<CommentBean>> delOneSearchHistory(@Field("coterie_search_id") int coterie_search_id);

    @POST("v2/coterie/delAllSearchHistory")
    Observable<ResultData<CommentBean>> delAllSearchHistory();

    /**
     * Searches posts, circles or users (type dynamic, coterie or user) for the keyword.
     */
    @GET("v2/coterie/search")
    Observable<ResultData<CircleSearchResultBean>> search(@Query("keyword") String keyword, @Query("type") String type);

    /**
     * Reasons to choose: type 1 for a complaint, 2 for not handling one.
     */
    @GET("v2/coterie/feedbacks")
    Observable<ResultData<FeedBackBean>> getFeedbacks(@Query("type") int type, @Query("complaint_id") String complaint_id);

    @FormUrlEncoded
    @POST("v2/coterie/complain")
    Observable<ResultData<CommentBean>> addComplaint(@Field("dynamic_id") String dynamic_id, @Field("comment_id") String comment_id, @Field("be_user_id") String be_user_id, @Field("feedback_ids[]") String[] feedback_ids);

    /**
     * A manager handles a complaint: status 2 handled, 1 not handled (with the reasons).
     */
    @FormUrlEncoded
    @POST("v2/coterie/handleComplaint")
    Observable<ResultData<CommentBean>> handleComplaint(@Field("complaint_id") String complaint_id, @Field("status") int status, @Field("feedback_ids[]") String[] feedback_ids, @Field("reason") String reason);
}
