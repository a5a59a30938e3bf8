/*
 * Keeps locally stored transit nodes in step with a remote service, one four-character geohash
 * region at a time. findNeighbors and refreshNodesNear turn a node's tags, or the corners of a box
 * around a position, into prefixes for refreshPrefix. A region is fetched only if transitDao lacks
 * it and no refresh of it is running. Its nodes are then stored twice: as TRANSIT_NODE visit
 * regions in PresenceStore and as TransitNode rows.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;

import com.cyletec.model.domain.place.BoundingBox;
import com.cyletec.model.domain.place.GeoPosition;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.jetbrains.annotations.VisibleForTesting;

public class TransitNodeRepositoryImpl implements TransitNodeRepository {
  private static final String TAG = "rq";
  /**
   * Prefixes being refreshed right now; add() returning false lets a concurrent request for the
   * same prefix complete at once.
   */
  private final Set<String> inFlightPrefixes = Collections.synchronizedSet(new HashSet<>());
  private final SensorApi nodeService;
  private final TransitNodeDao nodeDao;
  private final TransitRegionDao transitDao;
  private final PresenceStore transitSyncer;
  private final InstantSupplier clock;

  public TransitNodeRepositoryImpl(
      SensorApi nodeService,
      TransitNodeDao nodeDao,
      TransitRegionDao transitDao,
      PresenceStore transitSyncer,
      InstantSupplier clock
  ) {
    this.nodeService = nodeService;
    this.nodeDao = nodeDao;
    this.transitDao = transitDao;
    this.transitSyncer = transitSyncer;
    this.clock = clock;
  }

  @Override
  public Completable purgeNodesBefore(Instant instant) {
    return transitDao
        .existsSynced(instant)
        .flatMapCompletable(exists -> refreshIfStale(instant, exists));
  }

  @Override
  public Maybe<TransitNode> findNode(String nodeId) {
    return nodeDao.getById(nodeId);
  }

  @Override
  public Single<Set<TransitNode>> findNodesByIds(Collection<String> nodeIds) {
    // Copies the list into a HashSet, so duplicate nodes collapse and order is lost.
    return nodeDao.getByIds(nodeIds).map(HashSet::new);
  }

  private static final double SEARCH_RADIUS_METERS = 2000;
  private static final int POSITION_COUNT = 4;

  @Override
  public Single<Set<TransitNode>> findNeighbors(TransitNode node) {
    if (node == null) return Single.just(Collections.emptySet());
    // All geohash tags are refreshed first, and the nodes in getCategories are loaded only after
    // every refresh completes, so newly fetched neighbors are found; any refresh error fails the
    // Single.
    return Observable
        .fromIterable(node.getTags())
        .flatMapCompletable(this::refreshIfValidPrefix)
        .andThen(nodeDao.getByIds(node.getCategories()).map(HashSet::new));
  }

  @Override
  public Completable refreshNodesNear(GeoPosition position) {
    return Completable.defer(() -> refreshAround(position));
  }

  private CompletableSource refreshAround(GeoPosition node) {
    // Each corner geohash goes through refreshPrefix, which trims it to four characters.
    BoundingBox box = LocationUtils.boundingBoxAroundPosition(node, SEARCH_RADIUS_METERS);
    return Observable
        .fromIterable(LocationUtils.geohashesOf(POSITION_COUNT, new GeoPosition[] {
            box.getNorthEastCornerPosition(),
            box.getNorthWestCornerPosition(),
            box.getSouthEastCornerPosition(),
            box.getSouthWestCornerPosition()
        }))
        .flatMapCompletable(this::refreshPrefix);
  }

  /**
   * Refreshes the nodes of the given tag's region if the tag is a geohash; otherwise does nothing.
   *
   * @param tag a tag of a node
   */
  private CompletableSource refreshIfValidPrefix(String tag) {
    return LocationUtils.isGeohash(tag) ? refreshPrefix(tag) : Completable.complete();
  }

  @CheckResult
  private Completable refreshPrefix(String prefixIn) {
    // Shorter prefixes are ignored and longer ones are cut, so "u33dc1" becomes "u33d" and every
    // refreshed region has four characters.
    if (prefixIn.length() < 4) return Completable.complete();
    String prefix = prefixIn.length() > 4 ? prefixIn.substring(0, 4) : prefixIn;
    // only one refresh per prefix at a time
    if (inFlightPrefixes.add(prefix)) {
      // The entry is added when this method is called but removed only in doFinally, after
      // completion, error or disposal, so the result must be subscribed to free the prefix.
      // isNotTrue turns an existing region into an empty Maybe, which completes without a fetch.
      return transitDao
          .existsRegion(prefix)
          .filter(TransitNodeRepositoryImpl::isNotTrue)
          .flatMapCompletable(exists -> refreshByName(prefix, exists))
          .doFinally(() -> releasePrefix(prefix));
    }
    // A refresh of this prefix is already running; this call does not wait for it.
    return Completable.complete();
  }

  private CompletableSource refreshIfStale(Instant instant, Boolean exists) {
    // When no sync at this instant is recorded, the code clears, records the instant, then drops
    // TRANSIT_NODE visits, in that order; a failure skips the later steps.
    return exists
        ? Completable.complete()
        : transitDao
            .clear()
            .andThen(transitDao.insertSynced(instant))
            .andThen(transitSyncer.removeVisitsFor("TRANSIT_NODE"));
  }

  private static boolean isNotBlank(String it) {
    return !it.isBlank();
  }

  private static boolean isNotTrue(Boolean exists) {
    return !exists;
  }

  private static boolean doesNotStartWith(String prefix, String it) {
    return !it.startsWith(prefix);
  }

  private CompletableSource refreshByName(String name, Boolean exists) {
    // The exists flag is unused; defer moves the clock read and the fetch to subscription time.
    return Completable.defer(() -> fetchNodesByName(name));
  }

  private void releasePrefix(String prefix) {
    inFlightPrefixes.remove(prefix);
  }

  private CompletableSource fetchNodesByName(String name) {
    // One instant per fetch is stamped on every visit region built from this response.
    Instant now = clock.getInstant();
    return nodeService
        .getTransitNodes(name)
        .map(ResponsePayload::getPayloads)
        .flatMapCompletable(nodes -> this.storeNodesForPrefix(name, now, nodes));
  }

  private CompletableSource storeNodesForPrefix(String s, Instant now, List nodes) {
    return Completable.defer(() -> replaceNodes(nodes, s, now));
  }

  /**
   * The region is inserted first; concatArray then finishes the visit update before starting the
   * node upsert, and a failure in either does not undo the region insert.
   */
  private CompletableSource replaceNodes(List<Geofence2> nodes, String name, Instant now) {
    int n = nodes.size();
    return transitDao
        .insertRegion(name)
        .andThen(Completable.concatArray(
            Observable
                .fromIterable(nodes)
                .map(it -> toTransitEntryAt(now, it))
                .toList()
                .flatMapCompletable(transitSyncer::updateVisits),
            Observable
                .fromIterable(nodes)
                .map(it -> toNodeForPrefix(name, it))
                .toList()
                .map(TransitNodeRepositoryImpl::toNodeArray)
                .flatMapCompletable(nodeDao::upsert5)
        ));
  }

  private TransitNode toNodeForPrefix(String name, Geofence2 it) {
    return toNode(it, name);
  }

  private GeofenceRegion2 toTransitEntryAt(Instant now, Geofence2 it) {
    return toTransitEntry(it, now);
  }

  private static TransitNode[] toNodeArray(List list) {
    return (TransitNode[]) list.toArray(new TransitNode[0]);
  }

  private GeofenceRegion2 toTransitEntry(Geofence2 node, Instant lastModified) {
    return new GeofenceRegion2.Builder(node.getId(), "TRANSIT_NODE")
        .setPosition(node.getPosition(), node.getRadius())
        .setLastModified(lastModified)
        .build();
  }

  @VisibleForTesting
  public TransitNode toNode(Geofence2 node, String prefix) {
    // Tags keep only connected geohashes outside the node's own region: prefix "u33d" with
    // ["u33d9", "u33e1", "", null] gives {"u33e1"}, which findNeighbors later refreshes.
    Set<String> combinedTags = node
        .getConnectedGeohashes()
        .stream()
        .filter(Objects::nonNull)
        .filter(TransitNodeRepositoryImpl::isNotBlank)
        .filter(it -> TransitNodeRepositoryImpl.doesNotStartWith(prefix, it))
        .collect(Collectors.toSet());
    return new TransitNode.TransitNodeBuilder(node.getId(), prefix)
        .addCategories(node.getConnectedNodes())
        .addTags(combinedTags)
        .build();
  }
}
