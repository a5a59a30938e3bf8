/*
 * Posts one tracking event to /analytics/track-event and gets back a raw response body rather than
 * a parsed model.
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

public interface AnalyticsTrackingAnalyticsTrackingApi {

    /**
     * The consented tracking call uses the same request model. The two calls differ only in path
     * and in the Content-Type media type.
     */
    @Headers({"Content-Type: application/vnd.rss.bff.analytics-track-event.v1+json"}) @POST("/analytics/track-event")
    Object analyticsTrackingV1(@NotNull @Body RemoteTrackEventRequestV2 body, @NotNull Continuation<? super ApiResult<? extends ResponseBody>> action);
}
