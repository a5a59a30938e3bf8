package com.cyletec.internal;

import com.cyletec.model.domain.place.Poi;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import net.jcip.annotations.Immutable;

import org.jetbrains.annotations.VisibleForTesting;

/**
 * JSON object with a single required field "data" containing a PoiCollection.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Immutable
public class PoiResponse {
  private final PoiCollection data;

  /**
   * Create new poi response object.
   *
   * @param data poi colection
   */
  @JsonCreator
  private PoiResponse(
      @JsonProperty(required = true, value = "data") PoiCollection data) {
    this.data = data;
  }

  /**
   * Testing only.
   *
   * @return data object
   */
  @VisibleForTesting
  public PoiCollection getData() {
    return data;
  }

  /**
   * get poi list.
   * @return poi list
   */
  public List<Poi> getPois() {
    return data.getPois();
  }

  /**
   * Wraps the given list in a new PoiCollection.
   */
  public PoiResponse(List<Poi> pois) {
    this(new PoiCollection(pois));
  }
}
