/*
 * Groups an ordered list of polyline sections into one route leg.
 */
package com.garlano.designsystemmodels.components.map

import com.garlano.designsystemmodels.components.map.polyline.PolylineSectionUiModel

data class PolylineLegUiModel(
    val steps: List<PolylineSectionUiModel>
)
