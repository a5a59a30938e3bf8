/*
 * Lists the maps with a plain GET on /maps, parsed into a list of map models under the v3 media
 * type.
 */
package fr.galrotec.library.api.bff.generated.apis;

import fr.galrotec.library.api.bff.generated.models.RemoteMapV3;
import fr.galrotec.library.core.api.call.ApiResult;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface AssetsGetMapsApi {

    /**
     * Like the other calls here, this one suspends through the trailing Continuation rather than
     * returning a Call.
     */
    @Headers({"Accept: application/vnd.rss.bff.maps.v3+json"}) @GET("/maps")
    Object getMapsV3(@NotNull Continuation<? super ApiResult<? extends List<RemoteMapV3>>> action);
}
