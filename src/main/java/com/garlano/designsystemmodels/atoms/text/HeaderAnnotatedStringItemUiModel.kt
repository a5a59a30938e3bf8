/*
 * Variants for the pieces of a header: plain text, a road panel model, a keyed lane image or a
 * keyed road indicator.
 */
package com.garlano.designsystemmodels.atoms.text

import com.garlano.designsystemmodels.atoms.image.ImageUiModel
import com.garlano.designsystemmodels.components.RoadIndicatorUiModel
import com.garlano.designsystemmodels.components.RoadPanelUiModel

sealed interface HeaderAnnotatedStringItemUiModel {

    data class AppendText(val text: String) : HeaderAnnotatedStringItemUiModel

    data class AppendRoadPanel(val model: RoadPanelUiModel) : HeaderAnnotatedStringItemUiModel

    /**
     * key has no default, so callers must pass one, for example LANE_KEY.
     */
    data class AppendLane(val key: String, val image: ImageUiModel) :
        HeaderAnnotatedStringItemUiModel

    /**
     * key defaults to ROAD_INDICATOR_KEY, so every indicator built without a key shares that same
     * key.
     */
    data class AppendRoadIndicator(
        val key: String = ROAD_INDICATOR_KEY,
        val model: RoadIndicatorUiModel
    ) : HeaderAnnotatedStringItemUiModel

    companion object {
        const val ROAD_INDICATOR_KEY = "ROAD_INDICATOR_KEY"
        const val LANE_KEY = "LANE_KEY"
    }
}
