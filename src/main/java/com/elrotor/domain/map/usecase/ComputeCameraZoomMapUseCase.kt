package com.elrotor.domain.map.usecase

import com.elrotor.domain.navigation.model.NavigationRoute
import com.elrotor.domain.navigation.model.TripStatus

public class ComputeCameraZoomMapUseCase {
    /**
     * Determines the map zoom level based on navigation route state.
     * Uses a zoom range between 15.0 and 18.0 for a balanced visibility of the map,
     * Closer zoom: More detail, better close-up view for accurate map focus.
     * Wider zoom: Shows surrounding context, ideal for spatial orientation.
     */
    public operator fun invoke(route: NavigationRoute?): Double {
        if (route == null) {
            return DEFAULT_ZOOM // default neutral state
        }

        // At the very beginning of a navigation trip, use the default zoom.
        if (route.tripStatus == TripStatus.DEPARTURE) {
            return DEFAULT_ZOOM
        }

        // At the very end of a navigation trip, use a wider zoom.
        if (route.tripStatus == TripStatus.ARRIVAL) {
            return MIN_ZOOM
        }

        // A missing remaining distance stops every distance check below and falls back to the
        // neutral zoom.
        val stepDistanceRemaining = route.stepDistanceRemaining ?: return DEFAULT_ZOOM

        // If stepDistanceRemaining is far away, then zoom out
        if (stepDistanceRemaining > STEP_DISTANCE_FAR_THRESHOLD) {
            // More than 3000 m to go returns 15.0 before the near checks run, so a long step never
            // reaches the closest zoom.
            return MIN_ZOOM
        }

        // When close to instruction, then zoom in first
        val stepDistanceTraveled = route.stepDistanceTraveled ?: return DEFAULT_ZOOM
        val stepIndex = route.stepIndex ?: return DEFAULT_ZOOM

        // Zooms in during the first 10 m of any step except the first, or on a step at most 150 m
        // long in total, e.g. 40 m traveled + 90 m remaining = 130 m.
        if ((stepDistanceTraveled <= TRAVELED_NEAR_THRESHOLD && stepIndex > 0)
            || (stepDistanceTraveled + stepDistanceRemaining) <= COMBINED_DISTANCE_THRESHOLD
        ) {
            return MAX_ZOOM
        }

        val remainingVoiceInstructions = route.remainingVoiceInstructions

        if (remainingVoiceInstructions.isNullOrEmpty()) {
            return MAX_ZOOM
        }

        // With a single instruction left, zoom in once the remaining distance is at most 100 m
        // beyond its distanceAlongGeometry, e.g. 500 − 420 = 80 m.
        if (remainingVoiceInstructions.size == 1) {
            val distanceAlongGeometry = remainingVoiceInstructions.firstOrNull()?.distanceAlongGeometry
            if (distanceAlongGeometry != null
                && (stepDistanceRemaining - distanceAlongGeometry) <= REMAINING_NEAR_THRESHOLD
            ) {
                return MAX_ZOOM
            }
        }

        // Default zoom between instructions
        return DEFAULT_ZOOM
    }

    public companion object {
        private const val MIN_ZOOM: Double = 15.0
        private const val DEFAULT_ZOOM: Double = 16.0
        private const val MAX_ZOOM: Double = 18.0

        // distance remaining too long for instruction
        private const val STEP_DISTANCE_FAR_THRESHOLD: Double = 3000.0

        // distance traveled just past instruction
        private const val TRAVELED_NEAR_THRESHOLD: Double = 10.0

        // distance remaining too close to instruction
        private const val REMAINING_NEAR_THRESHOLD: Double = 100.0

        // distance left to instruction + portion of distance traveled from instruction
        private const val COMBINED_DISTANCE_THRESHOLD: Double = 150.0
    }
}
