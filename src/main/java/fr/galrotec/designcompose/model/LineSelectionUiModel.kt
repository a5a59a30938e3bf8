/*
 * Describes one selectable line by its id, business mode and icon, with directions defaulting to
 * an empty list.
 */
package fr.galrotec.designcompose.model

import fr.galrotec.designcompose.components.LineIconUiModel
import fr.galrotec.library.core.domain.models.BusinessMode

data class LineSelectionUiModel(
    val id: String,
    val businessMode: BusinessMode,
    val iconUiModel: LineIconUiModel,
    val directions: List<String> = emptyList(),
    val isHistoric: Boolean,
)
