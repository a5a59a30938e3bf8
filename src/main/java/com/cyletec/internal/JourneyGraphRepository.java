/*
 * Builds and caches a node graph for a journey. Each leg contributes three nodes in order,
 * departure, enter and arrival, with ids from nodeId; a node carries the index of an earlier node
 * when this leg overlaps the route corridor of a previous leg. planJourney reuses the cached graph
 * only when its id matches the journey, otherwise it builds, stores and returns a new one.
 * fetchJourney finds a node by id and updateNode writes a graph built with that node back to the
 * cache.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;

import com.cyletec.model.domain.journey.TransitMode;
import com.cyletec.model.domain.journey.VibeJourney;
import com.cyletec.model.domain.journey.VibeLeg;
import com.cyletec.model.domain.place.Poi;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.IntStream;

import org.jetbrains.annotations.VisibleForTesting;

public class JourneyGraphRepository implements JourneyService {

  private final Cache2<NodeTrail> graphCache;

  public JourneyGraphRepository(Cache2<NodeTrail> graphCache) {
    this.graphCache = graphCache;
  }

  private static List buildLegs(VibeJourney it, Map map) {
    return buildLegNodes(it, map);
  }

  @VisibleForTesting
  public static List<Trigger2> buildLegNodes(VibeJourney vibeJourney, Map<String, RouteCorridor> routeCorridorsByLegId) {
    List<VibeLeg> legs = vibeJourney.getLegs();

    if (legs.isEmpty()) {
      return Collections.emptyList();
    } else {
      List<Trigger2> legNodes = new ArrayList<>();
      VibeLeg firstLeg = legs.get(0);
      // The first leg's nodes carry no link index, since there is no earlier leg to overlap.
      legNodes.add(new Trigger2(nodeId(firstLeg, firstLeg.getDeparturePoi())));
      legNodes.add(new Trigger2(nodeId(firstLeg, null)));
      legNodes.add(new Trigger2(nodeId(firstLeg, firstLeg.getArrivalPoi())));
      // One-element arrays are mutable holders shared with addLegNodes: lastIndexHolder keeps the
      // latest leg's enter node index, nextNodeHolder that of the latest non-walking leg, or null
      // while every leg so far walks; after the first leg both are 1 unless it walks.
      int[] lastIndexHolder =  {1};
      Integer[] nextNodeHolder = {firstLeg.getTransitMode() != TransitMode.WALKING ? lastIndexHolder[0] : null};

      // Legs must run in order, since each call reads the holders and list size left by the one
      // before.
      IntStream.range(1, legs.size()).forEach(index -> addLegNodes(legs, routeCorridorsByLegId, nextNodeHolder, lastIndexHolder, legNodes, index));
      return legNodes;
    }
  }

  @Override
  public Single<NodeTrail> planJourney(VibeJourney vibeJourney, Map<String, RouteCorridor> routeCorridorsByLegId) {
    // matchJourney drops a cached graph whose id differs, and switchIfEmpty then builds and
    // persists a new one; buildGraphAsync is created eagerly but its fromCallable runs only on
    // that empty path.
    return graphCache.find()
            .flatMap(graph -> matchJourney(vibeJourney, graph))
            .switchIfEmpty(buildGraphAsync(vibeJourney, routeCorridorsByLegId)
                    .flatMap(this::persistGraph));
  }

  private static NodeTrail throwNoGraph() {
    throw new IllegalStateException("No graph available");
  }

  private static Single missingNodeError() {
    return Single.error(new IllegalArgumentException("NodeId is not present in graph"));
  }

  private static MaybeSource matchJourney(VibeJourney vibeJourney, NodeTrail graph) {
    return vibeJourney.getId().equals(graph.getId()) ? Maybe.just(graph) : Maybe.empty();
  }

  /**
   * Emits the graph only after the cache write completes, so a failed put fails planJourney.
   */
  private SingleSource persistGraph(NodeTrail graph) {
    return graphCache.put(graph).andThen(Single.just(graph));
  }

  private static SingleSource createGraph(VibeJourney vibeJourney, List legs) {
    return Single.just(new NodeTrail(vibeJourney.getId(), legs));
  }

  private Single<NodeTrail> buildGraphAsync(VibeJourney vibeJourney, Map<String, RouteCorridor> routeCorridorsByLegId) {
    return Single.fromCallable(() -> buildLegs(vibeJourney, routeCorridorsByLegId)).flatMap(legs -> createGraph(vibeJourney, legs));
  }

  @CheckResult
  @Override
  public Single<NodeTrail> fetchJourney(String graphId) {
    // The loader given to getOrLoad throws IllegalStateException; graphId is then compared against
    // node ids, not the graph id.
    return graphCache.getOrLoad(() -> throwNoGraphError())
        .flatMap(it -> this.findNodeInGraph(graphId, it));
  }

  private static NodeTrail throwNoGraphError() {
    throw new IllegalStateException("No graph available");
  }

  /**
   * The first node with a matching id goes to updateNode; no match yields an error Single with
   * IllegalArgumentException.
   */
  private SingleSource findNodeInGraph(String nodeId, NodeTrail graph) {
    return graph.getNodes().stream()
            .filter(node -> hasNodeId(nodeId, node))
            .findFirst()
            .map(this::updateNode)
            .orElseGet(() -> missingNodeError());
  }

  private static boolean hasNodeId(String nodeId, Trigger2 node) {
    return nodeId.equals(node.getId());
  }

  @CheckResult
  public Single<NodeTrail> updateNode(Trigger2 node) {
      // After the update completes the graph is read back with find, and an empty cache at that
      // point becomes an IllegalStateException.
      return graphCache.updateOptional(() -> throwNoGraph(), graph -> tryReplaceNode(node, graph))
              .andThen(graphCache.find()
                      .switchIfEmpty(Single.error(new IllegalStateException("Unexpected error, graph missing - but was just edited"))));
  }

  /**
   * Empty when the node is not in the graph; otherwise a new NodeTrail from the same id and nodes
   * plus the given node.
   */
  private static Optional tryReplaceNode(Trigger2 node, NodeTrail nodeTrail) {
    return nodeTrail.containsNode(node)
            ? Optional.of(new NodeTrail(nodeTrail.getId(), nodeTrail.getNodes(), node))
            : Optional.empty();
  }

  private static void addLegNodes(List allLegs,
      Map allRouteCorridors,
      Integer[] nextNodeHolder,
      int[] lastIndexHolder,
      List legNodes,
      int currentIndex) {
    Trigger2[] departureNode = new Trigger2[1];
    Trigger2[] legEnterNode = new Trigger2[1];
    Trigger2[] arrivalNode = new Trigger2[1];

    VibeLeg currentLeg = (VibeLeg) allLegs.get(currentIndex);
    departureNode[0] = new Trigger2(nodeId(currentLeg, currentLeg.getDeparturePoi()));
    legEnterNode[0] = new Trigger2(nodeId(currentLeg, null));
    arrivalNode[0] = new Trigger2(nodeId(currentLeg, currentLeg.getArrivalPoi()));

    try {
      RouteCorridor currentRouteCorridor = (RouteCorridor) allRouteCorridors.get(currentLeg.getId());
      // The early return still runs the finally block, so a leg without a corridor adds its three
      // unlinked nodes and updates the holders.
      if (currentRouteCorridor == null) {
        return;
      }

      boolean[] departureNodeAdded = {false};
      boolean[] arrivalNodeAdded = {false};
      boolean[] legEnterNodeAdded = {false};

      // Earlier legs are scanned from the first, and each of the three nodes is linked at most
      // once, by the first earlier leg that matches.
      IntStream.range(0, currentIndex).forEach(pastLegIndex -> {
        VibeLeg pastLeg = (VibeLeg) allLegs.get(pastLegIndex);
        RouteCorridor pastRouteCorridor = (RouteCorridor) allRouteCorridors.get(pastLeg.getId());
        if (pastRouteCorridor != null) {
          if (!departureNodeAdded[0] && pastRouteCorridor.containsPoi(currentLeg.getDeparturePoi())) {
            // Falls back to the latest enter index when no non-walking leg has been seen. Example:
            // bus, walk, then a leg departing inside the bus corridor; the holders hold 1 and 4,
            // so the departure links to index 1, the bus enter node.
            int nextNodesIndex = nextNodeHolder[0] == null ? lastIndexHolder[0] : nextNodeHolder[0];
            departureNode[0] = new Trigger2(nodeId(currentLeg, currentLeg.getDeparturePoi()), nextNodesIndex);
            departureNodeAdded[0] = true;
          }

          if (!arrivalNodeAdded[0] && pastRouteCorridor.containsPoi(currentLeg.getArrivalPoi())) {
            // legNodes.size() is the index this leg's departure node takes once appended, so the
            // arrival links back to its own departure; for the second leg that is 3.
            arrivalNode[0] = new Trigger2(nodeId(currentLeg, currentLeg.getArrivalPoi()), legNodes.size());
            arrivalNodeAdded[0] = true;
          }

          // The enter node links when this leg's corridor contains either endpoint of an earlier
          // leg, the reverse of the departure and arrival checks.
          if (!legEnterNodeAdded[0] && (currentRouteCorridor.containsPoi(pastLeg.getDeparturePoi()) || currentRouteCorridor.containsPoi(pastLeg.getArrivalPoi()))) {
            int nextNodesIndex = nextNodeHolder[0] == null ? lastIndexHolder[0] : nextNodeHolder[0];
            legEnterNode[0] = new Trigger2(nodeId(currentLeg, null), nextNodesIndex);
            legEnterNodeAdded[0] = true;
          }
        }

      });
    } finally {
      // Appending in finally keeps exactly three nodes per leg even when the corridor is missing,
      // so later index arithmetic holds.
      legNodes.add(departureNode[0]);
      legNodes.add(legEnterNode[0]);
      legNodes.add(arrivalNode[0]);
      // Walking legs update lastIndexHolder but leave nextNodeHolder on the previous non-walking
      // leg.
      lastIndexHolder[0] = legNodes.indexOf(legEnterNode[0]);
      if (currentLeg.getTransitMode() != TransitMode.WALKING) {
        nextNodeHolder[0] = lastIndexHolder[0];
      }

    }

  }

  @Override
  public String serialize(JourneyContext context) {
    // Null and IDLE contexts yield null; otherwise the id is built like graph node ids, so
    // fetchJourney can match it.
    if (context != null && context != JourneyContext.IDLE) {
        VibeLeg leg = context.requireLeg();
        Poi poi = context.getPoi();
        return nodeId(leg, poi);
      } else {
        return null;
      }
  }

  @VisibleForTesting
  public static String nodeId(VibeLeg leg, Poi entryPoi) {
    // Example: leg "L7" with entry stop source "S3" gives "L7_S3"; without a stop it is "L7", the
    // enter node id.
    return entryPoi == null ? leg.getId() : leg.getId() + "_" + entryPoi.getSourceId();
  }
}
