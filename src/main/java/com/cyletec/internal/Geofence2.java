/*
 * Geofence read from JSON, made of an id, a centre GeoPosition built from latitude and longitude,
 * a radius, and two string sets of connected nodes and geohashes. The constructor copies the
 * incoming sets into sets it owns, and the getters expose them only as unmodifiable views, so
 * nothing changes after construction.
 */
package com.cyletec.internal;

import com.cyletec.model.domain.place.GeoPosition;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class Geofence2 {

  private final float radius;

  private final Set<String> connectedNodes = new HashSet<>();
  private final Set<String> connectedGeohashes = new HashSet<>();

  private final GeoPosition position;
  private final String id;


  /**
   * Latitude is accepted as "lat" or "latitude", and longitude as "lon", "longitude" or "lng". A
   * missing or null set leaves the matching field empty, and duplicate entries collapse into one.
   */
  @JsonCreator
  public Geofence2(@JsonProperty(required = true, value = "id")final String id,
                   @JsonProperty(required = true, value = "lat")
                   @JsonAlias(value = "latitude") final double latitude,
                   @JsonProperty(required = true, value = "lon")
                   @JsonAlias(value = {"longitude", "lng"}) final double longitude,
                   @JsonProperty(required = true, value = "radius") final float radius,
                   @JsonProperty(value = "connectedNodes") final Set<String> connectedNodes,
                   @JsonProperty(value = "connectedGeohashes") final Set<String> connectedGeohashes) {
    this.id = id;
    position = new GeoPosition(latitude, longitude);
    this.radius = radius;
    if(null != connectedNodes) {
      this.connectedNodes.addAll(connectedNodes);
    }

    if(null != connectedGeohashes){
      this.connectedGeohashes.addAll(connectedGeohashes);
    }
  }

  public GeoPosition getPosition(){
    return position;
  }

  /**
   * The view reflects the internal set, which is not modified after the constructor finishes.
   */
  public Set<String> getConnectedNodes(){
    return Collections.unmodifiableSet(connectedNodes);
  }

  public Set<String> getConnectedGeohashes(){
    return Collections.unmodifiableSet(connectedGeohashes);
  }

  public String getId() {
    return id;
  }

  public float getRadius() {
    return radius;
  }
}
