/*
 * Groups what a disruption row shows for one affected line: mode, line code, icon model and a
 * drawable resource id.
 */
package fr.galrotec.feature.transit.trafficsituation.model

import androidx.annotation.DrawableRes
import fr.galrotec.designcompose.components.LineIconUiModel
import fr.galrotec.library.core.domain.models.BusinessMode

data class DisruptionLineDetails(
    val businessMode: BusinessMode,
    val lineCode: String,
    val lineIcon: LineIconUiModel,
    @param:DrawableRes val lineDisruptionIcon: Int
)
