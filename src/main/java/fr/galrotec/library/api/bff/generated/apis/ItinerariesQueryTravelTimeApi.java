/*
 * Retrofit declaration of one suspending POST to /travel-times/query that serializes the query as
 * the body and decodes the reply into RemoteTravelTimeResponseV1 inside ApiResult.
 */
package fr.galrotec.library.api.bff.generated.apis;

import fr.galrotec.library.api.bff.generated.models.RemoteQueryTravelTimeRequestV1;
import fr.galrotec.library.api.bff.generated.models.RemoteTravelTimeResponseV1;
import fr.galrotec.library.core.api.call.ApiResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ItinerariesQueryTravelTimeApi {

    /**
     * The Accept and Content-Type name different formats (travel-times for the response,
     * travel-times-query for the request), each at v1. The path lies under /travel-times, not
     * /itineraries.
     */
    @POST(value = "/travel-times/query")
    @Headers(value = {"Accept: application/vnd.rss.bff.travel-times.v1+json", "Content-Type: application/vnd.rss.bff.travel-times-query.v1+json"})
    public abstract Object queryTravelTimeV1(@Body() @NotNull RemoteQueryTravelTimeRequestV1 remoteQueryTravelTimeRequestV1, @NotNull Continuation<? super ApiResult<RemoteTravelTimeResponseV1>> continuation);
}
