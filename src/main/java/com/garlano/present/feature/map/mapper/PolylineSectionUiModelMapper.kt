/*
 * Maps domain paths and sections into UI polyline sections. mapProgress wraps each path as one leg
 * whose steps are that path's sections. This is the leg and step shape that
 * FeatureCollectionMapper.getPastFeatures indexes into.
 */
package com.garlano.present.feature.map.mapper

import com.garlano.designsystemmodels.components.map.PolylineLegUiModel
import com.garlano.designsystemmodels.components.map.polyline.PolylineSectionUiModel
import com.elrotor.domain.route.model.PathDomain
import com.elrotor.domain.route.model.PathSectionDomain

class PolylineSectionUiModelMapper(
    private val polylineStyleUiModelMapper: PolylineStyleUiModelMapper,
) {

    fun map(path: PathDomain): List<PolylineSectionUiModel> {
        return map(path.sections)
    }

    /**
     * Returns a new list on every call. getPastFeatures compares lists by identity, so passing a
     * freshly mapped result resets its past-feature cache.
     */
    fun mapProgress(paths: List<PathDomain>): List<PolylineLegUiModel> {
        return paths.map { path ->
            PolylineLegUiModel(steps = map(path.sections))
        }
    }

    /**
     * The domain borderColor becomes the UI border field, and the style goes through
     * PolylineStyleUiModelMapper.
     */
    fun map(pathSection: PathSectionDomain): PolylineSectionUiModel {
        return PolylineSectionUiModel(
            style = polylineStyleUiModelMapper.map(pathSection.style),
            lineString = pathSection.lineString,
            color = pathSection.color,
            border = pathSection.borderColor
        )
    }

    fun map(pathSections: List<PathSectionDomain>): List<PolylineSectionUiModel> {
        return pathSections.map(::map)
    }
}
