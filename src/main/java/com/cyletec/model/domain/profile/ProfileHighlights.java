/*
 * Immutable bundle of a user's statistics, frequent journeys and frequent stations. Each list is
 * owned by the instance: the public constructor copies the caller's elements in, with null giving
 * an empty list, and the getters hand out read-only views. As a Parcelable it writes the three
 * lists in order and reads them back with each element class's CREATOR, and equality compares the
 * three lists.
 */
package com.cyletec.model.domain.profile;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyletec.internal.ProfileStatisticListAdapter;
import com.cyletec.internal.ProfileStatisticListDeserializer;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.jcip.annotations.Immutable;

/** The profile highlights for the user. They can contain a list of statistics, frequent
 * journeys and frequent stations */
@Deprecated(forRemoval = true)
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class ProfileHighlights implements Parcelable {

  /**
   * Declared with an ArrayList initializer so each list exists before any constructor body runs,
   * which lets the Parcel constructor append into it and keeps the field non-null when no data is
   * given.
   */
  @JsonProperty("stats")
  @SerializedName("stats")
  @NonNull
  @JsonDeserialize(using = ProfileStatisticListDeserializer.class)
  @JsonAdapter(ProfileStatisticListAdapter.class)
  private final List<ProfileStatistic> stats = new ArrayList<>();

  @JsonProperty("frequentJourneys")
  @SerializedName("frequentJourneys")
  @NonNull
  private final List<FrequentJourney> frequentJourneys = new ArrayList<>();

  @JsonProperty("frequentStations")
  @SerializedName("frequentStations")
  @NonNull
  private final List<FrequentStation> frequentStations = new ArrayList<>();

  private ProfileHighlights() {
    // Passing three nulls leaves all three lists empty.
    this(null, null, null);
  }

  /**
   * readTypedList fills each existing list from the parcel; the stats, journeys, stations order
   * must match writeToParcel, and each element is rebuilt by its own class's CREATOR.
   */
  private ProfileHighlights(Parcel parcel) {
    parcel.readTypedList(this.stats, ProfileStatistic.CREATOR);
    parcel.readTypedList(this.frequentJourneys, FrequentJourney.CREATOR);
    parcel.readTypedList(this.frequentStations, FrequentStation.CREATOR);
  }

  /**
   * @param stats the stats
   * @param frequentJourneys the frequent journeys
   * @param frequentStations the frequent stations
   */
  public ProfileHighlights(
      @Nullable List<ProfileStatistic> stats,
      @Nullable List<FrequentJourney> frequentJourneys,
      @Nullable List<FrequentStation> frequentStations) {
    // addAll copies the references, so later changes to the caller's list do not reach this
    // object, though the elements themselves are shared.
    if (stats != null) {
      this.stats.addAll(stats);
    }
    if (frequentJourneys != null) {
      this.frequentJourneys.addAll(frequentJourneys);
    }
    if (frequentStations != null) {
      this.frequentStations.addAll(frequentStations);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<ProfileHighlights> CREATOR =
      new Creator<ProfileHighlights>() {
        @Override
        public ProfileHighlights createFromParcel(Parcel in) {
          return new ProfileHighlights(in);
        }

        @Override
        public ProfileHighlights[] newArray(int size) {
          return new ProfileHighlights[size];
        }
      };

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    // writeTypedList writes each list's size followed by every element through that element's own
    // writeToParcel.
    dest.writeTypedList(this.stats);
    dest.writeTypedList(this.frequentJourneys);
    dest.writeTypedList(this.frequentStations);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    ProfileHighlights that = (ProfileHighlights) o;
    // List equality is order-sensitive and element-wise, so the same items in a different order
    // make two highlights unequal.
    return stats.equals(that.stats)
        && frequentJourneys.equals(that.frequentJourneys)
        && frequentStations.equals(that.frequentStations);
  }

  /**
   * Getter for the user frequent journeys.
   *
   * @return the list of frequent journeys.
   */
  @NonNull
  public List<FrequentJourney> getFrequentJourneys() {
    // The view blocks changes by callers but is not a copy; it reflects the internal list.
    return Collections.unmodifiableList(this.frequentJourneys);
  }

  /**
   * Getter for the user frequent stations.
   *
   * @return the list of frequent stations.
   */
  @NonNull
  public List<FrequentStation> getFrequentStations() {
    return Collections.unmodifiableList(this.frequentStations);
  }

  /**
   * Getter for the statistics.
   *
   * @return the list of statistics.
   */
  @NonNull
  public List<ProfileStatistic> getStats() {
    return Collections.unmodifiableList(this.stats);
  }

  @Override
  public int hashCode() {
    return Objects.hash(stats, frequentJourneys, frequentStations);
  }
}
