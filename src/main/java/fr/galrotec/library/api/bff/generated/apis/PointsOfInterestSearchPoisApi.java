package fr.galrotec.library.api.bff.generated.apis;

import fr.galrotec.library.api.bff.generated.models.RemoteSearchPoisRequestV4;
import fr.galrotec.library.api.bff.generated.models.RemoteSearchPoisRequestV5;
import fr.galrotec.library.api.bff.generated.models.RemoteSearchPoisV4;
import fr.galrotec.library.api.bff.generated.models.RemoteSearchPoisV5;
import fr.galrotec.library.api.bff.generated.models.RemoteSearchPoisV6;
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
public interface PointsOfInterestSearchPoisApi {
    /**
     * Searches points of interest.
     *
     * @param body The body of your request.
     * @return Return the 200 response to the POST /pois/search operation with version V7
     */
    @Headers({ "Accept: application/vnd.rss.bff.pois-search.v7+json", "Content-Type: application/vnd.rss.bff.pois-search-query.v7+json" })
    @POST(value = "/pois/search")
    Object searchPoisV7(@Body @NotNull fr.galrotec.library.api.bff.generated.models.RemoteSearchPoisRequestV4 body, @NotNull Continuation<? super ApiResult<fr.galrotec.library.api.bff.generated.models.RemoteSearchPoisV4>> continuation);
    
    /**
     * Searches points of interest.
     *
     * @param body The body of your request.
     * @return Return the 200 response to the POST /pois/search operation with version V8
     */
    @Headers({ "Accept: application/vnd.rss.bff.pois-search.v8+json", "Content-Type: application/vnd.rss.bff.pois-search-query.v8+json" })
    @POST(value = "/pois/search")
    Object searchPoisV8(@Body @NotNull fr.galrotec.library.api.bff.generated.models.RemoteSearchPoisRequestV4 body, @NotNull Continuation<? super ApiResult<fr.galrotec.library.api.bff.generated.models.RemoteSearchPoisV5>> continuation);
    
    /**
     * Searches points of interest.
     *
     * @param body The body of your request.
     * @return Return the 200 response to the POST /pois/search operation with version V9
     */
    @Headers({ "Accept: application/vnd.rss.bff.pois-search.v9+json", "Content-Type: application/vnd.rss.bff.pois-search-query.v9+json" })
    @BetaApi
    @POST(value = "/pois/search")
    Object searchPoisV9(@Body @NotNull fr.galrotec.library.api.bff.generated.models.RemoteSearchPoisRequestV5 body, @NotNull Continuation<? super ApiResult<fr.galrotec.library.api.bff.generated.models.RemoteSearchPoisV6>> continuation);
}
