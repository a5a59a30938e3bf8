package fr.galrotec.library.api.bff.generated.apis;

import fr.galrotec.library.api.bff.generated.models.RemotePoisV12;
import fr.galrotec.library.api.bff.generated.models.RemoteQueryPoisRequestV5;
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
public interface PointsOfInterestQueryPoisApi {
    /**
     * Returns points of interest based on a query.
     *
     * @param body The body of your request.
     * @return Return the 200 response to the POST /pois/query operation with version V11
     */
    @Headers({ "Accept: application/vnd.rss.bff.pois-query.v11+json", "Content-Type: application/vnd.rss.bff.pois-query.v11+json" })
    @POST(value = "/pois/query")
    Object queryPoisV11(@Body @NotNull fr.galrotec.library.api.bff.generated.models.RemoteQueryPoisRequestV5 body, @NotNull Continuation<? super ApiResult<fr.galrotec.library.api.bff.generated.models.RemotePoisV12>> continuation);
}
