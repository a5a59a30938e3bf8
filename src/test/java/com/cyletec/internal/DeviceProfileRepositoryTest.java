/*
 * Constructs a DeviceProfileRepository over a MemoryCache that already holds a ClientInfo read
 * from JSON, then checks what the cache holds once construction returns. The stored config is
 * expected to have moved into the settings, while the device id and the languages stay as they
 * were. The io scheduler is swapped for trampoline, so work the constructor schedules there
 * finishes before the assertions run. RxJavaPlugins.reset restores the scheduler after each test.
 */
package com.cyletec.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.time.ZoneId;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The startup sync folds a stored registration config into the settings and keeps the rest of the
 * stored profile.
 */
public class DeviceProfileRepositoryTest {

    @Before
    public void runOnTheCallingThread() {
        // Trampoline runs scheduled work on the calling thread, so anything sent to io completes
        // inside the constructor call.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void restoreSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void startupSyncOfAStoredConfigKeepsTheDeviceIdAndLanguages() throws Exception {
        final MemoryCache<ClientInfo> store = new MemoryCache<>();
        // The field is assigned directly rather than through put, so the profile is in place
        // before the repository is built.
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

        // After the sync the config is gone, and its pushToken "token-1" now appears under the
        // settings.
        assertNull(store.value.getConfig());
        assertEquals("token-1", store.value.getSettings().getPushToken());
        assertEquals("device-1", store.value.getDeviceId());
        assertEquals(Collections.singletonList(new Locale("nl")), store.value.getPreferredLanguages());
    }
}
