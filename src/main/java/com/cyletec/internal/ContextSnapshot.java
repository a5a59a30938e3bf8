/*
 * Immutable JSON snapshot of a status, device time, optional location and journey intents. The
 * public constructor copies the intent list into an owned list, and the getter returns only a
 * read-only view of it. equals and hashCode compare state, device time and intents only.
 */
package com.cyletec.internal;

import com.cyletec.model.domain.journey.VibeJourneyIntent;
import com.cyletec.model.domain.place.GeoPosition;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.jcip.annotations.Immutable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_DEFAULT)
@Immutable
public class ContextSnapshot {

  /**
   * Builds a snapshot with default values: UNKNOWN status, epoch millisecond 0 as a local time in
   * the system default zone, no location and no intents. This keeps deviceTime non-null.
   */
  private ContextSnapshot() {
    this(VibeStatus.UNKNOWN, LocalDateTime.ofInstant(Instant.ofEpochMilli(0),
        ZoneId.systemDefault()), null,  null);
  }

  @JsonProperty("deviceTime")
  private final LocalDateTime deviceTime;

  public LocalDateTime getDeviceTime() {
    return deviceTime;
  }

  @JsonProperty("journeyIntents")
  private  final List<VibeJourneyIntent> journeyIntents = new ArrayList<>();

  public List<VibeJourneyIntent> getJourneyIntents() {
    return Collections.unmodifiableList(journeyIntents);
  }

  @JsonProperty("location")
  private final GeoPosition location;

  public GeoPosition getLocation() {
    return location;
  }

  @JsonProperty("state")
  private final VibeStatus state;

  public VibeStatus getState() {
    return state;
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }

    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    ContextSnapshot that = (ContextSnapshot) o;

    if (state != that.state) {
      return false;
    }

    // deviceTime is dereferenced here, so it must be non-null whenever equals is called.
    if (!deviceTime.equals(that.deviceTime)) {
      return false;
    }

    // Location is not compared, so two snapshots that differ only in location are equal.
    return journeyIntents.equals(that.journeyIntents);
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields that equals compares, so equal snapshots get equal hashes.
    return Objects.hash(
        state, deviceTime, journeyIntents);
  }

  public ContextSnapshot(
      VibeStatus state,
      LocalDateTime deviceTime,
      GeoPosition location,
      List<VibeJourneyIntent> journeyIntents) {
    this.state = state;
    this.deviceTime = deviceTime;
    this.location = location;
    // A null list gives an empty intent list. Copying means later changes to the caller's list do
    // not reach the snapshot.
    if (journeyIntents != null) {
      this.journeyIntents.addAll(journeyIntents);
    }
  }
}
