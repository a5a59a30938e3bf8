/*
 * Keeps a user's preferences as an immutable snapshot that Jackson reads and writes: a
 * last-modified time, monitoring settings, notification permissions, an optional push token and
 * the accepted terms versions with their times. UserPreferencesBuilder records pending changes,
 * and applyTo merges them over a current snapshot. It returns a new snapshot stamped with the
 * current time only when some part differs, and otherwise returns the same instance. DEFAULT is
 * the starting snapshot.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyletec.model.api.Updater;
import com.cyletec.model.domain.account.TermsVersion;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.time.Instant;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.VisibleForTesting;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class UserPreferences {
    /**
     * Its lastModified is the epoch, earlier than any time applyTo stamps, and it has no push
     * token and no accepted terms.
     */
    public static final UserPreferences DEFAULT = new UserPreferences(Instant.EPOCH,
            MonitoringSettings.DEFAULT, ChannelPermissions.DEFAULT, null, null);

    @JsonProperty("lastModified")
    @JsonDeserialize(using = InstantDeserializer.class)
    @JsonSerialize(using = InstantEpochMillisSerializer.class)
    private final Instant lastModified;

    @JsonProperty("monitoring")
    private final MonitoringSettings monitoring;

    @JsonInclude(JsonInclude.Include.NON_DEFAULT)
    @JsonProperty("notification")
    private final ChannelPermissions notification;

    @JsonProperty("pushToken")
    private final String pushToken;

    /**
     * Left out of the JSON when empty; keys are terms versions and values are their acceptance
     * times, written and read with the custom Instant serializer and deserializer.
     */
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    @JsonProperty("acceptedTerms")
    @JsonSerialize(contentUsing = InstantEpochMillisSerializer.class)
    @JsonDeserialize(contentUsing = InstantDeserializer.class)
    private final Map<TermsVersion, Instant> acceptedTerms = new HashMap<>();

    /**
     * Jackson treats lastModified, monitoring and notification as required. A null acceptedTerms
     * leaves the map empty; otherwise the entries are copied, so the caller's map can change
     * afterwards without affecting this snapshot.
     */
    @JsonCreator
    @VisibleForTesting
    public UserPreferences(@JsonProperty(value = "lastModified", required = true) Instant lastModified,
                           @JsonProperty(value = "monitoring", required = true) MonitoringSettings monitoring,
                           @JsonProperty(value = "notification", required = true) ChannelPermissions notification,
                           @JsonProperty("pushToken") String pushToken,
                           @JsonProperty("acceptedTerms") Map<TermsVersion, Instant> acceptedTerms) {
        this.lastModified = lastModified;
        this.monitoring = monitoring;
        this.notification = notification;
        this.pushToken = pushToken;

        if (acceptedTerms != null) {
            this.acceptedTerms.putAll(acceptedTerms);
        }
    }

    @Nullable
    public String getPushToken() {
        return pushToken;
    }

    @NonNull
    public Map<TermsVersion, Instant> getAcceptedTerms() {
        return Collections.unmodifiableMap(acceptedTerms);
    }

    @NonNull
    public Instant getLastModified() {
        return lastModified;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UserPreferences that = (UserPreferences) o;
        // Compares all five fields, lastModified included, so two snapshots that differ only in
        // their timestamp are unequal.
        return Objects.equals(lastModified, that.lastModified)
                && Objects.equals(pushToken, that.pushToken)
                && Objects.equals(monitoring, that.monitoring)
                && Objects.equals(notification, that.notification)
                && Objects.equals(acceptedTerms, that.acceptedTerms);
    }

    @Override
    public int hashCode() {
        return Objects.hash(lastModified, pushToken, monitoring, notification, acceptedTerms);
    }

    public MonitoringSettings getMonitoring() {
        return monitoring;
    }

    public ChannelPermissions getNotification() {
        return notification;
    }

    public static final class UserPreferencesBuilder {

        @Nullable
        private String pushToken;

        /**
         * Stays true until withPushToken is called, so an untouched builder keeps the current
         * token; withPushToken(null) removes it.
         */
        private boolean keepPushToken = true;

        @Nullable
        private TermsVersion termsVersion;

        @Nullable
        private Instant termsAcceptedAt;

        /**
         * True until acceptTerms or clearTerms is called; while it is true, applyTo keeps the
         * current accepted terms unchanged.
         */
        private boolean keepAcceptedTerms = true;

        @Nullable
        private ChannelPermissions.Builder notificationBuilder;

        @Nullable
        private MonitoringSettings.MonitoringSettingsBuilder monitoringBuilder;

        /**
         * With termsVersion null and keepAcceptedTerms false, resolveAcceptedTerms returns an
         * empty map, so every accepted version is removed.
         */
        private UserPreferencesBuilder reset() {
            termsVersion = null;
            termsAcceptedAt = Instant.EPOCH;
            keepAcceptedTerms = false;
            return this;
        }

        @NonNull
        @CheckResult
        public UserPreferencesBuilder withPushToken(@Nullable String pushToken) {
            this.pushToken = pushToken;
            keepPushToken = false;
            return this;
        }

        @NonNull
        @CheckResult
        public UserPreferencesBuilder acceptTerms(@NonNull TermsVersion termsVersion) {
            // The acceptance time is taken when this method is called, not when applyTo runs.
            return acceptTerms(termsVersion, Instant.now());
        }

        @NonNull
        public UserPreferencesBuilder updateNotification(Updater<ChannelPermissions.Builder> notificationUpdater) {
            // Each call starts a fresh builder, so a second updateNotification discards the first
            // updater's changes.
            notificationBuilder = new ChannelPermissions.Builder();
            notificationUpdater.update(notificationBuilder);
            return this;
        }

        @NonNull
        public UserPreferencesBuilder acceptTerms(@NonNull TermsVersion termsVersion, @NonNull Instant acceptedAt) {
            this.termsVersion = termsVersion;
            termsAcceptedAt = acceptedAt;
            keepAcceptedTerms = false;
            return this;
        }

        public void clearTerms() {
            // Besides dropping all accepted terms, it replaces any monitoring update with one that
            // deactivates monitoring and clears location, activity recognition and Bluetooth; an
            // updateMonitoring call made after this replaces that update in turn.
            reset().updateMonitoring(UserPreferencesBuilder::disableMonitoring);
        }

        @NonNull
        public UserPreferencesBuilder updateMonitoring(
                @NonNull Updater<MonitoringSettings.MonitoringSettingsBuilder> monitoringUpdater) {
            // Each call starts a fresh builder, so only the last updater takes effect; its result
            // is combined with the current settings through buildWithDefaults.
            monitoringBuilder = new MonitoringSettings.MonitoringSettingsBuilder();
            monitoringUpdater.update(monitoringBuilder);
            return this;
        }

        private static void disableMonitoring(MonitoringSettings.MonitoringSettingsBuilder builder) {
            builder
                    .setActive(false)
                    .setLocation(null)
                    .setActivityRecognition(null)
                    .setBluetooth(null);
        }

        @NonNull
        @CheckResult
        public UserPreferences applyTo(@NonNull UserPreferences currentPreferences) {
            // Each part is resolved against the current snapshot and compared with it, and
            // isNewHash records whether any part changed.
            var completedMonitoring = applyMonitoring(currentPreferences.getMonitoring());
            var isNewHash = !completedMonitoring.equals(currentPreferences.getMonitoring());

            var completedNotification = applyNotification(currentPreferences.getNotification());
            isNewHash |= !completedNotification.equals(currentPreferences.getNotification());

            var newPushToken = resolvePushToken(currentPreferences.getPushToken());
            isNewHash |= !Objects.equals(newPushToken, currentPreferences.getPushToken());

            var newAcceptedTerms = resolveAcceptedTerms(currentPreferences.getAcceptedTerms());
            isNewHash |= !Objects.equals(newAcceptedTerms, currentPreferences.getAcceptedTerms());

            // Returning the same instance when nothing differs keeps lastModified; for example,
            // withPushToken("x") on a snapshot whose token is already x returns currentPreferences
            // itself.
            return isNewHash
                    ? new UserPreferences(Instant.now(), completedMonitoring, completedNotification, newPushToken, newAcceptedTerms)
                    : currentPreferences;
        }

        @NonNull
        private MonitoringSettings applyMonitoring(@NonNull MonitoringSettings currentMonitoringSettings) {
            if (monitoringBuilder == null) {
                return currentMonitoringSettings;
            }

            return monitoringBuilder.buildWithDefaults(currentMonitoringSettings);
        }

        @NonNull
        private ChannelPermissions applyNotification(@NonNull ChannelPermissions currentChannelPermissions) {
            // Without an updateNotification call, the current permissions pass through unchanged;
            // otherwise the builder's values are merged with them by mergeWith.
            if (notificationBuilder == null) {
                return currentChannelPermissions;
            }

            return notificationBuilder.mergeWith(currentChannelPermissions);
        }

        @Nullable
        private String resolvePushToken(@Nullable String currentPushToken) {
            return keepPushToken ? currentPushToken : pushToken;
        }

        @NonNull
        private Map<TermsVersion, Instant> resolveAcceptedTerms(@NonNull Map<TermsVersion, Instant> currentTerms) {
            if (keepAcceptedTerms) {
                return currentTerms;
            }

            if (termsVersion == null) {
                return Collections.emptyMap();
            }

            // A version that was already accepted keeps its stored time, so accepting it again,
            // even with another time, leaves the map as it was.
            if (currentTerms.containsKey(termsVersion)) {
                return currentTerms;
            }

            // Otherwise the current entries are copied and the version is added with the time from
            // orSupply, given termsAcceptedAt and Instant::now, and the copy passes through c.a
            // before it is returned.
            var newTerms = new HashMap<>(currentTerms);
            newTerms.put(termsVersion, com.cyletec.internal.campaign.impl.Defaults.orSupply(termsAcceptedAt, Instant::now));
            return androidx.camera.featurecombinationquery.c.a(newTerms);
        }
    }
}
