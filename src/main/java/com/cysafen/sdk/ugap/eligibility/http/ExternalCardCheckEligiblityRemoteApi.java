/*
 * Declares the Retrofit call for the card eligibility check. It POSTs the request as the body to
 * eli/checkeli, relative to the client's base URL, and emits the parsed response through an
 * Observable.
 */
package com.cysafen.sdk.ugap.eligibility.http;

import com.cysafen.sdk.ugap.eligibility.entity.ExternalCardCheckEligibilityRequest;
import com.cysafen.sdk.ugap.eligibility.entity.ExternalCardCheckEligibilityResponse;

import io.reactivex.rxjava3.core.Observable;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ExternalCardCheckEligiblityRemoteApi {

    @NotNull
    @POST("eli/checkeli")
    Observable<ExternalCardCheckEligibilityResponse> checkeligility(@Body @NotNull ExternalCardCheckEligibilityRequest request);
}
