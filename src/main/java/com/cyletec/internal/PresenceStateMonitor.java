/*
 * Exposes the stored MonitoringConfig2 both as a one-shot read and as a shared stream. Each
 * timestamp the cache emits triggers a fresh getOrLoad, repeated equal states are dropped, and the
 * latest state is replayed to new subscribers. Both paths pass getOrLoad a supplier that returns
 * MonitoringConfig2.DEFAULT.
 */
package com.cyletec.internal;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import java.time.Instant;

/**
 * Reads beacon state from the store. A missing state reads as MonitoringConfig2.DEFAULT.
 */
public class PresenceStateMonitor implements DwellDetector {

    public PresenceStateMonitor(final Cache2<MonitoringConfig2> stateSource) {

        this.stateSource = stateSource;
        // refCount(1) connects on the first subscriber and disconnects when the last one leaves.
        // While connected, replay(1) hands the most recent state to late subscribers.
        stateFlow = this.stateSource.observeTimestamps()
                .flatMapSingle(now -> fetchState(stateSource, now))
                .distinctUntilChanged()
                .replay(1)
                .refCount(1);
    }

    @Override
    public Flowable<MonitoringConfig2> observeState() {
        return stateFlow;
    }

    @Override
    public Single<MonitoringConfig2> getState() {
        return stateSource.getOrLoad(PresenceStateMonitor::unknownState);
    }

    /**
     * The timestamp only triggers the read; its value is not used.
     */
    private static SingleSource fetchState(final Cache2<MonitoringConfig2> stateSource, final Instant now) {
        // load the stored state
        return stateSource.getOrLoad(PresenceStateMonitor::fallbackState);
    }

    private static MonitoringConfig2 unknownState() {
        return MonitoringConfig2.DEFAULT;
    }

    private static MonitoringConfig2 fallbackState() {
        return MonitoringConfig2.DEFAULT;
    }

    private final Cache2<MonitoringConfig2> stateSource;

    private final Flowable<MonitoringConfig2> stateFlow;
}
