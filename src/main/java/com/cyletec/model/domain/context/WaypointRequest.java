package com.cyletec.model.domain.context;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.camera.featurecombinationquery.c;

import com.cyletec.internal.LocationJsonCodec;
import com.cyletec.internal.ParcelUtils;
import com.cyletec.model.domain.place.Poi;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.stream.IntStream;

import net.jcip.annotations.Immutable;

/**
 * <b>DEPRECATION NOTICE: Do not use this class.</b>
 * <p>
 * A request associating a {@link Poi place} with an optional search location and attributes.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Deprecated(forRemoval = true)
@Immutable
public final class WaypointRequest implements Parcelable {

  /**
   * Parcelable factory
   */
  public static final Creator<WaypointRequest> CREATOR = new Creator<>() {

    @Override
    public WaypointRequest createFromParcel(Parcel source) {
      return new WaypointRequest(source);
    }

    @Override
    public WaypointRequest[] newArray(int size) {
      return new WaypointRequest[size];
    }
  };

  /**
   * The place of this request.
   */
  @JsonProperty("poi")
  private final Poi poi;

  /**
   * Optional location around which the place is searched.
   */
  @JsonProperty("location")
  @JsonSerialize(using = LocationJsonCodec.LocationSerializer.class)
  @JsonDeserialize(using = LocationJsonCodec.LocationDeserializer.class)
  private final Location searchLocation;

  /**
   * Attributes that ended up having no concrete property
   */
  @JsonProperty("attributes")
  private final Map<String, String> attributes = new HashMap<>();

  /**
   * JSON Deserialization constructor.
   *
   * @param poi            the place request
   * @param searchLocation the location around which the place is searched
   * @param attributes     additional attributes
   */
  @JsonCreator
  private WaypointRequest(@JsonProperty("poi") Poi poi,
      @JsonProperty("location") Location searchLocation,
      @JsonProperty("attributes") Map<String, String> attributes) {
    // Poi and location are stored by reference here. The builder copies the location before
    // calling this.
    this.poi = poi;
    this.searchLocation = searchLocation;
    // A null map, which the builder passes for null or empty input, leaves attributes empty.
    if (attributes != null) {
      this.attributes.putAll(attributes);
    }
  }

  /**
   * Reconstruct an {@link WaypointRequest} from a Parcel.
   *
   * @param source Parcel to create WaypointRequest instance from
   */
  @SuppressWarnings("ConstantConditions")
  private WaypointRequest(Parcel source) {
    // Reads must mirror writeToParcel: poi, then the nullable location, then the entry count
    // followed by key and value pairs.
    this.poi = ParcelUtils.readParcelable(source, Poi.class);
    this.searchLocation = ParcelUtils.readNullableParcelable(source, Location.CREATOR);
    IntStream.range(0, source.readInt())
        .forEach(i -> this.attributes.put(source.readString(), source.readString()));
  }

  public Poi getPoi() {
    return poi;
  }

  /**
   * The location around which the place is searched.
   *
   * @return a copy of the search location, or <tt>null</tt> if none was set
   */
  public Location getSearchLocation() {
    // Returns a fresh copy on each call, so callers cannot change the stored location.
    if (searchLocation == null) {
      return null;
    }
    return new Location(searchLocation);
  }

  /**
   * Attributes that were set to the builder and had no meaningful property defined on the result
   * instance.
   *
   * @return map of attributes
   */
  public Map<String, String> getAttributes() {
    return Collections.unmodifiableMap(attributes);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The class is final, so comparing against WaypointRequest.class is the same as comparing
    // getClass().
    if (o == null || WaypointRequest.class != o.getClass()) {
      return false;
    }
    var that = (WaypointRequest) o;
    return Objects.equals(poi, that.poi) &&
        Objects.equals(searchLocation, that.searchLocation) &&
        attributes.equals(that.attributes);
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields that equals compares.
    return Objects.hash(poi, searchLocation, attributes);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    ParcelUtils.writeParcelable(dest, flags, poi);
    ParcelUtils.writeNullableParcelable(dest, flags, searchLocation);
    // The count comes before the pairs, so one entry writes 1, key, value.
    dest.writeInt(attributes.size());
    attributes.forEach((k, v) -> {
      dest.writeString(k);
      dest.writeString(v);
    });
  }

  /**
   * Builder for WaypointRequest
   */
  public static final class Builder {

    private Poi poi;
    private Location searchLocation;
    private Map<String, String> attributes;

    /**
     * Sets additional attributes to be later set to result instances. A <tt>null</tt> or empty
     * map clears them.
     *
     * @param attributes attributes to be later set to result instances
     * @return builder initialized with the provided attributes
     */
    public Builder withAttributes(Map<String, String> attributes) {
      // A null or empty map stores null, which the constructor turns into an empty attributes map.
      this.attributes = attributes == null || attributes.isEmpty() ? null : c.a(attributes);
      return this;
    }

    /**
     * Sets the place and the location around which it is searched.
     * <p>
     * Both parameters may be <tt>null</tt>. The location is copied.
     *
     * @param poi            the place of the request
     * @param searchLocation the location around which the place is searched
     * @return a waypoint request initialized with the supplied parameters
     */
    public Builder atLocation(Poi poi, Location searchLocation) {
      this.poi = poi;
      // Copying here means later changes to the caller's Location do not reach requests built
      // afterwards.
      this.searchLocation = searchLocation == null ? null : new Location(searchLocation);
      return this;
    }

    /**
     * Sets the place without a search location.
     *
     * @param poi the place of the request
     * @return a waypoint request initialized with the supplied parameter
     */
    public Builder atLocation(Poi poi) {
      // Also clears any search location set by an earlier call.
      return atLocation(poi, null);
    }

    /**
     * Builds a {@link WaypointRequest} based on the current configuration of this builder.
     *
     * @return a WaypointRequest instance
     */
    public WaypointRequest build() {
      // Each call returns a new instance with attributes copied into it, so reusing the builder
      // does not affect earlier results.
      return new WaypointRequest(poi, searchLocation, attributes);
    }
  }
}
