package com.cyletec.internal;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.time.Instant;
import java.util.Optional;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import org.junit.Test;
import retrofit2.Response;

/**
 * How the server config is loaded: a missing config is fetched, and a failed fetch is tried once more.
 */
public class ConfigCacheTest {

    /** Keeps one config in memory. */
    private static final class MemoryStore implements Cache2<ConfigResponse> {
        private ConfigResponse value;

        @Override
        public Completable put(ConfigResponse item) {
            return Completable.fromAction(() -> value = item);
        }

        @Override
        public Single<ConfigResponse> getOrLoad(Callable<? extends ConfigResponse> callable) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Maybe<ConfigResponse> find() {
            return Maybe.fromCallable(() -> value);
        }

        @Override
        public Completable update(Callable<? extends ConfigResponse> callable,
                Function<? super ConfigResponse, ? extends ConfigResponse> updater) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Completable updateOptional(Callable<? extends ConfigResponse> callable,
                Function<? super ConfigResponse, Optional<? extends ConfigResponse>> updater) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Completable clear() {
            return Completable.fromAction(() -> value = null);
        }

        @Override
        public Flowable<Instant> observeTimestamps() {
            return Flowable.never();
        }
    }

    @Test
    public void aFailedConfigFetchIsRequestedOnceMore() {
        final ServerConfig config = new ServerConfig("client", null, null);
        final AtomicInteger requests = new AtomicInteger();
        final ConfigApi api = (apiKey, eTag) -> requests.incrementAndGet() == 1
                ? Single.error(new IOException("offline"))
                : Single.just(Response.success(config));

        new ConfigCache(api, "key", new MemoryStore()).getState()
                .test().awaitDone(5, TimeUnit.SECONDS).assertValue(config);
        assertEquals(2, requests.get());
    }
}
