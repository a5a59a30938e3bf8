/*
 * Retrofit endpoint that posts a refundable-items request to /me/products/get-refundable-products
 * and asks for version 3 JSON. The result is an AuthenticatedApiResult that wraps the response.
 * The trailing Continuation parameter is how Kotlin exposes a suspend function to Java, so callers
 * must run it from a coroutine. Retrofit leaves out the registration id header when it is null.
 */
package fr.galrotec.library.tickets.datasource.contract.api;

import fr.galrotec.library.core.api.call.AuthenticatedApiResult;
import fr.galrotec.library.tickets.datasource.customerservice.model.RemoteTicketsCsRefundableItemsRequest;
import fr.galrotec.library.tickets.datasource.customerservice.model.RemoteTicketsCsRefundableItemsResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface TicketsContractsApi {
    @Headers({"Accept: application/json; version=3"})
    @POST("/me/products/get-refundable-products")
    Object getRefundableContracts(@Header("X-IDFM-RegistrationId") @Nullable String str, @Body @NotNull RemoteTicketsCsRefundableItemsRequest remoteTicketsCsRefundableItemsRequest, @NotNull Continuation<? super AuthenticatedApiResult<RemoteTicketsCsRefundableItemsResponse>> continuation);
}
