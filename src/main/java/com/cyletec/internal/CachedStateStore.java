/*
 * Keeps a NetworkConfig in a Cache2 and exposes reactive reads and writes of it. Every read and
 * update passes the same supplier, whose default config is NetworkConfig.DEFAULT with a 5000 ms
 * minimum network latency. Each write maps the current config to an Optional: empty when the value
 * already matches, and otherwise a changed copy built through toBuilder. observeSettings re-reads
 * the config through getSettings on each timestamp the cache emits.
 */
package com.cyletec.internal;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import java.time.Duration;
import java.time.Instant;
import java.util.Optional;
import java.util.concurrent.Callable;

public class CachedStateStore implements ScheduleStore {

	private final Callable<NetworkConfig> supplier = CachedStateStore::defaultState;
	private final Cache2<NetworkConfig> cache;

	public CachedStateStore(final Cache2<NetworkConfig> cache) {
		this.cache = cache;
		// Runs once at construction so that a stored config with disabled types gets them cleared;
		// toOptional yields empty when the list is already empty.
		CompletableUtils.subscribeInBackground(cache.updateOptional(supplier, CachedStateStore::toOptional));
	}

	private static Optional<NetworkConfig> toOptional(final NetworkConfig networkConfig) {
		return networkConfig.getDisabledTypes().isEmpty() ?
				Optional.empty() :
				Optional.of(networkConfig.toBuilder().setDisabledTypes().build());
	}

	private static NetworkConfig defaultState() {
		return NetworkConfig.DEFAULT.toBuilder().setMinNetworkLatency(Duration.ofMillis(5000)).build();
	}

	@Override
	public Flowable<NetworkConfig> observeSettings() {
		// distinctUntilChanged drops a re-read config equal to the one emitted before it, so
		// timestamp ticks that leave the value unchanged emit nothing.
		return cache.observeTimestamps().flatMapSingle(this::fetchOnTick).distinctUntilChanged();
	}

	@Override
	public Single<NetworkConfig> getSettings() {
		return cache.getOrLoad(supplier);
	}

	private SingleSource<NetworkConfig> fetchOnTick(final Instant ignored) {
		return getSettings();
	}

	@Override
	public Completable setActive(final boolean active) {
		return cache.updateOptional(supplier, config -> toggleFlag(active, config));
	}

	private static Optional<NetworkConfig> toggleFlag(final boolean active, final NetworkConfig config) {
		// Returns empty when the debug flag already equals the requested value, so repeated calls
		// with the same value ask for no write.
		return config.isDebugEnabled() == active ?
				Optional.empty() :
				Optional.of(config.toBuilder().setDebugEnabled(active).build());
	}

	@Override
	public Completable sleepFor(final Duration duration) {
		return cache.updateOptional(supplier, config -> updateDuration(duration, config));
	}

	private static Optional<NetworkConfig> updateDuration(final Duration duration, final NetworkConfig config) {
		// Compares with equals, so a Duration of 5000 ms requested over a stored 5000 ms produces
		// no update.
		return config.getMinNetworkLatency().equals(duration) ?
				Optional.empty() :
				Optional.of(config.toBuilder().setMinNetworkLatency(duration).build());
	}
}
