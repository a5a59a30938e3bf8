/*
 * Immutable timeline entry, generic in its payload T, with an id, start and end instants each
 * paired with a time zone, and user feedback. Jackson picks the concrete class from the existing
 * userActivityType property: WAYPOINT gives WaypointTimelineItem, JOURNEY_LEG gives
 * VibeLegTimelineItem, and any other or missing value falls back to UserActivityTimelineItem.
 * Unknown properties are ignored.
 */
package com.cyletec.internal;

import com.cyletec.model.domain.timeline.TimelineItemFeedback;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.time.Instant;
import java.time.ZoneId;

import net.jcip.annotations.Immutable;

/**
 * With EXISTING_PROPERTY, Jackson reads the type id from userActivityType but does not write it,
 * so serialized output carries it only if a subclass exposes that property.
 */
@JsonTypeInfo(include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "userActivityType", use = JsonTypeInfo.Id.NAME, defaultImpl = UserActivityTimelineItem.class)
@JsonSubTypes({@JsonSubTypes.Type(name = "WAYPOINT", value = WaypointTimelineItem.class), @JsonSubTypes.Type(name = "JOURNEY_LEG", value = VibeLegTimelineItem.class)})
@JsonIgnoreProperties(ignoreUnknown = true)
@Immutable
public class TimelineItem2<T> {

  @JsonProperty("id") private final String id;
  // Both instants are read through InstantDeserializer. Each zone is stored separately, so the
  // start and end may lie in different zones.
  @JsonProperty("startTime") @JsonDeserialize(using = InstantDeserializer.class) private final Instant startTime;
  @JsonProperty("startTimezone") private final ZoneId startTimezone;
  @JsonProperty("endTime") @JsonDeserialize(using = InstantDeserializer.class) private final Instant endTime;
  @JsonProperty("endTimezone") private final ZoneId endTimezone;
  // The payload is read from either 'userActivity' or 'value' and is always written as
  // 'userActivity'.
  @JsonAlias({"value"}) @JsonProperty("userActivity") private final T userActivity;
  @JsonProperty("feedback") private final TimelineItemFeedback feedback;

  public TimelineItem2(String id, Instant startTime, ZoneId startTimezone, Instant endTime, ZoneId endTimezone, T userActivity, TimelineItemFeedback feedback) {
    this.id = id;
    this.startTime = startTime;
    this.startTimezone = startTimezone;
    this.endTime = endTime;
    this.endTimezone = endTimezone;
    this.userActivity = userActivity;
    this.feedback = feedback;
  }

  public T getUserActivity() {
    return userActivity;
  }

  public Instant getEndTime() {
    return endTime;
  }

  public ZoneId getEndTimezone() {
    return endTimezone;
  }

  public TimelineItemFeedback getFeedback() {
    return feedback;
  }

  public String getId() {
    return id;
  }

  public Instant getStartTime() {
    return startTime;
  }

  public ZoneId getStartTimezone() {
    return startTimezone;
  }
}
