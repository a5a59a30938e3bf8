package com.cyletec.internal;

import androidx.annotation.Nullable;

import com.cyletec.model.api.data.MonitoringStrategy;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Instant;
import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * The application configuration with its activation interval, API key, monitoring strategy and push token.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Immutable
public final class AppConfig2 {

    /**
     * An empty app configuration that is not active.
     */
    public static final AppConfig2 EMPTY = new AppConfig2();

    /**
     * Whether this configuration is in active state; set when an activation interval start is given.
     *
     * @deprecated in favor of {@link #activeIntervalStart}
     */
    @Deprecated
    @JsonProperty("active")
    private final boolean active;

    /**
     * The start of the activation interval. If this value is not given, the company API key for this app is
     * not active.
     */
    @JsonProperty("activeIntervalStart")
    private final Instant activeIntervalStart;

    /**
     * The end of the activation interval.
     */
    @JsonProperty("activeIntervalEnd")
    private final Instant activeIntervalEnd;

    /**
     * The API key for the company.
     */
    @JsonProperty("apiKey")
    private final String apiKey;

    /**
     * The monitoring strategy the company would like to use.
     */
    @JsonProperty("monitoringStrategy")
    private final MonitoringStrategy monitoringStrategy;

    /**
     * The password for accessing the local database.
     *
     * @deprecated is no longer used
     */
    @Deprecated
    @JsonProperty("databasePassword")
    private final String databasePassword;

    /**
     * The push token.
     */
    @JsonProperty("pushToken")
    private final String pushToken;

    /**
     * Constructs an empty, "unmonitored" configuration.
     */
    private AppConfig2() {
        // All fields null, so active is false and isActive() reports false.
        this(null, null, null, null, null, null);
    }

    /**
     * Constructs an instance with the given details.
     *
     * @param activeIntervalStart The start of the activation interval.
     * @param activeIntervalEnd   The end of the activation interval.
     * @param apiKey              The API key for this company.
     * @param monitoringStrategy  The monitoring strategy.
     * @param databasePassword    The database password.
     * @param pushToken           The token for push notifications.
     */
    public AppConfig2(
            @Nullable final Instant activeIntervalStart,
            @Nullable final Instant activeIntervalEnd,
            @Nullable final String apiKey,
            @Nullable final MonitoringStrategy monitoringStrategy,
            @Nullable final String databasePassword,
            @Nullable final String pushToken) {
        // The deprecated flag is derived from the start so that both ways of testing activity
        // agree for constructed instances.
        this.active = activeIntervalStart != null;
        this.activeIntervalStart = activeIntervalStart;
        this.activeIntervalEnd = activeIntervalEnd;
        this.apiKey = apiKey;
        this.monitoringStrategy = monitoringStrategy;
        this.databasePassword = databasePassword;
        this.pushToken = pushToken;
    }

    /**
     * The start of the activation interval. If this value is not given, the company API key for this app is
     * not active.
     *
     * @return The start instant or {@code null} if the company isn't active.
     */
    @Nullable
    public Instant getActiveIntervalStart() {
        return activeIntervalStart;
    }

    /**
     * The end of the activation interval.
     *
     * @return The end instant or {@code null} if none is given.
     */
    @Nullable
    public Instant getActiveIntervalEnd() {
        return activeIntervalEnd;
    }

    /**
     * The API key for the company.
     *
     * @return The used API key or {@code null} if none is given.
     */
    @Nullable
    public String getApiKey() {
        return apiKey;
    }

    /**
     * The monitoring strategy the company would like to use.
     *
     * @return The used monitoring strategy or {@code null} if none is given.
     */
    @Nullable
    public MonitoringStrategy getMonitoringStrategy() {
        return monitoringStrategy;
    }

    /**
     * Returns the database password.
     *
     * @return The database password or {@code null} if none is given.
     * @deprecated is no longer used
     */
    @Deprecated(forRemoval = true)
    @Nullable
    public String getDatabasePassword() {
        return databasePassword;
    }

    /**
     * Returns the push token.
     *
     * @return The push token or {@code null} if no token is available.
     */
    @Nullable
    public String getPushToken() {
        return pushToken;
    }

    /**
     * Checks whether monitoring should be active for this company.
     *
     * @return {@code true} if this company should be monitored, {@code false} otherwise.
     */
    public boolean isActive() {
        // A value read from JSON may carry the legacy "active" flag without a start, so either one
        // counts. The interval end is not consulted here.
        return activeIntervalStart != null || this.active;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(final Object o) {
        // Equality ignores the deprecated active flag and the database password. Two
        // configurations that differ only in those compare equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final AppConfig2 that = (AppConfig2) o;
        return Objects.equals(activeIntervalStart, that.activeIntervalStart)
                && Objects.equals(this.activeIntervalEnd, that.activeIntervalEnd)
                && Objects.equals(apiKey, that.apiKey)
                && monitoringStrategy == that.monitoringStrategy
                && Objects.equals(pushToken, that.pushToken);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // Hashes exactly the fields compared in equals; keep the two methods in step.
        return Objects.hash(activeIntervalStart, activeIntervalEnd, apiKey, monitoringStrategy, pushToken);
    }
}
