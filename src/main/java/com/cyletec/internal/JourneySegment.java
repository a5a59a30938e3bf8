/*
 * Immutable journey segment holding two ids, a departure instant, named endpoints stored as raw
 * latitude/longitude doubles, and a map from leg keys to transit modes. It serializes to JSON with
 * empty values left out. Position getters rebuild GeoPosition objects from the stored doubles.
 */
package com.cyletec.internal;

import com.cyletec.model.domain.journey.TransitMode;
import com.cyletec.model.domain.place.GeoPosition;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.time.Instant;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.jcip.annotations.Immutable;

/** Represents a single journey segment. */
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
@Immutable
public class JourneySegment {

  @JsonProperty("stableJourneySegmentId")
  private final String stableJourneySegmentId;

  @JsonProperty("journeyId")
  private final String journeyId;

  /**
   * The instant is written through InstantEpochMillisSerializer instead of Jackson's default
   * Instant handling.
   */
  @JsonProperty("departureTime")
  @JsonSerialize(using = InstantEpochMillisSerializer.class)
  private final Instant departureTime;

  @JsonProperty("fromName")
  private final String fromName;

  /**
   * Coordinates are primitive doubles, so they can never be null; a missing value has to be passed
   * as a number.
   */
  @JsonProperty("fromLat")
  private final double fromLat;

  @JsonProperty("fromLon")
  private final double fromLon;

  @JsonProperty("toName")
  private final String toName;

  @JsonProperty("toLat")
  private final double toLat;

  @JsonProperty("toLon")
  private final double toLon;

  /**
   * The map is owned by this object and filled only in the constructor.
   */
  @JsonProperty("legs")
  private final Map<String, TransitMode> legs = new HashMap<>();

  /**
   * journeyId comes before stableJourneySegmentId here, the reverse of the field order. Both are
   * Strings, so swapped arguments still compile.
   */
  public JourneySegment(
      String journeyId,
      String stableJourneySegmentId,
      Instant departureTime,
      String fromName,
      double fromLat,
      double fromLon,
      String toName,
      double toLat,
      double toLon,
      Map<String, TransitMode> legs) {
    this.journeyId = journeyId;
    this.stableJourneySegmentId = stableJourneySegmentId;
    this.departureTime = departureTime;
    this.fromName = fromName;
    this.fromLat = fromLat;
    this.fromLon = fromLon;
    this.toName = toName;
    this.toLat = toLat;
    this.toLon = toLon;
    // A null map leaves legs empty. putAll copies the entries, so the caller's map can change
    // without affecting this segment.
    if (legs != null) {
      this.legs.putAll(legs);
    }
  }

  
public Instant getDepartureTime() {
    return departureTime;
  }

  
/**
 * Creates a new GeoPosition from fromLat and fromLon on every call; nothing is cached.
 */
public GeoPosition getFromPosition() {
    return new GeoPosition(fromLat, fromLon);
  }

  
public String getFromName() {
    return fromName;
  }

  public String getJourneyId() {
    return journeyId;
  }

  
/**
 * Read-only view of the internal map, which never changes after construction.
 */
public Map<String, TransitMode> getLegs() {
    return Collections.unmodifiableMap(legs);
  }

  
public String getStableJourneySegmentId() {
    return stableJourneySegmentId;
  }

  
public GeoPosition getToPosition() {
    return new GeoPosition(toLat, toLon);
  }

  
public String getToName() {
    return toName;
  }
}
