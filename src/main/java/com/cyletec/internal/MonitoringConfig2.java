package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The monitoring features and settings that should be enabled.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class MonitoringConfig2 {
    /**
     * Fields equal to the no-arg defaults (0 or false) are left out when serialized, because of
     * NON_DEFAULT.
     */
    @JsonProperty("monitoredRegions")
    private final int monitoredRegions;
    /**
     * The JSON key differs from the field name. Keep "geohashCharacterPrecision" when renaming, or
     * cached and server payloads stop matching.
     */
    @JsonProperty("geohashCharacterPrecision")
    private final int geohashPrecision;
    @JsonProperty("hideForegroundNotificationWhilePassive")
    private final boolean hideForegroundNotificationWhilePassive;
    @JsonProperty("journeyIntentLocationMonitorEnabled")
    private final boolean journeyIntentLocationMonitorEnabled;
    @JsonProperty("activeJourneyMonitorEnabled")
    private final boolean activeJourneyMonitorEnabled;
    @JsonProperty("userPlaceMonitoringEnabled")
    private final boolean userPlaceMonitoringEnabled;

    /**
     * Default configuration with all monitors disabled.
     */
    public static final MonitoringConfig2 DEFAULT = new MonitoringConfig2();

    /**
     * All zero and false. This gives both DEFAULT and the baseline that NON_DEFAULT compares
     * against, so changing a value here changes which fields get serialized.
     */
    private MonitoringConfig2() {
        this(0, 0, false, false, false, false);
    }

    /**
     * @param monitoredRegions the number of monitored regions
     * @param geohashPrecision the number of geohash characters used for the position
     * @param hideForegroundNotificationWhilePassive hide the foreground notification while passive
     * @param journeyIntentLocationMonitorEnabled whether the journey intent location monitor is enabled
     * @param activeJourneyMonitorEnabled whether the active journey monitor is enabled
     * @param userPlaceMonitoringEnabled whether monitoring of the user's places is enabled
     */
    public MonitoringConfig2(
            final int monitoredRegions,
            final int geohashPrecision,
            final boolean hideForegroundNotificationWhilePassive,
            final boolean journeyIntentLocationMonitorEnabled,
            final boolean activeJourneyMonitorEnabled,
            final boolean userPlaceMonitoringEnabled
    ) {
        // Values are stored as given, with no range check. A negative region count or precision
        // passes through unchanged.
        this.monitoredRegions = monitoredRegions;
        this.geohashPrecision = geohashPrecision;
        this.hideForegroundNotificationWhilePassive = hideForegroundNotificationWhilePassive;
        this.journeyIntentLocationMonitorEnabled = journeyIntentLocationMonitorEnabled;
        this.activeJourneyMonitorEnabled = activeJourneyMonitorEnabled;
        this.userPlaceMonitoringEnabled = userPlaceMonitoringEnabled;
    }

    public boolean isHideForegroundNotificationWhilePassive() {
        return hideForegroundNotificationWhilePassive;
    }

    public int getGeohashPrecision() {
        return geohashPrecision;
    }

    /**
     * @return the number of monitored regions
     */
    public int getMonitoredRegions() {
        return this.monitoredRegions;
    }

    /**
     * @return whether the active journey monitor is enabled
     */
    public boolean isActiveJourneyMonitorEnabled() {
        return this.activeJourneyMonitorEnabled;
    }

    /**
     * @return whether the journey intent location monitor is enabled
     */
    public boolean isJourneyIntentLocationMonitorEnabled() {
        return this.journeyIntentLocationMonitorEnabled;
    }

    /**
     * @return whether monitoring of the user's places is enabled
     */
    public boolean isUserPlaceMonitoringEnabled() {
        return this.userPlaceMonitoringEnabled;
    }

    /**
     * @return whether any monitor is enabled
     */
    public boolean isMonitoring() {
        return this.journeyIntentLocationMonitorEnabled || this.activeJourneyMonitorEnabled
                || this.userPlaceMonitoringEnabled;
    }
}
