/*
 * Declares three Retrofit GETs for music books, returned as RxJava 1 Observables: one paged list,
 * and two lookups by int id that differ only in path and response bean.
 */
package com.solvovio.client.network.api;

import com.solvovio.client.bean.SheetBean;
import com.solvovio.client.bean.SheetDetail;
import com.solvovio.client.bean.SheetPage;
import com.solvovio.client.network.ResultData;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface SheetAPIService {

    @GET("musicbookList")
    Observable<ResultData<SheetPage>> getSheetList(@Query("page") int page);

    @GET("musicbookDetail/{id}")
    Observable<ResultData<SheetBean>> getMusicbookDetail(@Path("id") int id);

    @GET("getAllmusicbook/{id}")
    Observable<ResultData<SheetDetail>> getAllmusicbook(@Path("id") int id);
}
