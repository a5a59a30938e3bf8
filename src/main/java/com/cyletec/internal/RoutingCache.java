/*
 * Keeps a short history of routing and departure searches in RoutingSearchHistoryDao and announces
 * each completed write as an Instant on a subject. Writes read the clock when subscribed, change
 * the store, then emit that instant; observeTimestamps hands these instants to observers without
 * repeats. POI lookups take entries newer than now minus the configured maximum age and return the
 * first departure or arrival place found.
 */
package com.cyletec.internal;

import com.cyletec.model.domain.place.Poi;
import com.cyletec.model.domain.routing.DeparturesRequest;
import com.cyletec.model.domain.routing.RoutingRequest;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.time.Instant;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.VisibleForTesting;

public class RoutingCache implements RoutingRequestStore {

    /**
     * Caps both the recent-entry read and the trimming after each routing insert.
     */
    private static final int MAX_ENTRIES = 10;

    private final RoutingSearchHistoryDao store;
    private final SearchConfig ttl;
    private final InstantSupplier clock;
    private final PublishSubject<Instant> changes = PublishSubject.create();

    public RoutingCache(RoutingSearchHistoryDao store, SearchConfig ttl, InstantSupplier clock) {
        this.store = store;
        this.ttl = ttl;
        this.clock = clock;
    }

    private static boolean matchesRequest(RoutingRequest searchRequest, RoutingSearchHistory it) {
        // Null-safe: entries without a routing request never match.
        return it.getRoutingRequest() != null && it.getRoutingRequest().equals(searchRequest);
    }

    private static boolean isBeforeEntry(Instant now, RoutingSearchHistory it) {
        return now.isBefore(it.getTimestamp());
    }

    @Override
    public Single<List<RoutingRequest>> getRoutingRequests() {
        // Reads up to MAX_ENTRIES recent rows and drops those whose routing request is null, so
        // the list may hold fewer than ten.
        return store.getRecentRoutingEntries(MAX_ENTRIES).map(entries -> entries.stream()
                .map(RoutingSearchHistory::getRoutingRequest)
                .filter(Objects::nonNull)
                .collect(Collectors.toList()));
    }

    @Override
    public Completable insertRoutingRequest(RoutingRequest searchRequest) {
        // fromCallable reads the clock on each subscription, so resubscribing stamps a fresh time.
        return Single.fromCallable(clock::getInstant)
                .flatMapCompletable(now -> saveRoutingRequestAt(searchRequest, now))
                ;
    }

    @Override
    public Completable insertPoi(Poi poi) {
        return store.setDeparturePoi(poi)
                .doOnComplete(this::emitNow);
    }

    @Override
    @NotNull
    public Completable insertDeparturesRequest(DeparturesRequest departuresRequest) {
        return Single.fromCallable(clock::getInstant)
                .flatMapCompletable(now -> saveDeparturesRequestAt(departuresRequest, now));
    }

    private CompletableSource saveDeparturesRequestAt(DeparturesRequest departuresRequest, Instant now) {
        // Deletes departure entries before inserting the new one. The change is announced only
        // after both steps complete.
        return store.deleteDepartureEntries()
                    .andThen(store.insertEntry(new RoutingSearchHistory(now, departuresRequest)))
                    .doOnComplete(() -> notifyDeparturesChanged(now));
    }

    private void notifyDeparturesChanged(Instant now) {
        emit(now);
    }

    @Override
    public Completable replacePoi(Poi preparedRoute, Poi schedule) {
        return store.setRoutePois(preparedRoute, schedule).doOnComplete(this::notifyChangedNow);
    }

    @Override
    public Maybe<Poi> getFirstPoi() {
        return Single.fromCallable(clock::getInstant)
                .flatMapMaybe(this::findUpcomingPoiAt);
    }

    @Override
    public Maybe<Poi> getLastPoi() {
        return Single.fromCallable(clock::getInstant)
                .flatMapMaybe(this::findRecentPoiAt);
    }

    private void notifyChangedNow() {
        emit(clock.getInstant());
    }

    private void emitNow() {
        emit(clock.getInstant());
    }

    private void emit(Instant now) {
        changes.onNext(now);
    }

    private void notifyRoutingChanged(Instant now) {
        emit(now);
    }

    @Override
    public Flowable<Instant> observeTimestamps() {
        // distinctUntilChanged drops an instant equal to the one just before it. LATEST keeps only
        // the newest value for a slow consumer.
        return changes.hide()
                .distinctUntilChanged()
                .toFlowable(BackpressureStrategy.LATEST);
    }

    private CompletableSource saveRoutingRequestAt(RoutingRequest request, Instant now) {
        // Order: delete entries equal to the request, insert it stamped now, call deleteOldEntries
        // with MAX_ENTRIES, then emit now. Any failing step stops the rest and skips the emit.
        return store.getAllEntries()
                .flatMapCompletable(entries -> deleteMatchingRequests(request, entries))
                .andThen(store.insertEntry(new RoutingSearchHistory(now, request)))
                .andThen(store.deleteOldEntries(MAX_ENTRIES))
                .doOnComplete(() -> notifyRoutingChanged(now));
    }

    private CompletableSource deleteMatchingRequests(RoutingRequest searchRequest, List<RoutingSearchHistory> entries) {
        // Each matching entry is removed through deleteEntry. flatMapCompletable completes when
        // all deletions do, or at once when none match.
        return Observable.fromStream(entries.stream())
                .filter(it -> matchesRequest(searchRequest, it))
                .flatMapCompletable(this::deleteEntry);
    }

    private CompletableSource deleteEntry(RoutingSearchHistory entry) {
        return store.deleteBefore(entry.getTimestamp());
    }

    @VisibleForTesting
    public Maybe<Poi> findFirstPoiAfter(Instant now, Function<RoutingSearchHistory, Poi> poiMapper) {
        return store.getAllEntries()
                .flatMapMaybe(entries -> firstPoiAfter(now, poiMapper, entries));
    }

    private static MaybeSource firstPoiAfter(Instant now, Function poiMapper, List<RoutingSearchHistory> entries) {
        return Maybe.fromOptional(entries.stream()
                .filter(it -> isBeforeEntry(now, it))
                .map(poiMapper)
                .filter(Objects::nonNull)
                .findFirst());
    }

    private MaybeSource findUpcomingPoiAt(Instant currentTime) {
        // The cutoff is the current time minus maxAgeMillis: with 600000 ms and the clock at t,
        // only entries stamped after t minus ten minutes count. getFirstPoi maps these entries to
        // departure places.
        return findFirstPoiAfter(currentTime.minusMillis(ttl.getMaxAgeMillis()),
                RoutingSearchHistory::getDeparturePoi);
    }

    private MaybeSource findRecentPoiAt(Instant currentTime) {
        // Uses the same cutoff as findUpcomingPoiAt but takes arrival places, backing getLastPoi.
        return findFirstPoiAfter(currentTime.minusMillis(ttl.getMaxAgeMillis()),
                RoutingSearchHistory::getArrivalPoi);
    }
}
