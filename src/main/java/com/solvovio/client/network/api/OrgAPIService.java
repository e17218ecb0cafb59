/*
 * Declares the Retrofit endpoints for an organisation's detail, news, videos, class activities and
 * home page, resolved against the base URL. The first four methods return RxJava 1 Observables and
 * the last two return RxJava 2 ones, so the Retrofit instance needs call adapters for both
 * libraries.
 */
package com.solvovio.client.network.api;

import com.solvovio.client.bean.ClassListBean;
import com.solvovio.client.bean.OrgHomeBean;
import com.solvovio.client.bean.OrgNewsListBean;
import com.solvovio.client.bean.OrganizationBean;
import com.solvovio.client.network.ResultData;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface OrgAPIService {

    @GET("org/detail/v2")
    Observable<ResultData<OrganizationBean>> getOrg(@Query("org_id") String orgId);

    /**
     * Overloaded with the v2 refreshNews below. The type of the second argument, int or String,
     * decides which one is called and so which Observable type comes back.
     */
    @GET("news/refreshNews")
    Observable<ResultData<OrganizationBean.NewsInfo>> refreshNews(@Query("org_id") String orgId,
                                                                  @Query("refresh_token") int refresh_token);

    @GET("video/getVideosByOrg")
    Observable<ResultData<List<OrganizationBean.Video>>> getVideos(@Query("page") int page,
                                                                   @Query("org_id") String orgId);

    @GET("class/getActivitysByOrg")
    Observable<ResultData<ClassListBean>> getShowsByOrg(@Query("page") int page,
                                                               @Query("org_id") String orgId);

    @GET("v2/news/refreshNews")
    io.reactivex.Observable<ResultData<OrgNewsListBean>> refreshNews(@Query("id_no") String idNo,
                                                                     @Query("refresh_token") String refresh_token);

    /** An organisation's home page (header and modules) by its id_no. */
    @GET("v2/org/homepage")
    io.reactivex.Observable<ResultData<OrgHomeBean>> homepage(@QueryMap Map<String, String> params);
}
