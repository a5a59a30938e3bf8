/*
 * Posts an around-me request to /around-me/data, and the answer comes back unparsed as a
 * ResponseBody.
 */
package fr.galrotec.library.api.bff.generated.apis;

import fr.galrotec.library.api.bff.generated.models.RemoteAroundMeRequestV1;
import fr.galrotec.library.core.api.call.ApiResult;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AroundMeAroundMeDataApi {

    /**
     * A ResponseBody holds an open stream, and OkHttp expects whoever reads it to close it.
     */
    @Headers({"Content-Type: application/vnd.rss.bff.around-me-data.v1+json"}) @POST("/around-me/data")
    Object aroundMeDataV1(@NotNull @Body RemoteAroundMeRequestV1 body, @NotNull Continuation<? super ApiResult<? extends ResponseBody>> action);
}
