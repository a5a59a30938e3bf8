/*
 * Server reply to a check-in, built by Jackson: unknown JSON properties are ignored, "config" must
 * be present, and the timestamp is parsed with InstantDeserializer. toCheckinInfo turns the
 * check-in fields into a CacheEntry only when a checkinId exists, while getConfig returns the
 * configuration in every case.
 */
package com.cyletec.internal;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.time.Instant;

import net.jcip.annotations.Immutable;

@JsonIgnoreProperties(ignoreUnknown = true)
@Immutable
public class CheckinResponse {

    private final String config;

    private final String checkinId;

    private final String checkedInDeviceId;

    private final Instant beOutLikelyTimestamp;

    @JsonCreator
    public CheckinResponse(
            @JsonProperty(value = "config", required = true) String config,
            @JsonProperty("checkinId") String checkinId,
            @JsonProperty("checkedInDeviceId") String checkedInDeviceId,
            @JsonProperty("beOutLikelyTimestamp")
            @JsonDeserialize(using = InstantDeserializer.class)
            Instant beOutLikelyTimestamp) {
        this.config = config;
        this.checkinId = checkinId;
        this.checkedInDeviceId = checkedInDeviceId;
        this.beOutLikelyTimestamp = beOutLikelyTimestamp;
    }

    /**
     * Tries to convert this server response to a {@link CacheEntry} object
     *
     * @return the {@link CacheEntry} object, or {@code null} if there is no checkin id
     */
    @Nullable
    public CacheEntry toCheckinInfo() {
        // The null return separates a response without a check-in from one that has one.
        // checkedInDeviceId and the timestamp can still be null inside the entry.
        if (checkinId == null) {
            return null;
        }
        return new CacheEntry(checkinId, checkedInDeviceId, beOutLikelyTimestamp);
    }

    public String getConfig() {
        return config;
    }
}
