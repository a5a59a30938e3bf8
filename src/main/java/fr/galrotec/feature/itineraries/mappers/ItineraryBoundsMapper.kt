/*
 * Computes map bounds for a whole itinerary, a single segment or a single point by collecting
 * coordinates and handing them to LatLngBounds.fromLatLngs.
 */
package fr.galrotec.feature.itineraries.mappers

import fr.galrotec.domain.itineraries.model.ItineraryPlusPlus
import fr.galrotec.domain.itineraries.model.step.Step
import fr.galrotec.feature.itineraries.map.utils.getPolyline
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.map.sdk.api.model.LatLngBounds

fun ItineraryPlusPlus.computeBounds(): LatLngBounds =
    buildList<LatLng> {
        // Points add their coordinates and segments their whole polyline; a null step list or a
        // segment without a polyline adds nothing, so fromLatLngs may receive an empty list.
        itinerarySteps?.forEach { step ->
            when (step) {
                is Step.Point -> add(step.coordinates)
                is Step.Segment -> step.getPolyline()?.let { addAll(it) }
            }
        }
    }.let { LatLngBounds.fromLatLngs(it) }

/**
 * A segment without a polyline passes an empty list.
 */
fun Step.Segment.computeBounds(): LatLngBounds =
    LatLngBounds.fromLatLngs(getPolyline().orEmpty())

fun Step.Point.computeBounds(): LatLngBounds =
    LatLngBounds.fromLatLngs(listOf(coordinates))
