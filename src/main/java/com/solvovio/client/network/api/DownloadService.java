package com.solvovio.client.network.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Downloads a file (the teacher app's installer) from a full address, as a stream.
 */
public interface DownloadService {
    @Streaming
    @GET
    Observable<ResponseBody> downFile(@Url String url);
}
