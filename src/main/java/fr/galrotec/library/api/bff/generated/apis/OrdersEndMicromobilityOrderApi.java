/*
 * Retrofit declaration of one suspending POST, marked AsyncApi, that ends a micromobility order.
 * The ending request is serialized as the body, and the reply is decoded into
 * RemoteMicromobilityOrderEndingSummaryV5 inside ApiResult.
 */
package fr.galrotec.library.api.bff.generated.apis;

import fr.galrotec.library.api.bff.generated.models.RemoteMicromobilityOrderEndingRequestV1;
import fr.galrotec.library.api.bff.generated.models.RemoteMicromobilityOrderEndingSummaryV5;
import fr.galrotec.library.core.api.call.ApiResult;
import fr.galrotec.library.core.api.call.AsyncApi;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface OrdersEndMicromobilityOrderApi {

    /**
     * The Accept type names the end-order response and the Content-Type names the separate
     * end-order-request format; both are at version 5.
     */
    @POST(value = "/orders/micromobility/end")
    @Headers(value = {"Accept: application/vnd.rss.bff.micromobility-end-order.v5+json", "Content-Type: application/vnd.rss.bff.micromobility-end-order-request.v5+json"})
    @AsyncApi()
    public abstract Object endMicromobilityOrderV5(@Body() @NotNull RemoteMicromobilityOrderEndingRequestV1 remoteMicromobilityOrderEndingRequestV1, @NotNull Continuation<? super ApiResult<RemoteMicromobilityOrderEndingSummaryV5>> continuation);
}
