/*
 * Room row for the journey table, holding one VibeJourney's stops, planned and actual times, time
 * zones, frequency info, fares and attributes. Room builds rows through the public all-field
 * constructor. The @Ignore constructor maps a domain journey into a row and stores any zone equal
 * to the device default as null. Poi fields and the fare list go through the named type
 * converters, and frequency info is flattened into prefixed columns.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.cyletec.model.domain.journey.VibeFare;
import com.cyletec.model.domain.journey.VibeFrequencyInfo;
import com.cyletec.model.domain.journey.VibeJourney;
import com.cyletec.model.domain.place.Poi;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Entity(tableName = "journey")
public class JourneyEntity {
  /**
   * Never null: the list starts empty and only receives the constructor's entries, so a null fares
   * argument leaves it empty.
   */
  @NonNull
  @TypeConverters(VibeFareListConverter.class)
  private final List<VibeFare> fares = new ArrayList<>();

  @NonNull private final Map<String, String> attributes = new HashMap<>();

  @NonNull @PrimaryKey private final String id;

  @NonNull
  @TypeConverters(PoiTypeConverter.class)
  private final Poi departurePoi;

  @NonNull private final Instant plannedDepartureTime;
  private final Instant actualDepartureTime;
  private final ZoneId departureTimezone;

  @NonNull
  @TypeConverters(PoiTypeConverter.class)
  private final Poi arrivalPoi;

  @NonNull private final Instant plannedArrivalTime;
  private final Instant actualArrivalTime;
  private final ZoneId arrivalTimezone;

  /**
   * Each frequency field becomes its own column whose name starts with freq_info_. A null value
   * leaves those columns null.
   */
  @Embedded(prefix = "freq_info_")
  private final VibeFrequencyInfo frequencyInfo;

  private final boolean intermodal;

  public JourneyEntity(
      String id,
      Poi departurePoi,
      Instant plannedDepartureTime,
      Instant actualDepartureTime,
      ZoneId departureTimezone,
      Poi arrivalPoi,
      Instant plannedArrivalTime,
      Instant actualArrivalTime,
      ZoneId arrivalTimezone,
      VibeFrequencyInfo frequencyInfo,
      boolean intermodal,
      List<VibeFare> fares,
      Map<String, String> attributes) {
    this.id = id;
    this.departurePoi = departurePoi;
    this.plannedDepartureTime = plannedDepartureTime;
    this.actualDepartureTime = actualDepartureTime;
    this.departureTimezone = departureTimezone;
    this.arrivalPoi = arrivalPoi;
    this.plannedArrivalTime = plannedArrivalTime;
    this.actualArrivalTime = actualArrivalTime;
    this.arrivalTimezone = arrivalTimezone;
    this.frequencyInfo = frequencyInfo;
    // Entries are copied into this row's own collections rather than kept by reference, so later
    // changes to the caller's map or list do not reach this row.
    if (attributes != null) {
      this.attributes.putAll(attributes);
    }
    if (fares != null) {
      this.fares.addAll(fares);
    }
    this.intermodal = intermodal;
  }

  public Poi getArrivalPoi() {
    return arrivalPoi;
  }

  public Instant getActualArrivalTime() {
    return actualArrivalTime;
  }

  public Instant getPlannedArrivalTime() {
    return plannedArrivalTime;
  }

  public ZoneId getArrivalTimezone() {
    return arrivalTimezone;
  }

  /**
   * Returns the internal map itself, so changes made through it alter this entity. getFares
   * behaves the same way.
   */
  public Map<String, String> getAttributes() {
    return attributes;
  }

  public Poi getDeparturePoi() {
    return departurePoi;
  }

  public Instant getActualDepartureTime() {
    return actualDepartureTime;
  }

  public Instant getPlannedDepartureTime() {
    return plannedDepartureTime;
  }

  public ZoneId getDepartureTimezone() {
    return departureTimezone;
  }

  public List<VibeFare> getFares() {
    return fares;
  }

  public VibeFrequencyInfo getFrequencyInfo() {
    return frequencyInfo;
  }

  public String getId() {
    return id;
  }

  public boolean isIntermodal() {
    return intermodal;
  }

  /**
   * Ignored by Room. Each time zone equal to ZoneId.systemDefault() is stored as null. For
   * example, a departure zone matching the device's zone becomes null, while any other zone is
   * kept as given.
   */
  @Ignore
  public JourneyEntity(VibeJourney journey) {
    this(
        journey.getId(),
        journey.getDeparturePoi(),
        journey.getPlannedDepartureTime(),
        journey.getActualDepartureTime(),
        ZoneId.systemDefault().equals(journey.getDepartureTimezoneId())
            ? null
            : journey.getDepartureTimezoneId(),
        journey.getArrivalPoi(),
        journey.getPlannedArrivalTime(),
        journey.getActualArrivalTime(),
        ZoneId.systemDefault().equals(journey.getArrivalTimezoneId())
            ? null
            : journey.getArrivalTimezoneId(),
        journey.getFrequencyInfo(),
        journey.isIntermodal(),
        journey.getFares(),
        journey.getAttributes());
  }
}
