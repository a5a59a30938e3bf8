/*
 * Groups what a line's situation screen shows once loaded: alert flag, line identity, ongoing and
 * upcoming-works perturbations, and perturbation tabs.
 */
package fr.galrotec.feature.traffic.models

import fr.galrotec.designcompose.model.EditorialConfigurationUiModel
import fr.galrotec.designcompose.model.RssTabsUiModel

data class LineSituationsDetailsSuccessUiState(
    val isAlertable: Boolean,
    val twitterRedirectionUrl: String?,
    val lineWithMode: LineWithModeUiModel,
    val comingWorkPerturbations: List<TrafficLinePerturbationUiModel>,
    val ongoingPerturbations: List<TrafficLinePerturbationUiModel>,
    val editorialConfiguration: EditorialConfigurationUiModel?,
    val perturbationTabsUiModel: RssTabsUiModel<TrafficLinePerturbationTab>
)
