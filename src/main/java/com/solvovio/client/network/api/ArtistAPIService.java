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
}
