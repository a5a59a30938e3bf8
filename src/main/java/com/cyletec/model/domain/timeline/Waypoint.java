package com.cyletec.model.domain.timeline;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.camera.featurecombinationquery.c;

import com.cyletec.internal.InstantDeserializer;
import com.cyletec.internal.InstantEpochMillisSerializer;
import com.cyletec.internal.LocationUtils;
import com.cyletec.internal.ParcelUtils;
import com.cyletec.model.domain.journey.TransitMode;
import com.cyletec.model.domain.journey.VibeTransitDetails;
import com.cyletec.model.domain.place.GeoCoordinates;
import com.cyletec.model.domain.place.GeoPosition;
import com.cyletec.model.domain.place.Poi;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.stream.IntStream;

import net.jcip.annotations.Immutable;

import org.jspecify.annotations.Nullable;

/**
 * Represents a waypoint on a timeline
 */
@Immutable
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@JsonTypeInfo(use = JsonTypeInfo.Id.NONE, defaultImpl = Waypoint.class)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Waypoint implements TimelineActivity, Parcelable {

  /**
   * Jackson maps each field by the name given here, so renaming a JSON property changes what is
   * read and written.
   */
  @JsonProperty("id")
  private final String id;
  @JsonProperty("createdTimestamp")
  @JsonSerialize(using = InstantEpochMillisSerializer.class)
  @JsonDeserialize(using = InstantDeserializer.class)
  private final Instant createdAt;
  /**
   * Overrides the class-wide NON_DEFAULT inclusion so the type is always written, even when it is
   * UNKNOWN.
   */
  @JsonProperty("waypointType")
  @JsonInclude(JsonInclude.Include.ALWAYS)
  private final WaypointType waypointType;
  /**
   * Written only when set; a null zone leaves the property out.
   */
  @JsonProperty("createdTimezone")
  @JsonInclude(JsonInclude.Include.NON_NULL)
  private final ZoneId timeZoneId;
  @JsonProperty("receivedTimestamp")
  @JsonSerialize(using = InstantEpochMillisSerializer.class)
  @JsonDeserialize(using = InstantDeserializer.class)
  private final Instant receivedTime;
  /**
   * The constructor and the Parcel reader set lat and lon together, and the position getters
   * return null unless both are present.
   */
  @JsonProperty("deviceLocationLat")
  private final @Nullable Double deviceLocationLat;
  @JsonProperty("deviceLocationLon")
  private final @Nullable Double deviceLocationLon;
  @JsonProperty("deviceLocationHorizontalAccuracy")

  private final @Nullable Float deviceLocationHorizontalAccuracy;
  @JsonProperty("deviceLocationProvider")
  private final String deviceLocationProvider;
  @JsonProperty("deviceLocationTimestamp")
  @JsonSerialize(using = InstantEpochMillisSerializer.class)
  @JsonDeserialize(using = InstantDeserializer.class)
  private final Instant deviceLocationTime;
  @JsonProperty("searchLocationLat")
  private final @Nullable Double searchLocationLat;
  @JsonProperty("searchLocationLon")
  private final @Nullable Double searchLocationLon;
  @JsonProperty("searchLocationHorizontalAccuracy")
  private final @Nullable Float searchLocationHorizontalAccuracy;
  @JsonProperty("searchLocationTimestamp")
  @JsonSerialize(using = InstantEpochMillisSerializer.class)
  @JsonDeserialize(using = InstantDeserializer.class)
  private final Instant searchLocationTime;
  @JsonProperty("poi")
  private final Poi poi;
  @JsonProperty("journeyId")
  private final String journeyId;
  @JsonProperty("transitMode")
  private final TransitMode transitMode;
  @JsonProperty("transitDetails")
  private final VibeTransitDetails transitDetails;
  /**
   * Holds a copy of the caller's map, never the map itself, and is exposed only through an
   * unmodifiable view.
   */
  @JsonProperty("attributes")
  private final Map<String, String> attributes = new HashMap<>();

  /**
   * Default constructor
   */
  protected Waypoint() {
    // Non-null fields get an empty id, UNKNOWN type and EPOCH times. Every optional value is null,
    // so the transit mode becomes UNKNOWN and the attributes stay empty.
    this("", WaypointType.UNKNOWN, Instant.EPOCH, null, Instant.EPOCH, null, null, null, null, null, null, null, null,
        null, null, null, null);
  }

  /**
   * Accuracy, provider and time are kept only when their position passes LocationUtils.isValid, so
   * they never outlive rejected coordinates. Null customAttributes leaves the map empty, and a
   * null transitMode becomes UNKNOWN.
   */
  protected Waypoint(String id, WaypointType waypointType, Instant createdAt, ZoneId timeZoneId, Instant receivedTime,
      GeoPosition deviceLocation, Float deviceLocationHorizontalAccuracy, String deviceLocationProvider,
      Instant deviceLocationTime, GeoPosition searchLocation, Float searchLocationHorizontalAccuracy,
      Instant searchLocationTime, Poi poi, String journeyId, TransitMode transitMode, VibeTransitDetails transitDetails,
      Map<String, String> customAttributes) {
    this.id = id;
    this.waypointType = waypointType;
    this.createdAt = createdAt;
    this.timeZoneId = timeZoneId;
    this.receivedTime = receivedTime;
    // Each field repeats the same check, so a rejected position nulls lat, lon, accuracy, provider
    // and time together.
    this.deviceLocationLat = LocationUtils.isValid(deviceLocation) ? deviceLocation.getLat() : null;
    this.deviceLocationLon = LocationUtils.isValid(deviceLocation) ? deviceLocation.getLon() : null;
    this.deviceLocationHorizontalAccuracy = LocationUtils.isValid(deviceLocation) ? deviceLocationHorizontalAccuracy : null;
    this.deviceLocationProvider = LocationUtils.isValid(deviceLocation) ? deviceLocationProvider : null;
    this.deviceLocationTime = LocationUtils.isValid(deviceLocation) ? deviceLocationTime : null;
    this.searchLocationLat = LocationUtils.isValid(searchLocation) ? searchLocation.getLat() : null;
    this.searchLocationLon = LocationUtils.isValid(searchLocation) ? searchLocation.getLon() : null;
    this.searchLocationHorizontalAccuracy = LocationUtils.isValid(searchLocation) ? searchLocationHorizontalAccuracy : null;
    this.searchLocationTime = LocationUtils.isValid(searchLocation) ? searchLocationTime : null;
    this.poi = poi;
    this.journeyId = journeyId;
    if (transitMode == null) {
      this.transitMode = TransitMode.UNKNOWN;
    } else {
      this.transitMode = transitMode;
    }
    this.transitDetails = transitDetails;
    if (customAttributes != null) {
      this.attributes.putAll(customAttributes);
    }
  }

  /**
   * @return The unique identifier of this waypoint
   */
  public String getId() {
    return id;
  }

  /**
   * @return An instant representation of the creation date of this waypoint
   */
  public Instant getCreatedAt() {
    return createdAt;
  }

  /**
   * @return A coordinate object representing the location at which the user was present when this waypoint was recorded
   *         or null, if the waypoint doesn't have a device location set.
   * @deprecated Use {@link #getDeviceLocationPosition}
   */
  @Deprecated(forRemoval = true)
  public GeoCoordinates getDeviceLocation() {
    // Builds a new object on each call and needs both coordinates; one of them alone yields null.
    if (deviceLocationLat != null && deviceLocationLon != null) {
      return new GeoCoordinates(deviceLocationLat, deviceLocationLon);
    }
    return null;
  }

  /**
   * @return The accuracy of the device location on horizontal plane in meters
   */
  public @Nullable Float getDeviceLocationHorizontalAccuracy() {
    return deviceLocationHorizontalAccuracy;
  }

  /**
   * @return A geo position object representing the location at which the user was present when this waypoint was recorded
   *         or null, if the waypoint doesn't have a location set.
   */
  public @Nullable GeoPosition getDeviceLocationPosition() {
    if (deviceLocationLat == null || deviceLocationLon == null) {
      return null;
    }
    return new GeoPosition(deviceLocationLat, deviceLocationLon);
  }

  /**
   * @return A string describing the provider for the device location.
   */
  public String getDeviceLocationProvider() {
    return deviceLocationProvider;
  }

  /**
   * @return The timestamp of the device location
   */
  public Instant getDeviceLocationTime() {
    return deviceLocationTime;
  }

  /**
   * @return An instant representation of the receive date of this waypoint
   */
  public Instant getReceivedTime() {
    return receivedTime;
  }

  /**
   * Returns the coordinates of a search result associated with a POI attached to this waypoint.
   *
   * @return A GeoCoordinates of the searched coordinates or null, if there are no such coordinates.
   * @deprecated Use {@link #getSearchLocationPosition()}
   */
  @Deprecated(forRemoval = true)
  public @Nullable GeoCoordinates getSearchLocation() {
    if (searchLocationLat != null && searchLocationLon != null) {
      return new GeoCoordinates(searchLocationLat, searchLocationLon);
    }
    return null;
  }

  /**
   * @return The accuracy of the search location on horizontal plane in meters
   */
  public @Nullable Float getSearchLocationHorizontalAccuracy() {
    return searchLocationHorizontalAccuracy;
  }

  /**
   * @return A geo-position object with the coordinates to which a location search was performed before this waypoint
   *         was created or null, if there are no such coordinates.
   */
  public @Nullable GeoPosition getSearchLocationPosition() {
    if (searchLocationLat == null || searchLocationLon == null) {
      return null;
    }
    return new GeoPosition(searchLocationLat, searchLocationLon);
  }

  /**
   * @return The timestamp of the search location
   */
  public Instant getSearchLocationTime() {
    return searchLocationTime;
  }

  /**
   * @return ID of the journey associated with this waypoint or null if the associated journey does not exist or cannot
   *         be retrieved
   */
  public String getJourneyId() {
    return journeyId;
  }

  /**
   * @return The POI associated with this waypoint or null if no POI was associated with this waypoint
   */
  public Poi getPoi() {
    return poi;
  }

  /**
   * @return The waypoint type
   */
  public WaypointType getWaypointType() {
    return waypointType;
  }

  /**
   * @return Additional attributes.
   */
  public Map<String, String> getAttributes() {
    // A read-only view over the internal map, so callers cannot change the attributes after
    // construction.
    return Collections.unmodifiableMap(attributes);
  }

  /**
   * @return The time zone ID in which this waypoint has been created
   */
  public ZoneId getTimeZoneId() {
    return timeZoneId;
  }

  /**
   * @return The transit mode of the leg to get to this waypoint.
   * @deprecated Use {@link #getTransitMode()} since their definition is identical.
   */
  @Deprecated
  public TransitMode getLegTransitMode() {
    return transitMode;
  }

  /**
   * @return The details of vehicle used to get to this waypoint.
   */
  public VibeTransitDetails getTransitDetails() {
    return transitDetails;
  }

  /**
   * @return The transit mode of the leg to get to this waypoint.
   */
  public TransitMode getTransitMode() {
    return transitMode;
  }

  @Override
  public TimelineActivityType getTimelineActivityType() {
    // Fixed discriminator for this activity kind.
    return TimelineActivityType.WAYPOINT;
  }

  /**
   * Compares every field except createdAt, timeZoneId and receivedTime, so waypoints that differ
   * only in those count as equal. id is dereferenced directly and must be non-null. Classes must
   * match exactly, so a subclass instance never equals a Waypoint.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Waypoint waypoint = (Waypoint) o;
    //@formatter:off
    return id.equals(waypoint.id) &&
        waypointType == waypoint.waypointType &&
        Objects.equals(deviceLocationLat, waypoint.deviceLocationLat) &&
        Objects.equals(deviceLocationLon, waypoint.deviceLocationLon) &&
        Objects.equals(deviceLocationHorizontalAccuracy, waypoint.deviceLocationHorizontalAccuracy) &&
        Objects.equals(deviceLocationProvider, waypoint.deviceLocationProvider) &&
        Objects.equals(deviceLocationTime, waypoint.deviceLocationTime) &&
        Objects.equals(searchLocationLat, waypoint.searchLocationLat) &&
        Objects.equals(searchLocationLon, waypoint.searchLocationLon) &&
        Objects.equals(searchLocationHorizontalAccuracy, waypoint.searchLocationHorizontalAccuracy) &&
        Objects.equals(searchLocationTime, waypoint.searchLocationTime) &&
        Objects.equals(journeyId, waypoint.journeyId) &&
        Objects.equals(poi, waypoint.poi) &&
        transitMode == waypoint.transitMode &&
        Objects.equals(transitDetails, waypoint.transitDetails) &&
        attributes.equals(waypoint.attributes);
    //@formatter:on
  }

  /**
   * Hashes exactly the fields equals compares. Keep the two lists in step so that equal waypoints
   * share a hash.
   */
  @Override
  public int hashCode() {
    return Objects.hash(
        id,
        waypointType,
        deviceLocationLat,
        deviceLocationLon,
        deviceLocationHorizontalAccuracy,
        deviceLocationProvider,
        deviceLocationTime,
        searchLocationLat,
        searchLocationLon,
        searchLocationHorizontalAccuracy,
        searchLocationTime,
        journeyId,
        poi,
        transitMode,
        transitDetails,
        attributes
    );
  }

  /**
   * Nothing written here carries file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The write order is the parcel layout. The Parcel constructor reads the same fields in the same
   * order, so any change here must be made there too.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
    ParcelUtils.writeInstantValue(dest, createdAt);
    // The zone travels as its ID string. A null zone is written as a null string and read back as
    // null.
    dest.writeString(timeZoneId == null ? null : timeZoneId.getId());
    ParcelUtils.writeInstant(dest, receivedTime);
    ParcelUtils.writeEnumValue(dest, waypointType);
    // A 1 or 0 flag comes before the coordinate pair. The pair is written only when both lat and
    // lon are set, so a single coordinate is not kept.
    if (deviceLocationLat != null && deviceLocationLon != null) {
      dest.writeByte((byte) 1);
      dest.writeDouble(deviceLocationLat);
      dest.writeDouble(deviceLocationLon);
    } else {
      dest.writeByte((byte) 0);
    }
    ParcelUtils.writeFloat(dest, deviceLocationHorizontalAccuracy);
    dest.writeString(deviceLocationProvider);
    ParcelUtils.writeInstant(dest, deviceLocationTime);
    if (searchLocationLat != null && searchLocationLon != null) {
      dest.writeByte((byte) 1);
      dest.writeDouble(searchLocationLat);
      dest.writeDouble(searchLocationLon);
    } else {
      dest.writeByte((byte) 0);
    }
    ParcelUtils.writeFloat(dest, searchLocationHorizontalAccuracy);
    ParcelUtils.writeInstant(dest, searchLocationTime);
    dest.writeString(journeyId);
    ParcelUtils.writeParcelable(dest, flags, poi);
    ParcelUtils.writeEnumValue(dest, transitMode);
    ParcelUtils.writeNullableParcelable(dest, flags, transitDetails);
    // The count comes first, then key and value alternate, matching the reader's loop.
    dest.writeInt(attributes.size());
    attributes.forEach((key, value) -> {

      dest.writeString(key);
      dest.writeString(value);

    });
  }

  /**
   * Mirrors writeToParcel field by field. A null id, attribute key or attribute value read from
   * the parcel throws NullPointerException.
   */
  private Waypoint(Parcel in) {

    id = Objects.requireNonNull(in.readString());
    //noinspection DataFlowIssue
    createdAt = ParcelUtils.readInstantValue(in);
    String tzId = in.readString();
    // ZoneId.of throws on an ID it cannot resolve.
    timeZoneId = tzId == null ? null : ZoneId.of(tzId);
    receivedTime = ParcelUtils.readInstant(in);
    //noinspection DataFlowIssue
    waypointType = ParcelUtils.readEnumNonNull(in, WaypointType.values());
    // A zero flag means no coordinates follow. Reading doubles anyway would shift every later
    // field.
    if (in.readByte() == 0) {
      deviceLocationLat = null;
      deviceLocationLon = null;
    } else {
      deviceLocationLat = in.readDouble();
      deviceLocationLon = in.readDouble();
    }
    deviceLocationHorizontalAccuracy = ParcelUtils.readFloat(in);
    deviceLocationProvider = in.readString();
    deviceLocationTime = ParcelUtils.readInstant(in);
    if (in.readByte() == 0) {
      searchLocationLat = null;
      searchLocationLon = null;
    } else {
      searchLocationLat = in.readDouble();
      searchLocationLon = in.readDouble();
    }
    searchLocationHorizontalAccuracy = ParcelUtils.readFloat(in);
    searchLocationTime = ParcelUtils.readInstant(in);
    journeyId = in.readString();
    poi = ParcelUtils.readParcelable(in, Poi.class);
    //noinspection DataFlowIssue
    transitMode = ParcelUtils.readEnumNonNull(in, TransitMode.values());
    transitDetails = ParcelUtils.readNullableParcelable(in, VibeTransitDetails.CREATOR);
    // The pair count is read once, before any pair, and fixes the number of iterations.
    IntStream.range(0, in.readInt()).forEach(i -> {

      String key = Objects.requireNonNull(in.readString());
      attributes.put(key, Objects.requireNonNull(in.readString()));

    });
  }

  /**
   * Android unparcels through this public static CREATOR field.
   */
  public static final Parcelable.Creator<Waypoint> CREATOR = new Parcelable.Creator<>() {

    @Override
    public Waypoint createFromParcel(Parcel in) {
      return new Waypoint(in);
    }

    @Override
    public Waypoint[] newArray(int size) {
      return new Waypoint[size];
    }

  };

  /**
   * Builder for {@link Waypoint}
   */
  public static class Builder {

    /**
     * id defaults to empty. The accuracies are primitive floats that default to 0, and they are
     * passed on only when the matching position is set.
     */
    private String id = "";
    private final WaypointType type;
    private Instant creationTime;
    private ZoneId timeZoneId;
    private Instant receivedTime;
    private GeoPosition deviceLocation;
    private float deviceLocationAccuracy;
    private Instant deviceLocationTime;
    private String deviceLocationProvider;
    private GeoPosition searchLocation;
    private float searchLocationAccuracy;
    private Instant searchLocationTime;
    private Poi poi;
    private String journeyId;
    /**
     * Defaults to UNKNOWN. withJourney may overwrite it with null, which the constructor turns
     * back into UNKNOWN.
     */
    private TransitMode transitMode = TransitMode.UNKNOWN;
    private VibeTransitDetails transitDetails;
    private Map<String, String> attributes;

    /**
     * The Waypoint builder
     *
     * @param type, the type of the waypoint
     */
    public Builder(WaypointType type) {
      this.type = type;
    }

    /**
     * Sets the creation time of this waypoint, using the system default time zone
     *
     * @param creationTime, the timestamp
     */
    public Builder createdAt(Instant creationTime) {
      this.creationTime = creationTime;
      // Takes the system default zone when this method is called, not when build runs.
      this.timeZoneId = ZoneId.systemDefault();
      return this;
    }

    /**
     * Sets the creation time and the time zone of the creation of this waypoint
     *
     * @param creationTime, the timestamp
     */
    public Builder createdAt(ZonedDateTime creationTime) {
      this.creationTime = creationTime.toInstant();
      this.timeZoneId = creationTime.getZone();
      return this;
    }

    /**
     * Sets the time at which this waypoint was received
     *
     * @param receivedTime, the timestamp
     */
    public Builder receivedAt(Instant receivedTime) {
      this.receivedTime = receivedTime;
      return this;
    }

    /**
     * Sets additional attributes to this waypoint.
     *
     * @param customAttributes, the custom attributes
     */
    public Builder withCustomAttributes(@Nullable Map<String, String> customAttributes) {
      this.attributes = c.a(customAttributes);
      return this;
    }

    /**
     * Sets the device location of this waypoint.
     *
     * @param deviceLocation, the device location
     * @param deviceLocationAccuracy, the accuracy of the device location
     * @param deviceLocationTime, the time of the device location
     * @param deviceLocationProvider, the provider of the device location
     * @deprecated Use {@link #withDeviceLocation(GeoPosition, float, Instant, String)}
     */
    @Deprecated(forRemoval = true)

    public Builder withDeviceLocation(GeoCoordinates deviceLocation, float deviceLocationAccuracy,
        Instant deviceLocationTime, @Nullable String deviceLocationProvider) {
      // Converts through epoch milliseconds, so any sub-millisecond part of deviceLocationTime is
      // dropped. Both deviceLocation and deviceLocationTime must be non-null here.
      return withDeviceLocation(deviceLocation.getLat(), deviceLocation.getLon(), deviceLocationAccuracy,
          deviceLocationTime.toEpochMilli(), deviceLocationProvider);
    }

    /**
     * Sets the device location of this waypoint.
     *
     * @param lat, the lat of the device location
     * @param lon, the lon of the device location
     * @param deviceLocationAccuracy, the accuracy of the device location
     * @param deviceLocationTime, the time at which the device location was captured (unix-timestamp)
     * @param deviceLocationProvider, the provider of the device location
     */
    public Builder withDeviceLocation(double lat, double lon, float deviceLocationAccuracy,
        long deviceLocationTime, @Nullable String deviceLocationProvider) {
      // deviceLocationTime is in milliseconds; for example, 1500 becomes 1.5 seconds after the
      // epoch.
      return withDeviceLocation(new GeoPosition(lat, lon), deviceLocationAccuracy,
          Instant.ofEpochMilli(deviceLocationTime), deviceLocationProvider);
    }

    /**
     * Sets the device location of this waypoint.
     *
     * @param deviceLocation, the device location in the form of an Android location
     */
    public Builder withDeviceLocation(Location deviceLocation) {
      this.deviceLocation = new GeoPosition(deviceLocation.getLatitude(), deviceLocation.getLongitude());
      // -1 marks a Location without accuracy, since the field is a primitive float and cannot hold
      // null.
      if (deviceLocation.hasAccuracy()) {
        this.deviceLocationAccuracy = deviceLocation.getAccuracy();
      } else {
        this.deviceLocationAccuracy = -1;
      }
      this.deviceLocationProvider = deviceLocation.getProvider();
      // Location time is in epoch milliseconds.
      this.deviceLocationTime = Instant.ofEpochMilli(deviceLocation.getTime());
      return this;
    }

    /**
     * Sets the device location of this waypoint.
     *
     * @param deviceLocation, the device location, may be null
     * @param deviceLocationAccuracy, the accuracy of the device location
     * @param deviceLocationTime, the time of the device location
     * @param deviceLocationProvider, the provider of the device location
     */
    public Builder withDeviceLocation(@Nullable GeoPosition deviceLocation, float deviceLocationAccuracy,
        Instant deviceLocationTime, @Nullable String deviceLocationProvider) {
      // With a null position, build passes null for accuracy, provider and time.
      this.deviceLocation = deviceLocation;
      this.deviceLocationAccuracy = deviceLocationAccuracy;
      this.deviceLocationTime = deviceLocationTime;
      this.deviceLocationProvider = deviceLocationProvider;
      return this;
    }

    /**
     * Sets the POI of this waypoint.
     *
     * @param poi, the POI to associate with this waypoint, may be null
     */
    public Builder withPoi(@Nullable Poi poi) {
      this.poi = poi;
      return this;
    }

    /**
     * Sets the POI together with data about geographical location of the POI search.
     *
     * @param poi, the POI to associate with this waypoint, may be null
     * @param searchLocation, the information about search
     * @param searchLocationAccuracy, the information about search accuracy
     * @param searchLocationTime, the information about search time
     * @deprecated Use {@link #withPoi(Poi, GeoPosition, float, Instant)}
     */
    @Deprecated(forRemoval = true)
    public Builder withPoi(@Nullable Poi poi, GeoCoordinates searchLocation, float searchLocationAccuracy,
        Instant searchLocationTime) {
      // Converts through epoch milliseconds like the deprecated withDeviceLocation, so
      // searchLocation and searchLocationTime must be non-null.
      return withPoi(poi, searchLocation.getLat(), searchLocation.getLon(), searchLocationAccuracy,
          searchLocationTime.toEpochMilli());
    }

    /**
     * Sets the POI together with data about geographical location of the POI search.
     *
     * @param poi, the POI to associate with this waypoint, may be null
     * @param searchLat, the latitude of the coordinates where the POI search was conducted
     * @param searchLon, the longitude of the coordinates where the POI search was conducted
     * @param searchLocationAccuracy, the information about search accuracy
     * @param searchLocationTime, the information about search time
     */
    public Builder withPoi(@Nullable Poi poi, double searchLat, double searchLon,
        float searchLocationAccuracy, long searchLocationTime) {
      return withPoi(poi, new GeoPosition(searchLat, searchLon), searchLocationAccuracy,
          Instant.ofEpochMilli(searchLocationTime));
    }

    /**
     * Sets the POI together with data about geographical location of the POI search.
     *
     * @param poi, the POI to associate with this waypoint, may be null
     * @param location, the geographical location where the POI search was conducted
     */
    public Builder withPoi(@Nullable Poi poi, Location location) {
      // Replaces the POI and every search field at once.
      this.poi = poi;
      this.searchLocation = new GeoPosition(location.getLatitude(), location.getLongitude());
      if (location.hasAccuracy()) {
        this.searchLocationAccuracy = location.getAccuracy();
      } else {
        // Uses the same -1 marker as withDeviceLocation(Location).
        this.searchLocationAccuracy = -1;
      }
      this.searchLocationTime = Instant.ofEpochMilli(location.getTime());
      return this;
    }

    /**
     * Sets the POI together with data about geographical location of the POI search.
     *
     * @param poi, the POI to associate with this waypoint, may be null
     * @param searchLocation, the information about search
     * @param searchLocationAccuracy, the information about search accuracy
     * @param searchLocationTime, the information about search time
     */
    public Builder withPoi(@Nullable Poi poi, @Nullable GeoPosition searchLocation, float searchLocationAccuracy,
        Instant searchLocationTime) {
      // With a null searchLocation, build passes null for the search accuracy and time.
      this.poi = poi;
      this.searchLocation = searchLocation;
      this.searchLocationAccuracy = searchLocationAccuracy;
      this.searchLocationTime = searchLocationTime;
      return this;
    }

    /**
     * Sets the ID of the journey to which this waypoint belongs, along with information how the user
     * got from the previous waypoint to this waypoint.
     *
     * @param journeyId, the ID of the journey associated with this waypoint or null if the associated journey does not
     *          exist or cannot be retrieved
     * @param legTransitMode, the {@link TransitMode} for getting to this waypoint from previous
     * @param transitDetails, the {@link VibeTransitDetails} for getting to this waypoint from previous
     */
    public Builder withJourney(@Nullable String journeyId, @Nullable TransitMode legTransitMode, VibeTransitDetails transitDetails) {
      this.journeyId = journeyId;
      this.transitMode = legTransitMode;
      this.transitDetails = transitDetails;
      return this;
    }

    /**
     * Sets the identifier of the waypoint.
     *
     * @param id, the unique identifier for this waypoint
     */
    public Builder withId(String id) {
      this.id = id;
      return this;
    }

    /**
     * Builds the waypoint. Without a creation time, the current time and the system default time zone are used.
     *
     * @return the new waypoint
     */
    public Waypoint build() {
      // A local copy, so this.creationTime stays null and each build without createdAt takes a
      // fresh Instant.now().
      Instant creationTime = this.creationTime;
      if (creationTime == null) {
        creationTime = Instant.now();
        // The zone is replaced only in this fallback; otherwise the zone set by createdAt is kept.
        this.timeZoneId = ZoneId.systemDefault();
      }
      // Accuracy, provider and time go in as null whenever their position is null. The constructor
      // also drops them for positions that fail LocationUtils.isValid.
      return new Waypoint(id, type, creationTime, timeZoneId, receivedTime, deviceLocation,
    //@formatter:off
          deviceLocation == null? null : deviceLocationAccuracy,
          deviceLocation == null? null : deviceLocationProvider,
          deviceLocation == null? null : deviceLocationTime,
          searchLocation,
          searchLocation == null? null : searchLocationAccuracy,
          searchLocation == null? null : searchLocationTime,
    //@formatter:on
          poi, journeyId, transitMode, transitDetails, attributes);
    }
  }
}
