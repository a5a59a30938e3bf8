/*
 * Lifecycle callbacks for a map node, all of them no-ops by default.
 */
package com.garlano.designsystem.components.map;

public interface MapNode {
    default void onAttached() {}

    default void onRemoved() {}

    default void onCleared() {}

    final class DefaultImpls {}
}
