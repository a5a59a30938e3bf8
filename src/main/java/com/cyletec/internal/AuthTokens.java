/*
 * Immutable carrier for a jwt string and a vid string read from JSON. Unknown JSON properties are
 * ignored, and the two values are exposed only through their getters.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import net.jcip.annotations.Immutable;

@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class AuthTokens {
    @JsonProperty("jwt")
    private final String jwt;

    @JsonProperty("vid")
    private final String vid;

    /**
     * Jackson builds instances through this constructor, so JSON that lacks either jwt or vid
     * fails to deserialize.
     */
    @JsonCreator
    public AuthTokens(@JsonProperty(value = "jwt", required = true) String jwt,
                      @JsonProperty(value = "vid", required = true) String vid) {
        this.jwt = jwt;
        this.vid = vid;
    }

    public String getJwt() {
        return this.jwt;
    }

    public String getVid() {
        return this.vid;
    }
}
