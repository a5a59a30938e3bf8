/*
 * Holds an ordered route of Trigger2 nodes plus the prefix already visited, and decides through
 * containsNodeId whether a node may be visited next. The constructor derives the visited prefix
 * from the last visited node. canVisitNext then accepts a repeat of that node, or an unvisited
 * node at or after it whose afterIndex requirement is met. The getters expose read-only views of
 * both lists.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.jcip.annotations.Immutable;

/** An ordered list of nodes together with the nodes already visited. */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_DEFAULT)
@Immutable
public class NodeTrail {

    @JsonProperty(value = "id") private final String id;
    @JsonProperty(value = "nodes") private final List<Trigger2> nodes = new ArrayList<>();
    @JsonProperty(value = "visitedNodes") private final List<Trigger2> visitedNodes = new ArrayList<>();

    private NodeTrail() {
        this("", null);
    }

    public List<Trigger2> getVisitedNodes() {
        return Collections.unmodifiableList(visitedNodes);
    }

    public NodeTrail(final String id, final List<Trigger2> nodes) {
        this(id, nodes, null);
    }

    public String getId() {
        return this.id;
    }

    public List<Trigger2> getNodes() {
        return Collections.unmodifiableList(this.nodes);
    }

    public NodeTrail(final String id, final List<Trigger2> nodes, final Trigger2 lastVisit) {
        this.id = id;

        if (nodes != null) {
            this.nodes.addAll(nodes);

            if (nodes.size() > 0) {
                // The visited nodes are the prefix up to and including lastVisit; for nodes [A, B,
                // C] and lastVisit B that is [A, B], and a lastVisit not in the list leaves none
                // visited.
                final int lastIndex = nodes.indexOf(lastVisit);
                final int goodIndex = lastIndex + 1;

                if (lastIndex >= 0) {
                    final List<Trigger2> prevNodes = nodes.subList(0, goodIndex);
                    visitedNodes.addAll(prevNodes);
                }
            }
        }
    }

    public boolean containsNode(final Trigger2 focusedNode) {
        return containsNodeId(focusedNode.getId());
    }

    public boolean containsNodeId(final String focusedNodeId) {
        if (focusedNodeId == null) {
            return false;
        }

        // Only the first node with the given id is checked; an unknown id gives false.
        return nodes.stream()
                    .filter(n -> matchesId(focusedNodeId, n))
                    .findFirst()
                    .map(this::canVisitNext)
                    .orElse(false);
    }

    private static boolean matchesId(final String givenId, final Trigger2 trigger) {
        return givenId.equals(trigger.getId());
    }

    private Boolean canVisitNext(final Trigger2 focusedNode) {
        Trigger2 lastVisited = null;

        if (!visitedNodes.isEmpty()) {
            final int lastVisitedIndex = visitedNodes.size() - 1;
            lastVisited = visitedNodes.get(lastVisitedIndex);
        }

        // Re-entering the last visited node is always allowed.
        if (focusedNode.equals(lastVisited)) {
            return true;
        } else if (!visitedNodes.contains(focusedNode) && isNextNode(focusedNode)) {
            final int afterIndex = focusedNode.getAfterIndex();

            // A negative afterIndex sets no prerequisite; otherwise the last visited node must sit
            // at or beyond that index. With nodes [A, B, C], visited [A, B] and C's afterIndex 2,
            // the answer is false because 1 < 2. With nothing visited, indexOf(null) gives -1, so
            // any non-negative afterIndex fails.
            if (afterIndex < 0) {
                return true;
            }

            final int lastVisitedIndex = nodes.indexOf(lastVisited);
            return lastVisitedIndex >= afterIndex;
        } else {
            return false;
        }
    }

    private boolean isNextNode(final Trigger2 focusedNode) {
        final int lastVisitedIndex = visitedNodes.size() - 1;

        // With nothing visited yet, any node counts as next.
        if (lastVisitedIndex == -1) {
            return true;
        }

        final int currentNodeIndex = nodes.indexOf(focusedNode);
        return currentNodeIndex >= lastVisitedIndex;
    }
}
