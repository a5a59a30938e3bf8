/*
 * Immutable frequent station holding an ID, a name and a URL, each of which may be null. It is
 * read from JSON with Jackson or Gson, written to and read from a Parcel as three strings in the
 * order ID, name, URL, and compared by value over all three fields.
 */
package com.cyletec.model.domain.profile;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import net.jcip.annotations.Immutable;

/** A frequent station a user has been on. Containing various IDs and names */
@Deprecated(forRemoval = true)
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class FrequentStation implements Parcelable {

  @JsonProperty("stationId")
  @SerializedName("stationId")
  private final String stationId;

  @JsonProperty("stationName")
  @SerializedName("stationName")
  private final String stationName;

  /**
   * Jackson writes this field as "staticonUrl" and also accepts "stationURL" or "stationUrl" on
   * read. Gson writes "stationUrl" and reads "stationUrl", "stationURL" or "staticonUrl", so the
   * two libraries emit different keys but each reads the other's output.
   */
  @JsonAlias({"stationURL", "stationUrl"})
  @JsonProperty("staticonUrl")
  @SerializedName(
      value = "stationUrl",
      alternate = {"stationURL", "staticonUrl"}
  )
  private final String stationUrl;

  private FrequentStation() {
    // Gives the JSON libraries an instance with all three fields null.
    this(null, null, null);
  }

  /**
   * Reads must follow writeToParcel's order; because all three fields are strings, swapping two
   * reads would silently swap their values rather than fail.
   */
  private FrequentStation(Parcel parcel) {
    this.stationId = parcel.readString();
    this.stationName = parcel.readString();
    this.stationUrl = parcel.readString();
  }

  public FrequentStation(String stationId, String stationName, String stationUrl) {
    this.stationId = stationId;
    this.stationName = stationName;
    this.stationUrl = stationUrl;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Android looks up this public static CREATOR by name, and it rebuilds each instance through the
   * Parcel constructor.
   */
  public static final Creator<FrequentStation> CREATOR =
      new Creator<FrequentStation>() {
        @Override
        public FrequentStation createFromParcel(Parcel in) {
          return new FrequentStation(in);
        }

        @Override
        public FrequentStation[] newArray(int size) {
          return new FrequentStation[size];
        }
      };

  /**
   * writeString accepts null and readString returns it as null, so null fields survive the round
   * trip.
   */
  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    dest.writeString(this.stationId);
    dest.writeString(this.stationName);
    dest.writeString(this.stationUrl);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    FrequentStation sourceStation = (FrequentStation) o;
    // Objects.equals treats two nulls as equal, so stations with matching null fields compare
    // equal.
    return Objects.equals(this.stationId, sourceStation.stationId)
        && Objects.equals(this.stationName, sourceStation.stationName)
        && Objects.equals(this.stationUrl, sourceStation.stationUrl);
  }

  public String getStationId() {
    return this.stationId;
  }

  public String getStationName() {
    return stationName;
  }

  public String getStationUrl() {
    return stationUrl;
  }

  @Override
  public int hashCode() {
    // Uses the same three fields as equals, keeping hash codes consistent with equality.
    return Objects.hash(this.stationId, this.stationName, this.stationUrl);
  }
}
