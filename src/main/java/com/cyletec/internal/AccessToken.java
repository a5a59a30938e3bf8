/*
 * Immutable holder for an access token response read from JSON: the constructor receives the
 * snake_case JSON fields, and the getters return them unchanged.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import net.jcip.annotations.Immutable;

/**
 * <p>Access Token: Credentials used to access protected resources.
 *
 * <p>Scope The scope of the access request expressed as a list of space-delimited, case-sensitive strings.
 */
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
public class AccessToken {
    private final String accessToken;
    private final String tokenType;
    private final int expiresIn;
    private final String scope;

    /**
     * Jackson builds the object only through this constructor and fails if access_token or
     * expires_in is missing; a missing token_type or scope stays null, and unknown JSON fields are
     * skipped.
     */
    @JsonCreator
    public AccessToken(@JsonProperty(value = "access_token", required = true) String accessToken,
                       @JsonProperty("token_type") String tokenType,
                       @JsonProperty(value = "expires_in", required = true) int expiresIn,
                       @JsonProperty("scope") String scope) {
        this.accessToken = accessToken;
        this.tokenType = tokenType;
        this.expiresIn = expiresIn;
        this.scope = scope;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public int getExpiresIn() {
        return expiresIn;
    }


    public String getScope() {
        return scope;
    }

    public String getTokenType() {
        return tokenType;
    }
}
