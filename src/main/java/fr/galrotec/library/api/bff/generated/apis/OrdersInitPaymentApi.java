/*
 * Retrofit declaration of one suspending POST to /orders/init-payment that serializes
 * RemoteInitPaymentRequestV2 as the body and decodes the reply into RemoteInitPaymentV1 inside
 * ApiResult.
 */
package fr.galrotec.library.api.bff.generated.apis;

import fr.galrotec.library.api.bff.generated.models.RemoteInitPaymentRequestV2;
import fr.galrotec.library.api.bff.generated.models.RemoteInitPaymentV1;
import fr.galrotec.library.core.api.call.ApiResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface OrdersInitPaymentApi {

    /**
     * Both media types are at v3 but name different formats: init-payment for the response and
     * init-payment-request for the body.
     */
    @POST(value = "/orders/init-payment")
    @Headers(value = {"Accept: application/vnd.rss.bff.init-payment.v3+json", "Content-Type: application/vnd.rss.bff.init-payment-request.v3+json"})
    public abstract Object initPaymentV3(@Body() @NotNull RemoteInitPaymentRequestV2 remoteInitPaymentRequestV2, @NotNull Continuation<? super ApiResult<RemoteInitPaymentV1>> continuation);
}
