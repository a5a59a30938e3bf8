package fr.galrotec.library.api.bff.generated.apis;

import fr.galrotec.library.api.bff.generated.models.RemoteQueryStaticPoisRequestV1;
import fr.galrotec.library.api.bff.generated.models.RemoteStaticPoisV1;
import fr.galrotec.library.core.api.call.ApiResult;
import fr.galrotec.library.core.api.call.BetaApi;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * API for endpoints belonging to Points of interest domain.
 */
public interface PointsOfInterestQueryStaticPoisApi {
    /**
     * Returns static points of interest based on a query.
     *
     * @param body The body of your request.
     * @return Return the 200 response to the POST /pois-statics/query operation with version V1
     */
    @Headers({ "Accept: application/vnd.rss.bff.static-poi.v1+json", "Content-Type: application/vnd.rss.bff.static-pois-query.v1+json" })
    @BetaApi
    @POST(value = "/pois-statics/query")
    Object queryStaticPoisV1(@Body @NotNull fr.galrotec.library.api.bff.generated.models.RemoteQueryStaticPoisRequestV1 body, @NotNull Continuation<? super ApiResult<fr.galrotec.library.api.bff.generated.models.RemoteStaticPoisV1>> continuation);
}
