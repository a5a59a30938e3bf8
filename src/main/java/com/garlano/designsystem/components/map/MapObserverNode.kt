/*
 * Map node whose movement, scale and rotation callbacks can be swapped; removal does nothing.
 */
package com.garlano.designsystem.components.map

internal class MapObserverNode(
    var onMapMoved: () -> Unit,
    var onMapScaled: () -> Unit,
    var onMapRotated: (Double) -> Unit
) : MapNode {
    override fun onRemoved() {
    }
}
