/*
 * Retrofit declaration of one suspending POST that sends a tracking event. The event model is
 * serialized as the body, and the reply is left as a raw ResponseBody in ApiResult.
 */
package fr.galrotec.library.api.bff.generated.apis;

import fr.galrotec.library.api.bff.generated.models.RemoteTrackEventRequestV1;
import fr.galrotec.library.core.api.call.ApiResult;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ExemptedTrackingTrackEventApi {

    /**
     * Only the v1 Content-Type is declared; with no Accept header and no response model, nothing
     * decoded is returned to callers.
     */
    @POST(value = "/exempted-tracking/track-event")
    @Headers(value = "Content-Type: application/vnd.rss.bff.track-event.v1+json")
    public abstract Object trackEventV1(@Body() @NotNull RemoteTrackEventRequestV1 remoteTrackEventRequestV1, @NotNull Continuation<? super ApiResult<? extends ResponseBody>> continuation);
}
