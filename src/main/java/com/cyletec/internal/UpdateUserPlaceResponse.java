/*
 * GraphQL response holding the updated user place under "data.updateUserPlace". It extends
 * GraphqlErrors and reads the place through a nested Data object. Unknown JSON fields are ignored
 * at both levels.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import net.jcip.annotations.Immutable;

@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateUserPlaceResponse extends GraphqlErrors {
    @JsonProperty("data")
    private final Data data;

    /**
     * Leaves a Data whose updateUserPlace is null, rather than a null data field.
     */
    private UpdateUserPlaceResponse() {
        this(null);
    }

    /**
     * Guards against a null data object, for example JSON with "data": null, and returns null for
     * it.
     */
    public UserPlace2 getUpdateUserPlace() {
        return data == null ? null : data.updateUserPlace;
    }

    public UpdateUserPlaceResponse(UserPlace2 updateUserPlace) {
        // Passes null to the GraphqlErrors superclass.
        super(null);
        this.data = new Data(updateUserPlace);
    }

    @Immutable
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data {

        @JsonProperty("updateUserPlace")
        private final UserPlace2 updateUserPlace;

        private Data() {
            this(null);
        }

        public Data(UserPlace2 updateUserPlace) {
            this.updateUserPlace = updateUserPlace;
        }
    }
}
