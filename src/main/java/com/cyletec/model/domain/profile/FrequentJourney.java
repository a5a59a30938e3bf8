/*
 * Immutable record of one frequent journey: source ID and name, departure timestamp and timezone,
 * start and end station names and IDs, an identifier, a provider and a mode of transport. It is
 * read from JSON through either Jackson or Gson annotations, passed between Android components as
 * a Parcelable, and compared by value. writeToParcel and the Parcel constructor must handle the
 * eleven fields in the same order, and equals and hashCode both cover all eleven.
 */
package com.cyletec.model.domain.profile;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cyletec.model.domain.ModeOfTransport;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import net.jcip.annotations.Immutable;

/** A frequent journey a user has been on. Containing various IDs and names */
@Deprecated(forRemoval = true)
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class FrequentJourney implements Parcelable {

  @JsonProperty("departureTimestamp")
  @SerializedName("departureTimestamp")
  private final long departureTimestamp;

  @JsonProperty("departureTimezone")
  @SerializedName("departureTimezone")
  private final String departureTimezone;

  @JsonProperty("startStation")
  @SerializedName("startStation")
  private final String startStation;

  @JsonProperty("startStationId")
  @SerializedName("startStationId")
  private final String startStationId;

  @JsonProperty("endStation")
  @SerializedName("endStation")
  private final String endStation;

  @JsonProperty("endStationId")
  @SerializedName("endStationId")
  private final String endStationId;

  @JsonProperty("identifier")
  @SerializedName("identifier")
  private final String identifier;

  @JsonProperty("provider")
  @SerializedName("provider")
  private final String provider;

  /**
   * The JSON key transportType is stored in the field named mot.
   */
  @JsonProperty("transportType")
  @SerializedName("transportType")
  @NonNull
  private final ModeOfTransport mot;

  @JsonProperty("sourceId")
  @SerializedName("sourceId")
  private final String sourceId;

  @JsonProperty("sourceName")
  @SerializedName("sourceName")
  private final String sourceName;

  private FrequentJourney() {
    // Defaults for JSON readers: every string is null, the timestamp is 0, and the mode is
    // ModeOfTransport.UNKNOWN so the non-null mode field has a value even when the input has no
    // transportType.
    this(null, null, 0, null, null, null, null, null, null, null, ModeOfTransport.UNKNOWN);
  }

  /**
   * Fields are read in exactly the order writeToParcel writes them; moving one read shifts every
   * later value into the wrong field.
   */
  private FrequentJourney(Parcel parcel) {
    this.sourceId = parcel.readString();
    this.sourceName = parcel.readString();
    this.departureTimestamp = parcel.readLong();
    this.departureTimezone = parcel.readString();
    this.startStation = parcel.readString();
    this.startStationId = parcel.readString();
    this.endStation = parcel.readString();
    this.endStationId = parcel.readString();
    this.identifier = parcel.readString();
    this.provider = parcel.readString();
    // The mode travels as its ordinal, so writer and reader need the same ModeOfTransport constant
    // order; an int outside 0 to values().length - 1 throws ArrayIndexOutOfBoundsException.
    this.mot = ModeOfTransport.values()[parcel.readInt()];
  }

  public FrequentJourney(
      String sourceId,
      String sourceName,
      long departureTimestamp,
      String departureTimezone,
      String startStation,
      String startStationId,
      String endStation,
      String endStationId,
      String identifier,
      String provider,
      @NonNull ModeOfTransport mot) {
    this.sourceId = sourceId;
    this.sourceName = sourceName;
    this.departureTimestamp = departureTimestamp;
    this.departureTimezone = departureTimezone;
    this.startStation = startStation;
    this.startStationId = startStationId;
    this.endStation = endStation;
    this.endStationId = endStationId;
    this.identifier = identifier;
    this.provider = provider;
    this.mot = mot;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Android finds this public static CREATOR by name to rebuild instances, and createFromParcel
   * delegates to the Parcel constructor.
   */
  public static final Creator<FrequentJourney> CREATOR =
      new Creator<FrequentJourney>() {
        @Override
        public FrequentJourney createFromParcel(Parcel in) {
          return new FrequentJourney(in);
        }

        @Override
        public FrequentJourney[] newArray(int size) {
          return new FrequentJourney[size];
        }
      };

  /**
   * Writes the strings (null allowed), the timestamp as a long and the mode as an ordinal int, in
   * the order the Parcel constructor reads them.
   */
  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    dest.writeString(this.sourceId);
    dest.writeString(this.sourceName);
    dest.writeLong(this.departureTimestamp);
    dest.writeString(this.departureTimezone);
    dest.writeString(this.startStation);
    dest.writeString(this.startStationId);
    dest.writeString(this.endStation);
    dest.writeString(this.endStationId);
    dest.writeString(this.identifier);
    dest.writeString(this.provider);
    dest.writeInt(this.mot.ordinal());
  }

  /**
   * The timestamp is compared with ==, every string with the null-safe Objects.equals, and the
   * mode by identity, so two journeys with the same null fields are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    FrequentJourney sourceStation = (FrequentJourney) o;
    return departureTimestamp == sourceStation.departureTimestamp
        && Objects.equals(this.sourceId, sourceStation.sourceId)
        && Objects.equals(this.sourceName, sourceStation.sourceName)
        && Objects.equals(this.departureTimezone, sourceStation.departureTimezone)
        && Objects.equals(this.startStation, sourceStation.startStation)
        && Objects.equals(this.startStationId, sourceStation.startStationId)
        && Objects.equals(this.endStation, sourceStation.endStation)
        && Objects.equals(this.endStationId, sourceStation.endStationId)
        && Objects.equals(this.identifier, sourceStation.identifier)
        && Objects.equals(this.provider, sourceStation.provider)
        && this.mot == sourceStation.mot;
  }

  public long getDepartureTimestamp() {
    return departureTimestamp;
  }

  public String getDepartureTimezone() {
    return departureTimezone;
  }

  public String getEndStation() {
    return endStation;
  }

  public String getEndStationId() {
    return endStationId;
  }

  public String getIdentifier() {
    return identifier;
  }

  /**
   * Returns the mode set at construction or read from a parcel; the parcel path always yields a
   * constant, and the no-argument path defaults to UNKNOWN.
   */
  @NonNull
  public ModeOfTransport getModeOfTransport() {
    return this.mot;
  }

  public String getProvider() {
    return provider;
  }

  public String getSourceId() {
    return sourceId;
  }

  public String getSourceName() {
    return sourceName;
  }

  public String getStartStation() {
    return startStation;
  }

  public String getStartStationId() {
    return startStationId;
  }

  @Override
  public int hashCode() {
    // Hashes the same eleven fields that equals compares, so equal journeys give equal hash codes.
    return Objects.hash(
        sourceId,
        sourceName,
        departureTimestamp,
        departureTimezone,
        startStation,
        startStationId,
        endStation,
        endStationId,
        identifier,
        provider,
        this.mot);
  }
}
