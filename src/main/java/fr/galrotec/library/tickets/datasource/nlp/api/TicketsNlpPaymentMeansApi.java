/*
 * Groups the Retrofit calls around payment means: listing those stored for an account, starting a
 * SEPA setup with either of two request bodies, and attaching a payment mean to a subscription.
 * Each call suspends, carries the versioned JSON Accept header and an optional X-IDFM-Target
 * header, and returns an AuthenticatedApiResult.
 */
package fr.galrotec.library.tickets.datasource.nlp.api;

import fr.galrotec.library.core.api.call.AuthenticatedApiResult;
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpAttachPaymentToContractRequest;
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpInitSepaOpenBankingRequest;
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpInitSepaRequest;
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpInitSepaResponse;
import fr.galrotec.library.tickets.datasource.nlp.model.RemoteTicketsNlpPaymentMeansResponse;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface TicketsNlpPaymentMeansApi {

    /**
     * Unlike the /me calls below, this one names the account explicitly through idConnect under
     * /mobility-account. It returns the stored means as a list.
     */
    @Headers({
            "Accept: application/json; version=3",
    })
    @GET("/mobility-account/{IDConnect}/payment-means")
    Object getPaymentMeans(
            @Header("X-IDFM-Target") @Nullable String xIDFMTarget,
            @Path(value = "IDConnect") @NotNull String idConnect,
            Continuation<? super AuthenticatedApiResult<? extends List<RemoteTicketsNlpPaymentMeansResponse>>> $completion
    );

    /**
     * initSepa and initSepaOpenBanking POST to the same path and expect the same response model.
     * Only the body type differs, so the server can tell the two requests apart only by the JSON
     * each payload produces.
     */
    @Headers({
            "Accept: application/json; version=3",
    })
    @POST("/me/payment-means/init-sepa")
    Object initSepa(
            @Header("X-IDFM-Target") @Nullable String xIDFMTarget,
            @Body @NotNull RemoteTicketsNlpInitSepaRequest payload,
            Continuation<? super AuthenticatedApiResult<RemoteTicketsNlpInitSepaResponse>> $completion
    );

    @Headers({
            "Accept: application/json; version=3",
    })
    @POST("/me/payment-means/init-sepa")
    Object initSepaOpenBanking(
            @Header("X-IDFM-Target") @Nullable String xIDFMTarget,
            @Body @NotNull RemoteTicketsNlpInitSepaOpenBankingRequest payload,
            Continuation<? super AuthenticatedApiResult<RemoteTicketsNlpInitSepaResponse>> $completion
    );

    /**
     * Links a payment mean to a subscription identified by a String ID. Unit means the caller sees
     * only success or failure, not a response body.
     */
    @Headers({
            "Accept: application/json; version=3",
    })
    @POST("/me/subscriptions/{subscriptionID}/payment-means")
    Object attachPaymentMeanToContract(
            @Header("X-IDFM-Target") @Nullable String xIDFMTarget,
            @Path(value = "subscriptionID") @NotNull String subscriptionId,
            @Body @NotNull RemoteTicketsNlpAttachPaymentToContractRequest payload,
            Continuation<? super AuthenticatedApiResult<Unit>> $completion
    );

}
