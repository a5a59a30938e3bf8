/*
 * Fetches one line map by identifier with a GET on /line-maps/{id}, asking for v4 of the line map
 * media type.
 */
package fr.galrotec.library.api.bff.generated.apis;

import fr.galrotec.library.api.bff.generated.models.RemoteLineMapV3;
import fr.galrotec.library.core.api.call.ApiResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface AssetsGetLineMapApi {

    /**
     * The id fills the {id} segment, and Retrofit percent-encodes it because the annotation leaves
     * encoded at its default.
     */
    @Headers({"Accept: application/vnd.rss.bff.line-map.v4+json"}) @GET("/line-maps/{id}")
    Object getLineMapV4(@NotNull @Path("id") String id, @NotNull Continuation<? super ApiResult<RemoteLineMapV3>> action);
}
