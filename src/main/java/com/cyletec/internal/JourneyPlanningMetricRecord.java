/*
 * A metric of type JOURNEY_PLANNING that describes one planned trip. For each end it holds a
 * position, a display name, a source name and id, a place type and a time, written to JSON under
 * the names in the field annotations, while the free-text comment goes to Metric. Records are
 * built from a JourneyPlanningMetricRequest or through the explicit thirteen-argument constructor.
 * All fields are final, so changing a value needs a new record.
 */
package com.cyletec.internal;

import com.cyletec.internal.Metric.EventType2;
import com.cyletec.model.domain.place.GeoPosition;
import com.cyletec.model.domain.place.PlaceType;
import com.cyletec.model.domain.routing.JourneyPlanningMetricRequest;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Instant;

public class JourneyPlanningMetricRecord extends Metric {
  @JsonProperty("departureLocation")
  private final GeoPosition departureLocation;
  @JsonProperty("departureName")
  private final String departureName;
  @JsonProperty("departureSourceName")
  private final String departureSourceName;
  @JsonProperty("departureSourceId")
  private final String departureSourceId;
  @JsonProperty("departureType")
  private final PlaceType departureType;
  @JsonProperty("departureTime")
  private final Instant departureTime;
  @JsonProperty("arrivalLocation")
  private final GeoPosition arrivalLocation;
  @JsonProperty("arrivalName")
  private final String arrivalName;
  @JsonProperty("arrivalSourceName")
  private final String arrivalSourceName;
  @JsonProperty("arrivalSourceId")
  private final String arrivalSourceId;
  @JsonProperty("arrivalType")
  private final PlaceType arrivalType;
  @JsonProperty("arrivalTime")
  private final Instant arrivalTime;

  private JourneyPlanningMetricRecord() {
    // No-argument form, which Jackson can call reflectively. It sets a null comment,
    // GeoPosition.MISSING for both locations, empty names, null source names, ids and types, and
    // Instant.EPOCH for both times.
    this(null, GeoPosition.MISSING, "", null, null, null, Instant.EPOCH, GeoPosition.MISSING, "", null, null, null, Instant.EPOCH);
  }

  /**
   * Getters hand back the stored values unchanged; a getter can return null wherever the
   * constructor received null, as in the no-argument defaults.
   */
  public GeoPosition getArrivalLocation() {
    return this.arrivalLocation;
  }

  public String getArrivalName() {
    return this.arrivalName;
  }

  public String getArrivalSourceId() {
    return this.arrivalSourceId;
  }

  public String getArrivalSourceName() {
    return this.arrivalSourceName;
  }

  public Instant getArrivalTime() {
    return this.arrivalTime;
  }

  public PlaceType getArrivalType() {
    return this.arrivalType;
  }

  public GeoPosition getDepartureLocation() {
    return this.departureLocation;
  }

  public String getDepartureName() {
    return this.departureName;
  }

  public String getDepartureSourceId() {
    return this.departureSourceId;
  }

  public String getDepartureSourceName() {
    return this.departureSourceName;
  }

  public Instant getDepartureTime() {
    return this.departureTime;
  }

  public PlaceType getDepartureType() {
    return this.departureType;
  }

  public JourneyPlanningMetricRecord(JourneyPlanningMetricRequest journeyPlanningMetric) {
    // Copies each request getter into the matching parameter. The order mirrors the main
    // constructor: the comment first, then six departure values, then six arrival values.
    this(journeyPlanningMetric.getComment(), journeyPlanningMetric.getDepartureLocation(), journeyPlanningMetric.getDepartureName(), journeyPlanningMetric.getDepartureSourceName(), journeyPlanningMetric.getDepartureSourceId(), journeyPlanningMetric.getDepartureType(), journeyPlanningMetric.getDepartureTime(), journeyPlanningMetric.getArrivalLocation(), journeyPlanningMetric.getArrivalName(), journeyPlanningMetric.getArrivalSourceName(), journeyPlanningMetric.getArrivalSourceId(), journeyPlanningMetric.getArrivalType(), journeyPlanningMetric.getArrivalTime());
  }

  /**
   * Source name comes before source id on both sides, and both are Strings, so swapped arguments
   * still compile; keep this order when adding callers. The arrivalId parameter fills the
   * arrivalSourceId field.
   */
  public JourneyPlanningMetricRecord(String comment, GeoPosition departureLocation, String departureName, String departureSourceName, String departureSourceId, PlaceType departureType, Instant departureTime, GeoPosition arrivalLocation, String arrivalName, String arrivalSourceName, String arrivalId, PlaceType arrivalType, Instant arrivalTime) {
    // EventType2.JOURNEY_PLANNING fixes the metric type, so callers cannot choose another.
    super(EventType2.JOURNEY_PLANNING, comment);
    this.departureLocation = departureLocation;
    this.departureName = departureName;
    this.departureSourceName = departureSourceName;
    this.departureSourceId = departureSourceId;
    this.departureType = departureType;
    this.departureTime = departureTime;
    this.arrivalLocation = arrivalLocation;
    this.arrivalName = arrivalName;
    this.arrivalSourceName = arrivalSourceName;
    this.arrivalSourceId = arrivalId;
    this.arrivalType = arrivalType;
    this.arrivalTime = arrivalTime;
  }
}
