/*
 * Retrofit declaration of one suspending POST to /home/data that serializes the home request as
 * the body and returns an undecoded ResponseBody wrapped in ApiResult.
 */
package fr.galrotec.library.api.bff.generated.apis;

import fr.galrotec.library.api.bff.generated.models.RemoteHomeRequestV1;
import fr.galrotec.library.core.api.call.ApiResult;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface HomeHomeDataApi {

    /**
     * Because the result is a raw ResponseBody, any parsing of the reply is left to the caller.
     */
    @POST(value = "/home/data")
    @Headers(value = "Content-Type: application/vnd.rss.bff.home-data.v1+json")
    public abstract Object homeDataV1(@Body() @NotNull RemoteHomeRequestV1 remoteHomeRequestV1, @NotNull Continuation<? super ApiResult<? extends ResponseBody>> continuation);
}
