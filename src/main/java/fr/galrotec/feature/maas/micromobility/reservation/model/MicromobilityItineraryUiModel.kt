/*
 * Models how a micromobility route is drawn on a map: every variant holds a start point, an end
 * point and a line color, and only Polyline also carries route segments.
 */
package fr.galrotec.feature.maas.micromobility.reservation.model

import androidx.annotation.ColorInt
import fr.galrotec.library.core.geo.LatLng
import fr.galrotec.library.navigation.extras.MicromobilityOriginFlowExtra

sealed interface MicromobilityItineraryUiModel {
	val position: LatLng
	/**
	 * The mappers fill this from the itinerary destination position, while position comes from the
	 * origin.
	 */
	val parking: LatLng

	@get:ColorInt
	val polylineColor: Int

	data class Parabola(
		override val position: LatLng,
		override val parking: LatLng,
		@param:ColorInt
		override val polylineColor: Int,
	) : MicromobilityItineraryUiModel

	data class Polyline(
		override val position: LatLng,
		override val parking: LatLng,
		val polyline: List<MicromobilityOriginFlowExtra.FromItineraryFlow.ItineraryPolylineExtra>,
		@param:ColorInt
		override val polylineColor: Int,
	) : MicromobilityItineraryUiModel
}
