/*
 * Turns route UI models into MapLibre feature collections: the grey "past" route line, the route
 * polylines, point symbols and the arrow head at the end of the next maneuver. getPastFeatures
 * keeps state between calls (the cached past features, the last leg and step index, and the
 * identity hash of the legs list), so each call only builds features for steps passed since the
 * previous call. It then adds a partial feature for the current step, cut off at the user's
 * location. Building each single feature is left to FeatureMapper.
 */
package com.garlano.present.feature.map.mapper

import com.garlano.designsystemmodels.components.map.PolylineLegUiModel
import com.garlano.designsystemmodels.components.map.polyline.PolylineSectionUiModel
import com.garlano.present.common.resource.DrawableResources
import com.elrotor.domain.navigation.model.NavigationRoute
import com.elrotor.domain.route.model.SymbolDomain
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection
import org.maplibre.geojson.Point
import org.maplibre.navigation.core.utils.MathUtils
import org.maplibre.turf.TurfMeasurement

class FeatureCollectionMapper(
    private val layerDrawable: DrawableResources.LayerDrawable,
    private val featureMapper: FeatureMapper,
) {

    /**
     * Past-coloured features for every fully passed step, in leg and step order. Cleared when the
     * legs list changes or progress moves backwards.
     */
    private var pastFeatures: List<Feature> = emptyList()
    /**
     * -1 means nothing is cached yet. collectSectionFeatures reads both indices before they are
     * updated, so they still hold the previous call's position while it runs.
     */
    private var lastLegIndex: Int = -1
    private var lastStepIndex: Int = -1
    /**
     * Identity hash of the last legs list. A new list with equal contents still counts as a change
     * and resets the cache.
     */
    private var legsIdentityHash: Int = -1

    fun getPastFeatures(
        navigationRoute: NavigationRoute,
        legs: List<PolylineLegUiModel>,
        currentLocation: Point?,
    ): FeatureCollection {
        // Both indices must be present. If either is null, an empty collection is returned and the
        // cache is left unchanged.
        val currentLegIndex = navigationRoute.legIndex ?: return FeatureCollection.fromFeatures(emptyList())
        val currentStepIndex = navigationRoute.stepIndex ?: return FeatureCollection.fromFeatures(emptyList())

        // A different legs list instance means a new route: drop the cached past features
        val currentHash = System.identityHashCode(legs)
        if (currentHash != legsIdentityHash) {
            pastFeatures = emptyList()
            lastLegIndex = -1
            lastStepIndex = -1
            legsIdentityHash = currentHash
        }

        // Progress went backwards: rebuild from the start
        if (currentLegIndex < lastLegIndex ||
            (currentLegIndex == lastLegIndex && currentStepIndex < lastStepIndex)
        ) {
            pastFeatures = emptyList()
            lastLegIndex = -1
            lastStepIndex = -1
        }

        // Progress went forwards: append only the newly passed steps
        if (currentLegIndex > lastLegIndex ||
            (currentLegIndex == lastLegIndex && currentStepIndex > lastStepIndex)
        ) {
            // Example: the last call was at leg 0, step 2 and this one is at leg 1, step 1. This
            // call appends leg 0 steps 2 to the last step, then leg 1 step 0. If the indices are
            // equal, nothing is appended.
            pastFeatures =
                pastFeatures + collectSectionFeatures(legs, currentLegIndex, currentStepIndex)
            // Must run after collectSectionFeatures, which needs the old indices to know where to
            // resume.
            lastLegIndex = currentLegIndex
            lastStepIndex = currentStepIndex
        }

        // A copy, so the partial current-step feature below is never cached. It is rebuilt on
        // every call because the location changes within a step.
        val result = pastFeatures.toMutableList()

        if (currentLocation != null) {
            // getOrNull skips the partial feature when either index is outside the legs list.
            val curStep = legs.getOrNull(currentLegIndex)?.steps?.getOrNull(currentStepIndex)
            if (curStep != null) {
                result.add(
                    featureMapper.createPastFeature(
                        section = curStep,
                        currentLocation = currentLocation
                    )
                )
            }
        }

        return FeatureCollection.fromFeatures(result)
    }

    /**
     * One feature per section, each keeping its own colour (not the past colour).
     */
    fun mapPolyline(sections: List<PolylineSectionUiModel>): FeatureCollection {
        val features = sections.map { section ->
            featureMapper.createPolylineFeature(section.lineString, section, isPast = false)
        }
        return FeatureCollection.fromFeatures(features)
    }

    fun mapSymbol(
        symbol: SymbolDomain?,
        drawableRes: Int,
    ): FeatureCollection {
        // A null symbol or null points list gives the shared empty collection. An empty points
        // list gives a new empty collection.
        val features = symbol?.points?.map { point ->
            featureMapper.createSymbolFeature(point, drawableRes)
        } ?: return EMPTY_FEATURE_COLLECTION
        return FeatureCollection.fromFeatures(features)
    }

    fun mapSymbolArrowHead(nextManeuverPoints: List<Point>): FeatureCollection {
        return createArrowHeadCollection(
            points = nextManeuverPoints,
            arrowHeadDrawableRes = layerDrawable.icArrowHead
        )
    }

    fun mapSymbolArrowHeadCasing(nextManeuverPoints: List<Point>): FeatureCollection {
        return createArrowHeadCollection(
            points = nextManeuverPoints,
            arrowHeadDrawableRes = layerDrawable.icArrowHeadCasing
        )
    }

    private fun createArrowHeadCollection(
        points: List<Point>,
        arrowHeadDrawableRes: Int,
    ): FeatureCollection {
        // A bearing needs at least two points.
        if (points.size < 2) return EMPTY_FEATURE_COLLECTION

        // Bearing from the second-to-last point to the last, wrapped into 0..360 below; for
        // example, -90 becomes 270.
        val bearing = TurfMeasurement.bearing(points[points.size - 2], points[points.size - 1])
        val arrowHeadPoint = points.lastOrNull() ?: return EMPTY_FEATURE_COLLECTION

        return FeatureCollection.fromFeatures(
            listOf(
                featureMapper.createSymbolArrowHeadFeature(
                    point = arrowHeadPoint,
                    drawableRes = arrowHeadDrawableRes,
                    bearing = MathUtils.wrap(bearing, 0.0, 360.0).toFloat(),
                )
            )
        )
    }

    private fun collectSectionFeatures(
        legs: List<PolylineLegUiModel>,
        legIndex: Int,
        stepIndex: Int,
    ): List<Feature> {
        val result = mutableListOf<Feature>()
        // Walks from the last cached leg (0 when nothing is cached) through the current leg.
        for (i in lastLegIndex.coerceAtLeast(0)..legIndex) {
            // A leg index past the end of the list stops the whole walk. A missing step (below)
            // only ends the current leg.
            val leg = legs.getOrNull(i) ?: return result
            // Resumes at lastStepIndex, because the previous call stopped one step before it. When
            // lastLegIndex is -1, no leg matches, so every leg starts at 0.
            val startIdx = if (i == lastLegIndex) lastStepIndex else 0
            // The current step is excluded because it is only partly passed. With stepIndex 0 the
            // range is empty.
            val endIdx = if (i == legIndex) stepIndex - 1 else leg.steps.lastIndex
            for (j in startIdx..endIdx) {
                val step = leg.steps.getOrNull(j) ?: break
                result.add(
                    featureMapper.createPolylineFeature(
                        geometry = step.lineString,
                        section = step,
                        isPast = true,
                    )
                )
            }
        }
        return result
    }

    companion object {
        /**
         * Shared instance, also returned by PolylineManeuverUiModelMapper.
         */
        val EMPTY_FEATURE_COLLECTION = FeatureCollection.fromFeatures(emptyList())
    }
}
