/*
 * Sealed states for a plans menu: failure, no menu, or a list of plan infos.
 */
package fr.galrotec.feature.plans.ui.model

import fr.galrotec.feature.plans.model.PlanInfoUiModel

sealed class PlanMenuUiModel {
    object Error : PlanMenuUiModel()

    object NoMenu : PlanMenuUiModel()

    data class PlansMenu(
        val planInfos: List<PlanInfoUiModel>,
    ) : PlanMenuUiModel()
}
