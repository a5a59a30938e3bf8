package com.cyletec.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.time.Instant;
import java.time.ZoneId;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The startup sync folds a stored registration config into the settings and keeps the rest of the
 * stored profile.
 */
public class DeviceProfileRepositoryTest {

    /** Keeps one profile in memory. */
    private static final class MemoryStore implements Cache2<ClientInfo> {
        private ClientInfo value;

        @Override
        public Completable put(ClientInfo item) {
            return Completable.fromAction(() -> value = item);
        }

        @Override
        public Single<ClientInfo> getOrLoad(Callable<? extends ClientInfo> callable) {
            return Single.fromCallable(() -> value != null ? value : callable.call());
        }

        @Override
        public Maybe<ClientInfo> find() {
            return Maybe.fromCallable(() -> value);
        }

        @Override
        public Completable update(Callable<? extends ClientInfo> callable,
                Function<? super ClientInfo, ? extends ClientInfo> updater) {
            throw new UnsupportedOperationException();
        }

        @Override
        public synchronized Completable updateOptional(Callable<? extends ClientInfo> callable,
                Function<? super ClientInfo, Optional<? extends ClientInfo>> updater) {
            return Completable.fromAction(() -> updater.apply(value != null ? value : callable.call())
                    .ifPresent(next -> value = next));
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

    @Before
    public void runOnTheCallingThread() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void restoreSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void startupSyncOfAStoredConfigKeepsTheDeviceIdAndLanguages() throws Exception {
        final MemoryStore store = new MemoryStore();
        store.value = new ObjectMapper().readValue("{\"config\":{\"pushToken\":\"token-1\"},"
                + "\"deviceId\":\"device-1\",\"preferredLanguages\":[\"nl\"]}", ClientInfo.class);

        new DeviceProfileRepository(null, store, null,
                new LocaleListSource(null) {
                    @Override
                    public Flowable<List<Locale>> getExitInfos() {
                        return Flowable.never();
                    }
                },
                new TimeZoneProvider(null) {
                    @Override
                    public Flowable<ZoneId> getExitInfos() {
                        return Flowable.never();
                    }
                });

        assertNull(store.value.getConfig());
        assertEquals("token-1", store.value.getSettings().getPushToken());
        assertEquals("device-1", store.value.getDeviceId());
        assertEquals(Collections.singletonList(new Locale("nl")), store.value.getPreferredLanguages());
    }
}
