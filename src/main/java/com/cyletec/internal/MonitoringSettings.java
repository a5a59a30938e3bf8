package com.cyletec.internal;

import com.cyletec.model.api.data.MonitoringStrategy;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import net.jcip.annotations.Immutable;

import org.jetbrains.annotations.VisibleForTesting;

/**
 * Immutable class representing sensing configuration.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Immutable
public class MonitoringSettings {
    /**
     * Inactive, with strategy, location, activity recognition and Bluetooth all null.
     */
    public static final MonitoringSettings DEFAULT = new MonitoringSettings();
    /**
     * Null fields are left out when the object is written, and unknown properties are ignored when
     * it is read.
     */
    @JsonProperty("active")
    private final boolean active;
    @JsonProperty("strategy")
    private final MonitoringStrategy strategy;
    @JsonProperty("location")
    private final LocationSensingConfig location;
    @JsonProperty("activityRecognition")
    private final ActivityState activityRecognition;
    @JsonProperty("bluetooth")
    private final ServiceStatus bluetooth;


    /**
     * Used for DEFAULT. It also gives Jackson a no-argument constructor to use before it fills the
     * annotated fields.
     */
    private MonitoringSettings() {
        this(false, null, null, null, null);
    }

    /**
     * Create Monitor state.
     *
     * @param active the state of sensing.
     * @param strategy the active monitoring strategy.
     * @param location the location sensing config.
     * @param activityRecognition the activity recognition state.
     * @param bluetooth the bluetooth state.
     */
    @VisibleForTesting
    @SuppressWarnings("WeakerAccess")
    public MonitoringSettings(final boolean active, final MonitoringStrategy strategy,
                              final LocationSensingConfig location,
                              final ActivityState activityRecognition,
                              final ServiceStatus bluetooth) {
        this.active = active;
        this.strategy = strategy;
        this.location = location;
        this.activityRecognition = activityRecognition;
        this.bluetooth = bluetooth;
    }

    public ActivityState getActivityRecognition() {
        return activityRecognition;
    }

    public ServiceStatus getBluetooth() {
        return bluetooth;
    }

    public LocationSensingConfig getLocation() {
        return location;
    }

    public MonitoringStrategy getStrategy() {
        return strategy;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        boolean equal = false;
        // The exact class is compared, so a subclass instance never equals a MonitoringSettings
        // and equals stays symmetric.
        if (obj != null && this.getClass() == obj.getClass()) {
            final MonitoringSettings other = (MonitoringSettings) obj;
            equal = active == other.active
                    && Objects.equals(strategy, other.strategy)
                    && Objects.equals(location, other.location)
                    && Objects.equals(activityRecognition, other.activityRecognition)
                    && Objects.equals(bluetooth, other.bluetooth);
        }

        return equal;
    }

    @Override
    public int hashCode() {
        // This uses the same five fields as equals, keeping equal objects on equal hash codes.
        return Objects.hash(active, strategy, location, activityRecognition, bluetooth);
    }

    /**
     * Builds a MonitoringSettings by layering explicit setter calls over a given defaults object.
     */
    public static class MonitoringSettingsBuilder {
        private Boolean active;
        private MonitoringStrategy strategy;
        private LocationSensingConfig location;
        private ActivityState activityRecognition;
        private ServiceStatus bluetooth;
        /**
         * These flags stay true while the field has NOT been set and turn false once its setter
         * runs. buildWithDefaults copies a default only while the flag is true, so an explicit
         * null overrides the default. active and strategy instead take the default whenever they
         * are null.
         */
        private boolean locationSet = true;
        private boolean activityRecognitionSet = true;
        private boolean bluetoothSet = true;

        /**
         * Set whether sensing is active. When inactive, location, activity recognition and
         * Bluetooth are cleared.
         *
         * @param active whether the monitoring is active
         * @return the same MonitorSettingsBuilder
         */
        public MonitoringSettingsBuilder setActive(final boolean active) {
            this.active = active;
            if (active) {
                return this;
            } else {
                // Nulling the three fields through their setters marks them as set, so
                // buildWithDefaults will not refill them from defaults. A later setter call can
                // still put a value back.
                return this.setLocation((LocationSensingConfig) null)
                        .setActivityRecognition((ActivityState) null)
                        .setBluetooth((ServiceStatus) null);
            }
        }

        /**
         * Set the active monitoring strategy.
         *
         * @param strategy the monitoring strategy
         * @return the same MonitorSettings builder
         */
        public MonitoringSettingsBuilder setStrategy(final MonitoringStrategy strategy) {
            this.strategy = strategy;
            return this;
        }

        /**
         * Set the active location sensing configuration.
         *
         * @param location the active location sensing configuration
         * @return the same MonitorSettings builder
         */
        public MonitoringSettingsBuilder setLocation(final LocationSensingConfig location) {
            this.location = location;
            locationSet = false;
            return this;
        }

        /**
         * Set the activity recognition state.
         *
         * @param activityRecognition the activity recognition state
         * @return the same MonitorSettings builder
         */
        public MonitoringSettingsBuilder setActivityRecognition(
                final ActivityState activityRecognition) {
            this.activityRecognition = activityRecognition;
            activityRecognitionSet = false;
            return this;
        }

        /**
         * Set the Bluetooth state.
         *
         * @param bluetooth the Bluetooth state
         * @return the same MonitorSettings builder
         */
        public MonitoringSettingsBuilder setBluetooth(final ServiceStatus bluetooth) {
            this.bluetooth = bluetooth;
            bluetoothSet = false;
            return this;
        }

        /**
         * Use the given default settings for unset values.
         *
         * @param defaults default values for all unset fields
         * @return new immutable MonitorSettings object
         */
        public MonitoringSettings buildWithDefaults(final MonitoringSettings defaults) {
            // active is a Boolean, so null means it was never set. With no defaults it ends up
            // false.
            if (active == null) {
                active = defaults != null && defaults.isActive();
            }
            // A null strategy counts as unset, so setStrategy(null) still receives the default.
            if (strategy == null) {
                strategy = defaults == null ? null : defaults.getStrategy();
            }
            if (locationSet) {
                location = defaults == null ? null : defaults.getLocation();
            }
            if (activityRecognitionSet) {
                activityRecognition = defaults == null ? null : defaults.getActivityRecognition();
            }
            if (bluetoothSet) {
                bluetooth = defaults == null ? null : defaults.getBluetooth();
            }
            // Defaults are written into the builder's own fields. A second build with different
            // defaults keeps active and strategy from the first call, while the three flagged
            // fields are taken again.
            return new MonitoringSettings(active, strategy, location, activityRecognition,
                    bluetooth);
        }
    }
}
