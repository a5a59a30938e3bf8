package com.cyletec.internal;

import androidx.annotation.CheckResult;

import com.cyletec.model.domain.place.GeoPosition;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Store for keeping recent visits and the regions associated with them.
 */
public interface PresenceStore {

    /**
     * Device source identifier
     */
    String SOURCE_DEVICE = "DEVICE";

    /**
     * Removes the visit with the given ID
     *
     * @param id the ID of the visit to remove
     * @return {@link Completable} that encapsulates the operation
     */
    @CheckResult
    Completable removeVisitsFor(String id);

    /**
     * Deletes the visit which are older than specified timestamp but with exception to ids,
     *
     * @param timestamp  the element to use as upper bound
     * @param exceptions an optional list of ids to filter out from the deletion
     * @return an empty {@link Completable} that encapsulates the operation
     */
    @CheckResult
    Completable deleteStaleVisits(Instant timestamp, Collection<String> exceptions);

    /**
     * Inserts visits for the specified regions
     *
     * @param regions the visited regions to be written to the store
     * @return {@link Completable} that encapsulates the operation
     */
    @CheckResult
    Completable saveVisits(Collection<GeofenceRegion2> regions);

    /**
     * Returns an observable stream of visits.
     *
     * @return a {@link Flowable} that encapsulates the operation returning the list of visits
     */
    Flowable<List<GeofenceRegion2>> observeVisits();

    /**
     * Returns a map of visits filtered by their id.
     *
     * @param ids the subset of visit ids to retrieve.
     * @return a {@link Single} that encapsulates the corresponding visits, with their id as key
     */
    Single<Map<String, GeofenceRegion2>> getVisitsById(String... ids);

    /**
     * Deletes visits by id
     *
     * @param ids the ids of visits to be deleted
     * @return {@link Completable} that encapsulates the operation
     */
    @CheckResult
    Completable deleteVisits(Collection<String> ids);

    /**
     * Records a visit
     *
     * @param region    the region entered by the user
     * @param rawVisits the total amount of raw visits that correspond to this single entry
     * @param duration  the duration as hint of the visit
     * @return {@link Completable} that encapsulates the operation
     */
    @CheckResult
    Completable recordVisit(GeoPosition region, double duration, int rawVisits);

    /**
     * Returns an observable stream of the visit count.
     *
     * @return a {@link Flowable} that returns when the count changes
     */
    Flowable<Long> observeVisitCount();

    /**
     * Updates list of provided visits.
     *
     * @param visits visits to add
     * @return {@link Completable} that encapsulates the operation
     */
    @CheckResult
    Completable updateVisits(Collection<GeofenceRegion2> visits);
}
