package com.cyletec.internal;

import com.cyletec.model.domain.place.Address;
import com.cyletec.model.domain.place.PoiReference;
import com.cyletec.model.domain.place.UserPlaceLabel;
import com.cyletec.model.domain.place.UserPlaceSource;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.jcip.annotations.Immutable;

/**
 * Jackson-readable record of a user's place with no setters. It holds identity, coordinates,
 * address, timezone, source, detection radius, block details, a point-of-interest reference and
 * labels. PROJECTION lists the same JSON properties as a braced field list for requests that
 * select fields. The labels list is copied in and exposed read-only, and coordinates absent from
 * the JSON stay NaN.
 */
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserPlace2 {
    public static final String PROJECTION = "{"
            + "id "
            + "lat "
            + "lon "
            + "name "
            + "address{"
                + "street "
                + "streetNumber "
                + "locality "
                + "adminAreaLevel1 "
                + "adminAreaLevel2 "
                + "country "
                + "postalCode"
            + "} "
            + "timezone "
            + "source "
            + "placeDetectionDetails{"
                + "radius"
            + "} "
            + "blockDetails{"
                + "reason "
                + "timestamp"
            + "} "
            + "poi{"
                + "sourceName "
                + "sourceId "
                + "type "
                + "categories"
            + "} "
            + "labels"
            + "}";

    @JsonProperty("id")
    private final String id;

    /**
     * Read from lat or latitude; written as lat.
     */
    @JsonProperty("lat")
    @JsonAlias("latitude")
    private final double latitude;

    /**
     * Read from lon, lng or longitude; written as lon.
     */
    @JsonProperty("lon")
    @JsonAlias({"lng", "longitude"})
    private final double longitude;

    @JsonProperty("name")
    private final String name;

    @JsonProperty("address")
    private final Address address;

    @JsonProperty("timezone")
    private final String timezone;

    @JsonProperty("source")
    private final UserPlaceSource source;

    @JsonProperty("placeDetectionDetails")
    private final Radius placeDetectionDetails;

    @JsonProperty("blockDetails")
    private final BlockEntry blockDetails;

    @JsonProperty("poi")
    private final PoiReference poi;

    /**
     * Never null: it starts empty and is only filled by copying, so the caller's list stays
     * separate from this one.
     */
    @JsonProperty("labels")
    private final List<UserPlaceLabel> labels = new ArrayList<>();

    @SuppressWarnings("unused") // used by jackson
    private UserPlace2() {
        // Defaults for JSON that lacks a field are an empty id, NaN coordinates rather than 0 so
        // that a missing position can be told apart, the USER source and no labels.
        this("", Double.NaN, Double.NaN, null, null, null, UserPlaceSource.USER, null, null, null, null);
    }

    public UserPlace2(String id,
              double latitude,
              double longitude,
              String name,
              Address address,
              String timezone,
              UserPlaceSource source,
              Radius placeDetectionDetails,
              BlockEntry blockDetails,
              PoiReference poi,
              List<UserPlaceLabel> labels) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
        this.address = address;
        this.timezone = timezone;
        this.source = source;
        this.placeDetectionDetails = placeDetectionDetails;
        this.blockDetails = blockDetails;
        this.poi = poi;
        // A null labels argument leaves the list empty.
        if (labels != null) {
            this.labels.addAll(labels);
        }
    }

    public Address getAddress() {
        return address;
    }

    public BlockEntry getBlockDetails() {
        return blockDetails;
    }

    public Radius getPlaceDetectionDetails() {
        return placeDetectionDetails;
    }

    public String getId() {
        return id;
    }

    public List<UserPlaceLabel> getLabels() {
        // Returns a read-only view over the internal list; attempts to modify it throw
        // UnsupportedOperationException.
        return Collections.unmodifiableList(labels);
    }

    /**
     * NaN when the JSON carried no coordinate.
     */
    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public PoiReference getPoi() {
        return poi;
    }

    public UserPlaceSource getSource() {
        return source;
    }

    public String getTimezone() {
        return timezone;
    }
}
