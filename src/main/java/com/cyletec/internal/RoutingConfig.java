/*
 * Holds the routing, upload, check-in and check-out tuning values, read from JSON by Jackson and
 * exposed only through getters. Unknown JSON properties are ignored, most durations are written as
 * strings, and several are read through a custom deserializer. DEFAULT comes from the private
 * constructor, which feeds the default constants into the full constructor. The full constructor
 * stores each argument as given and copies the beacon collection into an internal set, so later
 * changes to the caller's collection do not reach this object.
 */
package com.cyletec.internal;

import androidx.annotation.RestrictTo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.time.Duration;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.jcip.annotations.Immutable;

/**
 * NON_DEFAULT makes Jackson leave out, when writing, properties whose values it treats as
 * defaults.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Immutable
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class RoutingConfig {
	/**
	 * Shared instance built from the default constants; see the private constructor for the traced
	 * values.
	 */
	public static final RoutingConfig DEFAULT = new RoutingConfig();
	/**
	 * Default nearby-stops filter radius, 500, passed by the private constructor.
	 */
	private static final int DEFAULT_CHECK_IN_FILTER_RADIUS_METERS = 500;
	/**
	 * Starts empty and is filled only in the constructor; getKnownBeacons returns a read-only view
	 * of it.
	 */
	@JsonProperty("knownBeacons")
	private final Set<String> knownBeacons = new HashSet<>();
	/**
	 * Written as a string and read through DurationDeserializer, as are the other durations
	 * carrying both annotations.
	 */
	@JsonFormat(shape = JsonFormat.Shape.STRING)
	@JsonProperty("maxUploadInterval")
	@JsonDeserialize(using = DurationDeserializer.class)
	private final Duration maxUploadInterval;
	@JsonFormat(shape = JsonFormat.Shape.STRING)
	@JsonProperty("minUploadInterval")
	@JsonDeserialize(using = DurationDeserializer.class)
	private final Duration minUploadInterval;
	/**
	 * Unlike its neighbours it names no custom deserializer, so reading uses Jackson's own
	 * handling for Duration.
	 */
	@JsonFormat(shape = JsonFormat.Shape.STRING)
	@JsonProperty("maxUploadDelay")
	private final Duration maxUploadDelay;
	@JsonProperty("foregroundBurstingEnabled")
	private final boolean foregroundBurstingEnabled;
	@JsonFormat(shape = JsonFormat.Shape.STRING)
	@JsonProperty("foregroundBurstingContinuationInterval")
	@JsonDeserialize(using = DurationDeserializer.class)
	private final Duration foregroundBurstingContinuationInterval;
	@JsonProperty("checkInAutoPrewarmingEnabled")
	private final boolean checkInAutoPrewarmingEnabled;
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
	@JsonFormat(shape = JsonFormat.Shape.STRING)
	@JsonProperty("checkInMaximumLocationAge")
	@JsonDeserialize(using = DurationDeserializer.class)
	private final Duration checkInMaximumLocationAge;
	@JsonProperty("checkOutMaximumLocationHorizontalAccuracy")
	private final int checkOutMaximumLocationHorizontalAccuracy;
	@JsonFormat(shape = JsonFormat.Shape.STRING)
	@JsonProperty("checkOutMaximumLocationAge")
	@JsonDeserialize(using = DurationDeserializer.class)
	private final Duration checkOutMaximumLocationAge;
	@JsonFormat(shape = JsonFormat.Shape.STRING)
	@JsonProperty("checkOutGracePeriod")
	@JsonDeserialize(using = DurationDeserializer.class)
	private final Duration checkOutGracePeriod;
	/**
	 * Carries neither a string format nor a custom deserializer, so both writing and reading use
	 * Jackson's own Duration handling.
	 */
	@JsonProperty("networkLatencyMetricTriggerInterval")
	private final Duration networkLatencyMetricTriggerInterval;
	@JsonProperty("debugMetricsEnabled")
	private final boolean debugMetricsEnabled;
	@JsonProperty("certificatePinningDisabled")
	private final boolean certificatePinningDisabled;

	/**
	 * Default values, in minutes unless the name says seconds, or meters for radii and accuracies.
	 */
	private static final int DEFAULT_MIN_UPLOAD_INTERVAL_MINUTES = 2;
	private static final int DEFAULT_CHECK_IN_LOCATION_AGE_MINUTES = 2;
	private static final int DEFAULT_CHECK_OUT_GRACE_PERIOD_MINUTES = 5;
	private static final int DEFAULT_NETWORK_LATENCY_INTERVAL_SECONDS = 5;
	private static final int DEFAULT_MAX_UPLOAD_INTERVAL_MINUTES = 15;
	private static final int DEFAULT_CHECK_OUT_LOCATION_AGE_MINUTES = 2;
	private static final int DEFAULT_MAX_UPLOAD_DELAY_MINUTES = 30;
	private static final int DEFAULT_CHECK_IN_CACHE_RADIUS_METERS = 100;
	private static final int DEFAULT_CHECK_IN_ACCURACY_METERS = 100;
	private static final int DEFAULT_CHECK_OUT_ACCURACY_METERS = 100;

	/**
	 * Traced values: max upload interval 15 minutes, min 2, max delay 30; beacons null, so the set
	 * stays empty; bursting off with a zero continuation interval; cache radius 100, filter radius
	 * 500, accuracies 100; location ages 2 minutes; grace period 5 minutes; latency trigger 5
	 * seconds; all remaining flags false.
	 */
	private RoutingConfig() {
		this(
			Duration.ofMinutes(DEFAULT_MAX_UPLOAD_INTERVAL_MINUTES),
			Duration.ofMinutes(DEFAULT_MIN_UPLOAD_INTERVAL_MINUTES),
			Duration.ofMinutes(DEFAULT_MAX_UPLOAD_DELAY_MINUTES),
			null,
			false,
			Duration.ZERO,
			false,
			false,
			false,
			DEFAULT_CHECK_IN_CACHE_RADIUS_METERS,
			DEFAULT_CHECK_IN_FILTER_RADIUS_METERS,
			DEFAULT_CHECK_IN_ACCURACY_METERS,
			Duration.ofMinutes(DEFAULT_CHECK_IN_LOCATION_AGE_MINUTES),
			DEFAULT_CHECK_OUT_ACCURACY_METERS,
			Duration.ofMinutes(DEFAULT_CHECK_OUT_LOCATION_AGE_MINUTES),
			Duration.ofMinutes(DEFAULT_CHECK_OUT_GRACE_PERIOD_MINUTES),
			Duration.ofSeconds(DEFAULT_NETWORK_LATENCY_INTERVAL_SECONDS),
			false,
			false
		);
	}

	/**
	 * The getters return stored values directly; Duration and the boxed-free primitives cannot be
	 * changed through them.
	 */
	public boolean getCheckInPreventedWhileBatteryOptimizationEnabled() {
		return checkInPreventedWhileBatteryOptimizationEnabled;
	}

	public boolean getCheckInPreventedWhileBatterySaverEnabled() {
		return checkInPreventedWhileBatterySaverEnabled;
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

	/**
	 * The view reflects the internal set, which nothing changes after construction, and throws on
	 * any attempt to modify it.
	 */
	public Set<String> getKnownBeacons() {
		return Collections.unmodifiableSet(knownBeacons);
	}

	public Duration getMaxUploadDelay() {
		return maxUploadDelay;
	}

	public Duration getMaxUploadInterval() {
		return maxUploadInterval;
	}

	public Duration getMinUploadInterval() {
		return minUploadInterval;
	}

	public Duration getNetworkLatencyMetricTriggerInterval() {
		return networkLatencyMetricTriggerInterval;
	}

	public boolean getCertificatePinningDisabled() {
		return certificatePinningDisabled;
	}

	public boolean getCheckInAutoPrewarmingEnabled() {
		return checkInAutoPrewarmingEnabled;
	}


	public boolean getDebugMetricsEnabled() {
		return debugMetricsEnabled;
	}

	public boolean getForegroundBurstingEnabled() {
		return foregroundBurstingEnabled;
	}


	/**
	 * Arguments are stored in the order given with no range or null checks, so each position must
	 * match its field; e.g. swapping the two upload intervals silently swaps max and min.
	 */
	public RoutingConfig(
			Duration maxUploadInterval,
			Duration minUploadInterval,
			Duration maxUploadDelay,
			Collection<String> knownBeacons,
			boolean foregroundBurstingEnabled,
			Duration foregroundBurstingContinuationInterval,
			boolean checkInAutoPrewarmingEnabled,
			boolean checkInPreventedWhileBatterySaverEnabled,
			boolean checkInPreventedWhileBatteryOptimizationEnabled,
			int checkInNearbyStopsCacheInvalidationRadius,
			int checkInNearbyStopsFilterRadius,
			int checkInMaximumLocationHorizontalAccuracy,
			Duration checkInMaximumLocationAge,
			int checkOutMaximumLocationHorizontalAccuracy,
			Duration checkOutMaximumLocationAge,
			Duration checkOutGracePeriod,
			Duration networkLatencyMetricTriggerInterval,
			boolean debugMetricsEnabled,
			boolean certificatePinningDisabled) {
		this.maxUploadInterval = maxUploadInterval;
		this.minUploadInterval = minUploadInterval;
		this.maxUploadDelay = maxUploadDelay;


		// A null collection leaves the set empty; duplicate entries collapse, e.g. ["a", "a", "b"]
		// becomes {"a", "b"}.
		if (knownBeacons != null) {
			this.knownBeacons.addAll(knownBeacons);
		}

		this.foregroundBurstingEnabled = foregroundBurstingEnabled;
		this.foregroundBurstingContinuationInterval = foregroundBurstingContinuationInterval;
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
		this.networkLatencyMetricTriggerInterval = networkLatencyMetricTriggerInterval;
		this.debugMetricsEnabled = debugMetricsEnabled;
		this.certificatePinningDisabled = certificatePinningDisabled;
	}
}
