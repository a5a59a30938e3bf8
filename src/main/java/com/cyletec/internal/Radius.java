/*
 * Holds one immutable float radius that Jackson builds from JSON, requiring the radius property
 * and ignoring unknown ones; getRadius returns it unchanged.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import net.jcip.annotations.Immutable;

@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
public class Radius {

  @JsonProperty("radius")
  private final float radius;

  @JsonCreator
  public Radius(@JsonProperty(value = "radius", required = true) float radius) {
    this.radius = radius;
  }

  public float getRadius() {
    return radius;
  }
}
