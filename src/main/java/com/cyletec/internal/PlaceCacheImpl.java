package com.cyletec.internal;

import com.cyletec.model.domain.place.GeoPosition;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.time.Instant;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Implementation of the place cache.
 */
public class PlaceCacheImpl implements PresenceStore {
    /**
     * Standard tag.
     */
    private static final String TAG = "pa";

    /**
     * The store instance.
     */
    private final GeofenceRegionDao store;

    /**
     * Subject to signal changes to the store.
     */
    private final PublishSubject<Long> updates = PublishSubject.create();

    /**
     * All change notifications go through updates; methods that only call the store emit nothing.
     */
    public PlaceCacheImpl(final GeofenceRegionDao store) {
        this.store = store;
    }

    /**
     * Queries the places near the specified {@code position}. A total of {@code nearCount}
     * places will be returned, at most.
     *
     * @param position      The reference position for lookup.
     * @param nearThreshold The distance by which the latitude of the position is offset.
     * @param nearCount     Max number of elements in the result.
     * @return The nearby places.
     */
    private SingleSource<List<String>> queryNearby(
            GeoPosition position,
            double nearThreshold,
            int nearCount) {
        // Compute the position offset in latitude by the threshold
        var boxLat = LocationUtils.offsetPosition(position.getLat(), nearThreshold);

        // Squared cosine of the latitude, used to scale longitude differences
        var lsd = Math.pow(Math.cos(Math.PI * position.getLat() / 180), 2);

        // Query the nearest places
        return store.findNearestIds(
                position.getLat(), position.getLon(),
                boxLat.getLat(), boxLat.getLon(), lsd,
                nearCount);
    }

    /**
     * Finds the stored record matching the specified place and merges the two.
     *
     * @param local The collection of local records into which match is tried.
     * @param place The reference record for which matching is tried.
     * @return The merged record if a match exists, {@code place} otherwise.
     */
    private static GeofenceRegion2 findMatch(
            final List<GeofenceRegion2> local,
            final GeofenceRegion2 place) {
        // Create a stream of the local records and query for a matching one
        return local.stream()
                // Records with the same ID
                .filter(localDwell -> isSamePlace(place, localDwell))
                // Take any match
                .findAny()
                // Merge with the local to return consistent dwell record
                .map(storedDwell -> mergePlace(place, storedDwell))
                // Ensure to return the remote dwell if no counterpart is in the local set
                .orElse(place);
    }

    /**
     * Merges remote and local place records preferring monitored states.
     *
     * @param remote The remote geofence region to be merged.
     * @param local  The local geofence region to be merged.
     * @return Merged place record, with properly adjusted monitored status.
     */
    private static GeofenceRegion2 mergePlace(
            final GeofenceRegion2 remote,
            final GeofenceRegion2 local) {
        // Starts from the remote record, so every remote field wins by default. Local modification
        // time and monitoring survive only when position and radius match exactly. Float.compare
        // treats 0.0 and -0.0 as different radii.
        GeofenceRegion2.Builder recordBuilder = remote.toBuilder();

        // A place is the same only if it has not changed its position or radius.
        if (local.getPosition().equals(remote.getPosition())
                && Float.compare(local.getRadius(), remote.getRadius()) == 0) {
            // Since the places have the same definitions, keep the locally stored modification time
            recordBuilder
                    .setLastModified(local.getLastModified());

            // If the place was monitored, keep the monitored state
            if (local.isMonitored()) {
                // Monitoring is only ever added, never cleared: a remote record already monitored
                // stays so even if the local one is not.
                recordBuilder.enableMonitoring();
            }
        }

        return recordBuilder.build();
    }

    /**
     * Determines whether two place records have the same ID.
     *
     * @param first  The first of the two place records.
     * @param second The second of the two place records.
     * @return {@code true} if the specified place records have the same ID, {@code false} otherwise.
     */
    private static boolean isSamePlace(final GeofenceRegion2 first, final GeofenceRegion2 second) {
        // Check if ID is the same
        return first.getId().equals(second.getId());
    }

    /**
     * distinctUntilChanged compares whole lists through equals, so a new list equal to the last
     * one is dropped.
     */
    @Override
    public Flowable<List<GeofenceRegion2>> observeVisits() {
        return store.getMonitoredFlow()
                // Deliver on the IO scheduler
                .observeOn(Schedulers.io())
                // Dismiss repetitive entries, if any
                .distinctUntilChanged();
    }

    /**
     * Goes straight to the store and emits nothing on updates.
     */
    public Completable clearBefore(final Instant dateTime) {
        return this.store.clearDwellAt(dateTime);
    }

    /**
     * Defer builds the query at subscription time, and the result emits no update. The squared
     * cosine scales longitude gaps: at 60° latitude cos is 0.5, so lsd is 0.25. One degree of
     * longitude then weighs a quarter of a degree of latitude in the squared distance.
     */
    @Override
    public Completable recordVisit(
            GeoPosition position,
            double nearThreshold,
            int nearCount) {
        // Given the position, do the nearby dwell lookup (async single)
        return Single.defer(() -> queryNearby(position, nearThreshold, nearCount))
                // Enable monitoring for the nearby dwell cells
                .flatMapCompletable(this.store::updateMonitored);
    }

    /**
     * Null or empty input completes at once and emits no update. Records are inserted as given,
     * without merging with stored ones.
     */
    @Override
    public Completable updateVisits(final Collection<GeofenceRegion2> places) {
        // Prevent editing no data
        if (places == null || places.isEmpty()) {
            return Completable.complete();
        }

        // Insert all entries (async completable)
        return store.insertAll(places)
                // Followup with notification
                .andThen(Completable.fromAction(this::notifyUpdated));
    }

    private void notifyUpdated() {
        // updates is a PublishSubject, so only current subscribers see the event. It carries the
        // wall-clock time in milliseconds, not a count.
        updates.onNext(System.currentTimeMillis());
    }

    @Override
    public Completable saveVisits(final Collection<GeofenceRegion2> places) {
        // Prevent editing no data
        if (places == null || places.isEmpty()) {
            return Completable.complete();
        }

        // Get the dwell identifiers for the lookup
        var dwellIds = places.stream()
                // Map each dwell record to its identifier
                .map(GeofenceRegion2::getId)
                // Create the array pattern that the access method accepts
                .toArray(String[]::new);

        // A single lookup covers all IDs; incoming records with no stored counterpart are saved as
        // they came. Duplicate IDs in places are merged and upserted separately.
        return store.getByIds(dwellIds)
                // Merge each record in the bulk with the one that already persists
                .map(storeDwellList -> mergeAll(places, storeDwellList))
                // Save all the merged records
                .flatMapCompletable(this::persistMerged);
    }

    private static List<GeofenceRegion2> mergeAll(final Collection<GeofenceRegion2> places, final List<GeofenceRegion2> storeDwellList) {
        return places.stream()
                // Find a similar local dwell record, if possible
                .map(remoteDwell -> findMatch(storeDwellList, remoteDwell))
                .collect(Collectors.toList());
    }

    /**
     * Observers are notified only after the upsert succeeds; a failure skips the notification.
     */
    private CompletableSource persistMerged(final List<GeofenceRegion2> localRecords) {
        // Save all the local records that should be merged
        return store.upsertAll(localRecords)
                // Signal operation to observers
                .andThen(Completable.fromAction(() -> this.notifyChanged(localRecords)));
    }

    private void notifyChanged(final List<GeofenceRegion2> dwellList) {
        dwellList.size();
        updates.onNext(System.currentTimeMillis());
    }

    @Override
    public Completable deleteVisits(Collection<String> ids) {
        if (ids == null || ids.isEmpty()) {
            return Completable.complete();
        }

        return store.deleteByIds(ids)
                .andThen(Completable.fromAction(this::notifyInvalidated));
    }

    @Override
    public Completable deleteStaleVisits(Instant timestamp, Collection<String> ids) {
        if (ids == null || ids.isEmpty()) {
            return Completable.complete();
        }

        // Writes timestamp as the last-modified time of the listed IDs; rows are not removed here.
        return store.updateLastModified(timestamp, ids)
                .andThen(Completable.fromAction(() -> notifyRemoved(ids)));
    }

    private void notifyRemoved(final Collection dwells) {
        dwells.size();
        updates.onNext(System.currentTimeMillis());
    }

    /**
     * An empty argument list short-circuits with an immutable empty map and no store query.
     */
    @Override
    public Single<Map<String, GeofenceRegion2>> getVisitsById(String... ids) {
        // No records for empty ID list
        if (ids.length == 0) {
            return Single.just(Collections.emptyMap());
        }

        return store.getByTypes(ids)
                // Index the record map with the IDs
                .map(PlaceCacheImpl::indexById);
    }

    private static Map<String, GeofenceRegion2> indexById(final List<GeofenceRegion2> dwells) {
        // No records to return, return an empty collection
        if (dwells.isEmpty()) {
            // This map is immutable, while the non-empty path returns a mutable HashMap.
            return Collections.emptyMap();
        }

        // Index each record with its ID
        HashMap<String, GeofenceRegion2> idMap = new HashMap<>();
        for (GeofenceRegion2 dwell : dwells) {
            // A repeated ID keeps the last record in list order.
            idMap.put(dwell.getId(), dwell);
        }
        return idMap;
    }

    private void notifyEvicted() {
        updates.onNext(System.currentTimeMillis());
    }

    /**
     * Deletes the entries matching the specified filter and notifies observers.
     *
     * @return The {@code Completable}, which completes upon successful deletion.
     */
    @Override
    public Completable removeVisitsFor(final String filter) {
        // Null, empty or whitespace-only filters complete without touching the store or notifying.
        if (filter == null || filter.isBlank()) {
            return Completable.complete();
        }

        return store.deleteByType(filter)
                .andThen(Completable.fromAction(this::notifyEvicted));
    }

    private void notifyInvalidated() {
        updates.onNext(System.currentTimeMillis());
    }

    @Override
    public Flowable<Long> observeVisitCount() {
        // hide stops callers from casting back to the subject and emitting. BUFFER holds every
        // event for a slow subscriber with no bound.
        return updates.hide()
                .toFlowable(BackpressureStrategy.BUFFER);
    }
}
