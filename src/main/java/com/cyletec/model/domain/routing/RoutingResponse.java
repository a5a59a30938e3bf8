/*
 * Holds the results of one route search: outbound, return and alternative journey lists, plus a
 * search id, search expiry, fare provider, fare data and paging context. Instances come from the
 * nested Builder or from a Parcel through CREATOR, and Jackson annotations map each field to its
 * JSON name. writeToParcel and the Parcel constructor must use the same field order. The journey
 * lists start empty, are filled by copying, and are handed out only as unmodifiable views. equals
 * and hashCode cover all eight fields.
 */
package com.cyletec.model.domain.routing;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyletec.internal.InstantEpochMillisSerializer;
import com.cyletec.internal.ParcelUtils;
import com.cyletec.model.domain.journey.VibeJourney;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * Container for route results.
 */
@Immutable
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public final class RoutingResponse implements Parcelable {

  /**
   * Android looks this field up by name to rebuild instances. It delegates to the private Parcel
   * constructor.
   */
  public static final Parcelable.Creator<RoutingResponse> CREATOR =
      new Parcelable.Creator<RoutingResponse>() {
        @Override
        public RoutingResponse createFromParcel(Parcel in) {
          return new RoutingResponse(in);
        }

        @Override
        public RoutingResponse[] newArray(int size) {
          return new RoutingResponse[size];
        }
      };

  /**
   * Filled only by copying in the constructors, so the caller's list is never shared with this
   * object.
   */
  @JsonProperty("outboundJourneys")
  private final List<VibeJourney> outboundJourneys = new ArrayList<>();

  @JsonProperty("returnJourneys")
  private final List<VibeJourney> returnJourneys = new ArrayList<>();

  @JsonProperty("alternativeJourneys")
  private final List<AlternativeJourney> alternativeJourneys = new ArrayList<>();

  @JsonProperty("searchId")
  private final String searchId;

  /**
   * The JSON name differs from the field name, and the value is written through a custom Instant
   * serializer.
   */
  @JsonProperty("searchExpiry")
  @JsonSerialize(using = InstantEpochMillisSerializer.class)
  private final Instant searchExpiryTime;

  @JsonProperty("fareProvider")
  private final String fareProvider;

  @JsonProperty("fareData")
  private final String fareData;

  @JsonProperty("pagingContext")
  private final String pagingContext;

  /**
   * Only Builder.build calls this. A null list leaves the matching field as its empty list rather
   * than null. For example, with no return journeys set, getReturnJourneys() yields an empty list.
   * addAll copies the elements, so later changes to the argument do not reach this object.
   */
  private RoutingResponse(
      String searchId,
      Instant searchExpiryTime,
      String fareProvider,
      String fareData,
      String pagingContext,
      List<VibeJourney> outboundJourneys,
      List<VibeJourney> returnJourneys,
      List<AlternativeJourney> alternativeJourneys) {
    this.searchId = searchId;
    this.searchExpiryTime = searchExpiryTime;
    this.fareProvider = fareProvider;
    this.fareData = fareData;
    this.pagingContext = pagingContext;
    if (outboundJourneys != null) {
      this.outboundJourneys.addAll(outboundJourneys);
    }
    if (returnJourneys != null) {
      this.returnJourneys.addAll(returnJourneys);
    }
    if (alternativeJourneys != null) {
      this.alternativeJourneys.addAll(alternativeJourneys);
    }
  }

  /**
   * Reads in exactly the order writeToParcel writes: three typed lists, then searchId, expiry,
   * fare provider, fare data and paging context. Changing the order on one side only would put
   * values into the wrong fields.
   */
  private RoutingResponse(Parcel source) {
    source.readTypedList(outboundJourneys, VibeJourney.CREATOR);
    source.readTypedList(returnJourneys, VibeJourney.CREATOR);
    source.readTypedList(alternativeJourneys, AlternativeJourney.CREATOR);
    searchId = source.readString();
    searchExpiryTime = ParcelUtils.readInstant(source);
    fareProvider = source.readString();
    fareData = source.readString();
    pagingContext = source.readString();
  }

  /**
   * @return An unmodifiable list of alternative journeys.
   */
  public List<AlternativeJourney> getAlternativeJourneys() {
    // Returns a read-only view over the internal list, not a copy, so callers cannot change this
    // response through it.
    return Collections.unmodifiableList(alternativeJourneys);
  }

  /**
   * Fare data.
   */
  public String getFareData() {
    return fareData;
  }

  /**
   * Fare data provider.
   */
  public String getFareProvider() {
    return fareProvider;
  }

  /**
   * @return An unmodifiable list of {@link VibeJourney} in the outbound direction
   */
  public List<VibeJourney> getOutboundJourneys() {
    return Collections.unmodifiableList(outboundJourneys);
  }

  public String getPagingContext() {
    return pagingContext;
  }

  /**
   * @return An unmodifiable list of {@link VibeJourney} in the return direction
   */
  public List<VibeJourney> getReturnJourneys() {
    return Collections.unmodifiableList(returnJourneys);
  }

  /**
   * Timestamp when data referenced by search id should be expired.
   *
   * @return The timestamp of the expiry.
   */
  public Instant getSearchExpiryTime() {
    return searchExpiryTime;
  }

  /**
   * Id of the search.
   *
   * @return Search id (or <code>null</code> if not available).
   */
  public String getSearchId() {
    return searchId;
  }

  @Override
  public int describeContents() {
    // The content holds no file descriptors, so no special flags are reported.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The lists come first, and each read in the Parcel constructor must follow this sequence.
    dest.writeTypedList(outboundJourneys);
    dest.writeTypedList(returnJourneys);
    dest.writeTypedList(alternativeJourneys);
    dest.writeString(searchId);
    ParcelUtils.writeInstant(dest, searchExpiryTime);
    dest.writeString(fareProvider);
    dest.writeString(fareData);
    dest.writeString(pagingContext);
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }

    // Compares exact runtime classes, so instances of any other class are never equal to this one.
    if ((object == null) || (RoutingResponse.class != object.getClass())) {
      return false;
    }

    RoutingResponse other = (RoutingResponse) object;
    // List equality depends on element order, so the same journeys in a different order make two
    // responses unequal.
    return outboundJourneys.equals(other.outboundJourneys)
        && returnJourneys.equals(other.returnJourneys)
        && alternativeJourneys.equals(other.alternativeJourneys)
        && Objects.equals(searchId, other.searchId)
        && Objects.equals(searchExpiryTime, other.searchExpiryTime)
        && Objects.equals(fareProvider, other.fareProvider)
        && Objects.equals(fareData, other.fareData)
        && Objects.equals(pagingContext, other.pagingContext);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields that equals compares, so equal responses always produce equal hash
    // codes.
    return Objects.hash(
        outboundJourneys,
        returnJourneys,
        alternativeJourneys,
        searchId,
        searchExpiryTime,
        fareProvider,
        fareData,
        pagingContext);
  }

  /**
   * <code>RoutingResponse</code> builder.
   */
  public static class Builder {

    private String searchId;

    private Instant searchExpiry;

    private String fareProvider;

    private String fareData;

    private String pagingContext;

    /**
     * Stays null until a setter is called. The constructor treats null as an empty list.
     */
    private List<VibeJourney> outboundJourneys;

    private List<VibeJourney> returnJourneys;

    private List<AlternativeJourney> alternativeJourneys;

    /**
     * Sets the alternative journeys, replacing any set before.
     */
    public Builder addAlternativeJourneys(List<AlternativeJourney> alternativeJourneys) {
      if (alternativeJourneys == null) {
        this.alternativeJourneys = null;
      } else {
        // List.copyOf takes an immutable snapshot, so later edits to the caller's list are not
        // seen. It throws NullPointerException if any element is null. Despite its name, this
        // method replaces the earlier value rather than appending to it.
        this.alternativeJourneys = List.copyOf(alternativeJourneys);
      }
      return this;
    }

    /**
     * Sets the outbound journeys, replacing any set before.
     */
    public Builder addOutboundJourneys(List<VibeJourney> outboundJourneys) {
      if (outboundJourneys == null) {
        this.outboundJourneys = null;
      } else {
        this.outboundJourneys = List.copyOf(outboundJourneys);
      }
      return this;
    }

    /**
     * Sets the return journeys, replacing any set before.
     */
    public Builder addReturnJourneys(List<VibeJourney> returnJourneys) {
      if (returnJourneys == null) {
        this.returnJourneys = null;
      } else {
        this.returnJourneys = List.copyOf(returnJourneys);
      }
      return this;
    }

    /**
     * Creates <code>RoutingResponse</code> object using provided data.
     *
     * @return {@link RoutingResponse}
     */
    public RoutingResponse build() {
      // Each call creates a new response with its own copies of the lists, so one builder can
      // produce several independent instances.
      return new RoutingResponse(
          searchId,
          searchExpiry,
          fareProvider,
          fareData,
          pagingContext,
          outboundJourneys,
          returnJourneys,
          alternativeJourneys);
    }

    /**
     * Sets the fare data.
     */
    public Builder withFareData(String fareData) {
      this.fareData = fareData;
      return this;
    }

    /**
     * Sets the provider of the fares.
     */
    public Builder withFareProvider(String fareProvider) {
      this.fareProvider = fareProvider;
      return this;
    }

    /**
     * Sets the paging context.
     */
    public Builder withPagingContext(String pagingContext) {
      this.pagingContext = pagingContext;
      return this;
    }

    /**
     * Sets timestamp when data referenced by search id should be expired.
     *
     * @param expiryTimestamp timestamp of the expiry
     */
    public Builder withSearchExpiry(Instant expiryTimestamp) {
      // Any field that is never set stays null in the built response.
      this.searchExpiry = expiryTimestamp;
      return this;
    }

    /**
     * Sets id of the search.
     */
    public Builder withSearchId(String searchId) {
      this.searchId = searchId;
      return this;
    }
  }
}
