/*
 * Immutable SDK settings read from JSON by Jackson, holding region limits, upload intervals,
 * check-in and check-out location limits and feature flags. Unknown JSON keys are ignored. Fields
 * marked with FlexibleBooleanDeserializer also accept the string "enabled" as true. The private
 * no-argument constructor fills every field from local constants or RoutingConfig.DEFAULT, and
 * Jackson can start from it and overwrite the annotated fields, so a missing key keeps its
 * default. validate throws on the first out-of-range value and otherwise returns true.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import net.jcip.annotations.Immutable;

import org.jetbrains.annotations.VisibleForTesting;

@JsonIgnoreProperties(ignoreUnknown = true)
@Immutable
public class SdkConfiguration {

    /**
     * Default used when the JSON gives no maxPlaceRegions. validate accepts any value of 0 or
     * more.
     */
    static final int DEFAULT_MAX_PLACE_REGIONS = 15;
    /**
     * Default geohash length, inside the 1 to 12 range that validate enforces.
     */
    static final int DEFAULT_GEOHASH_LENGTH = 4;

    @JsonProperty("maxPlaceRegions")
    private final int maxPlaceRegions;

    @JsonProperty("maxUploadInterval")
    private final Duration maxUploadInterval;

    @JsonProperty("minUploadInterval")
    private final Duration minUploadInterval;

    @JsonProperty("maxSensorUploadDelay")
    private final Duration maxSensorUploadDelay;

    /**
     * Read through FlexibleBooleanDeserializer, so true, "true" in any case and "enabled" all give
     * true.
     */
    @JsonProperty("journeyIntentLocationMonitor")
    @JsonDeserialize(using = FlexibleBooleanDeserializer.class)
    private final boolean journeyIntentLocationMonitor;

    @JsonProperty("geohashLength")
    private final int geohashLength;

    /**
     * Starts as an empty list. Both constructors only add to it, so it is never null.
     */
    @JsonProperty("knownBeacons")
    @JsonDeserialize(using = CommaSeparatedListDeserializer.class)
    private final List<String> knownBeacons = new ArrayList<>();

    @JsonProperty("foregroundBurstingEnabled")
    @JsonDeserialize(using = FlexibleBooleanDeserializer.class)
    private final boolean foregroundBurstingEnabled;

    @JsonProperty("foregroundBurstingContinuationInterval")
    private final Duration foregroundBurstingContinuationInterval;

    @JsonProperty("assistanceEnabled")
    @JsonDeserialize(using = FlexibleBooleanDeserializer.class)
    private final boolean assistanceEnabled;

    @JsonProperty("userPlaceMonitoringEnabled")
    @JsonDeserialize(using = FlexibleBooleanDeserializer.class)
    private final boolean userPlaceMonitoringEnabled;

    @JsonProperty("hideForegroundNotificationWhilePassive")
    @JsonDeserialize(using = FlexibleBooleanDeserializer.class)
    private final boolean hideForegroundNotificationWhilePassive;

    @JsonProperty("checkInAutoPrewarmingEnabled")
    @JsonDeserialize(using = FlexibleBooleanDeserializer.class)
    private final boolean checkInAutoPrewarmingEnabled;

    /**
     * This flag has no custom deserializer, so the string "enabled" is not read as true here,
     * unlike the flags above.
     */
    @JsonProperty("checkInPreventedWhileBatterySaverEnabled")
    private final boolean checkInPreventedWhileBatterySaverEnabled;

    @JsonProperty("checkInPreventedWhileBatteryOptimizationEnabled")
    private final boolean checkInPreventedWhileBatteryOptimizationEnabled;

    @JsonProperty("checkInNearbyStopsCacheInvalidationRadius")
    private final int checkInNearbyStopsCacheInvalidationRadius;

    @JsonProperty("checkInNearbyStopsFilterRadius")
    private final int checkInNearbyStopsFilterRadius;

    @JsonProperty("checkInMaximumLocationHorizontalAccuracy")
    private final int checkInMaximumLocationHorizontalAccuracy;

    @JsonProperty("checkInMaximumLocationAge")
    private final Duration checkInMaximumLocationAge;

    @JsonProperty("checkOutMaximumLocationHorizontalAccuracy")
    private final int checkOutMaximumLocationHorizontalAccuracy;

    @JsonProperty("checkOutMaximumLocationAge")
    private final Duration checkOutMaximumLocationAge;

    @JsonProperty("checkOutGracePeriod")
    private final Duration checkOutGracePeriod;

    @JsonProperty("latencyMetricTriggerInterval")
    private final Duration latencyMetricTriggerInterval;

    @JsonProperty("debugMetricsEnabled")
    @JsonDeserialize(using = FlexibleBooleanDeserializer.class)
    private final boolean debugMetricsEnabled;

    /**
     * Read with standard Jackson boolean handling. The default constructor sets it to false.
     */
    @JsonProperty("certificatePinningDisabled")
    private final boolean certificatePinningDisabled;

    /**
     * Default constructor of {@link SdkConfiguration}, using default values.
     */
    private SdkConfiguration() {
        // Null beacons leave the list empty. A zero bursting continuation interval passes
        // validate, since only negative values are rejected there.
        this(DEFAULT_MAX_PLACE_REGIONS,
            RoutingConfig.DEFAULT.getMaxUploadInterval(),
            RoutingConfig.DEFAULT.getMinUploadInterval(),
            RoutingConfig.DEFAULT.getMaxUploadDelay(),
            false,
            DEFAULT_GEOHASH_LENGTH,
            null,
            false,
            java.time.Duration.ZERO,
            false,
            false,
            false,
            false,
            false,
            false,
            RoutingConfig.DEFAULT.getCheckInNearbyStopsCacheInvalidationRadius(),
            RoutingConfig.DEFAULT.getCheckInNearbyStopsFilterRadius(),
            RoutingConfig.DEFAULT.getCheckInMaximumLocationHorizontalAccuracy(),
            RoutingConfig.DEFAULT.getCheckInMaximumLocationAge(),
            RoutingConfig.DEFAULT.getCheckOutMaximumLocationHorizontalAccuracy(),
            RoutingConfig.DEFAULT.getCheckOutMaximumLocationAge(),
            RoutingConfig.DEFAULT.getCheckOutGracePeriod(),
            RoutingConfig.DEFAULT.getNetworkLatencyMetricTriggerInterval(),
            false,
            false);
    }

    public boolean isHideForegroundNotificationWhilePassive() {
        return hideForegroundNotificationWhilePassive;
    }

    public Duration getCheckInMaximumLocationAge() {
        return checkInMaximumLocationAge;
    }

    public int getCheckInMaximumLocationHorizontalAccuracy() {
        return checkInMaximumLocationHorizontalAccuracy;
    }

    public int getCheckInNearbyStopsCacheInvalidationRadius() {
        return checkInNearbyStopsCacheInvalidationRadius;
    }

    public int getCheckInNearbyStopsFilterRadius() {
        return checkInNearbyStopsFilterRadius;
    }

    public Duration getCheckOutGracePeriod() {
        return checkOutGracePeriod;
    }

    public Duration getCheckOutMaximumLocationAge() {
        return checkOutMaximumLocationAge;
    }

    public int getCheckOutMaximumLocationHorizontalAccuracy() {
        return checkOutMaximumLocationHorizontalAccuracy;
    }

    public Duration getForegroundBurstingContinuationInterval() {
        return foregroundBurstingContinuationInterval;
    }

    public int getGeohashLength() {
        return geohashLength;
    }

    public List<String> getKnownBeacons() {
        // Callers get a read-only view of the internal list, so they cannot add or remove beacons.
        return Collections.unmodifiableList(knownBeacons);
    }

    public int getMaxPlaceRegions() {
        return maxPlaceRegions;
    }

    public Duration getMaxSensorUploadDelay() {
        return maxSensorUploadDelay;
    }

    public Duration getMaxUploadInterval() {
        return maxUploadInterval;
    }

    public Duration getMinUploadInterval() {
        return minUploadInterval;
    }

    public Duration getLatencyMetricTriggerInterval() {
        return latencyMetricTriggerInterval;
    }

    public boolean isAssistanceEnabled() {
        return assistanceEnabled;
    }

    public boolean isCertificatePinningDisabled() {
        return certificatePinningDisabled;
    }

    public boolean isCheckInAutoPrewarmingEnabled() {
        return checkInAutoPrewarmingEnabled;
    }

    public boolean isDebugMetricsEnabled() {
        return debugMetricsEnabled;
    }

    public boolean isForegroundBurstingEnabled() {
        return foregroundBurstingEnabled;
    }

    public boolean isJourneyIntentLocationMonitor() {
        return journeyIntentLocationMonitor;
    }

    public boolean isCheckInPreventedWhileBatteryOptimizationEnabled() {
        return checkInPreventedWhileBatteryOptimizationEnabled;
    }

    public boolean isCheckInPreventedWhileBatterySaverEnabled() {
        return checkInPreventedWhileBatterySaverEnabled;
    }

    public boolean isUserPlaceMonitoringEnabled(){
        return userPlaceMonitoringEnabled;
    }

    /**
     * Each check throws IllegalArgumentException, so callers never see false. Any Duration field
     * that is null here throws NullPointerException instead.
     */
    public boolean validate() {
        if (maxPlaceRegions < 0) {
            throw new IllegalArgumentException("Region monitoring limits invalid");
        }
        // Upload intervals and the sensor delay must be strictly positive. For example,
        // Duration.ZERO for maxUploadInterval throws.
        if (maxUploadInterval.isNegative() || maxUploadInterval.isZero()) {
            throw new IllegalArgumentException("Max upload interval must be larger than zero");
        }
        if (minUploadInterval.isNegative() || minUploadInterval.isZero()) {
            throw new IllegalArgumentException("Min upload interval must be larger than zero");
        }
        if (maxSensorUploadDelay.isNegative() || maxSensorUploadDelay.isZero()) {
            throw new IllegalArgumentException("Max sensor upload delay must be larger than zero");
        }
        // For example, 0 or 13 throws, while 1 and 12 pass.
        if (geohashLength <= 0 || geohashLength > 12) {
            throw new IllegalArgumentException("Invalid geohash precision, value must be larger than zero and less than or equal to twelve");
        }
        // Zero is allowed here and for the latency interval, unlike the upload intervals above.
        if (foregroundBurstingContinuationInterval.isNegative()) {
            throw new IllegalArgumentException("Foreground bursting continuation interval must be zero or larger");
        }
        if (latencyMetricTriggerInterval.isNegative()) {
            throw new IllegalArgumentException("Network latency metric trigger interval must be zero or larger");
        }
        return true;
    }

    /**
     * Assigns every argument as given and checks nothing, so call validate to enforce the ranges.
     */
    @VisibleForTesting
    public SdkConfiguration(final int maxPlaceRegions,
                            final Duration maxUploadInterval,
                            final Duration minUploadInterval,
                            final Duration maxSensorUploadDelay,
                            final boolean journeyIntentLocationMonitor,
                            final int geohashLength,
                            final Collection<String> knownBeacons,
                            final boolean foregroundBurstingEnabled,
                            final Duration foregroundBurstingContinuationInterval,
                            final boolean assistanceEnabled,
                            final boolean userPlaceMonitoringEnabled,
                            final boolean hideForegroundNotificationWhilePassive,
                            final boolean checkInAutoPrewarmingEnabled,
                            final boolean checkInPreventedWhileBatterySaverEnabled,
                            final boolean checkInPreventedWhileBatteryOptimizationEnabled,
                            final int checkInNearbyStopsCacheInvalidationRadius,
                            final int checkInNearbyStopsFilterRadius,
                            final int checkInMaximumLocationHorizontalAccuracy,
                            final Duration checkInMaximumLocationAge,
                            final int checkOutMaximumLocationHorizontalAccuracy,
                            final Duration checkOutMaximumLocationAge,
                            final Duration checkOutGracePeriod,
                            final Duration latencyMetricTriggerInterval,
                            final boolean debugMetricsEnabled,
                            final boolean certificatePinningDisabled) {
        this.maxPlaceRegions = maxPlaceRegions;
        this.maxUploadInterval = maxUploadInterval;
        this.minUploadInterval = minUploadInterval;
        this.maxSensorUploadDelay = maxSensorUploadDelay;
        this.journeyIntentLocationMonitor = journeyIntentLocationMonitor;
        this.geohashLength = geohashLength;
        // The beacons are copied into this object's own list, so later changes to the caller's
        // collection do not show up here. Null stands for no beacons.
        if (knownBeacons != null) {
            this.knownBeacons.addAll(knownBeacons);
        }
        this.foregroundBurstingEnabled = foregroundBurstingEnabled;
        this.foregroundBurstingContinuationInterval = foregroundBurstingContinuationInterval;
        this.assistanceEnabled = assistanceEnabled;
        this.userPlaceMonitoringEnabled = userPlaceMonitoringEnabled;
        this.hideForegroundNotificationWhilePassive = hideForegroundNotificationWhilePassive;
        this.checkInAutoPrewarmingEnabled = checkInAutoPrewarmingEnabled;
        this.checkInPreventedWhileBatterySaverEnabled = checkInPreventedWhileBatterySaverEnabled;
        this.checkInPreventedWhileBatteryOptimizationEnabled = checkInPreventedWhileBatteryOptimizationEnabled;
        this.checkInNearbyStopsCacheInvalidationRadius = checkInNearbyStopsCacheInvalidationRadius;
        this.checkInNearbyStopsFilterRadius = checkInNearbyStopsFilterRadius;
        this.checkInMaximumLocationHorizontalAccuracy = checkInMaximumLocationHorizontalAccuracy;
        this.checkInMaximumLocationAge = checkInMaximumLocationAge;
        this.checkOutMaximumLocationHorizontalAccuracy = checkOutMaximumLocationHorizontalAccuracy;
        this.checkOutMaximumLocationAge = checkOutMaximumLocationAge;
        this.checkOutGracePeriod = checkOutGracePeriod;
        this.latencyMetricTriggerInterval = latencyMetricTriggerInterval;
        this.debugMetricsEnabled = debugMetricsEnabled;
        this.certificatePinningDisabled = certificatePinningDisabled;
    }

  /**
   * Reads a boolean leniently for the fields that name it.
   */
  public static class FlexibleBooleanDeserializer extends StdDeserializer<Boolean> {

        private static final long serialVersionUID = 1L;

        public FlexibleBooleanDeserializer() {
            super(Boolean.class);
        }

        @Override
        public Boolean deserialize(JsonParser jp, DeserializationContext ctx) throws IOException {
            // A null or JSON null token gives false rather than an error.
            JsonToken t = jp.getCurrentToken();
            if (t != null && t != JsonToken.VALUE_NULL) {
                if (t.isBoolean()) {
                    // A JSON literal true or false maps directly to its value.
                    return t == JsonToken.VALUE_TRUE;
                } else if (JsonToken.VALUE_STRING == t) {
                    final String currentToken = jp.getText();
                    // "enabled" counts as true. Any other string goes through
                    // Boolean.parseBoolean, so "TRUE" gives true while "yes", "disabled" and
                    // "Enabled" give false.
                    if ("enabled".equals(currentToken)) {
                        return Boolean.TRUE;
                    }
                    return Boolean.parseBoolean(currentToken);
                }
                // A number, array or object token cannot be read as a boolean and fails the
                // mapping.
                throw JsonMappingException.from(jp, "not a boolean value");
            }
            return Boolean.FALSE;
        }
    }
}
