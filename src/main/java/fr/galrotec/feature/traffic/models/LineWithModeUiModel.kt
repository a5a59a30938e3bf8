/*
 * Identifies a line by id and business mode together with its icon and directions.
 */
package fr.galrotec.feature.traffic.models

import fr.galrotec.designcompose.components.LineIconUiModel
import fr.galrotec.library.core.domain.models.BusinessMode

data class LineWithModeUiModel(
    val id: String,
    val businessMode: BusinessMode,
    val iconUiModel: LineIconUiModel,
    val directions: List<String> = emptyList()
)
