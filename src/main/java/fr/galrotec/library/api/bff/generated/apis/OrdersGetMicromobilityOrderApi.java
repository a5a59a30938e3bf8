/*
 * Retrofit declarations for fetching one micromobility order by reference, in two versions. Both
 * GET the same path; the requests differ only in the v8 or v9 Accept type, and each decodes into
 * its matching order model.
 */
package fr.galrotec.library.api.bff.generated.apis;

import fr.galrotec.library.api.bff.generated.models.RemoteMicromobilityOrderV8;
import fr.galrotec.library.api.bff.generated.models.RemoteMicromobilityOrderV9;
import fr.galrotec.library.core.api.call.ApiResult;
import fr.galrotec.library.core.api.call.BetaApi;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface OrdersGetMicromobilityOrderApi {

    /**
     * orderReference is placed in the {orderReference} path segment and URL-encoded. A slash in it
     * is escaped rather than splitting the path, and a reference of "." or ".." is rejected by
     * Retrofit.
     */
    @GET(value = "/orders/micromobility/{orderReference}")
    @Headers(value = "Accept: application/vnd.rss.bff.micromobility-order.v8+json")
    public abstract Object getMicromobilityOrderV8(@Path(value = "orderReference") @NotNull String orderReference, @NotNull Continuation<? super ApiResult<RemoteMicromobilityOrderV8>> continuation);

    /**
     * Marked BetaApi; it uses the same path and parameter as the v8 method but asks for the v9
     * representation and decodes RemoteMicromobilityOrderV9.
     */
    @BetaApi()
    @GET(value = "/orders/micromobility/{orderReference}")
    @Headers(value = "Accept: application/vnd.rss.bff.micromobility-order.v9+json")
    public abstract Object getMicromobilityOrderV9(@Path(value = "orderReference") @NotNull String orderReference, @NotNull Continuation<? super ApiResult<RemoteMicromobilityOrderV9>> continuation);
}
