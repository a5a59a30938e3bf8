/*
 * Retrofit declaration of one suspending, parameterless GET, marked BetaApi, that fetches the
 * points-of-interest around-me menu and decodes it into RemoteMenuAroundMeV1 inside ApiResult.
 */
package fr.galrotec.library.api.bff.generated.apis;

import fr.galrotec.library.api.bff.generated.models.RemoteMenuAroundMeV1;
import fr.galrotec.library.core.api.call.ApiResult;
import fr.galrotec.library.core.api.call.BetaApi;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface PointsOfInterestGetAroundMeMenuApi {

    /**
     * Only an Accept header is set, requesting the v1 vendor type. This interface has no method
     * without the BetaApi marker.
     */
    @GET(value = "/pois/around-me/menu")
    @Headers(value = "Accept: application/vnd.rss.bff.pois-around-me-menu.v1+json")
    @BetaApi()
    public abstract Object getAroundMeMenuV1(@NotNull Continuation<? super ApiResult<RemoteMenuAroundMeV1>> continuation);
}
