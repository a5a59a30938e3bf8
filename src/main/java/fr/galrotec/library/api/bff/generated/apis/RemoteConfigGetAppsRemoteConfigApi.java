package fr.galrotec.library.api.bff.generated.apis;

import fr.galrotec.library.api.bff.generated.models.RemoteAppsRemoteConfigV1;
import fr.galrotec.library.core.api.call.ApiResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Headers;

/**
 * API for endpoints belonging to Remote config domain.
 */
public interface RemoteConfigGetAppsRemoteConfigApi {
    /**
     * Returns the apps remote config.
     *
     * @return Return the 200 response to the GET /remote-config/apps operation with version V1
     */
    @Headers({ "Accept: application/vnd.rss.bff.apps-remote-config.v1+json" })
    @GET(value = "/remote-config/apps")
    Object getAppsRemoteConfigV1(@NotNull Continuation<? super ApiResult<fr.galrotec.library.api.bff.generated.models.RemoteAppsRemoteConfigV1>> continuation);
}
