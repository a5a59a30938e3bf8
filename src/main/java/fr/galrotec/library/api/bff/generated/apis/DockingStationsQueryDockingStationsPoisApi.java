/*
 * Retrofit declarations for querying docking-station points of interest with a POST body, in two
 * versions. Both send the same request model to the same path. They differ only in the v1 or v2
 * Accept and Content-Type media types and in the response model decoded.
 */
package fr.galrotec.library.api.bff.generated.apis;

import fr.galrotec.library.api.bff.generated.models.RemoteDockingStationPoisV1;
import fr.galrotec.library.api.bff.generated.models.RemoteDockingStationPoisV2;
import fr.galrotec.library.api.bff.generated.models.RemoteQueryDockingStationPoisRequestV1;
import fr.galrotec.library.core.api.call.ApiResult;
import fr.galrotec.library.core.api.call.BetaApi;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface DockingStationsQueryDockingStationsPoisApi {

    /**
     * Both headers carry the same v1 vendor type, so the request and response formats are
     * versioned together. The result is decoded into RemoteDockingStationPoisV1.
     */
    @POST(value = "/docking-stations/pois/query")
    @Headers(value = {"Accept: application/vnd.rss.bff.docking-stations-pois-query.v1+json", "Content-Type: application/vnd.rss.bff.docking-stations-pois-query.v1+json"})
    public abstract Object queryDockingStationsPoisV1(@Body() @NotNull RemoteQueryDockingStationPoisRequestV1 remoteQueryDockingStationPoisRequestV1, @NotNull Continuation<? super ApiResult<RemoteDockingStationPoisV1>> continuation);

    /**
     * Marked BetaApi; it reuses RemoteQueryDockingStationPoisRequestV1 as the body but sends it
     * under the v2 Content-Type, and it decodes the reply into RemoteDockingStationPoisV2.
     */
    @BetaApi()
    @POST(value = "/docking-stations/pois/query")
    @Headers(value = {"Accept: application/vnd.rss.bff.docking-stations-pois-query.v2+json", "Content-Type: application/vnd.rss.bff.docking-stations-pois-query.v2+json"})
    public abstract Object queryDockingStationsPoisV2(@Body() @NotNull RemoteQueryDockingStationPoisRequestV1 remoteQueryDockingStationPoisRequestV1, @NotNull Continuation<? super ApiResult<RemoteDockingStationPoisV2>> continuation);
}
