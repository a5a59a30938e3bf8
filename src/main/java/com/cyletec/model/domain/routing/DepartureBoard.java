/*
 * Holds two lists, departures and service messages, that Jackson or Gson build from JSON, that
 * travel between Android components as a Parcel, and that compare by value. The public constructor
 * copies its arguments into the two final lists it owns, and the Parcel constructor reads them
 * back in the order writeToParcel wrote them. Getters hand out unmodifiable views, so the lists
 * change only while the object is being built.
 */
package com.cyletec.model.domain.routing;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyletec.model.domain.journey.VibeServiceMessage;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.jcip.annotations.Immutable;

@Immutable
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@JsonIgnoreProperties(ignoreUnknown = true)
@Deprecated(forRemoval = true)
public class DepartureBoard implements Parcelable {

  @JsonProperty("departures")
  @SerializedName("departures")
  @NonNull
  private final List<Departure> departures = new ArrayList<>();

  @JsonProperty("serviceMessages")
  @SerializedName("serviceMessages")
  @NonNull
  private final List<VibeServiceMessage> serviceMessages = new ArrayList<>();

  /**
   * Gives JSON libraries a no-argument constructor; both lists start empty.
   */
  private DepartureBoard() {
    this(null, null);
  }

  /**
   * Copies the elements into this object's own lists, so later changes to the caller's lists are
   * not seen here; a null argument leaves that list empty.
   */
  public DepartureBoard(@Nullable List<Departure> departures,
                        @Nullable List<VibeServiceMessage> serviceMessages) {
    if (departures != null) {
      this.departures.addAll(departures);
    }
    if (serviceMessages != null) {
      this.serviceMessages.addAll(serviceMessages);
    }
  }

  /**
   * Must read departures first and service messages second, matching writeToParcel; changing the
   * order on only one side misreads the data.
   */
  private DepartureBoard(Parcel in) {
    in.readTypedList(this.departures, Departure.CREATOR);
    in.readTypedList(this.serviceMessages, VibeServiceMessage.CREATOR);
  }

  @NonNull
  public static final Creator<DepartureBoard> CREATOR = new Creator<>() {
    @Override
    public DepartureBoard createFromParcel(Parcel in) {
      return new DepartureBoard(in);
    }

    @Override
    public DepartureBoard[] newArray(int size) {
      return new DepartureBoard[size];
    }
  };

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    DepartureBoard that = (DepartureBoard) o;
    // List equality depends on order, so the same elements in a different order make two boards
    // unequal.
    return this.departures.equals(that.departures) && this.serviceMessages.equals(that.serviceMessages);
  }

  @NonNull
  public List<Departure> getDepartures() {
    return Collections.unmodifiableList(this.departures);
  }

  @NonNull
  public List<VibeServiceMessage> getServiceMessages() {
    return Collections.unmodifiableList(this.serviceMessages);
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.departures, this.serviceMessages);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    dest.writeTypedList(this.departures);
    dest.writeTypedList(this.serviceMessages);
  }

}
