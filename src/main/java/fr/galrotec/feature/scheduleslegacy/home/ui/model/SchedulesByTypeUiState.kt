/*
 * Holds the list of transit item models, marked @Stable for Compose.
 */
package fr.galrotec.feature.scheduleslegacy.home.ui.model

import androidx.compose.runtime.Stable
import fr.galrotec.feature.transit.model.TransitItemUiModel

@Stable
data class SchedulesByTypeUiState(
  val items: List<TransitItemUiModel>
)
