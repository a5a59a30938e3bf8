/*
 * Retrofit declaration of one suspending, parameterless GET that fetches micromobility providers
 * and decodes the body into a list of RemoteMicromobilityProviderV1 inside ApiResult.
 */
package fr.galrotec.library.api.bff.generated.apis;

import fr.galrotec.library.api.bff.generated.models.RemoteMicromobilityProviderV1;
import fr.galrotec.library.core.api.call.ApiResult;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface OffersGetMicromobilityProvidersApi {

    /**
     * Only an Accept header is declared, because the GET sends no body. The v1 vendor type names
     * the list format expected back.
     */
    @GET(value = "/offers/micromobility/providers")
    @Headers(value = "Accept: application/vnd.rss.bff.micromobility-providers.v1+json")
    public abstract Object getMicromobilityProvidersV1(@NotNull Continuation<? super ApiResult<? extends List<RemoteMicromobilityProviderV1>>> continuation);
}
