package com.cyletec.model.domain.profile;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import net.jcip.annotations.Immutable;

/** The statistic for the user for a certain category */
@Deprecated(forRemoval = true)
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class ProfileStatistic implements Parcelable {

  /** Statistics for the last 24 hours (backward looking). */
  public static final String CATEGORY_LAST_24_HOURS = "last24Hours";

  /** Statistics for the last 7 days (backward looking). */
  public static final String CATEGORY_LAST_7_DAYS = "lastSevenDays";

  /** Statistics for the last 30 days  (backward looking). */
  public static final String CATEGORY_LAST_30_DAYS = "lastThirtyDays";

  /** Statistics for a period of time which starts from midnight and ends in the current moment. */
  public static final String CATEGORY_SINCE_MIDNIGHT = "sinceMidnight";

  /** The statistics for the entire user's activity. */
  public static final String CATEGORY_ALL_TIME = "allTime";


  @JsonProperty("category")
  @SerializedName("category")
  @NonNull
  private final String category;

  /**
   * The JSON key is "name", but it carries the statistic Type, using the lower camel names
   * declared on the enum constants.
   */
  @JsonProperty("name")
  @SerializedName("name")
  @NonNull
  private final Type type;

  @JsonProperty("value")
  @SerializedName("value")
  private final double value;

  private ProfileStatistic() {
    // Defaults for the no-argument constructor: all-time productivity with value 0.
    this(CATEGORY_ALL_TIME, Type.PRODUCTIVITY, 0);
  }

  /**
   * Read order is category, type ordinal, value, matching writeToParcel; a null category throws
   * NullPointerException.
   */
  private ProfileStatistic(Parcel parcel) {
    this.category = Objects.requireNonNull(parcel.readString());
    // The type is decoded by ordinal. An out-of-range value throws, and only constants appended at
    // the end keep older parcels decoding the same.
    this.type = Type.values()[parcel.readInt()];
    this.value = parcel.readDouble();
  }

  /**
   * @param category the period of time for which the statistic is calculated
   * @param type the type of statistic
   * @param value the value of statistic
   */
  public ProfileStatistic(@NonNull String category, @NonNull Type type, double value) {
    // The category is stored as given; the constructor does not limit it to the CATEGORY_* values.
    this.category = category;
    this.type = type;
    this.value = value;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<ProfileStatistic> CREATOR =
      new Creator<ProfileStatistic>() {
        @Override
        public ProfileStatistic createFromParcel(Parcel in) {
          return new ProfileStatistic(in);
        }

        @Override
        public ProfileStatistic[] newArray(int size) {
          return new ProfileStatistic[size];
        }
      };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.category);
    dest.writeInt(this.type.ordinal());
    dest.writeDouble(this.value);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    ProfileStatistic that = (ProfileStatistic) o;
    // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This agrees with
    // the boxed Double used by hashCode.
    return Double.compare(that.value, value) == 0
            && Objects.equals(category, that.category) && type == that.type;
  }

  /**
   * Gets a string code representing the period of time for which the statistic is calculated.
   *
   * @return one of the "CATEGORY_*" constants
   */
  @NonNull
  public String getCategory() {
    return category;
  }

  /**
   * Gets the type of statistic carried by the object.
   *
   * @return the {@link Type}.
   */
  @NonNull
  public Type getType() {
    return  type;
  }

  /**
   * Gets the value of statistic carried by the object.
   *
   * @return the double value.
   */
  public double getValue() {
    return value;
  }

  @Override
  public int hashCode() {
    return Objects.hash(category, type, value);
  }

  /**
   * Statistic type.
   */
  public enum Type {
    /**
     * JSON uses these names while parcels use the ordinal. Renaming a constant leaves JSON
     * unchanged, but reordering constants changes how parcels decode.
     */
    @JsonProperty("productivity")
    @SerializedName("productivity")
    PRODUCTIVITY,

    @JsonProperty("energySaved")
    @SerializedName("energySaved")
    ENERGY_SAVED,

    @JsonProperty("carbonSaved")
    @SerializedName("carbonSaved")
    CARBON_SAVED,

    @JsonProperty("averageWaitTime")
    @SerializedName("averageWaitTime")
    AVERAGE_WAIT_TIME,

    @JsonProperty("punctuality")
    @SerializedName("punctuality")
    PUNCTUALITY,

    @JsonProperty("vehicleDistance")
    @SerializedName("vehicleDistance")
    VEHICLE_DISTANCE,

    @JsonProperty("trainDistance")
    @SerializedName("trainDistance")
    TRAIN_DISTANCE,

    @JsonProperty("walkingDistance")
    @SerializedName("walkingDistance")
    WALKING_DISTANCE,

    @JsonProperty("offPeakPercentage")
    @SerializedName("offPeakPercentage")
    OFF_PEAK_PERCENTAGE
  }
}
