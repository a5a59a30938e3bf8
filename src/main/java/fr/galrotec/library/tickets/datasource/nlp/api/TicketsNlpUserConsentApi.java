/*
 * Reads and writes the data-retention consent for one contract of an account, using GET and POST
 * on the same path. Both calls suspend, send the versioned JSON Accept header and an optional
 * X-IDFM-Target header, and return the consent response model inside an AuthenticatedApiResult.
 */
package fr.galrotec.library.tickets.datasource.nlp.api;

import fr.galrotec.library.core.api.call.AuthenticatedApiResult;
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpUserConsentRequest;
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpUserConsentResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface TicketsNlpUserConsentApi {

    /**
     * idConnect and contractId both go into the path percent-encoded. A null for either makes
     * Retrofit throw before sending.
     */
    @Headers({
            "Accept: application/json; version=3",
    })
    @GET("/mobility-account/{IDConnect}/contracts/{contractId}/preferences/consents/data-retention")
    Object getUserConsent(
            @Header("X-IDFM-Target") @Nullable String xIDFMTarget,
            @Path(value = "IDConnect") @NotNull String idConnect,
            @Path(value = "contractId") @NotNull String contractId,
            Continuation<? super AuthenticatedApiResult<RemoteTicketsNlpUserConsentResponse>> $completion
    );

    /**
     * Sends the request payload to the same path that getUserConsent reads. The reply is parsed
     * into the same response model.
     */
    @Headers({
            "Accept: application/json; version=3",
    })
    @POST("/mobility-account/{IDConnect}/contracts/{contractId}/preferences/consents/data-retention")
    Object setUserConsent(
            @Header("X-IDFM-Target") @Nullable String xIDFMTarget,
            @Path(value = "IDConnect") @NotNull String idConnect,
            @Path(value = "contractId") @NotNull String contractId,
            @Body @NotNull RemoteTicketsNlpUserConsentRequest payload,
            Continuation<? super AuthenticatedApiResult<RemoteTicketsNlpUserConsentResponse>> $completion
    );

}
