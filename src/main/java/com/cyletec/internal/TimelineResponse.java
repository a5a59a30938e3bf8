/*
 * Holds the timeline entries Jackson reads from a response's timelineEntries property and ignores
 * all other properties. The list is fixed at construction and exposed read-only.
 */
package com.cyletec.internal;

import com.cyletec.model.domain.timeline.TimelineActivity;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.List;

import net.jcip.annotations.Immutable;

@JsonIgnoreProperties(ignoreUnknown = true)
@Immutable
public class TimelineResponse {

    private final List<TimelineItem2<? extends TimelineActivity>> timelineEntries;

    @JsonCreator
    public TimelineResponse(
            @JsonProperty("timelineEntries") List<TimelineItem2<? extends TimelineActivity>> timelineEntries) {
        // A missing or null property becomes an empty list; otherwise List.copyOf makes an
        // unmodifiable copy and throws NullPointerException if any entry is null.
        if (timelineEntries == null) {
            this.timelineEntries = Collections.emptyList();
        } else {
            this.timelineEntries = List.copyOf(timelineEntries);
        }
    }

    public List<TimelineItem2<? extends TimelineActivity>> getTimelineEntries() {
        return this.timelineEntries;
    }
}
