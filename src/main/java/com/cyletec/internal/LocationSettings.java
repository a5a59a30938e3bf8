/*
 * Holds an immutable snapshot of device location settings: which location sources are on, whether
 * requests are throttled or limited to the foreground, and a power mode, stamped with the time it
 * was taken. equals and hashCode compare every flag and the mode but ignore the timestamp, so two
 * snapshots taken at different times with identical settings are equal. PowerMode turns integer
 * codes and JSON names into constants and falls back to UNKNOWN.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Instant;
import java.util.Arrays;
import java.util.Objects;

import net.jcip.annotations.Immutable;

@Immutable
public final class LocationSettings {
    /**
     * Epoch time, every flag false and mode UNKNOWN; because timestamps are ignored by equals, any
     * snapshot with all flags false and mode UNKNOWN equals this one.
     */
    public static final LocationSettings DEFAULT = new LocationSettings(
            Instant.EPOCH, false, false, false, false, false, false, PowerMode.UNKNOWN);
    private final Instant timestamp;

    private final boolean gpsEnabled;

    private final boolean networkEnabled;

    private final boolean sensorsEnabled;

    private final boolean wifiEnabled;

    private final boolean throttled;

    private final boolean foregroundOnly;

    private final PowerMode mode;

    /**
     * Values are stored as given with no null checks; a null mode compares equal to another null
     * mode, and Objects.hash accepts it.
     */
    public LocationSettings(Instant timestamp,
                            boolean gpsEnabled,
                            boolean networkEnabled,
                            boolean sensorsEnabled,
                            boolean wifiEnabled,
                            boolean throttled,
                            boolean foregroundOnly,
                            PowerMode mode) {
        this.timestamp = timestamp;
        this.gpsEnabled = gpsEnabled;
        this.networkEnabled = networkEnabled;
        this.sensorsEnabled = sensorsEnabled;
        this.wifiEnabled = wifiEnabled;
        this.throttled = throttled;
        this.foregroundOnly = foregroundOnly;
        this.mode = mode;
    }

    public PowerMode getMode() {
        return this.mode;
    }

    public Instant getTimestamp() {
        return this.timestamp;
    }

    public boolean isNetworkEnabled() {
        return this.networkEnabled;
    }

    public boolean isThrottled() {
        return this.throttled;
    }

    public boolean isSensorsEnabled() {
        return this.sensorsEnabled;
    }

    @Override
    public boolean equals(Object obj) {
        // The exact-class test also rejects null; since the class is final it behaves like
        // instanceof.
        if (obj == null || (LocationSettings.class != obj.getClass())) {
            return false;
        }
        LocationSettings other = (LocationSettings) obj;
        // timestamp is deliberately left out of the comparison.
        return gpsEnabled == other.gpsEnabled &&
                networkEnabled == other.networkEnabled &&
                sensorsEnabled == other.sensorsEnabled &&
                wifiEnabled == other.wifiEnabled &&
                throttled == other.throttled &&
                foregroundOnly == other.foregroundOnly &&
                mode == other.mode;
    }

    public boolean isWifiEnabled() {
        return wifiEnabled;
    }

    public boolean isGpsEnabled() {
        return gpsEnabled;
    }

    public boolean isForegroundOnly() {
        return foregroundOnly;
    }

    @Override
    public int hashCode() {
        // Uses exactly the fields compared in equals, so equal snapshots always hash alike.
        return Objects.hash(gpsEnabled,
                networkEnabled,
                sensorsEnabled,
                wifiEnabled,
                throttled,
                foregroundOnly,
                mode);
    }

    /**
     * Each constant carries a distinct int code from -1 to 4 and a JSON name identical to its
     * constant name.
     */
    public enum PowerMode {
        /**
         * With Jackson's READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE enabled, any unrecognised
         * name is read as UNKNOWN.
         */
        @JsonProperty("UNKNOWN")
        @JsonEnumDefaultValue
        UNKNOWN(-1),

        @JsonProperty("NO_CHANGE")
        NO_CHANGE(0),

        @JsonProperty("GPS_DISABLED_WHEN_SCREEN_OFF")
        GPS_DISABLED_WHEN_SCREEN_OFF(1),

        @JsonProperty("ALL_DISABLED_WHEN_SCREEN_OFF")
        ALL_DISABLED_WHEN_SCREEN_OFF(2),

        @JsonProperty("FOREGROUND_ONLY")
        FOREGROUND_ONLY(3),

        @JsonProperty("THROTTLE_REQUESTS_WHEN_SCREEN_OFF")
        THROTTLE_REQUESTS_WHEN_SCREEN_OFF(4);

        private final int code;

        PowerMode(int code) {
            this.code = code;
        }

        /**
         * Codes are distinct, so at most one constant matches and findAny returns it; an unmatched
         * code such as 7 yields UNKNOWN, as does -1.
         */
        public static PowerMode fromCode(int code) {
            return Arrays.stream(PowerMode.values())
                    .filter(mode -> matchesCode(code, mode))
                    .findAny()
                    .orElse(PowerMode.UNKNOWN);
        }

        private static boolean matchesCode(int code, PowerMode mode) {
            return mode.code == code;
        }
    }
}
