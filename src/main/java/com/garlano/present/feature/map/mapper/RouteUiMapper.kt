/*
 * Assembles the whole route overlay for the map from the navigation route, its symbol data and
 * precomputed polyline sections and legs. Each layer comes from a dedicated mapper. When the trip
 * status is ARRIVAL, every layer except the user position still gets a model but receives an empty
 * collection or null positions, so its features are cleared. The user location is converted to a
 * Point once and shared by the position field and the progress polyline.
 */
package com.garlano.present.feature.map.mapper

import com.garlano.designsystemmodels.components.map.PolylineLegUiModel
import com.garlano.designsystemmodels.components.map.RouteUiModel
import com.garlano.designsystemmodels.components.map.polyline.PolylineSectionUiModel
import com.garlano.designsystemmodels.components.map.polyline.PolylineUiModel
import com.garlano.present.common.resource.DrawableResources
import com.elrotor.domain.location.model.PositionDomain
import com.elrotor.domain.map.mapper.PointMapper
import com.elrotor.domain.navigation.model.NavigationRoute
import com.elrotor.domain.navigation.model.TripStatus
import com.elrotor.domain.route.model.MapRouteDomain
import org.maplibre.geojson.Point

class RouteUiMapper(
	private val polylineUiModelMapper: PolylineUiModelMapper,
	private val polylineManeuverUiModelMapper: PolylineManeuverUiModelMapper,
	private val symbolUiMapper: SymbolUiMapper,
	private val pointMapper: PointMapper,
	private val featureCollectionMapper: FeatureCollectionMapper,
	private val layerDrawable: DrawableResources.LayerDrawable,
) {

	private fun mapMainPolyline(
		route: NavigationRoute?, sections: List<PolylineSectionUiModel>?
	): PolylineUiModel {
		// A null route alone does not clear the main line. Sections are still drawn without
		// navigation state, and only missing sections or arrival empty the layer.
		return if (sections.isNullOrEmpty() || route?.tripStatus == TripStatus.ARRIVAL) {
			polylineUiModelMapper.mapMain(FeatureCollectionMapper.EMPTY_FEATURE_COLLECTION)
		} else {
			polylineUiModelMapper.mapMain(sections)
		}
	}

	private fun mapProgressPolyline(
		route: NavigationRoute?, point: Point?, legs: List<PolylineLegUiModel>?
	): PolylineUiModel {
		// The progress line needs the route itself, so a null route, null or empty legs, or
		// arrival all yield an empty layer. The point may still be null here when the route
		// carries no user location.
		return if (route == null || legs.isNullOrEmpty() || route.tripStatus == TripStatus.ARRIVAL) {
			polylineUiModelMapper.mapProgress(FeatureCollectionMapper.EMPTY_FEATURE_COLLECTION)
		} else {
			polylineUiModelMapper.mapProgress(
				navigationRoute = route,
				legs = legs,
				point = point
			)
		}
	}

	fun map(
		route: NavigationRoute?,
		domain: MapRouteDomain?,
		sections: List<PolylineSectionUiModel>?,
		legs: List<PolylineLegUiModel>?,
		nextManeuverPositions: List<PositionDomain>?,
	): RouteUiModel {

		// Null when either the route or its userLocation is null.
		val point = route?.userLocation?.let { pointMapper.map(it) }

		val arrival = route?.tripStatus == TripStatus.ARRIVAL

		return RouteUiModel(
			userPosition = point,
			polyline = mapMainPolyline(route, sections),
			polylineProgress = mapProgressPolyline(route, point = point, legs = legs),
			polylineNextManeuver = polylineManeuverUiModelMapper.mapNextManeuver(
				positions = if (arrival) {
					// Null replaces the given positions on arrival, so the next-maneuver mapper
					// receives nothing to draw.
					null
				} else {
					nextManeuverPositions
				},
			),
			symbolTrafficSignal = symbolUiMapper.mapTrafficSignal(
				featureCollection = if (arrival) {
					FeatureCollectionMapper.EMPTY_FEATURE_COLLECTION
				} else {
					// The domain may be null, so the symbol passed here may be null. It is handed
					// to mapSymbol as is, alongside the layer's icon.
					featureCollectionMapper.mapSymbol(
						symbol = domain?.symbolTrafficSignal,
						drawableRes = layerDrawable.icTrafficSignal
					)
				},
			),
			symbolFinishPin = symbolUiMapper.mapFinishPin(
				featureCollection = if (arrival) {
					FeatureCollectionMapper.EMPTY_FEATURE_COLLECTION
				} else {
					featureCollectionMapper.mapSymbol(
						symbol = domain?.symbolFinishPin,
						drawableRes = layerDrawable.icFinishPin
					)
				},
			),
			symbolControlLargePin = symbolUiMapper.mapControlLargePin(
				featureCollection = if (arrival) {
					FeatureCollectionMapper.EMPTY_FEATURE_COLLECTION
				} else {
					// The same control-pin symbol also feeds the small-pin layer below, each with
					// its own icon. SymbolUiMapper splits their visibility at zoom 13.
					featureCollectionMapper.mapSymbol(
						symbol = domain?.symbolControlPin,
						drawableRes = layerDrawable.icControlLargePin
					)
				},
			),
			symbolControlSmallPin = symbolUiMapper.mapControlSmallPin(
				featureCollection = if (arrival) {
					FeatureCollectionMapper.EMPTY_FEATURE_COLLECTION
				} else {
					featureCollectionMapper.mapSymbol(
						symbol = domain?.symbolControlPin,
						drawableRes = layerDrawable.icControlSmallPin
					)
				},
			)
		)
	}

}
