/*
 * Jackson model for a GraphQL reply whose data.getUserPlaces holds a list of places; unknown
 * fields are ignored and getUserPlaces never returns null.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import net.jcip.annotations.Immutable;

/**
 * Response holding the {@code getUserPlaces} data.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Immutable
public class UserPlacesResponse extends GraphqlErrors {
    @JsonProperty("data")
    private final UserPlacesData data;

    /**
     * Used by Jackson; starts with an empty place list before fields are set.
     */
    private UserPlacesResponse() {
        this(null);
    }

    public List<UserPlace2> getUserPlaces() {
        // A fresh empty list when data is null, otherwise the held list itself, not a copy.
        return data == null ? new ArrayList<>() : UserPlacesData.placesOf(data);
    }

    public UserPlacesResponse(final List<UserPlace2> userPlaces) {
        super(null);
        this.data = new UserPlacesData(userPlaces);
    }

    /**
     * Parsed data container.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @Immutable
    public static class UserPlacesData {
        /**
         * Starts empty; the constructor copies given places in, and null leaves it empty.
         */
        @JsonProperty("getUserPlaces")
        private final List<UserPlace2> places = new ArrayList<>();

        private UserPlacesData() {
            this(null);
        }

        static List<UserPlace2> placesOf(final UserPlacesData data) {
            return data.places;
        }

        public UserPlacesData(final List<UserPlace2> userPlaces) {
            if (userPlaces != null) {
                this.places.addAll(userPlaces);
            }
        }
    }
}
