/*
 * Declares one Retrofit call that GETs the /me resource, with the versioned JSON Accept header and
 * an optional X-IDFM-Target header. It suspends until an AuthenticatedApiResult holding the user
 * info response arrives.
 */
package fr.galrotec.library.tickets.datasource.nlp.api;

import fr.galrotec.library.core.api.call.AuthenticatedApiResult;
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpGetUserInfoResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;

public interface TicketsNlpGetUserInfoApi {

    @Headers({
            "Accept: application/json; version=3",
    })
    @GET("/me")
    Object getUserInfo(
            @Header("X-IDFM-Target") @Nullable String xIDFMTarget,
            Continuation<? super AuthenticatedApiResult<RemoteTicketsNlpGetUserInfoResponse>> $completion
    );

}
