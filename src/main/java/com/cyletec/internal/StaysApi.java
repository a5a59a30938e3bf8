/*
 * Retrofit endpoint that POSTs a StayList as the request body to v1/facts/stays, completing
 * without a value.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.Completable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface StaysApi {

    @POST("v1/facts/stays")
    @CheckResult
    Completable postStay(@Body StayList header);

}
