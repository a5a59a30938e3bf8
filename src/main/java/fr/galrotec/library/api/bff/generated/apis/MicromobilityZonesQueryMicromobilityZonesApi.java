/*
 * Retrofit declarations for querying micromobility zones by POST, in two versions. Each version
 * has its own request model and media types, but both hit the same path and decode into
 * RemoteMicromobilityZonesV1. The requests therefore differ only in body shape and headers.
 */
package fr.galrotec.library.api.bff.generated.apis;

import fr.galrotec.library.api.bff.generated.models.RemoteMicromobilityZonesV1;
import fr.galrotec.library.api.bff.generated.models.RemoteQueryMicromobilityZonesRequestV3;
import fr.galrotec.library.api.bff.generated.models.RemoteQueryMicromobilityZonesRequestV4;
import fr.galrotec.library.core.api.call.ApiResult;
import fr.galrotec.library.core.api.call.BetaApi;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface MicromobilityZonesQueryMicromobilityZonesApi {

    /**
     * This method sends RemoteQueryMicromobilityZonesRequestV3 under the v3 zones-query
     * Content-Type and asks for the v3 zones representation.
     */
    @POST(value = "/micromobility/zones/query")
    @Headers(value = {"Accept: application/vnd.rss.bff.micromobility-zones.v3+json", "Content-Type: application/vnd.rss.bff.micromobility-zones-query.v3+json"})
    public abstract Object queryMicromobilityZonesV3(@Body() @NotNull RemoteQueryMicromobilityZonesRequestV3 remoteQueryMicromobilityZonesRequestV3, @NotNull Continuation<? super ApiResult<RemoteMicromobilityZonesV1>> continuation);

    /**
     * Marked BetaApi; it uses the v4 request model and v4 media types, yet the response is still
     * decoded into RemoteMicromobilityZonesV1. Any change to that model therefore affects both
     * methods.
     */
    @BetaApi()
    @POST(value = "/micromobility/zones/query")
    @Headers(value = {"Accept: application/vnd.rss.bff.micromobility-zones.v4+json", "Content-Type: application/vnd.rss.bff.micromobility-zones-query.v4+json"})
    public abstract Object queryMicromobilityZonesV4(@Body() @NotNull RemoteQueryMicromobilityZonesRequestV4 remoteQueryMicromobilityZonesRequestV4, @NotNull Continuation<? super ApiResult<RemoteMicromobilityZonesV1>> continuation);
}
