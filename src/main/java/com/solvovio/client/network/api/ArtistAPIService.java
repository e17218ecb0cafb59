package com.solvovio.client.network.api;

import com.solvovio.client.bean.AlbumDetailBean;
import com.solvovio.client.network.ResultData;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Artists and their works in the older screens.
 */
public interface ArtistAPIService {

    /**
     * An album with its songs.
     */
    @GET("artist/albumDetail")
    Observable<ResultData<AlbumDetailBean>> getAlbumDetail(@Query("id") int id);

    /** The older artist page: the artist, tabs, photo module and works modules. */
    @GET("artist/homePage")
    Observable<ResultData<com.solvovio.client.bean.ArtistBean>> getArtistHomePage(@Query("id") int id);

    /** An artist's news. */
    @GET("artist/news")
    Observable<ResultData<com.solvovio.client.bean.ArtistHomeBean>> getArtistNews(@Query("id") int id);

    /** All artists, hot ones first, for the A-Z list. */
    @GET("artist/list")
    Observable<ResultData<com.solvovio.client.bean.ArtistList>> getArtistList();

    /** A page of an artist's picture sets (works_imgs). */
    @GET("artist/worksImgs")
    io.reactivex.Observable<ResultData<com.solvovio.client.bean.ArtistBean.WorksModulesBean>> getWorksImgs(@Query("artist_id") String artistId, @Query("page") int page);

    /** A page of an artist's photos (photo_imgs). */
    @GET("artist/photoImgs")
    io.reactivex.Observable<ResultData<com.solvovio.client.bean.ArtistBean.ArtistPhotosModulesBean>> getPhotoImgs(@Query("artist_id") int artistId, @Query("page") int page);
}
