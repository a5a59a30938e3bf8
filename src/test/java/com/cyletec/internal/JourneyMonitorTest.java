/*
 * Builds a JourneyMonitor entirely from dynamic-proxy stubs that answer by method name, and counts
 * how often the PlaceStore stub is called. The PlaceStore answer never emits, so the first
 * evaluation is still in progress when stopMonitoring runs. The second startMonitoring must then
 * begin a new evaluation, which brings the count to two. Trampoline replaces the io scheduler so
 * that start and stop run their work inline.
 */
package com.cyletec.internal;

import static org.junit.Assert.assertEquals;

import android.location.Location;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * One position is evaluated at a time: a stop while one is running must free the next start to
 * evaluate again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JourneyMonitorTest {

    /**
     * Counts every call on the PlaceStore stub, whatever the method.
     */
    private final AtomicInteger evaluations = new AtomicInteger();

    @Before
    public void runOnTheCallingThread() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void restoreSchedulers() {
        RxJavaPlugins.reset();
    }

    @SuppressWarnings("unchecked")
    private static <T> T stub(final Class<T> type, final Function<String, Object> answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> answer.apply(method.getName()));
    }

    private static Location fix() {
        final Location location = new Location("gps");
        location.setLatitude(48.85);
        location.setLongitude(2.35);
        location.setAccuracy(5f);
        location.setTime(1_772_438_400_000L);
        return location;
    }

    @Test
    public void stopDuringAnEvaluationLetsTheNextStartEvaluateAgain() {
        final JourneyMonitor monitor = new JourneyMonitor(
                stub(TimeWindow.class, name -> "getStartMillis".equals(name) ? (Object) 0L : (Object) 50),
                // The evaluation reads the current snapshot first; it never answers, so the
                // evaluation is still running when monitoring stops.
                stub(PlaceStore.class, name -> {
                    evaluations.incrementAndGet();
                    return Single.never();
                }),
                stub(VibeJourneyStore.class, name -> Flowable.never()),
                () -> {
                    throw new AssertionError("no repository expected");
                },
                stub(UserPlaceRepository.class, name -> {
                    throw new UnsupportedOperationException(name);
                }),
                stub(LocationProvider.class, name -> "currentLocation".equals(name) ? Maybe.empty() : Flowable.just(fix())),
                stub(RoutingRequestStore.class, name -> Flowable.never()));

        monitor.startMonitoring();
        monitor.stopMonitoring();
        monitor.startMonitoring();

        // Each start ran one evaluation. If the stop had left the first evaluation marked as
        // running, the second start would have skipped evaluating and the count would still be 1.
        assertEquals(2, evaluations.get());
        monitor.stopMonitoring();
    }
}
