package fr.galrotec.library.api.bff.generated.apis;

import fr.galrotec.library.api.bff.generated.models.RemotePoiDetailV1;
import fr.galrotec.library.core.api.call.ApiResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

/**
 * API for endpoints belonging to Points of interest domain.
 */
public interface PointsOfInterestGetPoiStaticDetailsApi {
    /**
     * API to get POI details.
     *
     * @param poiId Identifier of the POI.
     * @return Return the OK response to the GET /pois-statics/details/{poiId} operation with version V1
     */
    @Headers({ "Accept: application/vnd.rss.bff.pois-statics-details.v1+json" })
    @GET(value = "/pois-statics/details/{poiId}")
    Object getPoiStaticDetailsV1(@Path(value = "poiId") @NotNull String poiId, @NotNull Continuation<? super ApiResult<fr.galrotec.library.api.bff.generated.models.RemotePoiDetailV1>> continuation);
}
