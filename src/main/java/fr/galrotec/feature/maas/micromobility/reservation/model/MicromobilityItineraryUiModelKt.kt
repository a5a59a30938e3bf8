/*
 * Maps an itinerary flow extra to a map route model, with origin as position and destination as
 * parking; the general mapper uses a parabola only when there are no segments.
 */
@file:JvmName("MicromobilityItineraryUiModelKt")

package fr.galrotec.feature.maas.micromobility.reservation.model

import fr.galrotec.library.navigation.extras.MicromobilityOriginFlowExtra

/**
 * An empty segment list is kept as is here, with no parabola fallback.
 */
internal fun MicromobilityOriginFlowExtra.FromItineraryFlow.toMicromobilityItineraryPolylineUiModel(): MicromobilityItineraryUiModel.Polyline =
	MicromobilityItineraryUiModel.Polyline(
		position = origin.position,
		parking = destination.position,
		polyline = itineraryPolylines,
		polylineColor = polylineColor,
	)

// Without itinerary polylines, the route is drawn as a parabola between origin and destination
internal fun MicromobilityOriginFlowExtra.FromItineraryFlow.toMicromobilityItineraryUiModel(): MicromobilityItineraryUiModel =
	if (itineraryPolylines.isEmpty()) {
		MicromobilityItineraryUiModel.Parabola(
			position = origin.position,
			parking = destination.position,
			polylineColor = polylineColor,
		)
	} else {
		toMicromobilityItineraryPolylineUiModel()
	}
