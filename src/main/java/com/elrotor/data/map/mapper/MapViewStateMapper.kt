/*
 * Converts a MapState and the parent view's size and orientation into a MapViewState, copying
 * camera and viewport unchanged and computing map padding in pixels. resolvePadding picks one of
 * three layouts: a fixed default when the viewport has padding turned off, a bounding-box layout
 * for BoundingBox cameras, and a tracking layout for every other camera type or no camera type.
 * Each layout builds Padding positionally in top, left, bottom, right order, matching its local
 * variable names. Landscape adds a right-hand inset of about half the width.
 */
package com.elrotor.data.map.mapper

import com.elrotor.data.map.MapState
import com.elrotor.domain.map.model.CameraType
import com.elrotor.domain.map.model.MapViewState
import com.elrotor.domain.map.model.Padding

class MapViewStateMapper {
    companion object {
        private const val halfShiftFactor = 0.5f
        private const val boundingBoxWidthRatio = 0.65f
        private const val unpaddedRatio = 0.2f
        private const val trackingBottomRatio = 0.15f
        private const val boundingBoxTopRatio = 0.12f
        private const val bottomPaddingRatio = 0.15f
        private const val edgeMargin = 0.05f
    }

    fun map(
        mapState: MapState,
        parentWidth: Int,
        parentHeight: Int,
        isLandscape: Boolean
    ): MapViewState {
        return MapViewState(
            camera = mapState.camera,
            viewport = mapState.viewport,
            padding = resolvePadding(
                state = mapState,
                width = parentWidth,
                height = parentHeight,
                isLandscape = isLandscape
            )
        )
    }

    /**
     * The when has no else branch, so a new CameraType subtype will not compile until it is
     * handled here.
     */
    private fun resolvePadding(
        state: MapState,
        width: Int,
        height: Int,
        isLandscape: Boolean,
    ): Padding {
        if (state.viewport.paddingEnabled.not()) return defaultPadding(width, isLandscape)

        return when (state.camera.cameraType) {
            is CameraType.BoundingBox -> boundingBoxPadding(width, height, state.bottomPaddingHeight, isLandscape)
            null,
            is CameraType.TrackingUserLocationWithBearing,
            is CameraType.Centered,
            is CameraType.TrackingUserLocation -> trackingPadding(width, height, state.bottomPaddingHeight, isLandscape)
        }
    }

    private fun trackingPadding(
        width: Int,
        height: Int,
        bottomPaddingHeight: Float,
        isLandscape: Boolean,
    ): Padding {
        // Example: landscape 2000x1000 gives top 650, left 0, bottom 0, right 1000; portrait
        // 1000x2000 gives top 1300, right 0, bottom bottomPaddingHeight.
        val halfShift = if (isLandscape) halfShiftFactor else 0f

        val topPadding = height * boundingBoxWidthRatio
        val leftPadding = 0f
        val bottomPadding = if (isLandscape)
            0f
        else
            bottomPaddingHeight
        val rightPadding = halfShift * width
        return Padding(topPadding.toDouble(), leftPadding.toDouble(), bottomPadding.toDouble(), rightPadding.toDouble())
    }

    /**
     * Left is always 100 because the width term is multiplied by zero. Right is 100 in portrait
     * and 100 plus half the width in landscape, so a 2000-wide landscape view gets a right inset
     * of 1100. Top and bottom are 0.
     */
    private fun defaultPadding(width: Int, isLandscape: Boolean): Padding {
        val halfShift = if (isLandscape) halfShiftFactor else 0f
        return Padding(
            0.0,
            100 + width * 0f.toDouble(),
            0.0,
            100 + halfShift * width.toDouble()
        )
    }

    private fun boundingBoxPadding(
        width: Int,
        height: Int,
        bottomPaddingHeight: Float,
        isLandscape: Boolean
    ): Padding {
        // Each factor includes the 0.05 edge margin: portrait gives top 0.25, bottom 0.17 and
        // right 0.05; landscape gives top 0.2, bottom 0.2 and right 0.55.
        val leftFactor = (if (isLandscape) halfShiftFactor else 0f) + edgeMargin
        val topFactor = (if (isLandscape) trackingBottomRatio else unpaddedRatio) + edgeMargin
        val bottomFactor = (if (isLandscape) bottomPaddingRatio else boundingBoxTopRatio) + edgeMargin

        val topPadding = height * topFactor
        val leftPadding = width * edgeMargin
        // The if expression binds only to the added term, so bottomPaddingHeight is added on top
        // of the ratio in portrait only. Example: portrait 1000x2000 with 300 gives a bottom of
        // 640 and a top of 500.
        val bottomPadding = height * bottomFactor + if (isLandscape) 0f else bottomPaddingHeight
        val rightPadding = width * leftFactor

        return Padding(topPadding.toDouble(), leftPadding.toDouble(), bottomPadding.toDouble(), rightPadding.toDouble())
    }

}
