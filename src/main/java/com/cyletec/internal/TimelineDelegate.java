/*
 * Implements Timeline by turning each callback-style request into a TimelineRepository call. The
 * resulting reactive source goes to ApiCallSubscriber together with the success and error
 * callbacks. Every fetch method uses subscribeSingle, and feedback uses subscribeCompletable. The
 * only state is the repository, set once in the constructor.
 */
package com.cyletec.internal;

import com.cyletec.model.api.VibeApiCompletableCallback;
import com.cyletec.model.api.VibeApiErrorCallback;
import com.cyletec.model.api.VibeApiSingleCallback;
import com.cyletec.model.domain.journey.VibeLeg;
import com.cyletec.model.domain.timeline.TimelineActivity;
import com.cyletec.model.domain.timeline.TimelineItem;
import com.cyletec.model.domain.timeline.TimelineRequest;
import com.cyletec.model.domain.timeline.Waypoint;
import com.cyletec.vibe.Timeline;

import java.util.List;

/**
 * Delegate for fetching 'timeline' items and sending feedback on them.
 */
class TimelineDelegate implements Timeline {

    private final TimelineRepository api;

    public TimelineDelegate(TimelineRepository repository) {
        this.api = repository;
    }

    @Override
    public void fetchActivities(
            TimelineRequest request,
            VibeApiSingleCallback<List<TimelineItem<? extends TimelineActivity>>> callback,
            VibeApiErrorCallback errorCallback
    ) {
        // The request is passed unchanged to the repository, which returns the matching list of
        // timeline items of any activity type.
        ApiCallSubscriber.subscribeSingle(api.getTimeline(request), callback, errorCallback);
    }

    @Override
    public void fetchActivity(String activityId, VibeApiSingleCallback<TimelineItem<? extends TimelineActivity>> callback, VibeApiErrorCallback errorCallback) {
        // Looks up one timeline item by its id; the item may be of any activity type.
        ApiCallSubscriber.subscribeSingle(api.getTimelineItem(activityId), callback, errorCallback);
    }

    @Override
    public void fetchJourneyLegActivities(TimelineRequest request, VibeApiSingleCallback<List<TimelineItem<VibeLeg>>> callback, VibeApiErrorCallback errorCallback) {
        // Same pattern as fetchActivities, but the items are limited to journey legs.
        ApiCallSubscriber.subscribeSingle(api.getLegs(request), callback, errorCallback);
    }

    @Override
    public void fetchJourneyLegActivity(String legId, VibeApiSingleCallback<TimelineItem<VibeLeg>> callback, VibeApiErrorCallback errorCallback) {
        // Fetches a single journey leg by its id.
        ApiCallSubscriber.subscribeSingle(api.getLeg(legId), callback, errorCallback);
    }

    @Override
    public void fetchWaypointActivities(TimelineRequest request, VibeApiSingleCallback<List<TimelineItem<Waypoint>>> callback, VibeApiErrorCallback errorCallback) {
        // Same pattern as fetchActivities, but the items are limited to waypoints.
        ApiCallSubscriber.subscribeSingle(api.getWaypoints(request), callback, errorCallback);
    }

    @Override
    public void fetchWaypointActivity(String waypointId, VibeApiSingleCallback<TimelineItem<Waypoint>> callback, VibeApiErrorCallback errorCallback) {
        // Fetches a single waypoint by its id.
        ApiCallSubscriber.subscribeSingle(api.getWaypoint(waypointId), callback, errorCallback);
    }

    @Override
    public void sendFeedback(String itemId, boolean thumbsUp, String additionalFeedback, VibeApiCompletableCallback callback, VibeApiErrorCallback errorCallback) {
        // Feedback is a thumbs-up flag plus free text. It produces no value, so the completion
        // callback gets no result.
        ApiCallSubscriber.subscribeCompletable(api.updateItem(itemId, thumbsUp, additionalFeedback), callback, errorCallback);
    }

}
