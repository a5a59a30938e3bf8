package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.jcip.annotations.Immutable;

import org.jetbrains.annotations.VisibleForTesting;

/**
 * Information about the client.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Immutable
public final class ClientInfo {
    /**
     * Shared default: unsynced, default preferences, no device id or time zone.
     */
    public static final ClientInfo EMPTY = new ClientInfo();

    /**
     * Not final so the legacy constructor can set it after delegating; no other code assigns it.
     */
    @Deprecated(forRemoval = true)
    @JsonProperty("config")
    private ClientRegistration config;

    /**
     * Never null: a null list leaves it empty, and the getter hands out this same mutable list.
     */
    @JsonProperty("preferredLanguages")
    private final List<Locale> preferredLanguages = new ArrayList<>();

    @JsonProperty("settings")
    private final UserPreferences settings;

    @JsonProperty("syncedAt")
    private final Instant syncedAt;

    @JsonProperty("deviceId")
    private final String deviceId;

    @JsonProperty("currentTimeZone")
    private final ZoneId currentTimeZone;
    /**
     * Private constructor in support of the annotation-driven deserializing.
     */
    private ClientInfo() {
        // No syncedAt here, so an instance deserialised without it counts as unsynced.
        this(UserPreferences.DEFAULT, null, null, null, null);
    }

    /**
     * Legacy client configuration.
     *
     * @deprecated to be removed
     */
    @Deprecated(forRemoval = true)
    public ClientRegistration getConfig() {
        return config;
    }

    public ZoneId getCurrentTimeZone() {
        return currentTimeZone;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public List<Locale> getPreferredLanguages() {
        return preferredLanguages;
    }

    public UserPreferences getSettings() {
        return settings;
    }

    public Instant getSyncedAt() {
        return syncedAt;
    }

    /**
     * Checks if a {@link ClientInfo} has a sync time
     */
    public boolean isSynced() {
        // Only nullness of syncedAt counts; any instant, even epoch zero, is synced.
        return !isUnsynced();
    }

    /**
     * Checks if a {@link ClientInfo} has not been synced yet
     */
    public boolean isUnsynced() {
        return syncedAt == null;
    }

    /**
     * Constructor with a legacy config.
     *
     * @param settings    the settings
     * @param config      the config
     * @param syncedAt    the last sync time or <code>null</code> if not synced yet
     */
    @Deprecated(forRemoval = true)
    @VisibleForTesting
    public ClientInfo(
            final UserPreferences settings,
            final ClientRegistration config,
            final Instant syncedAt) {
        this(settings, syncedAt, null, null, null);
        this.config = config;
    }


    public ClientInfo(final UserPreferences settings, final Instant syncedAt, final String deviceId,
            final ZoneId currentTimeZone, final List<Locale> list) {
        this.settings = settings;
        this.syncedAt = syncedAt;
        this.deviceId = deviceId;
        this.currentTimeZone = currentTimeZone;
        if (list != null) {
            this.preferredLanguages.addAll(list);
        }
    }

}
