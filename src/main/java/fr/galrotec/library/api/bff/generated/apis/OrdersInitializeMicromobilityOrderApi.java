/*
 * Retrofit declarations for starting a micromobility order by POST, in two versions. Both send the
 * same request model to the same path. They differ only in the v5 or v6 media types and in which
 * order-summary model the reply is decoded into.
 */
package fr.galrotec.library.api.bff.generated.apis;

import fr.galrotec.library.api.bff.generated.models.RemoteInitializeMicromobilityOrderRequestV2;
import fr.galrotec.library.api.bff.generated.models.RemoteMicromobilityOrderSummaryV5;
import fr.galrotec.library.api.bff.generated.models.RemoteMicromobilityOrderSummaryV6;
import fr.galrotec.library.core.api.call.ApiResult;
import fr.galrotec.library.core.api.call.BetaApi;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface OrdersInitializeMicromobilityOrderApi {

    /**
     * This method sends the request under the v5 order-initialization Content-Type and expects the
     * v5 order-summary type back, decoded into RemoteMicromobilityOrderSummaryV5.
     */
    @POST(value = "/orders/micromobility/init")
    @Headers(value = {"Accept: application/vnd.rss.bff.micromobility-order-summary.v5+json", "Content-Type: application/vnd.rss.bff.micromobility-order-initialization.v5+json"})
    public abstract Object initializeMicromobilityOrderV5(@Body() @NotNull RemoteInitializeMicromobilityOrderRequestV2 remoteInitializeMicromobilityOrderRequestV2, @NotNull Continuation<? super ApiResult<RemoteMicromobilityOrderSummaryV5>> continuation);

    /**
     * Marked BetaApi; it uses the v6 media types and the RemoteMicromobilityOrderSummaryV6 result,
     * with the same body model as the v5 method. A change to
     * RemoteInitializeMicromobilityOrderRequestV2 therefore affects both versions.
     */
    @BetaApi()
    @POST(value = "/orders/micromobility/init")
    @Headers(value = {"Accept: application/vnd.rss.bff.micromobility-order-summary.v6+json", "Content-Type: application/vnd.rss.bff.micromobility-order-initialization.v6+json"})
    public abstract Object initializeMicromobilityOrderV6(@Body() @NotNull RemoteInitializeMicromobilityOrderRequestV2 remoteInitializeMicromobilityOrderRequestV2, @NotNull Continuation<? super ApiResult<RemoteMicromobilityOrderSummaryV6>> continuation);
}
