package com.cyletec.model.domain.context;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyletec.internal.Identifiable;
import com.cyletec.internal.ParcelUtils;
import com.cyletec.model.domain.journey.VibeJourney;
import com.cyletec.model.domain.journey.VibeJourneyIntent;
import com.cyletec.model.domain.journey.VibeLeg;
import com.cyletec.model.domain.place.Poi;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Instant;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.IntStream;

import net.jcip.annotations.Immutable;

import org.jetbrains.annotations.VisibleForTesting;

/**
 * Describes a user's context. This is a backend-determined set of user context markers that can be
 * used by client apps to provide better experiences to end-users.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Immutable
public class UserStateInfo implements Identifiable, Parcelable {

  /**
   * The fallback idle user state.
   */
  public static final UserStateInfo IDLE_FALLBACK =
      new UserStateInfo("", UserState.IDLE, UserStateIdleType.USER_IDLE, 1f, null, null, null,
          null, null, null, null);

  /**
   * Parcelable factory
   */
  public static final Creator<UserStateInfo> CREATOR = new Creator<>() {

    @Override
    public UserStateInfo createFromParcel(Parcel source) {
      return new UserStateInfo(source);
    }

    @Override
    public UserStateInfo[] newArray(int size) {
      return new UserStateInfo[size];
    }
  };

  /**
   * A unique identifier of this user state.
   */
  @JsonProperty("id")
  private final String id;

  /**
   * The user's context state for the various {@link UserState} constants.
   */
  @JsonProperty("state")
  private final UserState state;

  /**
   * The reason why the user is in an IDLE state.
   */
  @JsonProperty("idleReason")
  private final UserStateIdleType idleReason;

  /**
   * The context identifier of the journey that the user is going on, if any.
   */
  @JsonProperty("journeyId")
  private final String journeyId;

  /**
   * The intent of the journey that the user is going on, if any.
   */
  @JsonProperty("journeyIntent")
  private final VibeJourneyIntent journeyIntent;

  /**
   * The last known place visited by the user.
   */
  @JsonProperty("poi")
  private final Poi poi;

  /**
   * The context identifier of the leg that the user is currently at, if any.
   */
  @JsonProperty("legId")
  private final String legId;

  /**
   * Confidence score for the user state.
   */
  @JsonInclude(JsonInclude.Include.NON_ABSENT)
  @JsonProperty("confidenceScore")
  private final double confidenceScore;

  /**
   * Expiration time of this state.
   */
  @JsonProperty("expires")
  private final Instant expires;

  /**
   * If this represents a last-known-point entry, these are additional location attributes
   */
  @JsonProperty("locationAttributes")
  private final transient LocationAttributes locationAttributes;

  /**
   * Attributes that ended up having no concrete property
   */
  @JsonProperty("attributes")
  private final Map<String, String> attributes = new ConcurrentHashMap<>();

  /**
   * Internal constructor.
   *
   * @hide
   */
  @VisibleForTesting
  public UserStateInfo(String id,
      UserState state,
      UserStateIdleType idleReason,
      double confidenceScore,
      String journeyId,
      VibeJourneyIntent journeyIntent,
      Poi poi,
      String legId,
      Instant expires,
      LocationAttributes locationAttributes,
      Map<String, String> attributes) {
    // Every optional field may be null. Only the attributes map is copied entry by entry, so later
    // changes to the caller's map do not reach this instance.
    this.id = id;
    this.state = state;
    this.idleReason = idleReason;
    this.journeyId = journeyId;
    this.journeyIntent = journeyIntent;
    this.poi = poi;
    this.legId = legId;
    this.confidenceScore = confidenceScore;
    this.expires = expires;
    this.locationAttributes = locationAttributes;
    // A null map leaves attributes empty. ConcurrentHashMap rejects null keys and values, so an
    // entry with either throws NullPointerException here.
    if (attributes != null) {
      this.attributes.putAll(attributes);
    }
  }

  /**
   * Parcel constructor.
   */
  @SuppressWarnings("ConstantConditions")
  private UserStateInfo(Parcel parcel) {
    // A parcel carrying a null id fails at once with NullPointerException instead of building an
    // instance without one.
    this.id = Objects.requireNonNull(parcel.readString());
    // Every read below must keep the same order and matching helper as writeToParcel. Any mismatch
    // shifts all later fields.
    this.state = ParcelUtils.readEnumNonNull(parcel, UserState.values());
    this.idleReason = ParcelUtils.readEnumNonNull(parcel, UserStateIdleType.values());
    this.confidenceScore = parcel.readDouble();
    this.journeyId = parcel.readString();
    this.journeyIntent =
        ParcelUtils.readNullableParcelable(parcel, VibeJourneyIntent.CREATOR);
    this.poi = ParcelUtils.readParcelable(parcel, Poi.class);
    this.legId = parcel.readString();
    this.expires = ParcelUtils.readInstant(parcel);
    this.locationAttributes =
        ParcelUtils.readNullableParcelable(parcel, LocationAttributes.CREATOR);
    // The entry count comes first, then keys and values alternate: two entries read as 2, k1, v1,
    // k2, v2. A null string read here throws, because the map rejects nulls.
    IntStream.range(0, parcel.readInt())
        .forEach(i -> this.attributes.put(parcel.readString(), parcel.readString()));
  }

  /**
   * Do not use this constructor - this is for deserialization support only! If you want the
   * fallback instance, then use {@link #IDLE_FALLBACK}
   *
   * @hide
   */
  private UserStateInfo() {
    // Same values as IDLE_FALLBACK. The 1f there widens to exactly 1.0, so both carry confidence
    // 1.0.
    this("", UserState.IDLE, UserStateIdleType.USER_IDLE,
        1d, null, null, null, null, null, null, null);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    var that = (UserStateInfo) o;
    // Ignores id, expires, locationAttributes and attributes, so two states that differ only there
    // compare equal. hashCode must keep the same field set.
    return state == that.state
        && idleReason == that.idleReason
        && Double.compare(confidenceScore, that.confidenceScore) == 0
        && Objects.equals(journeyId, that.journeyId)
        && Objects.equals(journeyIntent, that.journeyIntent)
        && Objects.equals(poi, that.poi)
        && Objects.equals(legId, that.legId);
  }

  @Override
  public int hashCode() {
    return Objects.hash(state, idleReason, confidenceScore, journeyId, journeyIntent, poi,
        legId);
  }

  @Override
  public String getId() {
    return id;
  }

  /**
   * The user's context state for the various {@link UserState} constants.
   *
   * @return one of the {@link UserState} types
   */
  public UserState getState() {
    return state;
  }

  /**
   * Tells whether the user has started the journey, i.e. is at a place or on a journey leg.
   *
   * @return <tt>true</tt> if the state is {@link UserState#AT_POI} or
   * {@link UserState#ON_JOURNEY_LEG}
   */
  public boolean hasJourneyStarted() {
    switch (state) {
      case AT_POI:
      case ON_JOURNEY_LEG:
        return true;
      default:
        return false;
    }
  }

  /**
   * Tells whether the user is at the arrival place of the last leg of the given journey.
   *
   * @param journey the journey to check against
   * @return <tt>true</tt> if the user is at the arrival {@link Poi} of the journey's last leg
   */
  public boolean atArrivalPoi(VibeJourney journey) {
    // The empty-legs check must come before the iterator below, whose previous() would throw
    // NoSuchElementException on an empty list.
    if (journeyId == null || legId == null || poi == null || journey == null
        || journey.getLegs().isEmpty()) {
      return false;
    }
    // An iterator positioned at size steps back to the last element, so the last leg is found for
    // any List implementation.
    VibeLeg lastLeg = journey.getLegs().listIterator(journey.getLegs().size()).previous();
    return state == UserState.AT_POI
        && journey.getId().equals(journeyId)
        && lastLeg.getId().equals(legId)
        && lastLeg.getArrivalPoi().equals(poi);
  }

  /**
   * In the case when this instance reports to be in an {@link UserState#IDLE} state, the reason is
   * stated (user-initiated exit from journey, end of journey or user OK back to just being idle).
   * All the other states return {@link UserStateIdleType#NOT_APPLICABLE}.
   *
   * @return {@link UserStateIdleType}
   */
  public UserStateIdleType getIdleReason() {
    return idleReason;
  }

  /**
   * Confidence score for the user state.
   *
   * @return confidence score
   */
  public double getConfidenceScore() {
    return confidenceScore;
  }

  /**
   * Expiration timestamp (in milliseconds) of this state.
   *
   * @return the expiration of this state or <tt>0</tt> if this entry will never expire
   */
  public long getExpires() {
    // A missing expiration maps to 0, the never-expires value.
    return expires == null ? 0L : expires.toEpochMilli();
  }

  /**
   * Tells whether the state is expired at the given timestamp, in milliseconds. Note that with this
   * semantics, only a state that has a non-0 expiration time may ever expire.
   *
   * @param nowEpochMs the current milliseconds past epoch
   * @return <tt>true</tt> if the state is expired
   * @hide
   */
  public boolean isExpired(long nowEpochMs) {
    return isExpired(Instant.ofEpochMilli(nowEpochMs));
  }

  /**
   * Tells whether the state is expired at the given timestamp. Note that with this semantics, only
   * a state that has a non-0 expiration time may ever expire.
   *
   * @param now the current time
   * @return <tt>true</tt> if the state is expired
   * @hide
   */
  public boolean isExpired(Instant now) {
    // isBefore is strict. With expires at 1000 ms, a now of 1000 is not expired and a now of 1001
    // is.
    return expires != null && expires.isBefore(now);
  }

  /**
   * Gets the journey context, <tt>null</tt> if the user is not on journey.
   *
   * @return the journey context, <tt>null</tt> if the user is not on journey
   */
  public String getJourneyId() {
    return journeyId;
  }

  /**
   * Gets the journey intent - what kind of a trip is this. Could be <tt>null</tt> if the intent was
   * not determined.
   *
   * @return the journey intent or <tt>null</tt> if the journey intent was not determined
   */
  public VibeJourneyIntent getJourneyIntent() {
    return journeyIntent;
  }

  /**
   * The last known place visited by the user, <tt>null</tt> if the user is not at a
   * POI.
   *
   * @return the POI that the user is at, <tt>null</tt> if the user is not at a POI
   */
  public Poi getPoi() {
    return poi;
  }

  /**
   * The leg context that the user is currently at, <tt>null</tt> if the user is not on journey.
   *
   * @return the leg context that the user is currently at, <tt>null</tt> if the user is not on
   * journey
   */
  public String getLegId() {
    return legId;
  }

  /**
   * If this represents a last-known-point entry, these are additional location attributes
   *
   * @return location attributes, or <tt>null</tt> if none were set
   */
  public LocationAttributes getLocationAttributes() {
    return locationAttributes;
  }

  /**
   * Attributes that were reported from the backend that had no meaningful property defined on this
   * instance.
   *
   * @return map of attributes
   */
  public Map<String, String> getAttributes() {
    // Returns a read-only view of the internal map, not a copy.
    return Collections.unmodifiableMap(attributes);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
    ParcelUtils.writeEnumValue(dest, state);
    ParcelUtils.writeEnumValue(dest, idleReason);
    dest.writeDouble(confidenceScore);
    dest.writeString(journeyId);
    ParcelUtils.writeNullableParcelable(dest, flags, journeyIntent);
    ParcelUtils.writeParcelable(dest, flags, poi);
    dest.writeString(legId);
    ParcelUtils.writeInstant(dest, expires);
    ParcelUtils.writeNullableParcelable(dest, flags, locationAttributes);
    // The count is written before the pairs so the reader knows how many to read. Iteration order
    // does not matter because the pairs are read back into a map.
    dest.writeInt(attributes.size());
    attributes.forEach((k, v) -> {
      dest.writeString(k);
      dest.writeString(v);
    });
  }

  /**
   * Builder for the immutable class {@link UserStateInfo}
   */
  public static final class Builder {

    private final String id;
    /**
     * Defaults to IDLE with NOT_APPLICABLE, unlike IDLE_FALLBACK, which uses USER_IDLE.
     */
    private UserState state = UserState.IDLE;
    private UserStateIdleType idleReason = UserStateIdleType.NOT_APPLICABLE;
    private String journeyId;
    private VibeJourneyIntent journeyIntent;
    private Poi poi;
    private String legId;
    /**
     * Defaults to 0.0, whereas IDLE_FALLBACK and the no-argument constructor use 1.0.
     */
    private double confidenceScore;
    private Instant expires;
    private LocationAttributes locationAttributes;
    private final Map<String, String> attributes = new ConcurrentHashMap<>();

    /**
     * Creates a builder for UserStateInfo with empty id
     */
    public Builder() {
      this.id = "";
    }

    /**
     * Creates a builder for UserStateInfo with the provided id
     */
    public Builder(String id) {
      this.id = id;
    }

    /**
     * Sets the location attributes for this builder
     *
     * @param locationAttributes LocationAttributes for this builder
     * @return builder instance
     */
    public Builder withLocationAttributes(LocationAttributes locationAttributes) {
      this.locationAttributes = locationAttributes;
      return this;
    }

    /**
     * Sets the state of this builder to {@link UserState#AT_POI}.
     *
     * @param journeyId the associated journey id
     * @param legId     the associated leg
     * @param poi       the arrival {@link Poi}
     * @return builder instance
     */
    public Builder withAtPoiState(String journeyId, String legId,
        Poi poi) {
      // Switching to AT_POI resets the idle reason. A journey intent set earlier is kept.
      this.state = UserState.AT_POI;
      this.idleReason = UserStateIdleType.NOT_APPLICABLE;
      this.journeyId = journeyId;
      this.legId = legId;
      this.poi = poi;
      return this;
    }

    /**
     * Sets the state of this builder to {@link UserState#ON_JOURNEY_LEG}.
     *
     * @param journeyId the associated journey that the user is going on
     * @param legId     the associated leg that the user is currently at
     * @return builder instance
     */
    public Builder withOnJourneyLegState(String journeyId, String legId) {
      // A poi set by an earlier withAtPoiState call is not cleared and ends up in the built state.
      this.state = UserState.ON_JOURNEY_LEG;
      this.idleReason = UserStateIdleType.NOT_APPLICABLE;
      this.journeyId = journeyId;
      this.legId = legId;
      return this;
    }

    /**
     * Sets the state of this builder to {@link UserState#IDLE}.
     *
     * @param idleType the reason why the user is idle
     * @return builder instance
     */
    public Builder withIdleState(UserStateIdleType idleType) {
      // journeyId, legId and poi from earlier calls are kept; only the state and the reason
      // change.
      this.state = UserState.IDLE;
      this.idleReason = idleType;
      return this;
    }

    /**
     * Sets the confidence score of this builder.
     *
     * @param confidenceScore the confidence score
     * @return builder instance
     */
    public Builder withConfidence(double confidenceScore) {
      this.confidenceScore = confidenceScore;
      return this;
    }

    /**
     * Sets the journey intent of this builder. This is independent of the current {@link
     * UserState} built by this builder.
     *
     * <tt>null</tt> can be used to designate that the intent was not determined.
     *
     * @param journeyIntent the journey intent
     * @return builder instance
     */
    public Builder withJourneyIntent(VibeJourneyIntent journeyIntent) {
      this.journeyIntent = journeyIntent;
      return this;
    }

    /**
     * Sets the expiration of this builder in milliseconds since epoch. When
     * {@code expirationMs} is 0 or negative, the built {@link UserStateInfo} will not have an
     * expiration.
     *
     * @param expirationMs the expiration timestamp for this builder
     * @return builder instance
     */
    public Builder withExpiration(long expirationMs) {
      // Only positive values set an expiration. Both 0 and -5 give null, and getExpires then
      // returns 0.
      if (expirationMs > 0) {
        this.expires = Instant.ofEpochMilli(expirationMs);
      } else {
        this.expires = null;
      }
      return this;
    }

    /**
     * Sets the expiration of this builder.
     *
     * @param expiration expiration of this user state
     * @return builder instance
     * @hide
     */
    public Builder withExpiration(Instant expiration) {
      // No positivity rule applies here. Null clears the expiration, while Instant.EPOCH is stored
      // and reports 0 from getExpires even though isExpired can still return true.
      this.expires = expiration;
      return this;
    }

    /**
     * Sets attributes that were reported from the backend that had no meaningful property defined
     * on this instance.
     *
     * @param attributes map of attributes
     * @return builder instance
     */
    public Builder withAttributes(Map<String, String> attributes) {
      // Replaces rather than merges, and null leaves the map empty. ConcurrentHashMap rejects null
      // keys or values.
      this.attributes.clear();
      if (attributes != null) {
        this.attributes.putAll(attributes);
      }
      return this;
    }

    /**
     * Builds a UserStateInfo based on the current configuration of this builder.
     *
     * @return the built UserStateInfo
     */
    public UserStateInfo build() {
      // The constructor copies attributes, so the builder can be changed and reused without
      // altering instances already built.
      return new UserStateInfo(id, state, idleReason, confidenceScore, journeyId, journeyIntent,
          poi, legId, expires, locationAttributes, attributes);
    }
  }
}
