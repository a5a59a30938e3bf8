/*
 * Caches the server config in a Cache2 store, tagged with the API key, and keeps it fresh through
 * ConfigApi. clearState runs one shared sync at a time. It requests the config with the stored
 * etag, or without one when nothing is stored, and passes the response to CacheRevalidation with
 * storeWithTtl and updateExpiry as callbacks. Readers go through cachedConfig, which drops an
 * entry saved under a different API key. getState also triggers a sync when the entry is missing
 * or past its validUntil.
 */
package com.cyletec.internal;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Optional;

import retrofit2.Response;

public final class ConfigCache implements UserStateSource2 {

	private static final String TAG = "v8";

	public static final Duration CACHE_TTL = Duration.ofHours(1);
	private final String apiKey;
	private final ConfigApi configApi;
	private final Cache2<ConfigResponse> configStore;
	/**
	 * The in-flight sync shared by concurrent clearState calls. It is reset to null under the lock
	 * when it errors, completes or is disposed, so the next call starts a new one.
	 */
	private Completable pendingSync;

	public ConfigCache(ConfigApi configApi, String apiKey, Cache2<ConfigResponse> configStore) {

		this.apiKey = apiKey;
		this.configApi = configApi;
		this.configStore = configStore;
	}

	/**
	 * Returns true for every key and error, so getValueByKey turns any failure into an empty
	 * result.
	 */
	private static boolean suppressError(String key, Throwable error) {

		return true;
	}

	@SuppressWarnings("CheckReturnValue")
	private void clearPendingOnError(Throwable error) {

		synchronized (this) {
			pendingSync = null;
		}
	}

	private SingleSource<Response<ServerConfig>> uploadConfig(ConfigResponse it) {

		return configApi.fetchConfig(apiKey, it.getEtag());
	}

	private Maybe<ConfigResponse> cachedConfig() {

		return configStore
			.find()
			.flatMap(this::checkCached);
	}

	private CompletableSource resyncConfig() {

		// Runs the sync, retries it once on error, and then completes even if both attempts fail;
		// getState reports the config that is still missing.
		return Completable.defer(this::clearState)
			.retry(1)
			.onErrorComplete();
	}

	private SingleSource<Response<ServerConfig>> fetchRemoteConfig() {

		return configApi.fetchConfig(apiKey, null);
	}

	@SuppressWarnings("CheckReturnValue")
	private void clearPendingOnComplete() {

		synchronized (this) {
			pendingSync = null;
		}
	}

	@SuppressWarnings("CheckReturnValue")
	private void clearPendingOnDispose() {

		synchronized (this) {
			pendingSync = null;
		}
	}

	/**
	 * Only throws; it is passed to updateOptional in updateExpiry.
	 */
	private static ConfigResponse throwUnchanged() {

		throw new IllegalStateException("Unexpected, no config to update available, so how can it be unchanged?");
	}

	@Override
	public Completable clearState() {

		synchronized (this) {
			if (null == pendingSync) {
				// Without an API key there is nothing to fetch, so the shared sync is a
				// Completable that has already completed.
				if (null == apiKey) {
					pendingSync = Completable.complete();
				} else {
					// cache lets every concurrent caller share one network request and its
					// outcome.
					pendingSync = configStore.find()
						.flatMapSingle(this::uploadConfig)
						.switchIfEmpty(Single.defer(this::fetchRemoteConfig))
						.flatMapCompletable(this::handleResponse)
						.doOnError(this::clearPendingOnError)
						.doOnComplete(this::clearPendingOnComplete)
						.doOnDispose(this::clearPendingOnDispose)
						.cache();
				}
			}
			return pendingSync;
		}
	}

	@Override
	public Completable resetState() {

		return configStore
			.clear()
			.onErrorComplete(ConfigCache::isIgnorable);
	}

	private static boolean isIgnorable(Throwable error) {

		return true;
	}

	@Override
	public Maybe<String> getStateKey() {

		return cachedConfig()
			.map(ConfigResponse::getConfig)
			.flatMap(ConfigCache::tokenOf);
	}

	private CompletableSource handleResponse(Response<ServerConfig> response) {

		return CacheRevalidation.revalidateWith(
			response,
			this::storeWithTtl,
			this::updateExpiry);
	}

	private Completable storeWithTtl(ServerConfig config, String etag, Duration offset) {

		// the config is kept for at least CACHE_TTL
		final Duration validFor = CACHE_TTL.compareTo(offset) > 0 ? CACHE_TTL : offset;
		final ConfigResponse response = new ConfigResponse(
			apiKey,
			etag,
			Instant.now().plus(validFor).truncatedTo(ChronoUnit.SECONDS),
			config);

		return configStore.put(response);
	}

	private MaybeSource<ConfigResponse> checkCached(ConfigResponse it) {

		return Maybe.defer(() -> validateOrSync(it));
	}

	@Override
	public Flowable<ServerConfig> observeState() {

		return configStore
			.observeTimestamps()
			.flatMapMaybe(this::loadCached)
			.distinctUntilChanged();
	}

	private Completable updateExpiry(Duration offset) {

		// Same floor as storeWithTtl: an offset of 30 minutes becomes one hour, while an offset of
		// two hours stays two hours.
		final Duration validFor = CACHE_TTL.compareTo(offset) > 0 ? CACHE_TTL : offset;
		return configStore.updateOptional(
			ConfigCache::throwUnchanged,
			it -> extendExpiry(validFor, it));
	}

	private static Optional<ConfigResponse> extendExpiry(Duration offset, ConfigResponse previous) {

		final Instant updatedExpiry = Instant.now().plus(offset).truncatedTo(ChronoUnit.SECONDS);

		// Never shortens the expiry: if the stored validUntil is later than now plus offset, this
		// returns empty instead of a new entry.
		if (previous.getValidUntil().isAfter(updatedExpiry)) {

			return Optional.empty();
		}

		return Optional.of(new ConfigResponse(
			previous.getKey(),
			previous.getEtag(),
			updatedExpiry,
			previous.getConfig()));
	}

	private void checkApiKey(CompletableEmitter emitter) {

		if (null == apiKey) {
			emitter.onError(new IllegalStateException("Unable to retrieve config, api key not set"));
		} else {
			emitter.onComplete();
		}
	}

	@Override
	public Single<ServerConfig> getState() {

		// A stored, unexpired entry is returned directly. Otherwise one sync attempt runs and the
		// store is read again, and if it is still empty the call fails with an
		// IllegalStateException saying whether the API key was set.
		return cachedConfig()
			.filter(ConfigCache::isNotExpired)
			.switchIfEmpty(Completable.defer(this::resyncConfig)
				.andThen(Maybe.defer(this::cachedConfig))
				.switchIfEmpty(Single.error(new IllegalStateException(
					"Unexpected, cached config (still) null after re-sync, "
						+ (null == apiKey ? "api key not set" : "api key set but config not found")))))
			.map(ConfigResponse::getConfig);
	}

	private MaybeSource<ConfigResponse> validateOrSync(ConfigResponse result) {

		// An entry saved under a different API key, or any entry when no key is set, is cleared.
		// The result is then empty when a key exists, or an error when none does.
		if (null != apiKey && apiKey.equals(result.getKey())) {
			return Maybe.just(result);
		}

		return Completable.defer(this::resetState)
			.andThen(Completable.create(this::checkApiKey))
			.toMaybe();
	}

	private static boolean isNotExpired(ConfigResponse it) {

		return it.getValidUntil().isAfter(Instant.now());
	}

	/**
	 * The timestamp only triggers a reload: the store is read again for the current entry, and
	 * distinctUntilChanged in observeState drops equal configs.
	 */
	private MaybeSource<ServerConfig> loadCached(Instant timestamp) {

		return configStore
			.find()
			.map(ConfigResponse::getConfig);
	}

	private static MaybeSource<String> tokenOf(ServerConfig it) {

		return RxOperators.toMaybe(it::getClientId);
	}

	@Override
	public Maybe<String> getValueByKey(String key) {

		// getState may start a sync first; any error from it or from the read ends as an empty
		// Maybe.
		return getState()
			.flatMapMaybe(it -> readValueOrEmpty(key, it))
			.onErrorComplete(error -> suppressError(key, error));
	}

	private static String readValue(ServerConfig it, String key) {

		return it.getBaseUrl(key);
	}

	private static MaybeSource<String> readValueOrEmpty(String key, ServerConfig it) {

		return RxOperators.toMaybe(() -> readValue(it, key));
	}
}
