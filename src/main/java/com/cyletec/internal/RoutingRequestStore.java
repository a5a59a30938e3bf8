package com.cyletec.internal;

import androidx.annotation.CheckResult;

import com.cyletec.model.domain.place.Poi;
import com.cyletec.model.domain.routing.DeparturesRequest;
import com.cyletec.model.domain.routing.RoutingRequest;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.util.List;

/**
 * Storage for routing and departures requests.
 */
public interface RoutingRequestStore {

    /**
     * Stores a new routing request.
     *
     * @param request the routing request to store.
     * @return a completable that completes when the request is stored or completes with an error otherwise.
     */
    @CheckResult
    Completable insertRoutingRequest(RoutingRequest request);

    /**
     * Stores a new departures request.
     *
     * @param request the departures request to store.
     * @return a completable that completes when the request is stored or completes with an error otherwise.
     */
    @CheckResult
    Completable insertDeparturesRequest(DeparturesRequest request);

    /**
     * Fetches the current possible requests.
     *
     * @return a single that will return the possible requests stored or with error otherwise.
     */
    Single<List<RoutingRequest>> getRoutingRequests();

    /**
     * Fetches the first POI route requests.
     *
     * @return a maybe that will return the POI or empty when no elements available.
     */
    Maybe<Poi> getFirstPoi();

    /**
     * Fetches the last POI route requests.
     *
     * @return a maybe that will return the POI or empty when no elements available.
     */
    Maybe<Poi> getLastPoi();

    /**
     * Replaces the given POI with a new one.
     *
     * @param oldPoi     the POI to be replaced.
     * @param newPoi     the new POI to become stored.
     * @return a completable that completes when the operation is committed successfully or with
     * error otherwise.
     */
    @CheckResult
    Completable replacePoi(Poi oldPoi, Poi newPoi);

    /**
     * Stores the given POI.
     *
     * @param poi the POI to store.
     * @return a completable that completes when the change is persisted into the database or with
     * error otherwise.
     */
    @CheckResult
    Completable insertPoi(Poi poi);

    /**
     * Observes the timestamp of all requests.
     *
     * @return a flowable that will provide the requests timestamps or error otherwise.
     */
    Flowable<Instant> observeTimestamps();
}
