/*
 * Posts a tracking event to /consented-tracking/track-event and returns the raw response body.
 */
package fr.galrotec.library.api.bff.generated.apis;

import fr.galrotec.library.api.bff.generated.models.RemoteTrackEventRequestV2;
import fr.galrotec.library.core.api.call.ApiResult;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ConsentedTrackingEventApi {

    /**
     * Uses the same event model as the analytics tracking call. Only the path and the Content-Type
     * media type differ.
     */
    @Headers({"Content-Type: application/vnd.rss.bff.consented-track-event.v1+json"}) @POST("/consented-tracking/track-event")
    Object eventV1(@NotNull @Body RemoteTrackEventRequestV2 body, @NotNull Continuation<? super ApiResult<? extends ResponseBody>> action);
}
