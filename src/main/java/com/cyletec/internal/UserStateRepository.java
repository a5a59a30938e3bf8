/*
 * Stores the latest ContextSnapshot in a Cache2 and publishes snapshots through a BehaviorSubject.
 * save writes to the cache and then emits the saved state. getFirst reads through getOrLoad with
 * defaultState as the fallback. deleteAll clears the cache, reads getFirst again and emits
 * whatever it returns. observeAll exposes the subject read-only.
 */
package com.cyletec.internal;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * Repository responsible for persisting and retrieving the last known {@link ContextSnapshot}.
 * Saved states and the state after a reset are published to observers.
 */
public class UserStateRepository implements PlaceStore {
    private final Cache2<ContextSnapshot> store;
    /**
     * Replays the most recent snapshot to each new subscriber; it stays empty until the first save
     * or deleteAll.
     */
    private final BehaviorSubject<ContextSnapshot> stateSubject = BehaviorSubject.create();
    private final InstantSupplier timeProvider;

    public UserStateRepository(Cache2<ContextSnapshot> store, InstantSupplier timeProvider) {
        this.store = store;
        this.timeProvider = timeProvider;
    }

    private ContextSnapshot defaultState() {
        // UNKNOWN status stamped with the current local time from timeProvider.
        return new ContextSnapshot(VibeStatus.UNKNOWN, timeProvider.getLocalDateTime(), null, null);
    }

    @Override
    public Completable save(ContextSnapshot state) {
        // andThen runs the emit only after the put completes, so a failed write publishes nothing.
        return store.put(state)
                    .andThen(Completable.fromAction(() -> emitState(state)));
    }

    @Override
    public Single<ContextSnapshot> getFirst() {
        return store.getOrLoad(this::defaultState);
    }

    @Override
    public Completable deleteAll() {
        // Clears first, so getFirst then goes through getOrLoad with defaultState, and the
        // resulting snapshot is published to observers.
        return store.clear()
                    .andThen(getFirst()
                            .flatMapCompletable(this::publishCompletable));
    }

    private void emit(ContextSnapshot state) {
        stateSubject.onNext(state);
    }

    @Override
    public Observable<ContextSnapshot> observeAll() {
        // Drops a snapshot equal to the one just emitted. hide() stops callers from casting back
        // to the subject and pushing states.
        return stateSubject.distinctUntilChanged()
                           .hide();
    }


    private void emitState(ContextSnapshot state) {
        stateSubject.onNext(state);
    }

    private CompletableSource publishCompletable(ContextSnapshot state) {
        return Completable.fromAction(() -> emit(state));
    }
}
