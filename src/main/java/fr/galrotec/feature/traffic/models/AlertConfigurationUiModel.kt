/*
 * Immutable screen state for configuring alerts on one line: the line's identity and icon, an
 * all-times flag, its time slots, and the save-button loading state.
 */
package fr.galrotec.feature.traffic.models

import androidx.compose.runtime.Stable
import fr.galrotec.designcompose.components.LineIconUiModel
import fr.galrotec.library.core.domain.models.BusinessMode

@Stable
data class AlertConfigurationUiModel(
    val lineId: String,
    val businessMode: BusinessMode,
    val lineIconUiModel: LineIconUiModel,
    val everytime: Boolean,
    val slots: List<AlertSlotUiModel>,
    val isSaveButtonLoading: Boolean
)
