/*
 * Holds a GraphQL response whose data.blockUserPlace field carries a UserPlace2, read by Jackson
 * with unknown fields ignored. getData unwraps the nested body through a static helper, so a
 * response without a body yields null instead of throwing.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import net.jcip.annotations.Immutable;

@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
public class BlockUserPlaceResponse extends GraphqlErrors {

    @JsonProperty("data")
    private final BlockUserPlaceResponse.BlockUserPlaceBody data;

    /**
     * Used when Jackson reads JSON; the null passed on becomes a body that holds a null place.
     */
    private BlockUserPlaceResponse() {
        this(null);
    }

    public UserPlace2 getData() {
        return BlockUserPlaceResponse.BlockUserPlaceBody.getBlockUserPlace(data);
    }

    public BlockUserPlaceResponse(UserPlace2 blocked) {
        super(null);
        this.data = new BlockUserPlaceResponse.BlockUserPlaceBody(blocked);
    }

    @Immutable
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class BlockUserPlaceBody {

        @JsonProperty("blockUserPlace")
        private final UserPlace2 blockUserPlace;

        private BlockUserPlaceBody() {
            this(null);
        }

        static UserPlace2 getBlockUserPlace(BlockUserPlaceResponse.BlockUserPlaceBody body) {
            // A null body gives null rather than a NullPointerException.
            return body == null ? null : body.blockUserPlace;
        }

        public BlockUserPlaceBody(UserPlace2 blockUserPlace) {
            this.blockUserPlace = blockUserPlace;
        }
    }
}
