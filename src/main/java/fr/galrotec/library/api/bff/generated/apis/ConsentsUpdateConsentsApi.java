/*
 * Retrofit declaration of one suspending POST that sends a consent update and keeps the reply as
 * an undecoded ResponseBody wrapped in ApiResult.
 */
package fr.galrotec.library.api.bff.generated.apis;

import fr.galrotec.library.api.bff.generated.models.RemoteConsentsUpdateRequestV1;
import fr.galrotec.library.core.api.call.ApiResult;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ConsentsUpdateConsentsApi {

    /**
     * The Content-Type names a versioned vendor media type. The Continuation parameter and Object
     * return follow Kotlin's suspend convention, so this must be called from a coroutine.
     */
    @POST(value = "/consents/update")
    @Headers(value = "Content-Type: application/vnd.rss.bff.consent-update.v2+json")
    public abstract Object updateConsentsV2(@Body() @NotNull RemoteConsentsUpdateRequestV1 remoteConsentsUpdateRequestV1, @NotNull Continuation<? super ApiResult<? extends ResponseBody>> continuation);
}
