/*
 * A timeline item whose payload is a Waypoint; it only adds a Jackson creator over the generic
 * TimelineItem2 and has no logic of its own.
 */
package com.cyletec.internal;

import com.cyletec.model.domain.timeline.TimelineItemFeedback;
import com.cyletec.model.domain.timeline.Waypoint;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Instant;
import java.time.ZoneId;

import org.jetbrains.annotations.VisibleForTesting;

public class WaypointTimelineItem extends TimelineItem2<Waypoint> {

  /**
   * Jackson rejects input that lacks id, startTime, endTime or userActivity. The two time zones
   * and feedback may be absent. The JSON key userActivity is bound to the waypoint.
   */
  @JsonCreator
  @VisibleForTesting
  public WaypointTimelineItem(
    @JsonProperty(value = "id", required = true) final String id,
    @JsonProperty(value = "startTime", required = true) final Instant startInstant,
    @JsonProperty("startTimezone") final ZoneId startTimezone,
    @JsonProperty(value = "endTime", required = true) final Instant endInstant,
    @JsonProperty("endTimezone") final ZoneId endTimezone,
    @JsonProperty(value = "userActivity", required = true) final Waypoint waypoint,
    @JsonProperty("feedback") final TimelineItemFeedback feedback) {
    // All seven arguments go to the superclass unchanged and in the same order.
    super(id, startInstant, startTimezone, endInstant, endTimezone, waypoint, feedback);
  }
}
