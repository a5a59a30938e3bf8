package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.jcip.annotations.Immutable;

/**
 * A data entity for an event at a place, holding a {@link VisitEvent}, its {@link Timestamps},
 * a confidence and optional attributes.
 */
@Immutable
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class PlaceEvent {

  /**
   * This is never null: null constructor attributes leave it empty. ConcurrentHashMap rejects null
   * keys and values, so the constructor throws on such entries.
   */
  @JsonProperty(value = "attributes")
  private final Map<String, String> attributes = new ConcurrentHashMap<>();
  @JsonProperty(value = "placeId")
  private final String placeId;
  @JsonProperty(value = "event")
  private final VisitEvent event;
  @JsonProperty(value = "timeTrail")
  private final Timestamps timeTrail;
  @JsonProperty(value = "confidence")
  private final Likelihood confidence;

  /**
   * An event at a place.
   *
   * @param placeId
   *          An identifier of a place.
   * @param event
   *          The particular event.
   * @param timeTrail
   *          The timestamps of the particular event.
   * @param confidence
   *          A confidence of the particular event.
   * @param attributes
   *          Optional key-value attributes of the event; may be null.
   */
  public PlaceEvent(final String placeId, final VisitEvent event, final Timestamps timeTrail,
      final Likelihood confidence, final Map<String, String> attributes) {
    this.placeId = placeId;
    this.event = event;
    this.timeTrail = timeTrail;
    this.confidence = confidence;

    if (attributes != null) {
      this.attributes.putAll(attributes);
    }
  }

  /**
   * Read-only view of the copy taken in the constructor. The caller's original map is never kept.
   */
  public Map<String, String> getAttributes() {
    return Collections.unmodifiableMap(attributes);
  }

  public Likelihood getConfidence() {
    return confidence;
  }

  public VisitEvent getEvent() {
    return event;
  }

  public String getPlaceId() {
    return placeId;
  }

  public Timestamps getTimeTrail() {
    return timeTrail;
  }
}
