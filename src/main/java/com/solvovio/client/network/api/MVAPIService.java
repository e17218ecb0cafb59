package com.solvovio.client.network.api;

import com.solvovio.client.bean.MVBean;
import com.solvovio.client.bean.MVPage;
import com.solvovio.client.network.ResultData;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Music videos.
 */
public interface MVAPIService {

    /**
     * One MV with its play url.
     */
    @GET("mv/detail")
    Observable<ResultData<MVBean>> getMvInfo(@Query("id") int id);

    /**
     * MVs by sort ("hot_index", "new_index", ...), module and artist, a page at a time.
     */
    @GET("mv/list")
    Observable<ResultData<MVPage>> getMvs(@Query("sort") String sort, @Query("module_serial") String moduleSerial, @Query("artist_id") int artistId, @Query("page") int page);
}
