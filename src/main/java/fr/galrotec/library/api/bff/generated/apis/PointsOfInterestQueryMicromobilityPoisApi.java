package fr.galrotec.library.api.bff.generated.apis;

import fr.galrotec.library.api.bff.generated.models.RemoteMicromobilityPoisV5;
import fr.galrotec.library.api.bff.generated.models.RemoteQueryMicromobilityPoisRequestV5;
import fr.galrotec.library.core.api.call.ApiResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * API for endpoints belonging to Points of interest domain.
 */
public interface PointsOfInterestQueryMicromobilityPoisApi {
    /**
     * Returns micromobility points of interest based on a query.
     *
     * @param body The body of your request.
     * @return Return the 200 response to the POST /micromobility/pois/query operation with version V5
     */
    @Headers({ "Accept: application/vnd.rss.bff.micromobility-poi.v5+json", "Content-Type: application/vnd.rss.bff.micromobility-pois-query.v5+json" })
    @POST(value = "/micromobility/pois/query")
    Object queryMicromobilityPoisV5(@Body @NotNull fr.galrotec.library.api.bff.generated.models.RemoteQueryMicromobilityPoisRequestV5 body, @NotNull Continuation<? super ApiResult<fr.galrotec.library.api.bff.generated.models.RemoteMicromobilityPoisV5>> continuation);
}
