/*
 * Keeps the MapLibre camera in step with a CameraUi held in Compose state. The composable emits
 * one MapCameraNode and assigns its camera whenever the state value changes. Each non-null camera
 * first sets pitch limits. It then either hands control to the location component's tracking mode
 * or moves the camera to a computed position, and finally sets the map padding. While the node is
 * attached, an idle listener reports the settled target, zoom and tilt through the current
 * camera's onCameraIdle.
 */
package com.garlano.designsystem.components.map.nodes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import com.garlano.designsystem.components.map.MapApplier
import com.garlano.designsystem.components.map.MapNode
import com.garlano.designsystem.components.map.camera.toArray
import com.garlano.designsystem.components.map.camera.toCameraPosition
import com.garlano.designsystemmodels.components.map.camera.CameraIdleUiModel
import com.garlano.designsystemmodels.components.map.camera.CameraMotionUiModel
import com.garlano.designsystemmodels.components.map.camera.CameraPitchRangeUiModel
import com.garlano.designsystemmodels.components.map.camera.CameraUi
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.constants.MapLibreConstants
import org.maplibre.android.location.modes.CameraMode
import org.maplibre.android.maps.MapLibreMap

/**
 * Applies the camera in cameraState to the map and reports each idle camera to its callback.
 */
internal class MapCameraNode(private val map: MapLibreMap) : MapNode {

    /**
     * Null leaves the last applied camera on the map; only non-null values are applied.
     */
    var camera: CameraUi? = null
        set(value) {
            field = value
            value?.let(::apply)
        }

    private val idleListener = MapLibreMap.OnCameraIdleListener {
        val position = map.cameraPosition
        // An idle position with no target is skipped.
        val target = position.target ?: return@OnCameraIdleListener
        // The callback is taken from the camera current at idle time. If a new camera is set while
        // an earlier move is still running, that move's idle is reported to the new callback.
        camera?.onCameraIdle?.invoke(
            CameraIdleUiModel(target.latitude, target.longitude, position.zoom, position.tilt)
        )
    }

    /**
     * The listener is added on attach. onRemoved and onCleared both remove it, so it is gone on
     * either path.
     */
    override fun onAttached() {
        map.addOnCameraIdleListener(idleListener)
    }

    override fun onRemoved() {
        map.removeOnCameraIdleListener(idleListener)
    }

    override fun onCleared() {
        map.removeOnCameraIdleListener(idleListener)
    }

    private fun apply(camera: CameraUi) {
        // Pitch limits are set before the camera moves, so the new position is held within them.
        // Free restores MapLibre's full pitch range.
        when (val range = camera.pitchRange) {
            is CameraPitchRangeUiModel.Fixed -> {
                map.setMinPitchPreference(range.pitch)
                map.setMaxPitchPreference(range.pitch)
            }
            is CameraPitchRangeUiModel.FreeWithPitch -> {
                map.setMinPitchPreference(range.minimum)
                map.setMaxPitchPreference(range.maximum)
            }
            CameraPitchRangeUiModel.Free -> {
                map.setMinPitchPreference(MapLibreConstants.MINIMUM_PITCH.toDouble())
                map.setMaxPitchPreference(MapLibreConstants.MAXIMUM_PITCH.toDouble())
            }
        }
        // Tracking modes change only when the location component is activated. Otherwise a
        // tracking camera changes nothing but the pitch limits and the padding.
        val locationComponent = map.locationComponent.takeIf { it.isLocationComponentActivated }
        when (camera) {
            is CameraUi.TrackingUserLocation -> locationComponent?.apply {
                // TRACKING follows the position without rotating the map; TRACKING_GPS in the next
                // branch also turns the camera to the bearing.
                cameraMode = CameraMode.TRACKING
                zoomWhileTracking(camera.zoom)
                tiltWhileTracking(camera.pitch)
            }
            is CameraUi.TrackingUserLocationWithBearing -> locationComponent?.apply {
                cameraMode = CameraMode.TRACKING_GPS
                zoomWhileTracking(camera.zoom)
                tiltWhileTracking(camera.pitch)
            }
            is CameraUi.Centered, is CameraUi.BoundingBox -> {
                // Tracking is switched off first, so the location component does not pull the
                // camera back to the user after the move.
                locationComponent?.cameraMode = CameraMode.NONE
                // toCameraPosition returns null for tracking cameras, and getCameraForLatLngBounds
                // can also give null. When no position results, the method returns here and the
                // padding below is not set.
                val position = camera.toCameraPosition(map) ?: return
                val update = CameraUpdateFactory.newCameraPosition(position)
                // Instant jumps at once; Ease and Fly animate over animationDurationMs, with
                // easeCamera and animateCamera respectively.
                when (val motion = if (camera is CameraUi.Centered) camera.motion else (camera as CameraUi.BoundingBox).motion) {
                    CameraMotionUiModel.Instant -> map.moveCamera(update)
                    is CameraMotionUiModel.Ease -> map.easeCamera(update, motion.animationDurationMs)
                    is CameraMotionUiModel.Fly -> map.animateCamera(update, motion.animationDurationMs)
                }
            }
        }
        // Padding is set last and truncated to whole pixels, so 16.9 becomes 16.
        map.setPadding(
            camera.padding.left.toInt(),
            camera.padding.top.toInt(),
            camera.padding.right.toInt(),
            camera.padding.bottom.toInt(),
        )
    }
}

@Composable
internal fun MapCameraNode(cameraState: MutableState<CameraUi?>) {
    // Reads the map from the applier; this fails outside a MapApplier composition.
    val map = (currentComposer.applier as MapApplier).map
    // set runs the camera setter only when cameraState.value is not equal to the previous value,
    // so an equal camera is not applied again on recomposition.
    ComposeNode<MapCameraNode, MapApplier>(
        factory = { MapCameraNode(map) },
        update = { set(cameraState.value) { camera = it } },
    )
}
