/*
 * Timeline item whose activity is an UnknownTimelineActivity. It is built from JSON by the
 * creator, and its values are passed unchanged to TimelineItem2.
 */
package com.cyletec.internal;

import com.cyletec.model.domain.timeline.TimelineItemFeedback;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Instant;
import java.time.ZoneId;

public class UserActivityTimelineItem extends TimelineItem2<UnknownTimelineActivity> {

    /**
     * id, startTime, endTime and userActivity are required; missing timezones or feedback arrive
     * as null.
     */
    @JsonCreator
    public UserActivityTimelineItem(@JsonProperty(required = true, value = "id") String id,
            @JsonProperty(required = true, value = "startTime") Instant startTime,
            @JsonProperty(value = "startTimezone") ZoneId startTimezone,
            @JsonProperty(required = true, value = "endTime") Instant endTime,
            @JsonProperty(value = "endTimezone") ZoneId endTimezone,
            @JsonProperty(required = true, value = "userActivity") UnknownTimelineActivity activity,
            @JsonProperty(value = "feedback") TimelineItemFeedback feedback) {
        super(id, startTime, startTimezone, endTime, endTimezone, activity, feedback);
    }
}
