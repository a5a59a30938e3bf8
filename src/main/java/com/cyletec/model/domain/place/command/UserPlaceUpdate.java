package com.cyletec.model.domain.place.command;

import com.cyletec.model.domain.place.Address;
import com.cyletec.model.domain.place.GeoCoordinates;
import com.cyletec.model.domain.place.GeoPosition;
import com.cyletec.model.domain.place.Poi;
import com.cyletec.model.domain.place.PoiReference;
import com.cyletec.model.domain.place.UserPlace;
import com.cyletec.model.domain.place.UserPlaceLabel;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.jcip.annotations.Immutable;

/**
 * POJO for the user place update command.
 */
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
public final class UserPlaceUpdate {

    /**
     * Builder for {@link UserPlaceUpdate}.
     */
    public static class Builder {

        /**
         * Taken only from the source UserPlace and never changed, so the update always targets
         * that place.
         */
        private final String id;
        private final Set<UserPlaceLabel> labels = new HashSet<>();
        private GeoPosition location = null;
        private String name = null;
        private Address address = null;
        private PoiReference poiReference = null;


        /**
         * Constructor.
         * @param userPlace NOT null
         */
        public Builder(final UserPlace userPlace) {
            // Starts as a copy of the place's current values, so fields not set through the
            // builder go into the update unchanged.
            this.id = userPlace.getId();
            this.location = userPlace.getPosition();
            this.name = userPlace.getName();
            this.address = userPlace.getAddress();
            this.poiReference = userPlace.getPoiReference();
            // Gathered into a set, so duplicate labels on the place are dropped.
            this.labels.addAll(userPlace.getLabels());
        }


        /**
         * Builds {@link UserPlaceUpdate} from this parameters.
         * @return NOT null
         */
        public UserPlaceUpdate build() {
            return new UserPlaceUpdate(this.id, this.location, this.name, this.address,
                    this.poiReference, this.labels);
        }


        /**
         * With {@link Address}.
         * @param address NULL
         * @return this
         */
        public Builder withAddress(final Address address) {
            this.address = address;
            return this;
        }


        /**
         * Sets all labels from labels collections, even if the collection is empty this override will occur.
         * Null clears all labels.
         * @param labels NULL
         * @return this
         */
        public Builder withLabels(final Collection<UserPlaceLabel> labels) {
            // An empty collection clears the labels just as null does.
            this.labels.clear();
            if (labels != null) {
                this.labels.addAll(labels);
            }

            return this;
        }


        /**
         * Sets location.
         * @param latitude  latitude
         * @param longitude longitude
         * @return this
         */
        public Builder withLocation(final double latitude,
                final double longitude) {
            return withLocation(new GeoPosition(latitude, longitude));
        }


        /**
         * Sets location.
         * @param location NOT null
         * @return this
         */
        public Builder withLocation(final GeoPosition location) {
            this.location = location;
            return this;
        }


        /**
         * Sets location.
         * @param location NOT null
         * @return this
         * @deprecated for removal.
         *             Use {@link UserPlaceUpdate.Builder#withLocation(GeoPosition)} instead.
         */
        @Deprecated(forRemoval = true)
        public Builder withLocation(final GeoCoordinates location) {
            return withLocation(location.getLat(), location.getLon());
        }


        /**
         * Sets name of place.
         * @param name NULL
         * @return this
         */
        public Builder withName(final String name) {
            this.name = name;
            return this;
        }


        /**
         * Sets PoiReference.
         * Will override the existing field with the provided values inside {@code Poi}.
         * {@code Poi} accepts null in order to remove an already existing PoiReference.
         * @param poi NULL
         * @return this
         */
        @SuppressWarnings("NPathComplexity")
        public Builder withPoiReference(final Poi poi) {
            // Null clears only the reference; name, location and address keep their current
            // values.
            if (poi == null) {
                poiReference = null;
            } else {
                // A Poi overwrites name, location and address as well as the reference; call
                // withName, withLocation or withAddress afterwards to keep custom values.
                name = poi.getName();
                this.location = poi.getPosition();
                address = poi.getAddress();
                // Built from the Poi's source name, source id, place type and categories.
                poiReference =
                        new PoiReference(poi.getSourceName(), poi.getSourceId(), poi.getPlaceType(),
                                poi.getCategories());
            }

            return this;
        }
    }

    private final String id;
    private final GeoPosition location;
    private final String name;
    private final Address address;
    private final PoiReference poiReference;
    /**
     * Stays empty when JSON has no labels.
     */
    private final List<UserPlaceLabel> labels = new ArrayList<>();


    /**
     * Constructor.
     * @param id       NOT null
     * @param location NOT null
     * @param name    NULL
     * @param address NULL
     * @param labels  NULL
     */
    @JsonCreator
    private UserPlaceUpdate(@JsonProperty(value = "id", required = true) final String id,
            @JsonProperty(value = "location", required = true) final GeoPosition location,
            @JsonProperty(value = "name") final String name,
            @JsonProperty(value = "address") final Address address,
            @JsonProperty(value = "poiReference") final PoiReference poiReference,
            @JsonProperty(value = "labels") final Collection<UserPlaceLabel> labels) {
        // "id" and "location" are required JSON properties; deserialisation fails without them.
        this.id = id;
        this.location = location;
        this.name = name;
        this.address = address;
        this.poiReference = poiReference;
        if (labels != null) {
            this.labels.addAll(labels);
        }
    }


    /**
     * Get {@link Address}.
     * @return NULL
     */
    public Address getAddress() {
        return this.address;
    }


    /**
     * Get id.
     * @return NOT null
     */
    public String getId() {
        return this.id;
    }


    /**
     * Get labels.
     * @return NOT null NOT modifiable
     */
    public List<UserPlaceLabel> getLabels() {
        // Read-only view of the internal list.
        return Collections.unmodifiableList(this.labels);
    }


    /**
     * Get location.
     * @return NOT null
     * @deprecated for removal.
     *             Use {@link UserPlaceUpdate#getPosition} instead
     */
    @Deprecated(forRemoval = true)
    public GeoCoordinates getLocation() {
        // Builds a new GeoCoordinates on every call from the stored latitude and longitude.
        return new GeoCoordinates(location.getLat(), location.getLon());
    }


    /**
     * Get name.
     * @return NULL
     */
    public String getName() {
        return this.name;
    }


    /**
     * Get {@link PoiReference}.
     * @return NULL
     */
    public PoiReference getPoiReference() {
        return this.poiReference;
    }


    /**
     * Gets the position.
     * @return the position
     */
    public GeoPosition getPosition() {
        return location;
    }
}
