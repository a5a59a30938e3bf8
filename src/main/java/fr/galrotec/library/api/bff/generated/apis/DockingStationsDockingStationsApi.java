/*
 * Retrofit declarations for fetching one docking station by id, in two response versions. Both
 * methods issue the same GET and differ only in the Accept media type and in the model the body is
 * decoded into.
 */
package fr.galrotec.library.api.bff.generated.apis;

import fr.galrotec.library.api.bff.generated.models.RemoteDockingStationV2;
import fr.galrotec.library.api.bff.generated.models.RemoteDockingStationV3;
import fr.galrotec.library.core.api.call.ApiResult;
import fr.galrotec.library.core.api.call.BetaApi;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface DockingStationsDockingStationsApi {

    /**
     * The dockingStationId string is substituted into the {dockingStationId} segment and
     * URL-encoded by Retrofit. A slash in the id is escaped rather than adding path segments, and
     * an id of "." or ".." is rejected.
     */
    @GET(value = "/docking-stations/{dockingStationId}")
    @Headers(value = "Accept: application/vnd.rss.bff.docking-stations.v1+json")
    public abstract Object dockingStationsV1(@Path(value = "dockingStationId") @NotNull String dockingStationId, @NotNull Continuation<? super ApiResult<RemoteDockingStationV2>> continuation);

    /**
     * Marked BetaApi; it requests the v2 Accept media type and decodes the body into
     * RemoteDockingStationV3 inside ApiResult.
     */
    @BetaApi()
    @GET(value = "/docking-stations/{dockingStationId}")
    @Headers(value = "Accept: application/vnd.rss.bff.docking-stations.v2+json")
    public abstract Object dockingStationsV2(@Path(value = "dockingStationId") @NotNull String dockingStationId, @NotNull Continuation<? super ApiResult<RemoteDockingStationV3>> continuation);
}
