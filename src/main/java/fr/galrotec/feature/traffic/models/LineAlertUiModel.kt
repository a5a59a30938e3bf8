/*
 * A saved alert on one line, with its scheduling and a flag, false by default, that marks a delete
 * in progress.
 */
package fr.galrotec.feature.traffic.models

import fr.galrotec.designcompose.components.LineIconUiModel
import fr.galrotec.library.core.domain.models.BusinessMode

data class LineAlertUiModel(
    val lineId: String,
    val businessMode: BusinessMode,
    val lineIconUiModel: LineIconUiModel,
    val scheduling: SchedulingUiModel,
    val isLoadingToDelete: Boolean = false
)
