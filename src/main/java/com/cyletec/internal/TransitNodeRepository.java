package com.cyletec.internal;

import androidx.annotation.CheckResult;

import com.cyletec.model.domain.place.GeoPosition;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.util.Collection;
import java.util.Set;

@SuppressWarnings({ "PMD.FieldNamingConventions" })
public interface TransitNodeRepository {

  // As an interface field it is implicitly public, static and final.
  String TRANSIT_NODE = "TRANSIT_NODE";

  /**
   * Refresh nodes near a point.
   *
   * @param point represents a point at which to refresh the transit nodes.
   * @return a completable that completes once the refresh is done
   */
  @CheckResult
  Completable refreshNodesNear(GeoPosition point);

  /**
   * Purges nodes last refreshed before the given time.
   *
   * @param time before which to take into account.
   * @return a completable that completes once the purge is done.
   */
  @CheckResult
  Completable purgeNodesBefore(Instant time);

  /**
   * Find a specific transit node.
   *
   * @param id the node id specified.
   * @return a maybe that emits the node only if it is found.
   */
  Maybe<TransitNode> findNode(String id);

  /**
   * Find nodes near the given node.
   *
   * @param node the node to find neighbors for.
   * @return a single containing all the transit nodes near the given node.
   */
  Single<Set<TransitNode>> findNeighbors(TransitNode node);

  /**
   * Find nodes by id.
   *
   * @param ids a set of ids to find.
   * @return a single containing all the transit nodes with the given ids.
   */
  Single<Set<TransitNode>> findNodesByIds(Collection<String> ids);
}
