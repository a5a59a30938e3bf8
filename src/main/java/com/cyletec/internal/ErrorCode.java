/*
 * Holds a single error code string, written to JSON under the code property.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonProperty;

import net.jcip.annotations.Immutable;

@Immutable
public class ErrorCode {

    public ErrorCode(final String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    @JsonProperty("code")
    final private String code;
}
