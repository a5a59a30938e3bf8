/*
 * Builds the worker through its Factory over a JourneyStore proxy. The proxy reports an active
 * journey, records the two arguments of setJourneyActive in stopped and returns a chosen
 * Completable. Each test then checks the Boolean from process, and the first also checks the
 * recorded arguments.
 */
package com.cyletec.internal;

import static org.junit.Assert.assertEquals;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The journey-intent sync job: with an active journey it stops the journey-intents table and
 * reports true; a failed stop reports false instead of an error.
 */
public class JourneyIntentFactSyncWorkerTest {

    /**
     * Holds the arguments of setJourneyActive in call order. JUnit creates a new instance for each
     * test, so the list starts empty every time.
     */
    private final List<Object> stopped = new ArrayList<>();

    private JourneyIntentFactSyncWorker workerWithActiveJourney(Completable setActiveResult) {
        JourneyStore store = (JourneyStore) Proxy.newProxyInstance(
                JourneyStore.class.getClassLoader(),
                new Class<?>[] {JourneyStore.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "hasActiveJourney":
                            return Single.just(true);
                        case "setJourneyActive":
                            stopped.add(args[0]);
                            stopped.add(args[1]);
                            return setActiveResult;
                        default:
                            // A default method of JourneyStore runs its own body, and whatever
                            // that body calls on the proxy comes back through this handler. Any
                            // other abstract method throws.
                            if (method.isDefault()) {
                                return InvocationHandler.invokeDefault(proxy, method, args);
                            }
                            throw new UnsupportedOperationException(method.getName());
                    }
                });
        return new JourneyIntentFactSyncWorker.Factory(store).create();
    }

    @Test
    public void activeJourneyIsStoppedForJourneyIntents() {
        assertEquals(Boolean.TRUE,
                workerWithActiveJourney(Completable.complete()).process(null, null).blockingGet());
        // The recorded list equals exactly setJourneyActive(JOURNEY_INTENTS, false). A second call
        // would make the list four items long and fail the comparison.
        assertEquals(List.of(CacheTable.JOURNEY_INTENTS, false), stopped);
    }

    @Test
    public void failedStopReportsFalse() {
        assertEquals(Boolean.FALSE,
                workerWithActiveJourney(Completable.error(new IllegalStateException("db")))
                        .process(null, null).blockingGet());
    }
}
