package com.solvovio.client.network.api;

import com.solvovio.client.network.ResultData;

import retrofit2.Call;
import retrofit2.http.POST;

public interface UserAPIService {

    /**
     * A new token for the current, expired one: data.refreshToken.
     */
    @POST("refreshToken")
    Call<ResultData> refreshToken();
}
