/*
 * Retrofit declarations for confirming a payment by POST, in two versions, both marked AsyncApi.
 * They send the same request model to the same path and differ only in the v2 or v3 media types
 * and in the response model decoded.
 */
package fr.galrotec.library.api.bff.generated.apis;

import fr.galrotec.library.api.bff.generated.models.RemoteConfirmPaymentRequestV1;
import fr.galrotec.library.api.bff.generated.models.RemoteConfirmPaymentV1;
import fr.galrotec.library.api.bff.generated.models.RemoteConfirmPaymentV2;
import fr.galrotec.library.core.api.call.ApiResult;
import fr.galrotec.library.core.api.call.AsyncApi;
import fr.galrotec.library.core.api.call.BetaApi;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface OrdersConfirmPaymentApi {

    /**
     * This version uses v2 for both Accept and Content-Type and decodes the reply into
     * RemoteConfirmPaymentV1. It carries the AsyncApi marker alongside the Retrofit annotations.
     */
    @POST(value = "/orders/confirm-payment")
    @Headers(value = {"Accept: application/vnd.rss.bff.confirm-payment.v2+json", "Content-Type: application/vnd.rss.bff.confirm-payment.v2+json"})
    @AsyncApi()
    public abstract Object confirmPaymentV2(@Body() @NotNull RemoteConfirmPaymentRequestV1 remoteConfirmPaymentRequestV1, @NotNull Continuation<? super ApiResult<RemoteConfirmPaymentV1>> continuation);

    /**
     * Marked BetaApi as well as AsyncApi; the v3 media types pair with the RemoteConfirmPaymentV2
     * response model, while the body stays RemoteConfirmPaymentRequestV1.
     */
    @BetaApi()
    @POST(value = "/orders/confirm-payment")
    @Headers(value = {"Accept: application/vnd.rss.bff.confirm-payment.v3+json", "Content-Type: application/vnd.rss.bff.confirm-payment.v3+json"})
    @AsyncApi()
    public abstract Object confirmPaymentV3(@Body() @NotNull RemoteConfirmPaymentRequestV1 remoteConfirmPaymentRequestV1, @NotNull Continuation<? super ApiResult<RemoteConfirmPaymentV2>> continuation);
}
