/*
 * Declares one Retrofit endpoint that POSTs an eligibility request body to the subscriptions
 * check-eligibility path. The call suspends until an AuthenticatedApiResult wrapping the response
 * model arrives.
 */
package fr.galrotec.library.tickets.datasource.nlp.api;

import fr.galrotec.library.core.api.call.AuthenticatedApiResult;
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpCheckEligibilityRequest;
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpCheckEligibilityResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface TicketsNlpCheckEligibilityApi {

    /**
     * Retrofit leaves a null target header out of the request. A null payload makes Retrofit throw
     * before anything is sent.
     */
    @Headers({
            "Accept: application/json; version=3",
    })
    @POST("/me/subscriptions/check-eligibility")
    Object checkEligibility(
            @Header("X-IDFM-Target") @Nullable String xIDFMTarget,
            @Body @NotNull RemoteTicketsNlpCheckEligibilityRequest payload,
            Continuation<? super AuthenticatedApiResult<RemoteTicketsNlpCheckEligibilityResponse>> $completion
    );

}
