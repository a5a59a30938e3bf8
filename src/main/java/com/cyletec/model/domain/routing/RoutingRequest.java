package com.cyletec.model.domain.routing;

import static com.cyletec.internal.ImmutableSets.toUniqueSet;
import static com.cyletec.internal.campaign.impl.Defaults.orDefault;
import static com.cyletec.model.domain.routing.RoutingRequestTransportMode.PUBLIC_TRANSPORT;
import static java.time.temporal.ChronoUnit.SECONDS;
import static java.util.Arrays.stream;
import static java.util.Collections.unmodifiableMap;
import static java.util.Collections.unmodifiableSet;
import static java.util.stream.Collectors.toSet;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntRange;

import com.cyletec.internal.InstantDeserializer;
import com.cyletec.internal.InstantEpochMillisSerializer;
import com.cyletec.internal.ParcelUtils;
import com.cyletec.model.domain.journey.TransitMode;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.jcip.annotations.Immutable;

/**
 * Defines everything that needs to be provided to the backend when making a routing request.
 *
 * @see RouteRequestPoi
 */
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public final class RoutingRequest implements Parcelable {

  public static final Parcelable.Creator<RoutingRequest> CREATOR =
      new Parcelable.Creator<RoutingRequest>() {

        @Override
        public RoutingRequest createFromParcel(final Parcel in) {
          return new RoutingRequest(in);
        }

        @Override
        public RoutingRequest[] newArray(final int size) {
          return new RoutingRequest[size];
        }
      };

  /**
   * Collection fields start empty and are only filled in constructors, so they are never null.
   * Getters return read-only views of them.
   */
  @JsonProperty("mobilityServices")
  private final Set<String> mobilityServices = new HashSet<>();

  @JsonAlias("transitModes")
  @JsonProperty("modes")
  private final Set<TransitMode> modes = new HashSet<>();

  @JsonProperty("transportModes")
  private final Set<RoutingRequestTransportMode> transportModes = new HashSet<>();

  /**
   * ConcurrentHashMap rejects null keys and values, so putAll throws NullPointerException if the
   * given map holds either.
   */
  @JsonProperty("subscriptions")
  private final Map<String, Set<String>> subscriptions = new ConcurrentHashMap<>();

  /**
   * LinkedHashSet keeps insertion order, which the parcel round trip relies on.
   */
  @JsonProperty("routingConstraints")
  private final Set<RoutingConstraints> routingConstraints = new LinkedHashSet<>();

  @JsonProperty("limit")
  private final int limit;

  @JsonProperty("from")
  private final RouteRequestPoi from;

  @JsonProperty("via")
  private final RouteRequestPoi via;

  @JsonProperty("to")
  private final RouteRequestPoi to;

  /**
   * The alias is accepted when reading JSON; only the property name is written.
   */
  @JsonAlias(value = { "excludeCancelled" })
  @JsonProperty("isCancelledExcluded")
  private final boolean excludeCancelled;

  @JsonAlias("directOnly")
  @JsonProperty("direct")
  private final boolean direct;

  @JsonProperty("language")
  private final String language;

  /**
   * Written as epoch milliseconds.
   */
  @JsonProperty("arriveBy")
  @JsonSerialize(using = InstantEpochMillisSerializer.class)
  @JsonDeserialize(using = InstantDeserializer.class)
  private final Instant arriveBy;

  @JsonProperty("departAfter")
  @JsonSerialize(using = InstantEpochMillisSerializer.class)
  @JsonDeserialize(using = InstantDeserializer.class)
  private final Instant departAfter;

  @JsonAlias("wheelChairAccessible")
  @JsonProperty("isWheelChairAccessible")
  private final boolean wheelChairAccessible;

  @JsonAlias("legReplacement")
  @JsonProperty("isLegReplacement")
  private final boolean legReplacement;

  @JsonAlias("intermodal")
  @JsonProperty("isIntermodal")
  private final boolean intermodal;

  @JsonProperty("numAdults")
  private final int numAdults;

  @JsonProperty("numChildren")
  private final int numChildren;

  @JsonProperty("returnArrival")
  @JsonSerialize(using = InstantEpochMillisSerializer.class)
  @JsonDeserialize(using = InstantDeserializer.class)
  private final Instant returnArrival;

  @JsonProperty("returnDeparture")
  @JsonSerialize(using = InstantEpochMillisSerializer.class)
  @JsonDeserialize(using = InstantDeserializer.class)
  private final Instant returnDeparture;

  @JsonProperty("before")
  private final String before;

  @JsonProperty("after")
  private final String after;

  @JsonProperty("requestGroupId")
  private final String requestGroupId;

  /**
   * Used when no other constructor applies. It sets from and to to RouteRequestPoi.MISSING, so an
   * instance built here never has them null, since equals calls from.equals and to.equals
   * directly. With the class-level NON_DEFAULT setting, properties equal to this instance's values
   * are left out of the JSON.
   */
  private RoutingRequest() {
    this(
        0,
        RouteRequestPoi.MISSING,
        null,
        RouteRequestPoi.MISSING,
        false,
        false,
        null,
        null,
        null,
        false,
        false,
        false,
        null,
        null,
        null,
        0,
        0,
        null,
        null,
        null,
        null,
        null,
        null,
        null);
  }

  /**
   * A null collection leaves the matching set empty. The given collections are copied into this
   * instance's own sets.
   */
  private RoutingRequest(
      final int limit,
      final RouteRequestPoi from,
      final RouteRequestPoi via,
      final RouteRequestPoi to,
      final boolean excludeCancelled,
      final boolean direct,
      final String language,
      final Instant arriveBy,
      final Instant departAfter,
      final boolean wheelChairAccessible,
      final boolean legReplacement,
      final boolean intermodal,
      final Collection<String> mobilityServices,
      final Collection<TransitMode> modes,
      final Collection<RoutingRequestTransportMode> transportModes,
      final int numAdults,
      final int numChildren,
      final Map<String, Set<String>> subscriptions,
      final Instant returnArrival,
      final Instant returnDeparture,
      final String before,
      final String after,
      final String requestGroupId,
      final Collection<RoutingConstraints> routingConstraints) {
    this.limit = limit;
    this.from = from;
    this.via = via;
    this.to = to;
    this.excludeCancelled = excludeCancelled;
    this.direct = direct;
    this.language = language;
    this.arriveBy = arriveBy;
    this.departAfter = departAfter;
    this.wheelChairAccessible = wheelChairAccessible;
    this.legReplacement = legReplacement;
    this.intermodal = intermodal;
    if (mobilityServices != null) {
      this.mobilityServices.addAll(mobilityServices);
    }
    if (modes != null) {
      this.modes.addAll(modes);
    }
    if (transportModes != null) {
      this.transportModes.addAll(transportModes);
    }
    this.numAdults = numAdults;
    this.numChildren = numChildren;
    // putAll stores the caller's inner sets as they are, so unmodifiableMap in getSubscriptions
    // does not stop changes made through those sets.
    if (subscriptions != null) {
      this.subscriptions.putAll(subscriptions);
    }
    this.returnArrival = returnArrival;
    this.returnDeparture = returnDeparture;
    this.before = before;
    this.after = after;
    this.requestGroupId = requestGroupId;
    if (routingConstraints != null) {
      this.routingConstraints.addAll(routingConstraints);
    }
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them. Any field added, removed or
   * reordered on one side must change on the other, or every later value is read from the wrong
   * bytes.
   */
  private RoutingRequest(final Parcel in) {
    limit = in.readInt();
    // from and to use the non-null read and via the nullable one. This mirrors the write calls,
    // and the two pairs must stay matched.
    from = ParcelUtils.readCreatedParcelable(in, RouteRequestPoi.CREATOR);
    via = ParcelUtils.readNullableParcelable(in, RouteRequestPoi.CREATOR);
    to = ParcelUtils.readCreatedParcelable(in, RouteRequestPoi.CREATOR);
    // Each boolean takes one byte, written as 1 or 0; any non-zero byte reads back as true.
    excludeCancelled = in.readByte() != 0;
    direct = in.readByte() != 0;
    language = in.readString();
    arriveBy = ParcelUtils.readInstant(in);
    departAfter = ParcelUtils.readInstant(in);
    wheelChairAccessible = in.readByte() != 0;
    legReplacement = in.readByte() != 0;
    intermodal = in.readByte() != 0;
    numAdults = in.readInt();
    numChildren = in.readInt();
    returnArrival = ParcelUtils.readInstant(in);
    returnDeparture = ParcelUtils.readInstant(in);
    before = in.readString();
    after = in.readString();
    requestGroupId = in.readString();
    // readTypedList fills a List, which is then added to the LinkedHashSet. This keeps the order
    // written by writeToParcel.
    final List<RoutingConstraints> constraints = new ArrayList<>();
    in.readTypedList(constraints, RoutingConstraints.CREATOR);
    routingConstraints.addAll(constraints);
    mobilityServices.addAll(in.createStringArrayList());
    final List<TransitMode> transitModes = new ArrayList<>();
    in.readList(transitModes, RoutingRequest.class.getClassLoader());
    modes.addAll(transitModes);
    final List<RoutingRequestTransportMode> requestTransportModes = new ArrayList<>();
    in.readList(requestTransportModes, RoutingRequest.class.getClassLoader());
    transportModes.addAll(requestTransportModes);
    final int subscriptionCount = in.readInt();
    for (int i = 0; i < subscriptionCount; i++) {
      final String key = in.readString();
      subscriptions.put(key, new HashSet<>(in.createStringArrayList()));
    }
  }

  public String getAfter() {
    return after;
  }

  /**
   * @return A UNIX time stamp in milliseconds representing the latest allowed arrival time for a
   *     passenger journey, or {@code 0} if not defined.
   */
  public long getArriveByTimestamp() {
    // A null time maps to Instant.EPOCH, so an unset time returns 0, the same as a time set to the
    // epoch.
    return orDefault(arriveBy, Instant.EPOCH).toEpochMilli();
  }

  public String getBefore() {
    return before;
  }

  /**
   * @return A UNIX time stamp in milliseconds representing the earliest allowed starting time for a
   *     passenger journey, or {@code 0} if not defined.
   */
  public long getDepartAfterTimestamp() {
    return orDefault(departAfter, Instant.EPOCH).toEpochMilli();
  }

  public RouteRequestPoi getFrom() {
    return from;
  }

  /** @return The message language code or {@code null} if not defined */
  public String getLanguage() {
    return language;
  }

  /** @return An unmodifiable set of mobility services to be enforced */
  public Set<String> getMobilityServices() {
    // A read-only view, so callers cannot change the request through it.
    return unmodifiableSet(mobilityServices);
  }

  public Integer getNumAdults() {
    // 0 is the unset value, so an explicit 0 adults cannot be told apart from no count and also
    // yields null.
    if (numAdults == 0) {
      return null;
    }
    return numAdults;
  }

  public Integer getNumChildren() {
    if (numChildren == 0) {
      return null;
    }
    return numChildren;
  }

  /** @return The grouping id that was provided with the routing request */
  public String getRequestGroupId() {
    return requestGroupId;
  }

  public int getResultLimit() {
    return limit;
  }

  /**
   * Like getArriveByTimestamp, an unset return time returns 0.
   */
  public long getReturnArriveByTimestamp() {
    return orDefault(returnArrival, Instant.EPOCH).toEpochMilli();
  }

  public long getReturnDepartAfterTimestamp() {
    return orDefault(returnDeparture, Instant.EPOCH).toEpochMilli();
  }

  public Set<RoutingConstraints> getRoutingConstraints() {
    return unmodifiableSet(routingConstraints);
  }

  public Map<String, Set<String>> getSubscriptions() {
    return unmodifiableMap(subscriptions);
  }

  public RouteRequestPoi getTo() {
    return to;
  }

  public Set<TransitMode> getTransitModes() {
    return unmodifiableSet(modes);
  }

  public Set<RoutingRequestTransportMode> getTransportModes() {
    return unmodifiableSet(transportModes);
  }

  /** @return The user-defined via point, or {@code null} if none was defined */
  public RouteRequestPoi getVia() {
    return via;
  }

  public boolean isCancelledExcluded() {
    return excludeCancelled;
  }

  public boolean isIntermodal() {
    return intermodal;
  }

  /** @return Whether any leg replacements should be made */
  public boolean isLegReplacement() {
    return legReplacement;
  }

  /**
   * Returns whether only direct connections are allowed.
   *
   * @return {@code true} if only direct connections are allowed, {@code false} otherwise.
   */
  public boolean useDirectOnly() {
    return direct;
  }

  /** @return {@code true} if the route must consider wheel chair accessibility, {@code false} if not */
  public boolean withWheelChairAccessibility() {
    return wheelChairAccessible;
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    final RoutingRequest that = (RoutingRequest) o;
    // from and to are compared with equals directly, so both must be non-null. via may be null and
    // uses Objects.equals. The passenger counts compare by value.
    return excludeCancelled == that.excludeCancelled
        && direct == that.direct
        && wheelChairAccessible == that.wheelChairAccessible
        && legReplacement == that.legReplacement
        && intermodal == that.intermodal
        && limit == that.limit
        && from.equals(that.from)
        && Objects.equals(via, that.via)
        && to.equals(that.to)
        && Objects.equals(language, that.language)
        && Objects.equals(arriveBy, that.arriveBy)
        && Objects.equals(departAfter, that.departAfter)
        && mobilityServices.equals(that.mobilityServices)
        && modes.equals(that.modes)
        && transportModes.equals(that.transportModes)
        && Integer.valueOf(numAdults).equals(that.numAdults)
        && Integer.valueOf(numChildren).equals(that.numChildren)
        && subscriptions.equals(that.subscriptions)
        && Objects.equals(returnDeparture, that.returnDeparture)
        && Objects.equals(returnArrival, that.returnArrival)
        && Objects.equals(before, that.before)
        && Objects.equals(after, that.after)
        && Objects.equals(requestGroupId, that.requestGroupId)
        && routingConstraints.equals(that.routingConstraints);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields equals compares, which keeps equal requests at equal hash codes. Both
    // must change together.
    return Objects.hash(
        limit,
        from,
        via,
        to,
        excludeCancelled,
        direct,
        language,
        arriveBy,
        departAfter,
        wheelChairAccessible,
        legReplacement,
        intermodal,
        mobilityServices,
        modes,
        transportModes,
        numAdults,
        numChildren,
        subscriptions,
        returnDeparture,
        returnArrival,
        before,
        after,
        requestGroupId,
        routingConstraints);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    dest.writeInt(limit);
    ParcelUtils.writeParcelable2(dest, flags, from);
    ParcelUtils.writeNullableParcelable(dest, flags, via);
    ParcelUtils.writeParcelable2(dest, flags, to);
    dest.writeByte((byte) (excludeCancelled ? 1 : 0));
    dest.writeByte((byte) (direct ? 1 : 0));
    dest.writeString(language);
    ParcelUtils.writeInstant(dest, arriveBy);
    ParcelUtils.writeInstant(dest, departAfter);
    dest.writeByte((byte) (wheelChairAccessible ? 1 : 0));
    dest.writeByte((byte) (legReplacement ? 1 : 0));
    dest.writeByte((byte) (intermodal ? 1 : 0));
    dest.writeInt(numAdults);
    dest.writeInt(numChildren);
    ParcelUtils.writeInstant(dest, returnArrival);
    ParcelUtils.writeInstant(dest, returnDeparture);
    dest.writeString(before);
    dest.writeString(after);
    dest.writeString(requestGroupId);
    // writeTypedList needs a List. Copying the LinkedHashSet keeps its insertion order, so the
    // parcel constructor gets the constraints back in the same order.
    dest.writeTypedList(new ArrayList<>(routingConstraints));
    dest.writeStringList(new ArrayList<>(mobilityServices));
    dest.writeList(new ArrayList<>(modes));
    dest.writeList(new ArrayList<>(transportModes));
    dest.writeInt(subscriptions.size());
    for (final Map.Entry<String, Set<String>> entry : subscriptions.entrySet()) {
      dest.writeString(entry.getKey());
      dest.writeStringList(new ArrayList<>(entry.getValue()));
    }
  }

  /** Builder for {@link RoutingRequest}. */
  public static class Builder {

    private final Set<String> mobilityServices = new HashSet<>();
    private final Set<TransitMode> modes = new HashSet<>();
    private final Set<RoutingRequestTransportMode> transportModes = new HashSet<>();
    private final Map<String, Set<String>> subscriptions = new ConcurrentHashMap<>();
    private final Set<RoutingConstraints> routingConstraints = new LinkedHashSet<>();
    private final RouteRequestPoi from;
    private final RouteRequestPoi to;
    private Integer limit;
    private RouteRequestPoi via;
    private boolean exclude;
    private boolean direct;
    private String languageCode;
    private Instant arrivalTime;
    private Instant departureTime;
    private boolean isWheelChairAccessible;
    private boolean isLegReplacement;
    private boolean isIntermodal;
    private int numAdults;
    private int numChildren;
    private Instant returnArrivalTime;
    private Instant returnDepartureTime;
    private String before;
    private String after;
    private String requestGroupId;

    /**
     * Creates a new builder object using the given route endpoints.
     *
     * @param from the starting point
     * @param to the end point
     */
    public Builder(final RouteRequestPoi from, final RouteRequestPoi to) {
      // No null check is made here. equals and writeToParcel treat from and to as non-null.
      this.from = from;
      this.to = to;
    }

    /**
     * Adds a set of mobility services to be used for this request.
     *
     * <p>Each service is stored as the system, followed by {@code '!'}, followed by the service.
     *
     * @param system the system to add services for
     * @param services the mobility service system identifiers
     * @return this builder object, for chaining further calls
     */
    public Builder addMobilityServices(final String system, final String... services) {
      // Adds to any services already given, unlike the with methods, which replace. For example,
      // system "a" with services "x" and "y" adds "a!x" and "a!y". A null services array throws
      // NullPointerException from stream.
      mobilityServices.addAll(stream(services).map(sv -> system + '!' + sv).collect(toSet()));
      return this;
    }

    public Builder arriveBy(final long millis) {
      return arriveBy(Instant.ofEpochMilli(millis));
    }

    public RoutingRequest build() {
      // A null limit means none was set and is sent as 0. A value that was set must be at least 1,
      // so limitResults(0) fails here, not when it is called.
      if ((limit != null) && (limit <= 0)) {
        throw new IllegalArgumentException("Defined limit must be larger than zero");
      }
      // These checks run only at build time. Setters overwrite earlier values, so calling arriveBy
      // twice keeps the last time, while calling arriveBy and departAfter fails here.
      if ((arrivalTime != null) && (departureTime != null)) {
        throw new IllegalArgumentException(
            "Can only define one of 'arrive by' or 'depart after', not both");
      }
      if ((returnArrivalTime != null) && (returnDepartureTime != null)) {
        throw new IllegalArgumentException(
            "Can only define one of 'return arrive by' or 'return depart after', not both");
      }
      if ((before != null) && (after != null)) {
        throw new IllegalArgumentException(
            "Can only request previous page or next page, not both");
      }
      // @IntRange on withNumberOfPassengers is only a lint hint, so negative counts are rejected
      // at run time here.
      if (numAdults < 0 || numChildren < 0) {
        throw new IllegalArgumentException("Number of passengers cannot be negative");
      }

      // This adds to the builder's own set, so PUBLIC_TRANSPORT stays in it for any later build on
      // this builder. Adding it twice has no effect, since it is a set.
      if (isLegReplacement) {
        transportModes.add(PUBLIC_TRANSPORT);
      }
      // The constructor copies each builder set into its own fresh set, so later builder calls do
      // not change a request already built. The subscription map is copied, but its inner sets are
      // the same objects the builder holds.
      return new RoutingRequest(
          orDefault(limit, 0),
          from,
          via,
          to,
          exclude,
          direct,
          languageCode,
          arrivalTime,
          departureTime,
          isWheelChairAccessible,
          isLegReplacement,
          isIntermodal,
          mobilityServices,
          modes,
          transportModes,
          numAdults,
          numChildren,
          subscriptions,
          returnArrivalTime,
          returnDepartureTime,
          before,
          after,
          requestGroupId,
          routingConstraints);
    }

    public Builder departAfter(final long millis) {
      return departAfter(Instant.ofEpochMilli(millis));
    }

    /** Limits the result to contain direct connections only. */
    public Builder directOnly() {
      direct = true;
      return this;
    }

    /** Exclude cancelled journeys from the result. */
    public Builder excludeCancelled() {
      exclude = true;
      return this;
    }

    /** Limits the result to intermodal passenger journeys */
    public Builder interModal() {
      isIntermodal = true;
      return this;
    }

    /**
     * Request output in the specified language.
     *
     * @param languageCode the language code
     * @return this builder object, for chaining further calls
     */
    public Builder language(final String languageCode) {
      this.languageCode = languageCode;
      return this;
    }

    /**
     * Enables leg replacement; public transport is then added to the transport modes when building.
     *
     * @return this builder object, for chaining further calls
     */
    public Builder legReplacement() {
      isLegReplacement = true;
      return this;
    }

    /**
     * Limits the number of journey alternatives to return.
     *
     * @param limit the maximum number of alternatives
     * @return this builder object, for chaining further calls
     */
    public Builder limitResults(@IntRange(from = 1) final int limit) {
      this.limit = limit;
      return this;
    }

    /**
     * Request next page of journeys
     *
     * @param after cursor to data after which to return
     * @return this builder object, for chaining further calls
     */
    public Builder requestNextPage(final String after) {
      this.after = after;
      return this;
    }

    /**
     * Request previous page of journeys
     *
     * @param before cursor to data before which to return
     * @return this builder object, for chaining further calls
     */
    public Builder requestPreviousPage(final String before) {
      this.before = before;
      return this;
    }

    public Builder returnArrivalBy(final long millis) {
      return returnArrivalBy(Instant.ofEpochMilli(millis));
    }

    public Builder returnDepartureAfter(final long millis) {
      return returnDepartureAfter(Instant.ofEpochMilli(millis));
    }

    /**
     * Defines a via point to be used for route calculation.
     *
     * @param via the via point
     * @return this builder object, for chaining further calls
     */
    public Builder routeVia(final RouteRequestPoi via) {
      this.via = via;
      return this;
    }

    /**
     * Defines that the journey must support wheel chair accessibility.
     *
     * @return this builder object, for chaining further calls
     */
    public Builder wheelChairAccessible() {
      isWheelChairAccessible = true;
      return this;
    }

    /**
     * Defines the number of passengers.
     *
     * @param num_adults the number of adult passengers
     * @param num_children the number of child passengers
     * @return this builder object, for chaining further calls
     */
    public Builder withNumberOfPassengers(
        @IntRange(from = 0) final int num_adults, @IntRange(from = 0) final int num_children) {
      this.numAdults = num_adults;
      this.numChildren = num_children;
      return this;
    }

    /**
     * Defines a grouping id for a routing request, which can be used to link multiple searches
     * together.
     *
     * @return this builder object, for chaining further calls
     */
    public Builder withRequestGroupId(final String requestGroupId) {
      this.requestGroupId = requestGroupId;
      return this;
    }

    public Builder withRoutingConstraints(final Collection<RoutingConstraints> constraints) {
      // Replaces the constraints set so far; passing null leaves none.
      routingConstraints.clear();
      if (constraints != null) {
        routingConstraints.addAll(constraints);
      }
      return this;
    }

    public Builder withRoutingConstraints(final RoutingConstraints... constraints) {
      return withRoutingConstraints(toUniqueSet(constraints));
    }

    /**
     * Defines the subscriptions to use when searching for routes.
     *
     * @param subscriptions The subscriptions to use
     * @return this builder object, for chaining further calls
     */
    public Builder withSubscriptions(final Map<String, Set<String>> subscriptions) {
      // Replaces any earlier subscriptions; null clears them. A null key or value in the map
      // throws NullPointerException.
      this.subscriptions.clear();
      if (subscriptions != null) {
        this.subscriptions.putAll(subscriptions);
      }
      return this;
    }

    /**
     * Defines the transit modes to use when searching for routes.
     *
     * @param transit_modes the transit modes to use
     * @return this builder object, for chaining further calls
     */
    public Builder withTransitModes(final TransitMode... transit_modes) {
      return withTransitModes(toUniqueSet(transit_modes));
    }

    /**
     * Sets the transport modes to use.
     *
     * @param transport_modes the transport modes to use
     * @return this builder object, for chaining further calls
     */
    public Builder withTransportModes(final RoutingRequestTransportMode... transport_modes) {
      return withTransportModes(List.of(transport_modes));
    }

    /**
     * Defines the arrival time of the journey.
     *
     * <p>The time should be given in local (timezone) time.
     *
     * @param time local arrival time in the system default timezone
     * @return this builder object, for chaining further calls
     */
    public Builder arriveBy(final LocalDateTime time) {
      // atZone follows the java.time rules. A local time inside a daylight-saving gap is moved
      // forward by the gap length, and one inside an overlap takes the earlier offset. A null time
      // throws NullPointerException.
      return arriveBy(time.atZone(ZoneId.systemDefault()).toInstant());
    }

    /**
     * Defines the departure time of the journey.
     *
     * <p>The time should be given in local (timezone) time.
     *
     * @param time local departure time in the system default timezone
     * @return this builder object, for chaining further calls
     */
    public Builder departAfter(final LocalDateTime time) {
      return departAfter(time.atZone(ZoneId.systemDefault()).toInstant());
    }

    /**
     * Defines the arrival time for returning journeys.
     *
     * <p>The time should be given in local (timezone) time.
     *
     * @param time local arrival time in the system default timezone
     * @return this builder object, for chaining further calls
     */
    public Builder returnArrivalBy(final LocalDateTime time) {
      return returnArrivalBy(time.atZone(ZoneId.systemDefault()).toInstant());
    }

    /**
     * Defines the departure time for returning journeys.
     *
     * <p>The time should be given in local (timezone) time.
     *
     * @param time local departure time in the system default timezone
     * @return this builder object, for chaining further calls
     */
    public Builder returnDepartureAfter(final LocalDateTime time) {
      return returnDepartureAfter(time.atZone(ZoneId.systemDefault()).toInstant());
    }

    public Builder withTransitModes(final Collection<TransitMode> transit_modes) {
      // Replaces the modes set so far; null clears them.
      modes.clear();
      if (transit_modes != null) {
        modes.addAll(transit_modes);
      }
      return this;
    }

    /**
     * Sets the transport modes to use.
     *
     * @param transport_modes the transport modes to use
     * @return this builder object, for chaining further calls
     */
    public Builder withTransportModes(
        final Collection<RoutingRequestTransportMode> transport_modes) {
      // Replaces the modes set so far; null clears them. A legReplacement call still adds
      // PUBLIC_TRANSPORT at build time.
      transportModes.clear();
      if (transport_modes != null) {
        transportModes.addAll(transport_modes);
      }
      return this;
    }

    /**
     * Defines the arrival time of the journey, truncated to seconds.
     *
     * @param time arrival time
     * @return this builder object, for chaining further calls
     */
    public Builder arriveBy(final Instant time) {
      // Truncating to whole seconds drops the sub-second part. For example, arriveBy(1234567L)
      // stores 1234000 ms, which getArriveByTimestamp then returns. A null time throws
      // NullPointerException.
      arrivalTime = time.truncatedTo(SECONDS);
      return this;
    }

    /**
     * Defines the departure time of the journey, truncated to seconds.
     *
     * @param time departure time
     * @return this builder object, for chaining further calls
     */
    public Builder departAfter(final Instant time) {
      departureTime = time.truncatedTo(SECONDS);
      return this;
    }

    /**
     * Defines the arrival time for returning journeys, truncated to seconds.
     *
     * @param time arrival time
     * @return this builder object, for chaining further calls
     */
    public Builder returnArrivalBy(final Instant time) {
      returnArrivalTime = time.truncatedTo(SECONDS);
      return this;
    }

    /**
     * Defines the departure time for returning journeys, truncated to seconds.
     *
     * @param time departure time
     * @return this builder object, for chaining further calls
     */
    public Builder returnDepartureAfter(final Instant time) {
      returnDepartureTime = time.truncatedTo(SECONDS);
      return this;
    }
  }
}
