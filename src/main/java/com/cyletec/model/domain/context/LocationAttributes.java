package com.cyletec.model.domain.context;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * Location attributes
 * <p>
 * <b>JSON Object</b>
 * <code>
 *   {
 *     "highAccuracy": boolean,
 *     "distance": double
 *   }
 * </code>
 * <p>
 * Examples:
 *
 * <pre>{@code
 * LocationAttributes locationAttributes = new LocationAttributes(
 *   25.0,
 *   true
 * );
 * }</pre>
 * <pre>{@code
 * LocationAttributes locationAttributes = new LocationAttributes(
 *   50.0,
 *   false
 * );
 * }</pre>
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Immutable
public class LocationAttributes implements Parcelable {

  /**
   * Parcelable factory
   */
  public static final Creator<LocationAttributes> CREATOR = new Creator<>() {

    @Override
    public LocationAttributes createFromParcel(Parcel source) {
      return new LocationAttributes(source);
    }

    @Override
    public LocationAttributes[] newArray(int size) {
      return new LocationAttributes[size];
    }
  };

  /**
   * Distance to the location
   */
  @JsonProperty("distance")
  private final double distance;

  /**
   * Flag indicating if the location is of high accuracy
   */
  @JsonProperty("highAccuracy")
  private final boolean highAccuracy;

  /**
   * @param distance     Distance to the location
   * @param highAccuracy Flag indicating if the location is of high accuracy
   * @hide
   */
  @JsonCreator
  public LocationAttributes(
      @JsonProperty("distance")
      double distance,
      @JsonProperty("highAccuracy")
      boolean highAccuracy) {
    // No range check is made, so any distance is kept, including a negative one or NaN. With
    // NON_DEFAULT inclusion, 0.0 and false are left out of the JSON.
    this.distance = distance;
    this.highAccuracy = highAccuracy;
  }

  /**
   * Parcel constructor
   *
   * @param parcel source parcel
   */
  private LocationAttributes(Parcel parcel) {
    // Read order must match writeToParcel: the double first, then the flag byte.
    this.distance = parcel.readDouble();
    // Any non-zero byte reads as true, while writeToParcel only ever writes 1 or 0.
    this.highAccuracy = parcel.readByte() != 0;
  }

  public double getDistance() {
    return distance;
  }

  public boolean isHighAccuracy() {
    return highAccuracy;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    var that = (LocationAttributes) o;
    // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This agrees with
    // the boxed hashing in hashCode.
    return Double.compare(that.distance, distance) == 0 && highAccuracy == that.highAccuracy;
  }

  @Override
  public int hashCode() {
    return Objects.hash(distance, highAccuracy);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeDouble(distance);
    dest.writeByte(highAccuracy ? (byte) 1 : (byte) 0);
  }
}
