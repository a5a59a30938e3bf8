/*
 * Builds the main and progress route-line layer models, and both are placed below the same fixed
 * layer id. List inputs are first turned into a GeoJSON FeatureCollection by the injected
 * FeatureCollectionMapper. The FeatureCollection overloads then wrap that collection, and callers
 * can also use them directly, for example with an empty collection to clear a layer.
 */
package com.garlano.present.feature.map.mapper

import com.garlano.designsystemmodels.components.map.PolylineLegUiModel
import com.garlano.designsystemmodels.components.map.polyline.PolylineSectionUiModel
import com.garlano.designsystemmodels.components.map.polyline.PolylineUiModel
import com.elrotor.domain.navigation.model.NavigationRoute
import org.maplibre.geojson.FeatureCollection
import org.maplibre.geojson.Point

/**
 * Преобразует участки маршрута в модель слоя полилинии [PolylineUiModel]
 */
class PolylineUiModelMapper(private val featureCollectionMapper: FeatureCollectionMapper) {

	/**
	 * Converts the sections and then delegates to the FeatureCollection overload, so both paths
	 * produce the same layer id and placement.
	 */
	fun mapMain(sections: List<PolylineSectionUiModel>): PolylineUiModel {
		val features = featureCollectionMapper.mapPolyline(sections)
		return mapMain(features)
	}

	/**
	 * A null point is handed unchanged to getPastFeatures together with the route and legs.
	 */
	fun mapProgress(
		navigationRoute: NavigationRoute,
		legs: List<PolylineLegUiModel>,
		point: Point?
	): PolylineUiModel {
		val features = featureCollectionMapper.getPastFeatures(navigationRoute, legs, point)
		return mapProgress(features)
	}

	fun mapMain(featureCollection: FeatureCollection) = PolylineUiModel(
		id = "polyline_main_layer",
		aboveLayerId = null,
		belowLayerId = "admin_center_french_district",
		featureCollection = featureCollection,
	)

	fun mapProgress(featureCollection: FeatureCollection) = PolylineUiModel(
		id = "polyline_progress_layer",
		aboveLayerId = null,
		belowLayerId = "admin_center_french_district",
		featureCollection = featureCollection
	)

	companion object {
		const val POLYLINE_PAST_COLOR = "#c4c4c4"
	}

}
