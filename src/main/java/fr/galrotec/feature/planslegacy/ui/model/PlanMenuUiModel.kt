/*
 * Plan menu state: a list of plan infos to show, no menu at all, or an error.
 */
package fr.galrotec.feature.planslegacy.ui.model

import fr.galrotec.feature.planslegacy.model.PlanInfoUiModel

sealed class PlanMenuUiModel {
    data class PlansMenu(val planInfos: List<PlanInfoUiModel>) : PlanMenuUiModel()
    object NoMenu : PlanMenuUiModel()
    object Error : PlanMenuUiModel()
}
