/*
 * Keeps Compose's node tree in step with a MapLibre map and style. Compose calls insertTopDown,
 * remove and onClear to maintain a flat list of MapNode children, and each node is told through
 * onAttached, onRemoved or onCleared when it enters or leaves. Map gestures are passed on to the
 * listed nodes that are MapObserverNode instances. Move and scale events send no arguments, while
 * rotation events pass the current camera bearing. Bottom-up insertion and moves are ignored, so
 * child order changes only through insertion and removal.
 */
package com.garlano.designsystem.components.map

import androidx.compose.runtime.AbstractApplier
import org.maplibre.android.gestures.MoveGestureDetector
import org.maplibre.android.gestures.RotateGestureDetector
import org.maplibre.android.gestures.StandardScaleGestureDetector
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.Style

class MapApplier(
    val map: MapLibreMap,
    val style: Style,
) : AbstractApplier<MapNode>(DefaultMapNode) {
    /**
     * A flat list in Compose index order. Gesture callbacks filter it on every event, so nodes
     * inserted after construction still receive events.
     */
    private val nodes = mutableListOf<MapNode>()

    init {
        // Runs once per applier instance, so each listener is registered a single time.
        registerGestureListeners()
    }

    private fun registerGestureListeners() {
        map.addOnMoveListener(object : MapLibreMap.OnMoveListener {
            override fun onMoveBegin(detector: MoveGestureDetector) {
                nodes.filterIsInstance<MapObserverNode>().forEach { it.onMapMoved() }
            }

            override fun onMove(detector: MoveGestureDetector) {
                nodes.filterIsInstance<MapObserverNode>().forEach { it.onMapMoved() }
            }

            // Move and scale notify only on begin and on each update, not on end.
            override fun onMoveEnd(detector: MoveGestureDetector) {}
        })

        map.addOnScaleListener(object : MapLibreMap.OnScaleListener {
            override fun onScaleBegin(detector: StandardScaleGestureDetector) {
                nodes.filterIsInstance<MapObserverNode>().forEach { it.onMapScaled() }
            }

            override fun onScale(detector: StandardScaleGestureDetector) {
                nodes.filterIsInstance<MapObserverNode>().forEach { it.onMapScaled() }
            }

            override fun onScaleEnd(detector: StandardScaleGestureDetector) {}
        })

        map.addOnRotateListener(object : MapLibreMap.OnRotateListener {
            override fun onRotateBegin(detector: RotateGestureDetector) {
                nodes.filterIsInstance<MapObserverNode>().forEach {
                    // The bearing comes from the map's camera when the callback runs, not from the
                    // detector.
                    it.onMapRotated(map.cameraPosition.bearing)
                }
            }

            override fun onRotate(detector: RotateGestureDetector) {
                nodes.filterIsInstance<MapObserverNode>().forEach {
                    it.onMapRotated(map.cameraPosition.bearing)
                }
            }

            // Rotation also notifies on end, so observers receive the bearing left after the
            // gesture.
            override fun onRotateEnd(detector: RotateGestureDetector) {
                nodes.filterIsInstance<MapObserverNode>().forEach {
                    it.onMapRotated(map.cameraPosition.bearing)
                }
            }
        })
    }

    /**
     * Left empty because nodes are added only in insertTopDown, so no node is inserted twice.
     */
    override fun insertBottomUp(index: Int, instance: MapNode) {}

    override fun insertTopDown(index: Int, instance: MapNode) {
        // Inserting shifts later nodes along. For example, adding X at index 1 into [A, B] gives
        // [A, X, B].
        nodes.add(index, instance)
        instance.onAttached()
    }

    override fun move(from: Int, to: Int, count: Int) {}

    override fun onClear() {
        // Every node is notified before the list is emptied, so each callback runs while the node
        // is still listed.
        nodes.forEach { it.onCleared() }
        nodes.clear()
    }

    override fun remove(index: Int, count: Int) {
        // The subList is a view of nodes, so clearing it removes that range from nodes. For index
        // 1 and count 2 on [A, B, C, D], B and C get onRemoved and nodes becomes [A, D].
        nodes.subList(index, index + count).apply {
            forEach { it.onRemoved() }
            clear()
        }
    }
}
