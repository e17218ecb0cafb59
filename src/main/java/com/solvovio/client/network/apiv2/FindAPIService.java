/*
 * Declares Retrofit GET calls on the v2/find endpoints, each giving an RxJava 2 Observable that
 * emits the parsed reply on subscription. The one-argument list calls filter by list_category only
 * and wrap the bean in ResultData. The paged overloads also send page and id_no and parse
 * AlbumsSongsBean directly.
 */
package com.solvovio.client.network.apiv2;

import com.solvovio.client.bean.AlbumDetail;
import com.solvovio.client.bean.AlbumsSongsBean;
import com.solvovio.client.network.ResultData;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The music area's lists (songs, albums, MVs) and album details. The paged lists are the whole
 * reply, for the "more" screens' cache.
 */
public interface FindAPIService {

    /**
     * Songs of one list ("hot", "rank", ...).
     */
    @GET("v2/find/songs")
    Observable<ResultData<AlbumsSongsBean>> getSongs(@Query("list_category") String listCategory);

    @GET("v2/find/albums")
    Observable<ResultData<AlbumsSongsBean>> getAlbums(@Query("list_category") String listCategory);

    @GET("v2/find/mvs")
    Observable<ResultData<AlbumsSongsBean>> getMvs(@Query("list_category") String listCategory);

    /**
     * Albums and songs of one list together, parsed into the same AlbumsSongsBean as the separate
     * calls.
     */
    @GET("v2/find/albumsSongs")
    Observable<ResultData<AlbumsSongsBean>> getAlbumsAndSongs(@Query("list_category") String listCategory);

    /**
     * Retrofit leaves a null list_category or idNo out of the query; the int page is always sent.
     */
    @GET("v2/find/songs")
    Observable<AlbumsSongsBean> getSongs(@Query("page") int page, @Query("list_category") String listCategory, @Query("id_no") String idNo);

    @GET("v2/find/albums")
    Observable<AlbumsSongsBean> getAlbums(@Query("page") int page, @Query("list_category") String listCategory, @Query("id_no") String idNo);

    @GET("v2/find/mvs")
    Observable<AlbumsSongsBean> getMvs(@Query("page") int page, @Query("list_category") String listCategory, @Query("id_no") String idNo);

    /**
     * album_id selects the album whose AlbumDetail comes wrapped in ResultData.
     */
    @GET("v2/find/albumDetail")
    Observable<ResultData<AlbumDetail>> detailAlbum(@Query("album_id") String albumId);
}
