package com.cyletec.internal;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import java.time.Instant;

/**
 * Reads beacon state from the store. A missing state reads as BeaconState.DEFAULT.
 */
public class PresenceStateMonitor implements BeaconStateSource {

    public PresenceStateMonitor(final Cache2<BeaconState> stateSource) {

        this.stateSource = stateSource;
        // Each store timestamp reloads the state, and repeats are dropped. replay(1).refCount(1)
        // shares one upstream subscription, gives late subscribers the latest state and
        // disconnects after the last subscriber leaves.
        stateFlow = this.stateSource.observeTimestamps()
                .flatMapSingle(now -> fetchState(stateSource, now))
                .distinctUntilChanged()
                .replay(1)
                .refCount(1);
    }

    @Override
    public Flowable<BeaconState> observeStates() {
        return stateFlow;
    }

    @Override
    public Single<BeaconState> getState() {
        return stateSource.getOrLoad(PresenceStateMonitor::unknownState);
    }

    private static SingleSource fetchState(final Cache2<BeaconState> stateSource, final Instant now) {
        // load the stored state
        return stateSource.getOrLoad(PresenceStateMonitor::fallbackState);
    }

    private static BeaconState unknownState() {
        return BeaconState.DEFAULT;
    }

    private static BeaconState fallbackState() {
        return BeaconState.DEFAULT;
    }

    private final Cache2<BeaconState> stateSource;

    private final Flowable<BeaconState> stateFlow;
}
