package fr.galrotec.library.api.bff.generated.apis;

import fr.galrotec.library.api.bff.generated.models.RemoteLineDetailedSituationsV11;
import fr.galrotec.library.core.api.call.ApiResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

/**
 * API for endpoints belonging to Situations domain.
 */
public interface SituationsLineSituationsByLineIdApi {
    /**
     * Retrieve detailed situations for line having provided line identifier.
     *
     * @param id The ID of the line you want to retrieve situations for.
     * @return Return the OK response to the GET /lines/{id}/situations operation with version V11
     */
    @Headers({ "Accept: application/vnd.rss.bff.lines-situations-id.v11+json" })
    @GET(value = "/lines/{id}/situations")
    Object lineSituationsByLineIdV11(@Path(value = "id") @NotNull String id, @NotNull Continuation<? super ApiResult<fr.galrotec.library.api.bff.generated.models.RemoteLineDetailedSituationsV11>> continuation);
}
