package com.cyletec.internal;

/**
 * Each constant carries a lowercase string, for example INVALID_CODE to "invalid_code".
 */
public enum ErrorCode2 {

    /**
     * A generic failure.
     */
    FAILURE("failure"),

    /**
     * The operation was cancelled.
     */
    CANCELLED("cancelled"),

    /**
     * An invalid code was provided.
     */
    INVALID_CODE("invalid_code");

    /**
     * The value of the {@link ErrorCode2}.
     */
    private final String value;

    ErrorCode2(String errorCode) {
        this.value = errorCode;
    }

    public String getValue() {
        return value;
    }
}
