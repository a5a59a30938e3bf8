/*
 * Immutable circle made of a center position and an integer radius, built either from JSON or by
 * Room. contains compares LocationUtils.distanceMeters from the center with the radius.
 */
package com.cyletec.internal;

import androidx.room.Embedded;
import androidx.room.Ignore;

import com.cyletec.model.domain.place.GeoPosition;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import net.jcip.annotations.Immutable;

@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
public class GeoCircle {

    @Embedded(prefix = "center_")
    private final GeoPosition center;

    private final int radius;

    /**
     * JSON entry point. lat, lon and radius are required, and the aliases latitude, longitude or
     * lng, and distance are also accepted. Room ignores this constructor and uses the GeoPosition
     * one with the center_-prefixed embedded columns.
     */
    @Ignore
    @JsonCreator
    public GeoCircle(@JsonProperty(value = "lat", required = true)
                     @JsonAlias("latitude")
                     final double latitude,
                     @JsonProperty(value = "lon", required = true)
                     @JsonAlias({"longitude", "lng"})
                     final double longitude,
                     @JsonProperty(value = "radius", required = true) @JsonAlias("distance") final int radius) {
        this(new GeoPosition(latitude, longitude), radius);

    }

    public GeoCircle(final GeoPosition center, final int radius) {
        this.center = center;
        this.radius = radius;
    }

    public GeoPosition getCenter() {
        return center;
    }

    public int getRadius() {
        return radius;
    }

	/**
	 * The boundary counts as inside: with radius 100, a point exactly 100 from the center returns
	 * true.
	 */
	public boolean contains(final GeoPosition geoPosition) {
		return LocationUtils.distanceMeters(center, geoPosition) <= radius;
	}
}
