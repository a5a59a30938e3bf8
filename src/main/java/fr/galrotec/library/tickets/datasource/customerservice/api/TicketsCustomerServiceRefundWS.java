/*
 * Declares two Retrofit suspend endpoints for refunds, and both ask for version 3 JSON.
 * contractInvalidation posts a refund request that invalidates one transport contract on a card
 * and returns the refund response. refundAuto posts an automatic-refund request for an external
 * order. Because its AuthenticatedApiResult wraps Unit, it reports only whether the call worked.
 */
package fr.galrotec.library.tickets.datasource.customerservice.api;

import fr.galrotec.library.core.api.call.AuthenticatedApiResult;
import fr.galrotec.library.tickets.datasource.customerservice.model.RemoteTicketsCsAutoRefundRequest;
import fr.galrotec.library.tickets.datasource.customerservice.model.RemoteTicketsCustomerServiceRefundRequest;
import fr.galrotec.library.tickets.datasource.customerservice.model.RemoteTicketsCustomerServiceRefundResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface TicketsCustomerServiceRefundWS {
    /**
     * cardId and transportContractId fill the path segments, which Retrofit URL-encodes by
     * default. The registration id header is left out when it is null.
     */
    @Headers({"Accept: application/json; version=3"})
    @POST("/me/cards/{cardId}/transport-contracts/{transportContractId}/invalidate")
    Object contractInvalidation(@Header("X-IDFM-RegistrationId") @Nullable String str, @Path("cardId") @NotNull String str2, @Path("transportContractId") @NotNull String str3, @Body @NotNull RemoteTicketsCustomerServiceRefundRequest remoteTicketsCustomerServiceRefundRequest, @NotNull Continuation<? super AuthenticatedApiResult<RemoteTicketsCustomerServiceRefundResponse>> continuation);

    /**
     * Unlike contractInvalidation, this endpoint sends no registration id header, and the order id
     * is the only path value.
     */
    @Headers({"Accept: application/json; version=3"})
    @POST("/me/orders/{extOrderId}/refund-auto")
    Object refundAuto(@Path("extOrderId") @NotNull String str, @Body @NotNull RemoteTicketsCsAutoRefundRequest remoteTicketsCsAutoRefundRequest, @NotNull Continuation<? super AuthenticatedApiResult<Unit>> continuation);
}
