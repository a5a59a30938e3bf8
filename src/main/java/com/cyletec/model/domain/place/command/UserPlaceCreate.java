package com.cyletec.model.domain.place.command;

import com.cyletec.model.domain.place.Address;
import com.cyletec.model.domain.place.GeoCoordinates;
import com.cyletec.model.domain.place.GeoPosition;
import com.cyletec.model.domain.place.Poi;
import com.cyletec.model.domain.place.PoiReference;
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
 * POJO for the user place create command.
 */
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
public final class UserPlaceCreate {

    /**
     * Builder for {@link UserPlaceCreate}.
     */
    public static class Builder {

        /**
         * Fixed at construction with no setter; the chosen constructor decides the position.
         */
        private final GeoPosition position;
        /**
         * A set, so repeated labels collapse; the built list follows the set's iteration order,
         * not the order the labels were added.
         */
        private final Set<UserPlaceLabel> labels = new HashSet<>();
        private String name = null;
        private Address address = null;
        private PoiReference poiReference = null;


        /**
         * Constructor.
         * @param position NOT null
         */
        public Builder(final GeoPosition position) {
            this.position = position;
        }


        /**
         * Constructor.
         * @param latitude  for {@link GeoPosition}
         * @param longitude for {@link GeoPosition}
         */
        public Builder(final double latitude,
                final double longitude) {
            this(new GeoPosition(latitude, longitude));
        }


        /**
         * Constructor.
         * @param coordinates NOT null
         * @deprecated for removal.
         *             Use {@link UserPlaceCreate.Builder#Builder(GeoPosition)} instead.
         */
        @Deprecated(forRemoval = true)
        public Builder(final GeoCoordinates coordinates) {
            this(coordinates.getLat(), coordinates.getLon());
        }


        /**
         * Constructor from Poi.
         * @param poi Poi is converted to UserPlaceCreate.Builder
         */
        public Builder(final Poi poi) {
            // Seeds name, address and reference from the Poi; later withName, withAddress or
            // withPoiReference calls override them.
            this(poi.getPosition());
            name = poi.getName();
            address = poi.getAddress();
            poiReference = new PoiReference(poi);
        }


        /**
         * Builds {@link UserPlaceCreate} from sets parameters.
         * @return NOT null
         */
        public UserPlaceCreate build() {
            return new UserPlaceCreate(this.position, this.name, this.address, this.poiReference,
                    this.labels);
        }


        /**
         * Sets Address.
         * @param address NULL
         * @return this
         */
        public Builder withAddress(final Address address) {
            this.address = address;
            return this;
        }


        /**
         * With labels list.
         * @param labels NULL
         * @return this
         */
        public Builder withLabels(final Collection<UserPlaceLabel> labels) {
            // Replaces rather than appends; null leaves no labels.
            this.labels.clear();
            if (labels != null) {
                this.labels.addAll(labels);
            }
            return this;
        }


        /**
         * Sets name of place.
         * @param name NOT null
         * @return this
         */
        public Builder withName(final String name) {
            this.name = name;
            return this;
        }


        /**
         * Sets poiReference, will override values from Poi object supplied at creation of builder.
         * @param poiReference NOT null
         * @return this
         */
        public Builder withPoiReference(final PoiReference poiReference) {
            this.poiReference = poiReference;
            return this;
        }
    }

    private final GeoPosition position;
    private final String name;
    private final Address address;
    private final PoiReference poiReference;

    /**
     * From the builder this list has no duplicates; from JSON it holds whatever list was sent.
     */
    private final List<UserPlaceLabel> labels = new ArrayList<>();


    /**
     * Constructor.
     * @param position NOT null
     * @param name    NULL
     * @param address NULL
     * @param labels  NULL
     */
    @JsonCreator
    private UserPlaceCreate(@JsonProperty(value = "location", required = true) final GeoPosition position,
            @JsonProperty(value = "name") final String name,
            @JsonProperty(value = "address") final Address address,
            @JsonProperty(value = "poiReference") final PoiReference poiReference,
            @JsonProperty(value = "labels") final Collection<UserPlaceLabel> labels) {
        // "location" is a required JSON property, so input without it fails deserialisation;
        // missing labels give an empty list.
        this.position = position;
        this.name = name;
        this.address = address;
        this.poiReference = poiReference;
        if (labels != null) {
            this.labels.addAll(labels);
        }
    }


    /**
     * Get Address.
     * @return NULL
     */
    public Address getAddress() {
        return this.address;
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
     *             Use {@link UserPlaceCreate#getPosition} instead.
     */
    @Deprecated(forRemoval = true)
    public GeoCoordinates getLocation() {
        // Builds a new GeoCoordinates on every call from the position's latitude and longitude.
        return new GeoCoordinates(position.getLat(), position.getLon());
    }


    /**
     * Get name of place.
     * @return NULL
     */
    public String getName() {
        return this.name;
    }


    /**
     * Get poiReference.
     * @return NULL
     */
    public PoiReference getPoiReference() {
        return this.poiReference;
    }


    /**
     * Gets the position.
     * @return NOT null
     */
    public GeoPosition getPosition() {
        return position;
    }
}
