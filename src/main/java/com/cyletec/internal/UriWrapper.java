package com.cyletec.internal;

import android.net.Uri;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import net.jcip.annotations.Immutable;

/**
 * Holder for a single Uri, read by Jackson from the required JSON field data through
 * UriDeserializer. Unknown fields are ignored, a missing data field fails deserialization, and the
 * class has no setters.
 */
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
public class UriWrapper {
    @JsonProperty("data")
    @JsonDeserialize(using = UriDeserializer.class)
    private final Uri data;

    @JsonCreator
    public UriWrapper(
            @JsonProperty(value = "data", required = true) Uri data) {
        this.data = data;
    }

    public Uri getData() {
        return data;
    }
}
