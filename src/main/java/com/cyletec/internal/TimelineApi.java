/*
 * Retrofit interface for the timeline endpoints, returning RxJava types. It fetches a timeline
 * page from query parameters and a single item by id, each wrapped in DataWrapper, and posts
 * feedback for an item as a JSON body.
 */
package com.cyletec.internal;

import com.cyletec.model.domain.timeline.TimelineActivity;
import com.cyletec.model.domain.timeline.TimelineItem;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface TimelineApi {
    /**
     * Each map entry becomes one query parameter.
     */
    @GET("/v1/timeline")
    Single<DataWrapper<TimelineResponse>> getTimeline(@QueryMap Map<String, String> params);

    @GET("/v1/timeline/{id}")
    Single<DataWrapper<TimelineItem2<? extends TimelineActivity>>> getTimelineItem(@Path("id") String timelineItemId);

    /**
     * The Completable carries no response body and only signals success or error.
     */
    @POST("/v1/timeline/{timelineItemId}/feedback")
    @Headers({"content-type: application/json"})
    Completable submitFeedback(@Path("timelineItemId") String timelineItemId, @Body ValidationResult feedbackResponse);
}
