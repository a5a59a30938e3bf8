/*
 * Groups a transit line's business mode and icon model with its list of direction names for
 * display.
 */
package fr.galrotec.feature.aroundme.ui.model

import androidx.compose.runtime.Stable
import fr.galrotec.designcompose.components.LineIconUiModel
import fr.galrotec.library.core.domain.models.BusinessMode

@Stable
data class LineData(
    val businessMode: BusinessMode,
    val lineIconUiModel: LineIconUiModel,
    val directions: List<String>,
)
