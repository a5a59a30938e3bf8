/*
 * Holds the disruptions details screen state as string resource ids for the title and footer
 * button, plus the disruption items to list.
 */
package fr.galrotec.feature.transit.trafficsituation.viewmodel

import androidx.annotation.StringRes
import androidx.compose.runtime.Stable
import fr.galrotec.feature.transit.trafficsituation.model.DisruptionsDetailsItemUiModel

@Stable
data class DisruptionsDetailsUiState(
    @StringRes val title: Int,
    @StringRes val footerButtonLabel: Int,
    val disruptions: List<DisruptionsDetailsItemUiModel>,
)
