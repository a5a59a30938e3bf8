/*
 * Callback-based access to the user's timeline. Each activity kind has a list fetch driven by a
 * TimelineRequest and a single fetch by id. The generic pair returns items of any
 * TimelineActivity, while the journey-leg and waypoint pairs narrow the item type to VibeLeg or
 * Waypoint, so callers need not check the activity type. Every call reports through a success
 * callback and a separate error callback.
 */
package com.cyletec.vibe;

import com.cyletec.model.api.VibeApiCompletableCallback;
import com.cyletec.model.api.VibeApiErrorCallback;
import com.cyletec.model.api.VibeApiSingleCallback;
import com.cyletec.model.domain.journey.VibeLeg;
import com.cyletec.model.domain.timeline.TimelineActivity;
import com.cyletec.model.domain.timeline.TimelineItem;
import com.cyletec.model.domain.timeline.TimelineRequest;
import com.cyletec.model.domain.timeline.Waypoint;
import java.util.List;

/**
 * Fetches the timeline of the user's activities and takes feedback on them.
 */
public interface Timeline {
    void fetchActivities(TimelineRequest request, VibeApiSingleCallback<List<TimelineItem<? extends TimelineActivity>>> callback, VibeApiErrorCallback errorCallback);

    void fetchActivity(String activityId, VibeApiSingleCallback<TimelineItem<? extends TimelineActivity>> callback, VibeApiErrorCallback errorCallback);

    void fetchJourneyLegActivities(TimelineRequest request, VibeApiSingleCallback<List<TimelineItem<VibeLeg>>> callback, VibeApiErrorCallback errorCallback);

    void fetchJourneyLegActivity(String legId, VibeApiSingleCallback<TimelineItem<VibeLeg>> callback, VibeApiErrorCallback errorCallback);

    void fetchWaypointActivities(TimelineRequest request, VibeApiSingleCallback<List<TimelineItem<Waypoint>>> callback, VibeApiErrorCallback errorCallback);

    void fetchWaypointActivity(String waypointId, VibeApiSingleCallback<TimelineItem<Waypoint>> callback, VibeApiErrorCallback errorCallback);

    /**
     * Feedback is a thumbs-up or thumbs-down flag on one item plus free text; success carries no
     * value.
     */
    void sendFeedback(String itemId, boolean thumbsUp, String additionalFeedback, VibeApiCompletableCallback callback, VibeApiErrorCallback errorCallback);
}
