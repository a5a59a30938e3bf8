/*
 * Carries one routing search as a flat, immutable object for Jackson to serialise.
 * RequestConverter reads a RoutingRequest, fills in defaults and passes everything to the long
 * constructor. That constructor splits each position into latitude and longitude and copies
 * collections into the object's own sets and map. The build*Poi methods turn the from, via and to
 * fields back into RouteRequestPoi values, and the getters hand out read-only views of the
 * collections. Subscriptions go through SubscriptionsSerializer, which writes them as a JSON
 * string rather than a nested object.
 */
package com.cyletec.internal;

import com.cyletec.model.domain.place.GeoPosition;
import com.cyletec.model.domain.routing.RouteRequestPoi;
import com.cyletec.model.domain.routing.RoutingConstraints;
import com.cyletec.model.domain.routing.RoutingRequest;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.jcip.annotations.Immutable;

import org.jetbrains.annotations.VisibleForTesting;

/**
 * On the class, NON_DEFAULT makes Jackson write only properties whose values differ from an
 * instance built by the no-argument constructor. Unset ids and positions, zero times and limits,
 * false flags and empty collections are therefore left out, as is a language equal to the default
 * locale's.
 */
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Immutable
public class RoutingSearchRequest {

    @JsonProperty("fromId")
    private final String fromId;

    @JsonProperty("fromName")
    private final String fromName;

    /**
     * Both stay null unless LocationUtils.isValid accepted the start position; buildFromPoi sends
     * coordinates only when both are set.
     */
    @JsonProperty("fromLat")
    private final Double fromLat;

    @JsonProperty("fromLon")
    private final Double fromLon;

    @JsonProperty("fromUIC")
    private final String fromUic;

    @JsonProperty("viaId")
    private final String viaId;

    @JsonProperty("viaName")
    private final String viaName;

    /**
     * Set from viaPosition under the same validity rule as the start coordinates; buildViaPoi
     * returns null when these and the other via fields are all null.
     */
    @JsonProperty("viaLat")
    private final Double viaLat;

    @JsonProperty("viaLon")
    private final Double viaLon;

    @JsonProperty("viaUIC")
    private final String viaUic;

    @JsonProperty("toId")
    private final String toId;

    @JsonProperty("toName")
    private final String toName;

    @JsonProperty("toLat")
    private final Double toLat;

    @JsonProperty("toLon")
    private final Double toLon;

    @JsonProperty("toUIC")
    private final String toUic;

    /**
     * HashSet, so a mode given twice is kept once and the order of modes is not preserved.
     */
    @JsonProperty("modeList")
    private final Set<String> modes = new HashSet<>();

    /**
     * Defaults to 0 when unset; RequestConverter fills it from the arrive-by timestamp, and
     * departureTime from the depart-after timestamp.
     */
    @JsonProperty(value = "arrivalTime")
    private final long arrivalTime;

    @JsonProperty(value = "departureTime")
    private final long departureTime;

    @JsonProperty(value = "returnArrivalTime")
    private final long returnArrivalTime;

    @JsonProperty(value = "returnDepartureTime")
    private final long returnDepartureTime;

    @JsonProperty("mobilityServiceList")
    private final Set<String> mobilityServices = new HashSet<>();

    @JsonProperty("numAdults")
    private final Integer numAdults;

    @JsonProperty("numChildren")
    private final Integer numChildren;

    /**
     * Backed by a ConcurrentHashMap, so the constructor's putAll throws NullPointerException if
     * subMap holds a null key or value.
     */
    @JsonProperty("subscriptions")
    @JsonSerialize(using = SubscriptionsSerializer.class)
    private final Map<String, Set<String>> subscriptions = new ConcurrentHashMap<>();

    @JsonProperty("accessibility")
    private final String accessibility;

    /**
     * Filled from the constructor's direct parameter.
     */
    @JsonProperty("directOnly")
    private final boolean directOnly;

    @JsonProperty("excludeCancelledSearch")
    private final boolean excludeCancelledSearch;

    @JsonProperty("intermodal")
    private final boolean intermodal;

    @JsonProperty("legReplacement")
    private final boolean legReplacement;

    @JsonProperty("language")
    private final String language;

    @JsonProperty("region")
    private final String region;

    /**
     * Through RequestConverter this is never 0 or below unless its defaultLimit is.
     */
    @JsonProperty("limit")
    private final int limit;

    @JsonProperty("after")
    private final String after;

    @JsonProperty("before")
    private final String before;

    @JsonProperty("requestGroupId")
    private final String requestGroupId;

    /**
     * LinkedHashSet keeps the constraints in the order given and drops duplicates.
     */
    @JsonProperty("journeyConstraints")
    private final Set<RoutingConstraints> journeyConstraints = new LinkedHashSet<>();

    /**
     * Baseline instance for NON_DEFAULT: every field is null, 0, false or empty, except language,
     * which takes the default locale's language.
     */
    private RoutingSearchRequest() {
        this(null, null, null, null,
                null, null, null, null,
                null, null, null, null,
                null, 0L, 0L, 0L, 0L, null, null,
                null, null, null, false, false, false, false,
                Locale.getDefault().getLanguage(), null, 0, null, null, null, null);
    }

    /**
     * Arguments are copied one to one, with two exceptions. Positions are split, and dropped when
     * invalid. Collections are added into this object's own sets and map, so later changes to the
     * caller's collections do not show here, and null collections leave them empty. From, via and
     * to each take their id, name, position and UIC id in that order.
     */
    public RoutingSearchRequest(final String fromId, final String fromName, final GeoPosition from,
                         final String fromUic, final String viaId, final String via, final GeoPosition viaPosition, final String viaUic,
                         final String toId, final String toName, final GeoPosition to, final String toUic,
                         final Collection<String> modes, final long arrivalTime, final long departureTime,
                         final long returnArrivalTime, final long returnDepartureTime,
                         final Collection<String> mobilityServices, final Integer numAdults, final Integer numChildren,
                         final Map<String, Set<String>> subMap,
                         final String accessibility, final boolean direct, final boolean excludeCancelledSearch, final boolean intermodal,
                         final boolean legReplacement, final String language, final String region, final int resultLimit,
                         final String after, final String before, final String requestGroupId, final Collection<RoutingConstraints> routingConstraints) {

        this.fromId = fromId;
        this.fromName = fromName;
        // isValid is checked before the getters are read, so an invalid position yields null
        // coordinates instead of a partial pair.
        this.fromLat = LocationUtils.isValid(from) ? from.getLat() : null;
        this.fromLon = LocationUtils.isValid(from) ? from.getLon() : null;
        this.fromUic = fromUic;

        this.viaId = viaId;
        this.viaName = via;
        this.viaLat = LocationUtils.isValid(viaPosition) ? viaPosition.getLat() : null;
        this.viaLon = LocationUtils.isValid(viaPosition) ? viaPosition.getLon() : null;
        this.viaUic = viaUic;

        this.toId = toId;
        this.toName = toName;
        this.toLat = LocationUtils.isValid(to) ? to.getLat() : null;
        this.toLon = LocationUtils.isValid(to) ? to.getLon() : null;
        this.toUic = toUic;
        if (modes != null) {
            this.modes.addAll(modes);
        }
        this.arrivalTime = arrivalTime;
        this.departureTime = departureTime;
        this.returnArrivalTime = returnArrivalTime;
        this.returnDepartureTime = returnDepartureTime;
        if (mobilityServices != null) {
            this.mobilityServices.addAll(mobilityServices);
        }
        this.numAdults = numAdults;
        this.numChildren = numChildren;
        if (subMap != null) {
            this.subscriptions.putAll(subMap);
        }
        this.accessibility = accessibility;
        this.directOnly = direct;
        this.excludeCancelledSearch = excludeCancelledSearch;
        this.intermodal = intermodal;
        this.legReplacement = legReplacement;
        this.language = language;
        this.region = region;
        this.limit = resultLimit;
        this.after = after;
        this.before = before;
        this.requestGroupId = requestGroupId;
        if (routingConstraints != null) {
            this.journeyConstraints.addAll(routingConstraints);
        }
    }

    public String getAccessibility() {
        return accessibility;
    }

    public String getAfter() {
        return after;
    }

    public long getArrivalTime() {
        return arrivalTime;
    }

    public String getBefore() {
        return before;
    }

    public long getDepartureTime() {
        return departureTime;
    }

    /**
     * Adds only the parts that are set, and coordinates only when both halves exist. Unlike
     * buildViaPoi, it builds a RouteRequestPoi even when every from field is null.
     */
    public RouteRequestPoi buildFromPoi() {
        RouteRequestPoi.Builder builder = new RouteRequestPoi.Builder();

        if (fromId != null) {
            builder.withId(fromId);
        }
        if (fromName != null) {
            builder.withName(fromName);
        }
        if (fromLat != null && fromLon != null) {
            builder.withCoordinates(fromLat, fromLon);
        }
        if (fromUic != null) {
            builder.withUicId(fromUic);
        }

        return builder.build();
    }

    /**
     * JsonIgnore keeps this getter from adding a second language2 property; the language is
     * written through the annotated field.
     */
    @JsonIgnore
    public String getLanguage2() {
        return language;
    }

    public int getLimit() {
        return limit;
    }

    /**
     * Read-only views over the internal sets; any attempt to change them throws
     * UnsupportedOperationException.
     */
    public Set<String> getMobilityServices() {
        return Collections.unmodifiableSet(mobilityServices);
    }

    public Set<String> getModes() {
        return Collections.unmodifiableSet(modes);
    }

    public Integer getNumAdults() {
        return numAdults;
    }

    public Integer getNumChildren() {
        return numChildren;
    }

    public String getRegion() {
        return region;
    }

    public String getRequestGroupId() {
        return requestGroupId;
    }

    public long getReturnArrivalTime() {
        return returnArrivalTime;
    }

    public long getReturnDepartureTime() {
        return returnDepartureTime;
    }

    public Set<RoutingConstraints> getJourneyConstraints() {
        return Collections.unmodifiableSet(journeyConstraints);
    }

    /**
     * Only the map is wrapped; its Set values are the same instances taken from subMap in the
     * constructor.
     */
    public Map<String, Set<String>> getSubscriptions() {
        return Collections.unmodifiableMap(subscriptions);
    }

    /**
     * Built like buildFromPoi, from the to fields.
     */
    public RouteRequestPoi buildToPoi() {
        RouteRequestPoi.Builder builder = new RouteRequestPoi.Builder();

        if (toId != null) {
            builder.withId(toId);
        }
        if (toName != null) {
            builder.withName(toName);
        }
        if (toLat != null && toLon != null) {
            builder.withCoordinates(toLat, toLon);
        }
        if (toUic != null) {
            builder.withUicId(toUic);
        }
        return builder.build();
    }

    /**
     * Returns null when all five via fields are null, so callers can tell that no via point was
     * given; otherwise it builds like buildFromPoi.
     */
    public RouteRequestPoi buildViaPoi() {
        RouteRequestPoi.Builder builder = new RouteRequestPoi.Builder();
        if (viaId == null && viaName == null && viaLat == null && viaLon == null && viaUic == null) {
            return null;
        }
        if (viaId != null) {
            builder.withId(viaId);
        }
        if (viaName != null) {
            builder.withName(viaName);
        }
        if (viaLat != null && viaLon != null) {
            builder.withCoordinates(viaLat, viaLon);
        }
        if (viaUic != null) {
            builder.withUicId(viaUic);
        }
        return builder.build();
    }

    public boolean isExcludeCancelledSearch() {
        return excludeCancelledSearch;
    }

    public boolean isDirectOnly() {
        return directOnly;
    }

    public boolean isIntermodal() {
        return intermodal;
    }

    public boolean isLegReplacement() {
        return legReplacement;
    }

    /**
     * Writes the subscriptions as a JSON-encoded string, or null when there are none.
     */
    @VisibleForTesting
    public static final class SubscriptionsSerializer extends StdSerializer<Map<String, Set<String>>> {
        private static final long serialVersionUID = 1L;

        /**
         * Passes the full generic type Map<String, Set<String>> to StdSerializer, built with
         * Jackson's TypeFactory, rather than the raw Map class.
         */
        private SubscriptionsSerializer() {
            super(TypeFactory.defaultInstance().constructMapType(Map.class,
                    TypeFactory.defaultInstance().constructType(String.class),
                    TypeFactory.defaultInstance().constructCollectionType(Set.class, String.class)));
        }

        @Override
        public void serialize(final Map<String, Set<String>> value, final JsonGenerator generator, final SerializerProvider provider)
                throws IOException {
            // A null or empty map becomes JSON null.
            if (value == null || value.isEmpty()) {
                generator.writeNull();
            } else {
                // A fresh ObjectMapper encodes the map, and the result is written as one string
                // value. For example, a map from k to [v] appears as the string {"k":["v"]} with
                // its quotes escaped, not as a nested object.
                final String subscriptionsJson = new ObjectMapper().writeValueAsString(value);

                generator.writeString(subscriptionsJson);
            }
        }
    }

    /**
     * Turns a RoutingRequest into a RoutingSearchRequest. Region is optional and set with
     * withRegion before build. Each call to build reads the request anew.
     */
    public static class RequestConverter {
        private final RoutingRequest request;
        /**
         * Used whenever the request's result limit is 0 or below.
         */
        private final int defaultLimit;
        private String region;

        public RequestConverter(final RoutingRequest request, final int defaultLimit) {
            this.request = request;
            this.defaultLimit = defaultLimit;
        }

        /**
         * Returns this so calls can be chained; if it is never called, region stays null and is
         * left out of the JSON.
         */
        public RequestConverter withRegion(final String region) {
            this.region = region;
            return this;
        }

        public RoutingSearchRequest build() {
            // Transit and transport modes are mapped to their JSON names and merged into one set,
            // so a name produced by both lists appears once.
            final Set<String> modes = Stream.concat(
                    request.getTransitModes().stream().map(EnumConverter::toJsonString),
                    request.getTransportModes().stream().map(EnumConverter::toJsonString)
            ).collect(Collectors.toSet());

            // Only the wheelchair flag is mapped; without it, accessibility stays null.
            String withWheelChairAccessibility = null;
            if (request.withWheelChairAccessibility()) {
                withWheelChairAccessibility = "wheelchair";
            }

            final String lang = request.getLanguage() == null ? Locale.getDefault().getLanguage() : request.getLanguage();
            // Example: a result limit of 0 or -1 with defaultLimit 20 gives 20, while 5 stays 5.
            final int resultLimit = request.getResultLimit() <= 0 ? defaultLimit : request.getResultLimit();
            // from and to are dereferenced directly, so the request must have both; a null via
            // only nulls the four via arguments.
            final RouteRequestPoi from = request.getFrom();
            final RouteRequestPoi via = request.getVia();
            final RouteRequestPoi to = request.getTo();
            // The return arrive-by and depart-after timestamps map to returnArrivalTime and
            // returnDepartureTime in the same way as the outbound pair.
            return new RoutingSearchRequest(from.getId(), from.getName(), from.getPosition(), from.getUicId(),
                    via == null ? null : via.getId(), via == null ? null : via.getName(), via == null ? null : via.getPosition(), via == null ? null : via.getUicId(),
                    to.getId(), to.getName(), to.getPosition(), to.getUicId(), modes, request.getArriveByTimestamp(), request.getDepartAfterTimestamp(),
                    request.getReturnArriveByTimestamp(), request.getReturnDepartAfterTimestamp(),
                    request.getMobilityServices(), request.getNumAdults(), request
                    .getNumChildren(), request.getSubscriptions(), withWheelChairAccessibility, request.useDirectOnly(),
                    request.isCancelledExcluded(), request.isIntermodal(), request.isLegReplacement(), lang, region, resultLimit,
                    request.getAfter(), request.getBefore(), request.getRequestGroupId(), request.getRoutingConstraints());
        }

    }
}
