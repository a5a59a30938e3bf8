package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import net.jcip.annotations.Immutable;

/**
 * The error response returned when something went wrong with a request
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Immutable
public class ErrorResponse {
    /**
     * Required creator property: JSON without "error" fails to deserialise, though an explicit
     * null is accepted.
     */
    private final String error;

    /**
     * Create an ErrorResponse.
     *
     * @param error an error message for the client
     */
    @JsonCreator
    public ErrorResponse(@JsonProperty(value = "error", required = true) final String error) {
        this.error = error;
    }

    /**
     * Gets the human-readable error.
     *
     * @return an error message for the client
     */
    public String getError() {
        return error;
    }
}
