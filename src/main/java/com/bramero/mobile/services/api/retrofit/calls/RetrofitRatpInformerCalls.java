/*
 * Fetches message_home.json as a raw ResponseBody, which no converter parses.
 */
package com.bramero.mobile.services.api.retrofit.calls;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;

public interface RetrofitRatpInformerCalls {

    @GET("message_home.json")
    Call<ResponseBody> getParameters();

}
