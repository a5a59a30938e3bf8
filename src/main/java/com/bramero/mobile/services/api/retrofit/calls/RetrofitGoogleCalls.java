/*
 * Declares one Retrofit GET on the path json that asks for walking directions in metric units,
 * passing language, origin, destination and client as query values.
 */
package com.bramero.mobile.services.api.retrofit.calls;

import com.lansavo.ratp.bo.GoogleDirectionResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RetrofitGoogleCalls {

    @GET("json?mode=walking&units=metric&sensor=true")
    Call<GoogleDirectionResponse> getDirections(@Query("language") String language,
                                                @Query("origin") String origin,
                                                @Query("destination") String destination,
                                                @Query("client") String signature);

}
