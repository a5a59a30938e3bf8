/*
 * Builds the symbol layer models for the route: arrow heads at the next maneuver and pins for
 * traffic signals, the finish and control points. Each layer pairs a fixed id, an icon from
 * layerDrawable and zoom bounds with features. Arrow features are built here from maneuver points
 * by FeatureCollectionMapper, while pin features arrive ready-made from the caller. Stacking is
 * set through belowLayerId, and some of these values name other layer ids, so renaming an id means
 * updating those references.
 */
package com.garlano.present.feature.map.mapper

import com.garlano.designsystemmodels.components.map.SymbolUiModel
import com.garlano.present.common.resource.DrawableResources
import org.maplibre.geojson.FeatureCollection
import org.maplibre.geojson.Point

class SymbolUiMapper(
	private val layerDrawable: DrawableResources.LayerDrawable,
	private val featureCollectionMapper: FeatureCollectionMapper
) {

	/**
	 * The arrow head is shown between zoom 10 and 22 and is drawn beneath the pulsing location
	 * circle layer.
	 */
	fun mapArrowHead(
		nextManeuverPoints: List<Point>,
	): SymbolUiModel {
		return SymbolUiModel(
			id = "symbol_arrow_next_maneuver_layer",
			belowLayerId = "mapbox-location-pulsing-circle-layer",
			aboveLayerId = null,
			drawableRes = layerDrawable.icArrowHead,
			minZoom = 10f,
			maxZoom = 22f,
			featureCollection = featureCollectionMapper.mapSymbolArrowHead(
				nextManeuverPoints = nextManeuverPoints
			)
		)
	}

	/**
	 * The casing uses the same zoom range as the arrow head and sits beneath the next-maneuver
	 * border line layer.
	 */
	fun mapArrowHeadCasing(
		nextManeuverPoints: List<Point>,
	): SymbolUiModel {
		return SymbolUiModel(
			id = "symbol_arrow_border_next_maneuver_layer",
			belowLayerId = "polyline_next_maneuver_border_layer",
			aboveLayerId = null,
			drawableRes = layerDrawable.icArrowHeadCasing,
			minZoom = 10f,
			maxZoom = 22f,
			featureCollection = featureCollectionMapper.mapSymbolArrowHeadCasing(
				nextManeuverPoints = nextManeuverPoints
			)
		)
	}

	/**
	 * The large and small control pins split at zoom 13. The large pin has minZoom 13, while the
	 * small pin has maxZoom 13 and sits below the large-pin layer; each leaves its other bound
	 * null.
	 */
	fun mapControlLargePin(
		featureCollection: FeatureCollection
	): SymbolUiModel {
		return SymbolUiModel(
			id = "symbol_control_large_pin_layer",
			belowLayerId = "mapbox-location-pulsing-circle-layer",
			aboveLayerId = null,
			drawableRes = layerDrawable.icControlLargePin,
			minZoom = 13f,
			maxZoom = null,
			featureCollection = featureCollection,
		)
	}

	fun mapControlSmallPin(
		featureCollection: FeatureCollection
	): SymbolUiModel {
		return SymbolUiModel(
			id = "symbol_control_small_pin_layer",
			belowLayerId = "symbol_control_large_pin_layer",
			aboveLayerId = null,
			drawableRes = layerDrawable.icControlSmallPin,
			minZoom = null,
			maxZoom = 13f,
			featureCollection = featureCollection
		)
	}

	/**
	 * The finish pin sets no zoom bounds, unlike the other pins.
	 */
	fun mapFinishPin(
		featureCollection: FeatureCollection,
	): SymbolUiModel {
		return SymbolUiModel(
			id = "symbol_finish_pin_layer",
			belowLayerId = "mapbox-location-pulsing-circle-layer",
			aboveLayerId = null,
			drawableRes = layerDrawable.icFinishPin,
			minZoom = null,
			maxZoom = null,
			featureCollection = featureCollection,
		)
	}

	fun mapTrafficSignal(
		featureCollection: FeatureCollection,
	): SymbolUiModel {
		return SymbolUiModel(
			id = "symbol_traffic_signals_layer",
			belowLayerId = "mapbox-location-pulsing-circle-layer",
			aboveLayerId = null,
			drawableRes = layerDrawable.icTrafficSignal,
			minZoom = 13f,
			maxZoom = null,
			featureCollection = featureCollection,
		)
	}

}
