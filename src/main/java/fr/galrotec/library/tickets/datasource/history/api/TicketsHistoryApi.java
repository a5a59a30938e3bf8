/*
 * Retrofit interface for the signed-in user's orders: one call pages through past purchases, the
 * other asks the server to mail a copy of an order's invoice. Both are Kotlin suspend functions
 * seen from Java, so each takes a Continuation as its last argument and returns Object.
 */
package fr.galrotec.library.tickets.datasource.history.api;

import fr.galrotec.library.core.api.call.ApiResult;
import fr.galrotec.library.core.api.call.AuthenticatedApiResult;
import fr.galrotec.library.tickets.datasource.history.model.RemoteTicketsPurchasesResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TicketsHistoryApi {
    /**
     * Fetches one page of orders chosen by offset and limit, with the registration id sent as a
     * header. A null sort leaves the query parameter out, because Retrofit omits null query
     * values.
     */
    @Headers(value = {"Accept: application/json; version=3"})
    @GET(value = "me/orders")
    public abstract Object getPurchases(@Header(value = "X-IDFM-RegistrationId")
    @NotNull()
    String registrationId, @Query(value = "offset")
    int offset, @Query(value = "limit")
    int limit, @Query(value = "sort")
    @Nullable()
    String sort, @NotNull()
    Continuation<? super AuthenticatedApiResult<RemoteTicketsPurchasesResult>> completion);
    
    /**
     * orderId fills the path segment and email goes in the query string; no body is sent, and
     * success carries Unit.
     */
    @Headers(value = {"Accept: application/json; version=3"})
    @POST(value = "me/orders/{orderId}/send-purchase-duplicata-by-mail")
    public abstract Object resendInvoice(@Path(value = "orderId")
    @NotNull()
    String orderId, @Query(value = "email")
    @NotNull()
    String email, @NotNull()
    Continuation<? super ApiResult<Unit>> completion);
}
