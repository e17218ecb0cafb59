package com.solvovio.client.network.api;

import com.solvovio.client.bean.AlbumIndex;
import com.solvovio.client.bean.BannerBean;
import com.solvovio.client.bean.CategoryBean;
import com.solvovio.client.bean.SearchBean;
import com.solvovio.client.bean.SongsNewBean;
import com.solvovio.client.database.MusicEntity;
import com.solvovio.client.network.ResultData;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Songs, albums and the music area's lists. The home lists (getHomeAlbums, getHomeSongs) are the
 * whole reply, for the home screen's cache.
 */
public interface MusicAPIService {

    /**
     * One song with its play url and its pay state for the user.
     */
    @GET("music/detail")
    Observable<ResultData<MusicEntity>> getMusic(@Query("id") int id);

    /**
     * Albums: type "index" gives the hot and newest ones, "" an artist's page.
     */
    @GET("music/albums")
    Observable<ResultData<AlbumIndex>> getAlbums(@Query("type") String type, @Query("page") int page, @Query("artist_id") int artistId);

    /**
     * Songs by sort ("hot_index", "new_index", ...), category and artist.
     */
    @GET("music/songs")
    Observable<ResultData<SongsNewBean>> getSongs(@Query("sort") String sort, @Query("category_id") int categoryId, @Query("artist_id") int artistId, @Query("page") int page);

    @GET("music/categories")
    Observable<ResultData<List<CategoryBean>>> getCategory();

    @GET("music/banners")
    Observable<ResultData<List<BannerBean>>> getBannerList();

    @GET("music/hotSearch")
    Observable<ResultData<List<SearchBean>>> getHotSearchList();

    @GET("music/search")
    Observable<ResultData<List<SearchBean>>> searchAll(@Query("content") String content);

    @GET("music/homeAlbums")
    io.reactivex.Observable<AlbumIndex> getHomeAlbums();

    @GET("music/homeSongs")
    io.reactivex.Observable<SongsNewBean> getHomeSongs();
}
