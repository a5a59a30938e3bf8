/*
 * Timeline entry whose activity payload is a VibeLeg. Jackson builds it through the annotated
 * constructor, and all of its state is passed to TimelineItem2.
 */
package com.cyletec.internal;

import com.cyletec.model.domain.journey.VibeLeg;
import com.cyletec.model.domain.timeline.TimelineItemFeedback;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Instant;
import java.time.ZoneId;

import org.jetbrains.annotations.VisibleForTesting;

public class VibeLegTimelineItem extends TimelineItem2<VibeLeg> {

    /**
     * Jackson rejects input that lacks id, startTime, endTime or userActivity. The two time zones
     * and feedback may be absent, and then arrive as null.
     */
    @JsonCreator
    @VisibleForTesting
    public VibeLegTimelineItem(
            @JsonProperty(value = "id", required = true) final String id,
            @JsonProperty(value = "startTime", required = true) final Instant startTime,
            @JsonProperty("startTimezone") final ZoneId startTimeZone,
            @JsonProperty(value = "endTime", required = true) final Instant endTime,
            @JsonProperty("endTimezone") final ZoneId endTimeZone,
            @JsonProperty(value = "userActivity", required = true) final VibeLeg userActivity,
            @JsonProperty("feedback") final TimelineItemFeedback feedback) {
        super(id, startTime, startTimeZone, endTime, endTimeZone, userActivity, feedback);
    }
}
