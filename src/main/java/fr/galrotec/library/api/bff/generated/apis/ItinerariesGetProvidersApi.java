/*
 * Retrofit declaration of one suspending, parameterless GET that fetches itinerary providers and
 * decodes the body into a list of RemoteProviderV2 inside ApiResult.
 */
package fr.galrotec.library.api.bff.generated.apis;

import fr.galrotec.library.api.bff.generated.models.RemoteProviderV2;
import fr.galrotec.library.core.api.call.ApiResult;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface ItinerariesGetProvidersApi {

    /**
     * Only an Accept header is sent, because a GET carries no body. The v1 vendor type names the
     * list format expected back.
     */
    @GET(value = "/itineraries/providers")
    @Headers(value = "Accept: application/vnd.rss.bff.itineraries-providers.v1+json")
    public abstract Object getProvidersV1(@NotNull Continuation<? super ApiResult<? extends List<RemoteProviderV2>>> continuation);
}
